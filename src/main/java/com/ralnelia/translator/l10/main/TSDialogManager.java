/*
 * Builds the app's own message dialogs in the user's language. DialogStringManager turns the
 * current language code into seven strings (OK, Cancel and five messages), held in one shared
 * instance that each getInstance call refills. NormalDialog is filled by chained setters: setFlag,
 * then setMessage, which looks up the flag's message and appends any file names, then the button
 * listeners. create then lays all of these out in the normal_dialog layout. The message is fetched
 * at setMessage and the button texts at create, so each follows the language in force at its own
 * call.
 */
package com.ralnelia.translator.l10.main;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;

/**
 * The app's own message dialogs: a text chosen by flag with OK (and Cancel) buttons in the user
 * language.
 */
public class TSDialogManager {

	/**
	 * Dialog texts for DTO.getUser_lang(). getInstance reloads them, so a language change is
	 * picked up by the next dialog.
	 */
	public static class DialogStringManager {
		/**
		 * Per language code (row 0, no language chosen, is English): OK, Cancel, then the messages
		 * of flags 1006, 1011, 1012, 1013, 1014.
		 */
		private static final int[][] TEXTS = {
			{ R.string.ok_eng, R.string.cancel_eng, R.string.dlg_files_eng, R.string.dlg_no_answer_eng, R.string.dlg_download_notice_eng, R.string.dlg_image_fail_eng, R.string.dlg_download_fail_eng },
			{ R.string.ok_kor, R.string.cancel_kor, R.string.dlg_files_kor, R.string.dlg_no_answer_kor, R.string.dlg_download_notice_kor, R.string.dlg_image_fail_kor, R.string.dlg_download_fail_kor },
			{ R.string.ok_eng, R.string.cancel_eng, R.string.dlg_files_eng, R.string.dlg_no_answer_eng, R.string.dlg_download_notice_eng, R.string.dlg_image_fail_eng, R.string.dlg_download_fail_eng },
			{ R.string.ok_jap, R.string.cancel_jap, R.string.dlg_files_jap, R.string.dlg_no_answer_jap, R.string.dlg_download_notice_jap, R.string.dlg_image_fail_jap, R.string.dlg_download_fail_jap },
			{ R.string.ok_chi, R.string.cancel_chi, R.string.dlg_files_chi, R.string.dlg_no_answer_chi, R.string.dlg_download_notice_chi, R.string.dlg_image_fail_chi, R.string.dlg_download_fail_chi },
			{ R.string.ok_fra, R.string.cancel_fra, R.string.dlg_files_fra, R.string.dlg_no_answer_fra, R.string.dlg_download_notice_fra, R.string.dlg_image_fail_fra, R.string.dlg_download_fail_fra },
			{ R.string.ok_deu, R.string.cancel_deu, R.string.dlg_files_deu, R.string.dlg_no_answer_deu, R.string.dlg_download_notice_deu, R.string.dlg_image_fail_deu, R.string.dlg_download_fail_deu },
			{ R.string.ok_esp, R.string.cancel_esp, R.string.dlg_files_esp, R.string.dlg_no_answer_esp, R.string.dlg_download_notice_esp, R.string.dlg_image_fail_esp, R.string.dlg_download_fail_esp },
			{ R.string.ok_tha, R.string.cancel_tha, R.string.dlg_files_tha, R.string.dlg_no_answer_tha, R.string.dlg_download_notice_tha, R.string.dlg_image_fail_tha, R.string.dlg_download_fail_tha },
			{ R.string.ok_vnm, R.string.cancel_vnm, R.string.dlg_files_vnm, R.string.dlg_no_answer_vnm, R.string.dlg_download_notice_vnm, R.string.dlg_image_fail_vnm, R.string.dlg_download_fail_vnm },
			{ R.string.ok_idn, R.string.cancel_idn, R.string.dlg_files_idn, R.string.dlg_no_answer_idn, R.string.dlg_download_notice_idn, R.string.dlg_image_fail_idn, R.string.dlg_download_fail_idn },
			{ R.string.ok_ara, R.string.cancel_ara, R.string.dlg_files_ara, R.string.dlg_no_answer_ara, R.string.dlg_download_notice_ara, R.string.dlg_image_fail_ara, R.string.dlg_download_fail_ara },
			{ R.string.ok_ita, R.string.cancel_ita, R.string.dlg_files_ita, R.string.dlg_no_answer_ita, R.string.dlg_download_notice_ita, R.string.dlg_image_fail_ita, R.string.dlg_download_fail_ita },
			{ R.string.ok_por, R.string.cancel_por, R.string.dlg_files_por, R.string.dlg_no_answer_por, R.string.dlg_download_notice_por, R.string.dlg_image_fail_por, R.string.dlg_download_fail_por },
			{ R.string.ok_rus, R.string.cancel_rus, R.string.dlg_files_rus, R.string.dlg_no_answer_rus, R.string.dlg_download_notice_rus, R.string.dlg_image_fail_rus, R.string.dlg_download_fail_rus },
		};
		/**
		 * The one shared instance: every getInstance call refills and returns it, so a reference
		 * kept from an earlier call also shows the newly loaded texts.
		 */
		private static final DialogStringManager DIALOGSTRINGS = new DialogStringManager();

		/**
		 * Seven slots, in the column order of a TEXTS row.
		 */
		private String[] texts = new String[7];

		public static DialogStringManager getInstance(Context context) {
			Resources res = context.getResources();
			// The language code picks the row. Codes 0 to 14 each have one, and row 2 repeats the
			// English of row 0.
			int[] ids = TEXTS[DTO.getUser_lang()];
			for (int i = 0; i < ids.length; i++) {
				DIALOGSTRINGS.texts[i] = res.getString(ids[i]);
			}
			return DIALOGSTRINGS;
		}

		String getOk() {
			return texts[0];
		}

		String getCancel() {
			return texts[1];
		}

		/**
		 * Message of a dialog flag; null for an unknown flag.
		 */
		String getMessage(int flag) {
			// Each flag maps to a message column after OK and Cancel: 1006 is slot 2, and 1011 to
			// 1014 are slots 3 to 6.
			switch (flag) {
			case 1006:
				return texts[2];
			case 1011:
				return texts[3];
			case 1012:
				return texts[4];
			case 1013:
				return texts[5];
			case 1014:
				return texts[6];
			default:
				return null;
			}
		}
	}

	/**
	 * Builds a message dialog. The button listeners close it themselves (removeDialog), so it
	 * cannot be cancelled with Back.
	 */
	public static class NormalDialog {
		/**
		 * Used for resources, the layout inflater and the Dialog itself.
		 */
		private Context mContext;
		private String[] mFiles;
		private int mFlag;
		private String mMessage;
		private View.OnClickListener mPositive;
		private View.OnClickListener mNegative;

		/**
		 * Without files, setMessage adds nothing after the message.
		 */
		public NormalDialog(Context context) {
			this(context, null);
		}

		/**
		 * files: the .trvoice names listed under the message of flag 1006.
		 */
		public NormalDialog(Context context, String[] files) {
			mContext = context;
			mFiles = files;
		}

		/**
		 * Each setter returns this, so the calls can be chained before create.
		 */
		public NormalDialog setFlag(int flag) {
			mFlag = flag;
			return this;
		}

		/**
		 * Takes the message of the flag set before, followed by the file names, one a line.
		 */
		public NormalDialog setMessage() {
			// setFlag must already have been called with one of the five known flags, as the
			// message is looked up here. With files {a.trvoice, b.trvoice}, the text is the
			// message, a blank line, then a.trvoice and b.trvoice on lines of their own.
			StringBuilder sb = new StringBuilder(DialogStringManager.getInstance(mContext).getMessage(mFlag));
			if (mFiles != null) {
				sb.append('\n');
				for (String file : mFiles) {
					sb.append('\n').append(file);
				}
			}
			mMessage = sb.toString();
			return this;
		}

		public NormalDialog setPositiveButton(View.OnClickListener listener) {
			mPositive = listener;
			return this;
		}

		public NormalDialog setNegativeButton(View.OnClickListener listener) {
			mNegative = listener;
			return this;
		}

		/**
		 * The Cancel button shows only when a negative listener was set.
		 */
		public Dialog create() {
			// The strings are loaded again here, so the button texts follow the language in force
			// at create. The message keeps the language it had at setMessage.
			DialogStringManager strings = DialogStringManager.getInstance(mContext);
			Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			View view = LayoutInflater.from(mContext).inflate(R.layout.normal_dialog, null);
			((TextView) view.findViewById(R.id.normal_dialog_message)).setText(mMessage);
			Button ok = (Button) view.findViewById(R.id.normal_dialog_ok);
			ok.setText(strings.getOk());
			// A null positive listener leaves OK without any action.
			ok.setOnClickListener(mPositive);
			Button cancel = (Button) view.findViewById(R.id.normal_dialog_cancel);
			if (mNegative != null) {
				cancel.setText(strings.getCancel());
				cancel.setOnClickListener(mNegative);
			} else {
				cancel.setVisibility(View.GONE);
			}
			dialog.setContentView(view);
			// Back does not close this dialog. An OK button without a listener therefore leaves it
			// open, and each listener that is set must close it.
			dialog.setCancelable(false);
			return dialog;
		}
	}
}
