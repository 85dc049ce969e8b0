package com.ralnelia.translator.l10.main.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.RemoteViews;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.DTO;
import com.ralnelia.translator.l10.main.SentenceTabMain;
import com.ralnelia.translator.l10.main.SettingConfigue;
import com.ralnelia.translator.l10.main.database.DatabaseHelper;
import com.ralnelia.translator.l10.main.vo.DetailVO;

import java.util.Random;

/**
 * Home-screen widget showing the sentence of the day in the user and the target language. On each
 * update from the system (a widget added, the daily update) it picks a sentence of the database at
 * random and stores it in the "widget_prefs" preferences ("widget_sentence_id", 100 when none). A
 * tap opens SentenceTabMain with the go_detail action, which shows that sentence in tab 1. The
 * action widgetRefresh (sent after a language change) redraws the stored sentence.
 */
public class TodaySentenceWidget extends AppWidgetProvider
{
	public static final String WIDGET_REFRESH = "com.ralnelia.rightnow.ara.main.widgetRefresh";

	/**
	 * Id of the last widget drawn; 0 while there is none.
	 */
	private static int mId = 0;

	public static int get_id() {
		return mId;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (WIDGET_REFRESH.equals(intent.getAction())) {
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			show(context, manager,
					manager.getAppWidgetIds(new ComponentName(context, TodaySentenceWidget.class)), false);
		} else {
			super.onReceive(context, intent);
		}
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		show(context, appWidgetManager, appWidgetIds, true);
	}

	/** pickNew: first store a sentence of the database chosen at random as the widget's sentence. */
	private void show(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, boolean pickNew) {
		DTO.setProvider(this);
		if (DTO.getUser_lang() == 0) {
			SettingConfigue.initailizeLangs(context);
		}
		SharedPreferences prefs = context.getSharedPreferences("widget_prefs", Context.MODE_PRIVATE);
		DatabaseHelper db = new DatabaseHelper(context, DTO.getUser_lang(), DTO.getOther_lang(), false);
		db.openDataBase();
		if (pickNew) {
			// Search with an empty keyword lists every sentence.
			Cursor all = db.Search("");
			all.moveToPosition(new Random().nextInt(all.getCount()));
			prefs.edit().putInt("widget_sentence_id", all.getInt(0)).commit();
			all.close();
		}
		int sentenceId = prefs.getInt("widget_sentence_id", 100);
		// The stored texts of the sentence come with the list of its sub-category.
		String userText = "";
		String otherText = "";
		DetailVO vo = db.getSentenceDatail(sentenceId);
		Cursor c = db.getSentencesTheme(vo.getTheme(), vo.getCategory(), vo.getSubCategory());
		while (c.moveToNext()) {
			if (c.getInt(0) == sentenceId) {
				userText = db.getSentence(c.getString(1), false);
				otherText = db.getSentence(c.getString(2), false);
			}
		}
		c.close();
		db.close();

		Intent intent = new Intent(context, SentenceTabMain.class);
		intent.setAction(SentenceTabMain.GO_DETAIL_WIDGET);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent tap = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		for (int appWidgetId : appWidgetIds) {
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.today_sentence_widget);
			views.setTextViewText(R.id.widget_user_text, userText);
			views.setTextViewText(R.id.widget_other_text, otherText);
			views.setOnClickPendingIntent(R.id.widget_root, tap);
			appWidgetManager.updateAppWidget(appWidgetId, views);
			mId = appWidgetId;
		}
	}

	@Override
	public void onDisabled(Context context) {
		mId = 0;
		DTO.setProvider(null);
		super.onDisabled(context);
	}
}
