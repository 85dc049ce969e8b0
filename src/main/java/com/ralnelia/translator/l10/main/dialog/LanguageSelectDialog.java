/*
 * Shows and handles a picker for a user language and a target language, plus two info dialogs and
 * per-language text lookups. The constructor loads the stored codes from the LANGUAGE preferences
 * into DTO and picks which screen to restart after a change. onCreateShowDialog loads the name
 * arrays for the current user code and wires two buttons that open list pickers through
 * showLanguageList. On confirm it maps the chosen names back to codes with returnLanguage, saves
 * them, and then either restarts that screen or reports to a LanguageChangedListener. Language
 * codes double as indices into mLanguages, whose entry 0 is a placeholder meaning nothing chosen.
 * The static getters pick a string resource by DTO's current user code and fall back to the _eng
 * resource.
 */
package com.ralnelia.translator.l10.main.dialog;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.CateList;
import com.ralnelia.translator.l10.main.DTO;
import com.ralnelia.translator.l10.main.RecentAndBookMark;
import com.ralnelia.translator.l10.main.RecentList;
import com.ralnelia.translator.l10.main.SentenceDetail;
import com.ralnelia.translator.l10.main.SentenceList;
import com.ralnelia.translator.l10.main.SentenceMain;
import com.ralnelia.translator.l10.main.SentenceTabMain;
import com.ralnelia.translator.l10.main.SettingConfigue;
import com.ralnelia.translator.l10.main.file.FileSystem;
import com.ralnelia.translator.l10.main.util.LanguageChangedListener;
import com.ralnelia.translator.l10.main.voice.VoiceFile;
import com.ralnelia.translator.l10.main.widget.TodaySentenceWidget;
import com.ralnelia.updateapi.UpdateAPI;

import java.util.ArrayList;
import java.util.List;

public class LanguageSelectDialog {
	
	/**
	 * Screen to start after a confirmed change when no listener is set. The constructor chooses it
	 * from the type of the context, and it stays null for any other context type.
	 */
	private Intent intent;
	/**
	 * Copied into the request extra for SentenceDetail. Only the two-argument constructor sets it,
	 * and it does so after the one-argument constructor has already run.
	 */
	private int request;
	/**
	 * Name of the last language tapped in a list picker. A target pick outside "l14" also reads it
	 * before overwriting it.
	 */
	String pickedLanguage = null;
	/**
	 * Names for the current user code. Entry 0 is the placeholder shown when nothing is chosen,
	 * and entry i is the name for code i, which returnLanguage and every setText(mLanguages[code])
	 * call rely on.
	 */
	private String[] mLanguages;
    private boolean mIsCJK = false;
    private boolean mIsEUR = false;
    private boolean mIsSEA = false;
    /**
     * Only mIs10L starts true, and no method here changes these flags, so languagesExcluding takes
     * its first branch and walks mLanguages whole.
     */
    private boolean mIs10L = true;
	/**
	 * List shown by the user-language picker. onCreateShowDialog builds it, and a target pick
	 * outside "l14" rebuilds it.
	 */
	private CharSequence[] user_languages;
	/**
	 * List shown by the target-language picker. In "l14" it is rebuilt after each user pick so the
	 * new user language is left out.
	 */
	private CharSequence[] other_languages;
	/**
	 * Until confirm maps them back with returnLanguage, the text on these two buttons, not a
	 * stored code, holds the choice.
	 */
	public Button userLangButton;
	public Button otherLangButton;
	
	/**
	 * Toast texts on confirm: index 0 when no user language is chosen, index 1 when no target is
	 * chosen.
	 */
	private String[] lang_sel_alert;
	/**
	 * Info dialog texts: index 0 is the title, 1 the positive button, 2 the negative button (read
	 * only by showTransDialog).
	 */
	private String[] info_dial_words;
	/**
	 * Picker texts: index 0 is the title, 1 the user label, 2 the target label, 3 confirm and 4
	 * cancel.
	 */
	private String[] lang_sel_sen;
	/**
	 * Context cast to Activity, set by showInformationDialog and showTransDialog so that their
	 * button and key listeners can remove dialogs 124 and 125.
	 */
	private Activity activity;
	
	/**
	 * Kept so a list click handler can close the dialog it belongs to. Each showLanguageList call
	 * replaces the reference.
	 */
	AlertDialog userDialog = null;
	AlertDialog otherDialog = null;
	
	/**
	 * When set, confirm reports to it instead of restarting a screen, and cancel reports to it
	 * before closing.
	 */
	private LanguageChangedListener mLanguageChangedListener;
	/**
	 * Ids passed to showLanguageList.
	 */
	public static final int USER_LANG_SEL = 2;
    public static final int OTHER_LANG_SEL = 1;
    
    /**
     * LANGUAGE preferences holding the user_lang and other_lang codes.
     */
    private SharedPreferences pref;
    private Context context;
    
    /**
     * Static, so all instances share it. Each checkVoiceFiles call replaces it with a new list.
     */
    private static ArrayList<String> mFileList;
	
	/**
	 * Loads the stored codes into DTO before anything else, so loadLanguageArrays and the later
	 * dialogs read them.
	 */
	public LanguageSelectDialog(Context mContext) {
		context = mContext;
		pref = context.getSharedPreferences("LANGUAGE",
				Context.MODE_PRIVATE);
		try {
			// A missing key reads as 0, the placeholder code, so a first run has no language
			// chosen.
			int user_Language = pref.getInt("user_lang", 0);
			int other_Language = pref.getInt("other_lang", 0);

			DTO.setUser_lang(user_Language);
			DTO.setOther_lang(other_Language);

			// Codes 1 to 14 are the valid ones. A code of 0 or one above 14 builds the picker at
			// once.
			if (DTO.getUser_lang() == 0 || DTO.getOther_lang() == 0
					|| DTO.getUser_lang() > 14 || DTO.getOther_lang() > 14) {
				// This fills mLanguages, the list arrays and the two buttons. The returned dialog
				// is not kept here.
				onCreateShowDialog();
			}
		} catch (Exception e) {
			// Any exception while reading or building is printed, and the constructor still goes
			// on to choose the intent.
			e.printStackTrace();
		}
		
		// The restart target follows the caller: SettingConfigue and SentenceMain both restart
		// SentenceMain.
		if(mContext instanceof SettingConfigue || mContext instanceof SentenceMain) {
			intent = new Intent(mContext, SentenceMain.class);
		} else if(mContext instanceof SentenceList) {
			intent = new Intent(mContext, SentenceList.class);
		} else if(mContext instanceof SentenceDetail) {
			intent = new Intent(mContext, SentenceDetail.class);
			// With the one-argument constructor, request is still 0 here. The two-argument
			// constructor puts its own value again afterward.
			intent.putExtra("request", request);
			
			SentenceDetail sd = (SentenceDetail) mContext;
			// A detail screen opened from the widget keeps its GO_DETAIL_WIDGET action on restart.
			if(sd.getWidgetAction()!=null && sd.getWidgetAction().equals(SentenceTabMain.GO_DETAIL_WIDGET)) {
				intent.setAction(SentenceTabMain.GO_DETAIL_WIDGET);
			}
		} else if(mContext instanceof RecentList) {
			// A RecentList caller restarts RecentAndBookMark with request 1.
			intent = new Intent(mContext, RecentAndBookMark.class);
			intent.putExtra("request", 1);
		} else if(mContext instanceof CateList) {
			intent = new Intent(mContext, CateList.class);
		} else if(mContext instanceof RecentAndBookMark) {
			intent = new Intent(mContext, RecentAndBookMark.class);
			// If neither flag is set, the intent gets no request extra.
			if(RecentAndBookMark.isRecent) intent.putExtra("request", 1);
			else if(RecentAndBookMark.isInterest) intent.putExtra("request", 2);
		}
	}
	
	/**
	 * Runs the one-argument constructor first, so intent is already chosen. Only for
	 * SentenceDetail is the request extra overwritten with the given value.
	 */
	public LanguageSelectDialog(Context mContext, int request) {
		this(mContext);
		this.request = request;
		if(mContext instanceof SentenceDetail) intent.putExtra("request", request);
	}
	
	public void setOnLanguageChangedListener(final LanguageChangedListener lcl) {
        mLanguageChangedListener = lcl;
    }

	/**
	 * Fills the four text arrays for DTO's current user code: 1 _kor, 2 _eng, 3 _jap, 4 _chi, 5
	 * _fra, 6 _deu, 7 _esp, 8 _tha, 9 _vnm, 10 _idn, 11 _ara, 12 _ita, 13 _por, 14 _rus. Every
	 * dialog builder here calls it first, because mLanguages must be filled before any list is
	 * built.
	 */
	public void loadLanguageArrays() {
		if (DTO.getUser_lang() == 0) {
			// With no saved code, SettingConfigue.setLocale runs before the checks below read
			// DTO.getUser_lang() again.
			SettingConfigue.setLocale(context);
		}

		if (DTO.getUser_lang() == 1) {
			mLanguages = context.getResources().getStringArray(R.array.language_kor);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_kor);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_kor);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_kor);
			
		} else if (DTO.getUser_lang() == 2) {
			mLanguages = context.getResources().getStringArray(R.array.language_eng);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_eng);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_eng);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_eng);
			
		} else if (DTO.getUser_lang() == 3) {
			mLanguages = context.getResources().getStringArray(R.array.language_jap);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_jap);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_jap);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_jap);
			
		} else if (DTO.getUser_lang() == 4) {
			mLanguages = context.getResources().getStringArray(R.array.language_chi);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_chi);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_chi);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_chi);
			
		} else if (DTO.getUser_lang() == 6) {
			mLanguages = context.getResources().getStringArray(R.array.language_deu);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_deu);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_deu);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_deu);
			
		} else if (DTO.getUser_lang() == 5) {
			mLanguages = context.getResources().getStringArray(R.array.language_fra);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_fra);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_fra);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_fra);
			
		} else if (DTO.getUser_lang() == 7) {
			mLanguages = context.getResources().getStringArray(R.array.language_esp);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_esp);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_esp);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_esp);
			
		} else if (DTO.getUser_lang() == 8) {
			mLanguages = context.getResources().getStringArray(R.array.language_tha);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_tha);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_tha);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_tha);
			
		} else if (DTO.getUser_lang() == 10) {
			mLanguages = context.getResources().getStringArray(R.array.language_idn);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_idn);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_idn);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_idn);
			
		} else if (DTO.getUser_lang() == 9) {
			mLanguages = context.getResources().getStringArray(R.array.language_vnm);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_vnm);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_vnm);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_vnm);
			
		} else if (DTO.getUser_lang() == 11) {
			mLanguages = context.getResources().getStringArray(R.array.language_ara);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_ara);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_ara);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_ara);
			
		} else if (DTO.getUser_lang() == 12) {
			mLanguages = context.getResources().getStringArray(R.array.language_ita);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_ita);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_ita);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_ita);
			
		} else if (DTO.getUser_lang() == 13) {
			mLanguages = context.getResources().getStringArray(R.array.language_por);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_por);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_por);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_por);
			
		} else if (DTO.getUser_lang() == 14) {
			mLanguages = context.getResources().getStringArray(R.array.language_rus);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_rus);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_rus);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_rus);
			
		} else {
			// Any code outside 1 to 14 at this point, including 0, uses the _eng arrays.
			mLanguages = context.getResources().getStringArray(R.array.language_eng);
			lang_sel_alert = context.getResources().getStringArray(R.array.lang_sel_aler_eng);
			lang_sel_sen = context.getResources().getStringArray(R.array.lang_sel_eng);
			info_dial_words = context.getResources().getStringArray(R.array.info_words_eng);
		}
	}
	
	/**
	 * Opens a list picker for USER_LANG_SEL or OTHER_LANG_SEL; any other id builds a dialog but
	 * shows nothing. onCreateShowDialog must have run first, since this reads its buttons and
	 * lists. A pick only changes button text and the cached lists, and nothing is saved until
	 * confirm.
	 */
	public void showLanguageList(int id) {

		final LanguageListDialog builder = new LanguageListDialog(
				context);
		
		// Swallow long presses of the MENU key
		builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				 if(keyCode == KeyEvent.KEYCODE_MENU ) {
					 if(event.isLongPress())
					 {
						 // Returning true consumes only a long MENU press. Short presses and every
						 // other key fall through to the dialog's default handling.
						 return true;
					 }

				 } 
				return false;
			}
		});

		switch (id) {
		case OTHER_LANG_SEL:
			otherDialog = builder.setItems(other_languages,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Outside "l14", other_languages came from inputUserLanguages, so list
							// position which maps to code which + 1.
							if (!DTO.getRightNowPackageName(context).equals("l14")) {
								// pickedLanguage is read before it is overwritten below, so the
								// rebuilt user list leaves out the previous pick, not this one. A
								// null previous pick leaves out only the leading entry.
								user_languages = languagesExcluding(pickedLanguage);
								pickedLanguage = mLanguages[which + 1];
								otherLangButton.setText(pickedLanguage);
								// The user choice goes back to the placeholder, so confirm refuses
								// until a user language is picked again.
								userLangButton.setText(mLanguages[0]);

								// otherDialog is the dialog just created, because create()
								// assigned it before show(). It is closed only if still showing.
								if (otherDialog != null
										&& otherDialog.isShowing()) {
									otherDialog.dismiss();
									otherDialog.cancel();
								}
							} else {
								// In "l14", other_languages came from languagesExcluding, so the
								// name is read from the list rather than derived from which.
								pickedLanguage = other_languages[which].toString();
								otherLangButton.setText(pickedLanguage);
								if (otherDialog != null
										&& otherDialog.isShowing()) {
									otherDialog.dismiss();
									otherDialog.cancel();
								}
							}

						}
					}).create();
			otherDialog.show();
			break;

		case USER_LANG_SEL:
			userDialog = builder.setItems(user_languages,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (!DTO.getRightNowPackageName(context).equals("l14")) {
								// Here user_languages came from languagesExcluding and skips the
								// current target language, so which does not map to a code and the
								// text is read from the list itself.
								pickedLanguage = user_languages[which].toString();
								userLangButton.setText(pickedLanguage);

								// If the chosen text equals the placeholder name, the target is
								// cleared back to the placeholder as well.
								if (userLangButton.getText().toString()
										.equals(mLanguages[0])) {
									otherLangButton.setText(mLanguages[0]);

								}

								if (userDialog != null && userDialog.isShowing()) {
									userDialog.dismiss();
									userDialog.cancel();
								}
							} else {
								// In "l14", user_languages came from inputUserLanguages, so
								// position 0 is code 1. For example, which = 2 reads
								// mLanguages[3], the code 3 name.
								pickedLanguage = mLanguages[which + 1];

								// The target list is rebuilt without the new user language, and
								// the target button is reset. The user must then pick a target
								// from the new list.
								other_languages = languagesExcluding(pickedLanguage);
								userLangButton.setText(pickedLanguage);
								otherLangButton.setText(mLanguages[0]);

								if (userDialog != null && userDialog.isShowing()) {
									userDialog.dismiss();
									userDialog.cancel();
								}
							}

						}
					}).create();
			userDialog.show();
			break;

		}
	}
	
	/**
	 * Builds the language picker, which callers remove as dialog id 123. loadLanguageArrays runs
	 * first because every text below comes from the arrays it loads.
	 */
	public AlertDialog onCreateShowDialog() {
		loadLanguageArrays();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so the view is attached only through setView below.
		View layout = inflater.inflate(R.layout.languagesel_main, null);
		
		userLangButton = (Button) layout.findViewById(R.id.user_language_selection);
		userLangButton.setSingleLine();
		
		// The package check decides which side stays fixed. Outside "l14" the target stays as
		// saved, and the user list leaves it out. In "l14" the user list is full, and the target
		// list leaves out the user language.
		String package_Name = DTO.getRightNowPackageName(context);
		if (!package_Name.equals("l14")) {
			user_languages = languagesExcluding(mLanguages[DTO.getOther_lang()]); 

			// DTO codes index mLanguages directly, so each must lie within its bounds. Code 0
			// shows the placeholder text.
			userLangButton.setText(mLanguages[DTO.getUser_lang()]);

			other_languages = inputUserLanguages(); 

		} else {

			user_languages = inputUserLanguages();
			userLangButton.setText(mLanguages[DTO.getUser_lang()]);

			other_languages = languagesExcluding(mLanguages[DTO.getUser_lang()]);
			
		}

		otherLangButton = (Button) layout.findViewById(R.id.user_language_selection1);

		otherLangButton.setText(mLanguages[DTO.getOther_lang()]);
		userLangButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showLanguageList(USER_LANG_SEL);
			}
		});

		if (!package_Name.equals("l14")) {
			// Outside "l14" the target button is both inert here and hidden below, so only the
			// user language can change.
			otherLangButton.setClickable(false);
		} else {
			otherLangButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					showLanguageList(OTHER_LANG_SEL);
				}
			});
		}
		
		TextView user_lang_tv = (TextView) layout.findViewById(R.id.user_lang_tv);
		TextView target_lang_tv = (TextView) layout.findViewById(R.id.target_lang_tv);

		if (!package_Name.equals("l14")) {
			otherLangButton.setVisibility(View.GONE);
			target_lang_tv.setVisibility(View.GONE);
		} else {
			otherLangButton.setVisibility(View.VISIBLE);
			target_lang_tv.setVisibility(View.VISIBLE);
		}

		final Button confirm_btn = (Button) layout.findViewById(R.id.langsel_confirm);
		final Button cancel_btn = (Button) layout.findViewById(R.id.langsel_cancel);

		// Button texts come from lang_sel_sen indices 3 and 4; the labels use indices 1 and 2
		// further down.
		confirm_btn.setText(lang_sel_sen[3]);
		cancel_btn.setText(lang_sel_sen[4]);
		
		// getFont runs before SentenceDetail's static typefaces are read. Code 8, which loads the
		// _tha arrays, uses thaiFont for every text, and all other codes use nomalFont.
		SentenceDetail.getFont(context);
		if(DTO.getUser_lang() == 8) {
			confirm_btn.setTypeface(SentenceDetail.thaiFont);
			cancel_btn.setTypeface(SentenceDetail.thaiFont);
			user_lang_tv.setTypeface(SentenceDetail.thaiFont);
			target_lang_tv.setTypeface(SentenceDetail.thaiFont);
			userLangButton.setTypeface(SentenceDetail.thaiFont);
			otherLangButton.setTypeface(SentenceDetail.thaiFont);
		} else {
			confirm_btn.setTypeface(SentenceDetail.nomalFont);
			cancel_btn.setTypeface(SentenceDetail.nomalFont);
			user_lang_tv.setTypeface(SentenceDetail.nomalFont);
			target_lang_tv.setTypeface(SentenceDetail.nomalFont);
			userLangButton.setTypeface(SentenceDetail.nomalFont);
			otherLangButton.setTypeface(SentenceDetail.nomalFont);
		}
		
		confirm_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The cast assumes the context is an Activity. Only the no-listener path below
				// uses it.
				Activity a = (Activity) context;

				// Each side counts as chosen only when its button text differs from the
				// placeholder name.
				if (userLangButton.getText().toString().equals(mLanguages[0])) {

					Toast.makeText(context,
							lang_sel_alert[0], Toast.LENGTH_LONG).show();

			} else {
				if (otherLangButton.getText().toString().equals(mLanguages[0])) {
					Toast.makeText(context,
							lang_sel_alert[1], Toast.LENGTH_LONG).show();
				} else {
					String userLang = userLangButton.getText().toString();
					String otherLang = otherLangButton.getText().toString();
					
					// Names map back to codes by their position in mLanguages. A name that is not
					// found maps to 0.
					int user_Language = returnLanguage(userLang);
					int other_Language = returnLanguage(otherLang);

					// prepareVoiceFile runs here before any change and again at the end. The early
					// return below skips the second call.
					SentenceList.prepareVoiceFile(context, null);

					if(mLanguageChangedListener == null) {
						// Without a listener, an unchanged selection only closes dialog 123: no
						// save and no restart.
						if(DTO.getUser_lang() == user_Language && DTO.getOther_lang() == other_Language) {
							a.removeDialog(123);
							return;
						}
						
						int user = 0;
						int other = 0;
						if (userLang != null) {
							// DTO is set from the names, and the same codes are then saved and set
							// again below. For example, user text equal to mLanguages[2] and
							// target text equal to mLanguages[5] store user_lang 2 and other_lang
							// 5.
							DTO.setUser_lang(returnLanguage(userLang));
							user = DTO.getUser_lang();
						}
						if (otherLang != null) {
							DTO.setOther_lang(returnLanguage(otherLang));

							other = DTO.getOther_lang();
						}
						
						try {
							SharedPreferences.Editor editor = pref.edit();
							editor.putInt("user_lang", user);
							editor.putInt("other_lang", other);
							// commit writes synchronously, so the new codes are stored before the
							// screen restarts.
							editor.commit();

							DTO.setUser_lang(user_Language);
							DTO.setOther_lang(other_Language);

						} catch (Exception e) {

						}

						// The widget refreshes first, then the screen chosen in the constructor
						// starts. Every caller but SentenceDetail finishes the current activity,
						// while SentenceDetail only removes dialog 123.
						widgetRefresh(context);
						context.startActivity(intent);
						if (!(context instanceof SentenceDetail)) {
							a.finish();
						} else {
							a.removeDialog(123);
						}
					} else {
						// With a listener, an unchanged selection reports false with the current
						// codes. In SettingConfigue even an unchanged selection is saved and
						// reported as true.
						if(DTO.getUser_lang() == user_Language && DTO.getOther_lang() == other_Language && !(context instanceof SettingConfigue)) {
							mLanguageChangedListener.onLanguageChanged(false, DTO.getUser_lang(), DTO.getOther_lang());
						} else {
							SettingConfigue.setFirstStart(context);
							try {
								SharedPreferences.Editor editor = pref.edit();
								editor.putInt("user_lang", user_Language);
								editor.putInt("other_lang", other_Language);
								editor.commit();

								DTO.setUser_lang(user_Language);
								DTO.setOther_lang(other_Language);
								
								widgetRefresh(context);

							} catch (Exception e) {

							}
							
							// Reported after the save, with the new codes. This path does not
							// remove the dialog itself.
							mLanguageChangedListener.onLanguageChanged(true, user_Language, other_Language);
						}
					}

					SentenceList.prepareVoiceFile(context, null);
				}
			}
			}
			});
		
		cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The listener always hears false with codes 0 and 0, before the dialog is closed.
				if(mLanguageChangedListener != null) {
					mLanguageChangedListener.onLanguageChanged(false, 0, 0);
				}
				
				// The cast runs before the type check below, so the context must be an Activity on
				// every cancel.
				Activity a = (Activity) context;
				
				// From SettingConfigue, cancel calls ActivityManager.restartPackage for this app's
				// package instead of removing the dialog.
				if(context instanceof SettingConfigue) {
					((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(context.getPackageName());
				} else
					a.removeDialog(123);
			}
		});
		
		user_lang_tv.setText(lang_sel_sen[1]);
		target_lang_tv.setText(lang_sel_sen[2]);
		
		AlertDialog.Builder languageSelDialog = new AlertDialog.Builder(context);
		languageSelDialog.setView(layout);
		
		// Code 8 gets an inflated custom title so the title text can use thaiFont. Other codes use
		// the builder's own icon and title.
		if(DTO.getUser_lang() == 8) {
			View titleView = inflater.inflate(R.layout.dialog_title_layout, null);

			ImageView iv_icon = (ImageView) titleView.findViewById(R.id.icon);
			TextView tv_title = (TextView) titleView.findViewById(R.id.alertTitle);

			iv_icon.setImageResource(R.drawable.icon_language_white);
			
			SentenceDetail.getFont(context);
			tv_title.setTypeface(SentenceDetail.thaiFont);
			
			tv_title.setText(lang_sel_sen[0]);

			languageSelDialog.setCustomTitle(titleView);

		} else {
			languageSelDialog.setIcon(R.drawable.icon_language_white).setTitle(lang_sel_sen[0]);
		}
		
		languageSelDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent evt) {
			        // The listener receives every key event, down and up alike, because the event
			        // action is not checked.
			        switch(arg1) {
			            case KeyEvent.KEYCODE_BACK: 
			                // Restore the saved selection before leaving
			                userLangButton.setText(mLanguages[DTO.getUser_lang()]);
							otherLangButton.setText(mLanguages[DTO.getOther_lang()]);

			            	// In SettingConfigue, Back finishes the activity and is consumed.
			            	// Elsewhere, returning false lets the dialog's default Back handling
			            	// run.
			            	if(context instanceof SettingConfigue) {
			            		((Activity)context).finish();
			            		return true;
			            	}
			            	return false;
							
			            case KeyEvent.KEYCODE_MENU:	            	
			            	// Only a long MENU press is consumed.
			            	return evt.isLongPress();
							
			            default: return false;
			        }
			}
		});
		
		// Returned unshown; the caller shows it.
		return languageSelDialog.create();
	}
	
    /**
     * Refreshes the widget only when DTO holds a provider and the widget id is not 0. The intent
     * goes straight to the provider's onReceive on the caller's thread with isToggle false, not
     * through a broadcast.
     */
    public static void widgetRefresh(Context context) {
		if(DTO.getProvider()!=null && TodaySentenceWidget.get_id()!=0) {
			Intent widgetI = new Intent(TodaySentenceWidget.WIDGET_REFRESH);
			widgetI.putExtra("isToggle", false);
			DTO.getProvider().onReceive(context, widgetI);
		}
	}
    
	   /**
	    * Collects every name in voiceFileList whose VoiceFile path does not exist. It returns true
	    * only when none is missing, which includes an empty array. Otherwise it passes the missing
	    * names to lcl, if one is given, and returns false. The list passed on is the static
	    * mFileList, which the next call replaces with a new list.
	    */
	   public static boolean checkVoiceFiles(LanguageChangedListener lcl, Context mContext, String[] voiceFileList) {
	        boolean bChecked = false;
	        
	        mFileList = new ArrayList<String>();
	        
	        for(int i = 0 ; i < voiceFileList.length ; i++) {
	            if(!FileSystem.isFileExists(mContext, VoiceFile.getVoiceFilePath(mContext, voiceFileList[i]))) {
	            	mFileList.add(voiceFileList[i]);
	            }
	        }
	        
	        if(mFileList.size() == 0)
	        	bChecked = true;
	        else if(lcl != null)
	        	lcl.checkNeededFileDownload(false, mFileList);
	        
	        return bChecked;
	    }
	
	/**
	 * Returns the names for codes 1 upward, so list position i is code i + 1. For example, 15
	 * names give 14 entries.
	 */
	private CharSequence[] inputUserLanguages() {
		CharSequence[] names = new CharSequence[mLanguages.length - 1];

		// Every language except the leading placeholder entry
		for (int i = 1; i < mLanguages.length; i++) {
			names[i - 1] = mLanguages[i];
		}

		return names;
	}
	
	/**
	 * Builds a picker list from the language names, leaving out excludedLanguage and the leading
	 * entry. With names [P, A, B, C] and excludedLanguage = B the result is [A, C]. With
	 * excludedLanguage = P the result is [A, B, C], because the leading entry is kept only when it
	 * equals excludedLanguage and is then dropped by the skip below. A null excludedLanguage
	 * matches nothing, so only the leading entry goes. Positions in the result do not line up with
	 * language codes, which is why picks from such a list are kept as text.
	 */
	private String[] languagesExcluding(String excludedLanguage) {

		String languageChecking;
		List<String> stringList = new ArrayList<String>();

		CharSequence[] cs;

		if (mIs10L) {
				cs = mLanguages;
		} else {
			 if (mIsCJK) {
				     cs = new CharSequence[5];
					cs[0] = mLanguages[0];
					cs[1] = mLanguages[1];
					cs[2] = mLanguages[2];
					cs[3] = mLanguages[3];
					cs[4] = mLanguages[4];
			} else if (mIsEUR) {
					cs = new CharSequence[5];
					cs[0] = mLanguages[0];
					cs[1] = mLanguages[2];
					cs[2] = mLanguages[5];
					cs[3] = mLanguages[6];
					cs[4] = mLanguages[7];
			} else if (mIsSEA) {
					cs = new CharSequence[5];
					cs[0] = mLanguages[0];
					cs[1] = mLanguages[2];
					cs[2] = mLanguages[8];
					cs[3] = mLanguages[9];
					cs[4] = mLanguages[10];
			} else {
					cs = mLanguages;
			}
		}

		// Drop the given language (unless it is the placeholder itself)
		for (CharSequence name : cs) {
			// Every entry equal to excludedLanguage is dropped, not only the first.
			languageChecking = name.toString();

			if (languageChecking.equals(excludedLanguage)) {
				// Reached only when excludedLanguage matched a name, so it is not null here.
				if (excludedLanguage.equals(mLanguages[0]))
					stringList.add(languageChecking);
			} else {
				stringList.add(languageChecking);
			}
		}

		// The first entry is skipped
		String[] finalStringList = new String[stringList.size() - 1];
		for (int i = 1; i < stringList.size(); i++) {
			finalStringList[i - 1] = stringList.get(i);
		}
		return finalStringList;
	}
	
    /**
     * Linear search for the first name equal to lang; that name's index is the language code. No
     * match or a null lang returns 0, the same as matching the placeholder entry.
     */
    public int returnLanguage(String lang) {
    	int result = 0;
    	for(int i = 0 ; i < mLanguages.length ; i++) {
    		if(mLanguages[i].equals(lang)) {
    			result = i;
    			break;
    		}
    	}
    	return result;
    }
    
    /**
     * Info dialog, id 124. loadLanguageArrays runs first so info_dial_words matches the current
     * language.
     */
    public AlertDialog showInformationDialog() {
    	loadLanguageArrays();

    	LayoutInflater inflater = (LayoutInflater) context
    			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	View layout = inflater.inflate(R.layout.info, null);

    	String marketName = " ";
    	// The title follows the user code through getAppTitle. curver is the package versionName,
    	// or empty if the lookup fails.
    	String appTitle = getAppTitle(context);
    	String curver = getVersionName(context);
    	SpannableStringBuilder infoText = new SpannableStringBuilder();
    	
    	// Each known market key from UpdateAPI maps to a display name. Any other key leaves a
    	// single space, so the market line stays in place.
    	if(UpdateAPI.getS_Market().equals("google"))
    		marketName = "Google Play Store";
    	else if(UpdateAPI.getS_Market().equals("olleh"))
    		marketName = "KT 올레마켓";
    	else if(UpdateAPI.getS_Market().equals("tstore"))
    		marketName = "T Store";
    	else if(UpdateAPI.getS_Market().equals("ozstore"))
    		marketName = "U+ 앱마켓";
    	else if(UpdateAPI.getS_Market().equals("samsungA"))	
    		marketName = "Samsung Apps";
    	else if(UpdateAPI.getS_Market().equals("kddi"))
    		marketName = "KDDI AU";
    	else if(UpdateAPI.getS_Market().equals("naver"))
    		marketName = "N스토어";
    	else if(UpdateAPI.getS_Market().equals("ollehappfree"))
    		marketName = "올레 앱프리";
    	else if(UpdateAPI.getS_Market().equals("amazon"))
    		marketName = "Amazon App Market";
    	else marketName = " ";
    	
    	String version = appTitle + " " + curver;
    	String copy_right = "Copyright 2010~2014\nExample Soft Co.,Ltd.\nAll Rights reserved.\nhttp://m.app.example";
    	if(UpdateAPI.getS_Market().equals("tstore")) {
    		copy_right = "Copyright 2010~2014\nExample Soft Co.,Ltd.\nAll Rights reserved.\nhttp://m.app.example/t";
    	}
    	infoText.append(version).append("\n").append(marketName).append("\n").append(copy_right);

    	Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
    			.getDefaultDisplay();
    	TextView tv = (TextView) layout.findViewById(R.id.version_info);
    	tv.setText(infoText);
    	
    	TextView titleTv = (TextView) layout.findViewById(R.id.intro_txt);
    	titleTv.setText(appTitle);
    	
    	// A display exactly 480 pixels high gets less top padding. Any other height uses 30 on top
    	// and 10 at the bottom.
    	if (display.getHeight() == 480) {
    		tv.setPadding(0, 10, 0, 20);
    	} else {
    		tv.setPadding(0, 30, 0, 10);
    	}

    	// Stored in the shared activity field, which the listeners below read when they fire.
    	activity = (Activity) context;

    	AlertDialog.Builder info = new AlertDialog.Builder(context);
    	info.setOnKeyListener(new DialogInterface.OnKeyListener() {

    		@Override
    		public boolean onKey(DialogInterface arg0, int arg1, KeyEvent evt) {
    				switch(arg1) {
    				// Back removes the dialog and is consumed. The context may be the tab host of
    				// the screen that manages dialog 124, so the dialog is closed here as well.
    				case KeyEvent.KEYCODE_BACK:
    					activity.removeDialog(124);
    					arg0.dismiss();
    					return true;
    				case KeyEvent.KEYCODE_MENU:
    					return evt.isLongPress();

    				default: return false;
    				}
    		}
    	});

    	info.setView(layout)
    	.setIcon(android.R.drawable.ic_dialog_alert)
    	.setTitle(info_dial_words[0])
    	.setPositiveButton(info_dial_words[1], new DialogInterface.OnClickListener() {
    		// The positive button only removes dialog 124 from the activity's managed dialogs.
    		public void onClick(DialogInterface dialog, int whichButton) {
    			activity.removeDialog(124);
    		}
    	});
    	return info.create();
    }
    
    /**
     * Same layout and texts as showInformationDialog, with four differences: a blank line replaces
     * the market name, getInfoBg picks the background, both buttons are present, and the dialog id
     * is 125.
     */
    public AlertDialog showTransDialog() {
		loadLanguageArrays();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.info, null);
		
		String version = getAppTitle(context);
		String curver = getVersionName(context);
		SpannableStringBuilder infoText = new SpannableStringBuilder();

		String copy_right = "Copyright 2010~2014\nExample Soft Co.,Ltd.\nAll Rights reserved.\nhttp://m.app.example";

		if(UpdateAPI.getS_Market().equals("tstore")) {
			copy_right = "Copyright 2010~2014\nExample Soft Co.,Ltd.\nAll Rights reserved.\nhttp://m.app.example/t";
		}

		version = version + " " + curver;

		// Two newlines leave an empty line where the info dialog shows the market name.
		infoText.append(version).append("\n").append("\n").append(copy_right);

		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		TextView tv = (TextView) layout.findViewById(R.id.version_info);
		tv.setText(infoText);

		if (display.getHeight() == 480) {
			tv.setPadding(0, 10, 0, 20);
		} else {
			tv.setPadding(0, 30, 0, 10);
		}

		activity = (Activity) context;
		LinearLayout info_bg_lay = (LinearLayout) layout.findViewById(R.id.info_bg);
		// The background follows the user code; see getInfoBg.
		info_bg_lay.setBackgroundResource(getInfoBg());

		
		AlertDialog.Builder info = new AlertDialog.Builder(context);
		info.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent evt) {
			        switch(arg1) {
			            case KeyEvent.KEYCODE_BACK: 
			            	// Back removes dialog 125 and is consumed. Unlike dialog 124, it is
			            	// not also dismissed directly.
			            	activity.removeDialog(125);
			           		return true;
			            case KeyEvent.KEYCODE_MENU:	            	
			            	return evt.isLongPress();
			            	
			            default: return false;
			        }
			}
		});
		
		info.setView(layout)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle(info_dial_words[0])
			.setPositiveButton(info_dial_words[1], new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog, int whichButton) {
					  activity.removeDialog(125);
				  }
			 }).setNegativeButton(info_dial_words[2], new DialogInterface.OnClickListener() {
				  public void onClick(DialogInterface dialog, int whichButton) {
					  activity.removeDialog(125);
				  }
			 });
		return info.create();
    }

    /**
     * Returns the installed package's versionName, or an empty string if the package lookup fails.
     */
    public static String getVersionName(Context mContext) {
		String vName = "";
		try {
			vName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return vName;
	}
	
    /**
     * Maps the UpdateAPI market key to a display name the way the info dialog does, but some names
     * are written differently and an unknown key gives an empty string rather than a space.
     */
    public static String getMartket() {
		String marketName = "";
		
		if(UpdateAPI.getS_Market().equals("google"))
			marketName = "Google Play Store";
		else if(UpdateAPI.getS_Market().equals("olleh"))
			marketName = "KT olleh Market";
		else if(UpdateAPI.getS_Market().equals("tstore"))
			marketName = "T Store";
		else if(UpdateAPI.getS_Market().equals("ozstore"))
			marketName = "U+ AppMarket";
		else if(UpdateAPI.getS_Market().equals("samsungA"))	
			marketName = "Samsung Apps";
		else if(UpdateAPI.getS_Market().equals("kddi"))
			marketName = "KDDI AU";
		else if(UpdateAPI.getS_Market().equals("naver"))
			marketName = "N스토어";
		else if(UpdateAPI.getS_Market().equals("ollehappfree"))
			marketName = "올레 앱프리";
		else if(UpdateAPI.getS_Market().equals("amazon"))
			marketName = "Amazon App Market";
		else marketName = "";
		
		return marketName;
    }
    
    /**
     * Reads DTO's user code at call time, so the result follows the last code set, not this
     * instance. Codes 1 to 14 each have a title, and any other code gets the _eng title.
     */
    public static String getAppTitle(Context mContext) {
    	String title = "";
    	
    	switch (DTO.getUser_lang()) {
    	case 1:
    		title = mContext.getResources().getString(R.string.info_title_kor);
    		break;
        	case 2:
    		title = mContext.getResources().getString(R.string.info_title_eng);
    		break;
        	case 3:
    		title = mContext.getResources().getString(R.string.info_title_jap);
    		break;
        	case 4:
    		title = mContext.getResources().getString(R.string.info_title_chi);
    		break;      		
    	case 5:
    		title = mContext.getResources().getString(R.string.info_title_fra);
    		break;      		 
    	case 6:
    		title = mContext.getResources().getString(R.string.info_title_deu);
    		break;
    	case 7:
    		title = mContext.getResources().getString(R.string.info_title_esp);
    		break;
        	case 8:
    		title = mContext.getResources().getString(R.string.info_title_tha);
    		break;	
        	case 9:
    		title = mContext.getResources().getString(R.string.info_title_vnm);
    		break;	
        	case 10:
    		title = mContext.getResources().getString(R.string.info_title_idn);
    		break;
        	case 11:
    		title = mContext.getResources().getString(R.string.info_title_ara);
    		break;
        	case 12:
    		title = mContext.getResources().getString(R.string.info_title_ita);
    		break;
        	case 13:
    		title = mContext.getResources().getString(R.string.info_title_por);
    		break;
        	case 14:		
    		title = mContext.getResources().getString(R.string.info_title_rus);		
    		break;
        	default:
    		title = mContext.getResources().getString(R.string.info_title_eng);
    		break;
    	}
    	
    	return title;
	}
    
    /**
     * Only codes 1 to 4, 11 and 14 have their own text. Every other code, including the other
     * valid languages, gets the _eng text.
     */
    public static String getEmailPrefTitle(Context mContext) {
    	String emailPref_Title = "";
    	
    	switch (DTO.getUser_lang()) {
    	case 1:
    		emailPref_Title = mContext.getResources().getString(R.string.emailpref_title_kor);
    		break;
    	case 2:
    		emailPref_Title = mContext.getResources().getString(R.string.emailpref_title_eng);
    		break;
    	case 4:
    		emailPref_Title = mContext.getResources().getString(R.string.emailpref_title_chi);
    		break;      		
    	case 3:
    		emailPref_Title = mContext.getResources().getString(R.string.emailpref_title_jap);
    		break;      		 
    	case 11:
    		emailPref_Title = mContext.getResources().getString(R.string.emailpref_title_ara);
    		break;
    	case 14:		
    		emailPref_Title = mContext.getResources().getString(R.string.emailpref_title_rus);
    		break;
    	default:
    		emailPref_Title = mContext.getResources().getString(R.string.emailpref_title_eng);
    		break;
    	}
    	return emailPref_Title;
    }

    /**
     * Covers the same codes as getEmailPrefTitle: 1 to 4, 11 and 14, with _eng for the rest.
     */
    public static String getRecommendTitle(Context mContext) {
    	String recommend_Title = "";

    	switch (DTO.getUser_lang()) {
    	case 1:
    		recommend_Title = mContext.getResources().getString(R.string.recommend_title_kor);
    		break;
    	case 2:
    		recommend_Title = mContext.getResources().getString(R.string.recommend_title_eng);
    		break;
    	case 4:
    		recommend_Title = mContext.getResources().getString(R.string.recommend_title_chi);
    		break;      		
    	case 3:
    		recommend_Title = mContext.getResources().getString(R.string.recommend_title_jap);
    		break;      				
    	case 11:		
    		recommend_Title = mContext.getResources().getString(R.string.recommend_title_ara);
    		break;
    		
    	case 14:		
    		recommend_Title = mContext.getResources().getString(R.string.recommend_title_rus);
    		break;
    		
    	default:
    		recommend_Title = mContext.getResources().getString(R.string.recommend_title_eng);
    		break;
    	}

    	return recommend_Title;
    }
    
    /**
     * Only codes 1 to 4 have their own subject, and all others get the _eng one.
     */
    public static String getRecommendSubject(Context mContext) {
    	String recommend_subject = "";

    	switch (DTO.getUser_lang()) {
    	case 1:
    		recommend_subject = mContext.getResources().getString(R.string.recommend_1_kor);
    		break;
    	case 2:
    		recommend_subject = mContext.getResources().getString(R.string.recommend_1_eng);
    		break;
    	case 4:
    		recommend_subject = mContext.getResources().getString(R.string.recommend_1_chi);
    		break;      		
    	case 3:
    		recommend_subject = mContext.getResources().getString(R.string.recommend_1_jap);
    		break;    		
        	
    	default:
    		recommend_subject = mContext.getResources().getString(R.string.recommend_1_eng);
    		break;
    	}

    	return recommend_subject;
    }
    
    /**
     * Only codes 1 to 4 have their own body, and all others get the _eng one.
     */
    public static String getRecommendBody(Context mContext) {
    	String recommend_body = "";

    	switch (DTO.getUser_lang()) {
    	case 1:
    		recommend_body = mContext.getResources().getString(R.string.recommend_2_kor);
    		break;
    	case 2:
    		recommend_body = mContext.getResources().getString(R.string.recommend_2_eng);
    		break;
    	case 4:
    		recommend_body = mContext.getResources().getString(R.string.recommend_2_chi);
    		break;      		
    	case 3:
    		recommend_body = mContext.getResources().getString(R.string.recommend_2_jap);
    		break;    				
    	
    	default:
    		recommend_body = mContext.getResources().getString(R.string.recommend_2_eng);
    		break;
    	}

    	return recommend_body;
    }
    
    /**
     * Current-version label for codes 1 to 4, with the _eng label for any other code.
     */
    public static String getCurVer(Context mContext) {
    	String curVer = "";

    	switch (DTO.getUser_lang()) {
    	case 1:
    		curVer = mContext.getResources().getString(R.string.cur_ver_kor);
    		break;
    	case 2:
    		curVer = mContext.getResources().getString(R.string.cur_ver_eng);
    		break;
    	case 4:
    		curVer = mContext.getResources().getString(R.string.cur_ver_chi);
    		break;      		
    	case 3:
    		curVer = mContext.getResources().getString(R.string.cur_ver_jap);
    		break;    				
    	
    	default:
    		curVer = mContext.getResources().getString(R.string.cur_ver_eng);
    		break;
    	}

    	return curVer;
    }
    
    /**
     * Latest-version label for codes 1 to 4, with the _eng label for any other code.
     */
    public static String getLastVer(Context mContext) {
    	String lastVer = "";

    	switch (DTO.getUser_lang()) {
    	case 1:
    		lastVer = mContext.getResources().getString(R.string.last_ver_kor);
    		break;
    	case 2:
    		lastVer = mContext.getResources().getString(R.string.last_ver_eng);
    		break;
    	case 4:
    		lastVer = mContext.getResources().getString(R.string.last_ver_chi);
    		break;      		
    	case 3:
    		lastVer = mContext.getResources().getString(R.string.last_ver_jap);
    		break;    				
    	
    	default:
    		lastVer = mContext.getResources().getString(R.string.last_ver_eng);
    		break;
    	}

    	return lastVer;
    }
    
    /**
     * Update title for codes 1 to 4; every other code, 0 included, gets the _eng title.
     */
    public static String getUpdateTitle(Context mContext) {
    	String updateTitle = "";
    	
    	switch (DTO.getUser_lang()) {
        	case 1:
        		updateTitle = mContext.getResources().getString(R.string.update_title_kor);
        		break;
        	case 2:
        		updateTitle = mContext.getResources().getString(R.string.update_title_eng);
        		break;
        	case 4:
        		updateTitle = mContext.getResources().getString(R.string.update_title_chi);
        		break;      		
        	case 3:
        		updateTitle = mContext.getResources().getString(R.string.update_title_jap);
        		break;      				
    			
    		default:
    			updateTitle = mContext.getResources().getString(R.string.update_title_eng);
    			break;
    	}
    	return updateTitle;
    }

    /**
     * Reads the resources ending in 2, for codes 1 to 4 only, with _eng2 for the rest.
     */
    public static String getUpdateBoby2(Context mContext) {
    	String updateBody = "";
    	
    	switch (DTO.getUser_lang()) {
        	case 1:
        		updateBody = mContext.getResources().getString(R.string.update_body_kor2);
        		break;
        	case 2:
        		updateBody = mContext.getResources().getString(R.string.update_body_eng2);
        		break;
        	case 4:
        		updateBody = mContext.getResources().getString(R.string.update_body_chi2);
        		break;      		
        	case 3:
        		updateBody = mContext.getResources().getString(R.string.update_body_jap2);
        		break;      				
    			
    		default:
    			updateBody = mContext.getResources().getString(R.string.update_body_eng2);
    			break;
    	}
    	return updateBody;
    }
    
    /**
     * Update body for codes 1 to 4, with the _eng body for the rest.
     */
    public static String getUpdateBoby(Context mContext) {
    	String updateBody = "";
    	
    	switch (DTO.getUser_lang()) {
    	case 1:
    		updateBody = mContext.getResources().getString(R.string.update_body_kor);
    		break;
    	case 2:
    		updateBody = mContext.getResources().getString(R.string.update_body_eng);
    		break;
    	case 4:
    		updateBody = mContext.getResources().getString(R.string.update_body_chi);
    		break;      		
    	case 3:
    		updateBody = mContext.getResources().getString(R.string.update_body_jap);
    		break;      				
    	
    	default:
    		updateBody = mContext.getResources().getString(R.string.update_body_eng);
    		break;
    	}
    	return updateBody;
    }
    
    /**
     * Covers codes 1 to 4, 11 and 14, with _eng for the rest.
     */
    public static String getDontUpdateTitle(Context mContext) {
    	String updatePref_Title = "";
    	
    	switch (DTO.getUser_lang()) {
    	case 1:
    		updatePref_Title = mContext.getResources().getString(R.string.updatepref_title_kor);
    		break;
    	case 2:
    		updatePref_Title = mContext.getResources().getString(R.string.updatepref_title_eng);
    		break;
    	case 4:
    		updatePref_Title = mContext.getResources().getString(R.string.updatepref_title_chi);
    		break;      		
    	case 3:
    		updatePref_Title = mContext.getResources().getString(R.string.updatepref_title_jap);
    		break;      				
    	case 11:		
    		updatePref_Title = mContext.getResources().getString(R.string.updatepref_title_ara);
			break;
    	case 14:		
    		updatePref_Title = mContext.getResources().getString(R.string.updatepref_title_rus);
    		break;
    	default:
    		updatePref_Title = mContext.getResources().getString(R.string.updatepref_title_eng);
    		break;
    	}
    	
    	return updatePref_Title;
    }
    
    /**
     * Covers codes 1 to 4 and 11. Code 14 has no case here and gets _eng, unlike
     * getDontUpdateTitle.
     */
    public static String getDontUpdateBoby(Context mContext) {
    	String updatePref_Body = "";
    	
    	switch (DTO.getUser_lang()) {
        	case 1:
        		updatePref_Body = mContext.getResources().getString(R.string.updatepref_body_kor);
        		break;
        	case 2:
        		updatePref_Body = mContext.getResources().getString(R.string.updatepref_body_eng);
        		break;
        	case 4:
        		updatePref_Body = mContext.getResources().getString(R.string.updatepref_body_chi);
        		break;      		
        	case 3:
        		updatePref_Body = mContext.getResources().getString(R.string.updatepref_body_jap);
        		break;      				
        	case 11:		
        		updatePref_Body = mContext.getResources().getString(R.string.updatepref_body_ara);
    			break;
        	default:
        		updatePref_Body = mContext.getResources().getString(R.string.updatepref_body_eng);
        		break;
    		}
    	
    	return updatePref_Body;
    }
    
    /**
     * Summary text for codes 1 to 4, with _eng for the rest.
     */
    public static String getEmailSummaryTitle(Context mContext) {
    	String emailSummary = "";
    	
    	switch (DTO.getUser_lang()) {
		case 1:
			emailSummary = mContext.getResources().getString(R.string.emailpref_summary_kor);
			break;
    	case 2:
    		emailSummary = mContext.getResources().getString(R.string.emailpref_summary_eng);
    		break;
    	case 4:
    		emailSummary = mContext.getResources().getString(R.string.emailpref_summary_chi);
    		break;      		
    	case 3:
    		emailSummary = mContext.getResources().getString(R.string.emailpref_summary_jap);
    		break;    				
		default:
			emailSummary = mContext.getResources().getString(R.string.emailpref_summary_eng);
			break;
		}
    	return emailSummary;
    }
    
    /**
     * Covers codes 1 to 4 and 11, with _eng for the rest.
     */
    public static String getEmailDialogText(Context mContext) {
    	String emailDialog_text = "";
    	
    	switch (DTO.getUser_lang()) {
		case 1:
			emailDialog_text = mContext.getResources().getString(R.string.email_dlg_kor);
			break;
    	case 2:
    		emailDialog_text = mContext.getResources().getString(R.string.email_dlg_eng);
    		break;
    	case 4:
    		emailDialog_text = mContext.getResources().getString(R.string.email_dlg_chi);
    		break;      		
    	case 3:
    		emailDialog_text = mContext.getResources().getString(R.string.email_dlg_jap);
    		break;    				
		case 11:		
			emailDialog_text = mContext.getResources().getString(R.string.email_dlg_ara);
			break;
		default:
			emailDialog_text = mContext.getResources().getString(R.string.email_dlg_eng);
			break;
		}
    	return emailDialog_text;
    }
    
    /**
     * Start text for codes 1 to 4, with _eng for the rest.
     */
    public static String getEmailMainStartText(Context mContext) {
    	String mainStart_text = "";
    	
    	switch (DTO.getUser_lang()) {
		case 1:
			mainStart_text = mContext.getResources().getString(R.string.email_main_kor);
			break;
    	case 2:
    		mainStart_text = mContext.getResources().getString(R.string.email_main_eng);
    		break;
    	case 4:
    		mainStart_text = mContext.getResources().getString(R.string.email_main_chi);
    		break;      		
    	case 3:
    		mainStart_text = mContext.getResources().getString(R.string.email_main_jap);
    		break;      				
		default:
			mainStart_text = mContext.getResources().getString(R.string.email_main_eng);
			break;
		}
    	return mainStart_text;
    }
    
    /**
     * Returns a drawable id rather than text. Codes 1 to 4 get their own background, and every
     * other code gets bg_info_eng, which is also the starting value.
     */
    private int getInfoBg() {
    	int bg_id = R.drawable.bg_info_eng;
    	
    	switch (DTO.getUser_lang()) {
		case 1:
			bg_id = R.drawable.bg_info_kor;
			break;
    	case 2:
    		bg_id = R.drawable.bg_info_eng;
    		break;
    	case 4:
    		bg_id = R.drawable.bg_info_chi;
    		break;      		
    	case 3:
    		bg_id = R.drawable.bg_info_jap;
    		break;
		default:
			bg_id = R.drawable.bg_info_eng;
			break;
		}
    	
    	return bg_id;
    	
    }
}
