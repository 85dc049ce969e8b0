/*
 * Shows one of three fixed alert messages in a custom toast view whose font depends on the user's
 * language setting. One Toast is created lazily from the application context and then reused. Each
 * call cancels whatever it is showing, replaces its view and shows it again.
 */
package com.ralnelia.translator.l10.main.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.AppStrings;
import com.ralnelia.translator.l10.main.DTO;
import com.ralnelia.translator.l10.main.SentenceDetail;

public class TSToast {

	public static final int NO_SEARCH_KEYWORD = 1;
	public static final int NO_DELETE_ITEM = 2;
	public static final int NO_SELECTED_ITEM = 3;

	/**
	 * One Toast shared by all calls, built on the application context so it holds no screen.
	 */
	private static Toast mToast;

	/**
	 * Any flag other than the three constants leaves the message empty, but the toast is still
	 * shown.
	 */
	public static void showToast(int flag, Context context) {
		if (mToast == null)
			mToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);

		String msg = "";
		switch (flag) {
		case NO_SEARCH_KEYWORD:
			msg = AppStrings.SEARCH_ALERT;
			break;
		case NO_DELETE_ITEM:
			msg = AppStrings.NO_DELETE_ITEM;
			break;
		case NO_SELECTED_ITEM:
			msg = AppStrings.NO_SELECTED_ITEM;
			break;
		}

		// Cancelling first means a repeated call replaces the visible toast rather than waiting
		// behind it.
		mToast.cancel();
		mToast.setView(getToastView(context.getApplicationContext(), msg));
		mToast.show();
	}

	/**
	 * Expects the inflated layout's root to be a LinearLayout whose first child is a TextView.
	 */
	private static View getToastView(Context context, String msg) {
		LinearLayout toastView = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.transient_notification, null);
		TextView tv = (TextView) toastView.getChildAt(0);
		tv.setText(msg);
		SentenceDetail.getFont(context);
		// A language value of 8 selects SentenceDetail.thaiFont, and any other value uses
		// nomalFont.
		if (DTO.getUser_lang() == 8) {
			tv.setTypeface(SentenceDetail.thaiFont);
		} else {
			tv.setTypeface(SentenceDetail.nomalFont);
		}

		return toastView;
	}
}
