package com.ralnelia.translator.l10.main.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builder of the language lists opened from LanguageSelectDialog.
 */
public class LanguageListDialog extends AlertDialog.Builder {
	public LanguageListDialog(Context context) {
		super(context);
	}
}
