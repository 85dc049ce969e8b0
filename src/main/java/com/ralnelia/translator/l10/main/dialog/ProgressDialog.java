package com.ralnelia.translator.l10.main.dialog;

import android.content.Context;

/**
 * The app's wait spinner. Callers use the inherited static show(Context, CharSequence,
 * CharSequence), which returns the dialog already showing.
 */
public class ProgressDialog extends android.app.ProgressDialog {
	public ProgressDialog(Context context) {
		super(context);
	}
}
