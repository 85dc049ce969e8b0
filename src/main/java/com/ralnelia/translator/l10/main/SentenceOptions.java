package com.ralnelia.translator.l10.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralnelia.rightnow.ara.main.R;
import com.ralnelia.translator.l10.main.dialog.LanguageSelectDialog;
import com.ralnelia.translator.l10.main.util.LanguageChangedListener;

import java.util.ArrayList;

/**
 * Settings: the language pair (through the language dialog) and shake-to-play, saved in the
 * "sensorSettingsValue" preferences as "onORoff_value" ("1" on, "2" off).
 */
public class SentenceOptions extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, LanguageChangedListener
{
	private static final int LANGUAGE_DIALOG = 123;
	/**
	 * Indexed by user language code; code 0 (none chosen) takes English.
	 */
	private static final int[] SHAKE_LABELS = { R.string.shake_play_eng,
			R.string.shake_play_kor, R.string.shake_play_eng, R.string.shake_play_jap, R.string.shake_play_chi,
			R.string.shake_play_fra, R.string.shake_play_deu, R.string.shake_play_esp, R.string.shake_play_tha,
			R.string.shake_play_vnm, R.string.shake_play_idn, R.string.shake_play_ara, R.string.shake_play_ita,
			R.string.shake_play_por, R.string.shake_play_rus };

	private Button mLanguageBtn;
	private CheckBox mShakeBtn;
	private SharedPreferences mPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sentence_options);
		mLanguageBtn = (Button) findViewById(R.id.optionLanguage);
		mShakeBtn = (CheckBox) findViewById(R.id.optionShake);
		mPrefs = getSharedPreferences("sensorSettingsValue", MODE_PRIVATE);
		setValues();
		// Shake-to-play is on unless it was turned off.
		mShakeBtn.setChecked(!"2".equals(mPrefs.getString("onORoff_value", null)));
		mLanguageBtn.setOnClickListener(this);
		mShakeBtn.setOnCheckedChangeListener(this);
	}

	/**
	 * Texts for the current user language.
	 */
	private void setValues() {
		AppStrings.getInstance(this);
		mLanguageBtn.setText(AppStrings.DETAIL_MENU_STRINGS[3]);
		mShakeBtn.setText(SHAKE_LABELS[DTO.getUser_lang()]);
	}

	@Override
	public void onClick(View v) {
		showDialog(LANGUAGE_DIALOG);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		mPrefs.edit().putString("onORoff_value", isChecked ? "1" : "2").commit();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		if (id == LANGUAGE_DIALOG) {
			LanguageSelectDialog lsd = new LanguageSelectDialog(this);
			AlertDialog dialog = lsd.onCreateShowDialog();
			lsd.setOnLanguageChangedListener(this);
			return dialog;
		}
		return super.onCreateDialog(id);
	}

	/**
	 * The dialog has saved the new pair; this screen and the main tabs take the new texts.
	 */
	@Override
	public void onLanguageChanged(boolean isChanged, int userLang, int otherLang) {
		removeDialog(LANGUAGE_DIALOG);
		if (isChanged) {
			setValues();
			SentenceTabMain.setValues();
		}
	}

	/**
	 * Not reached: this screen does not check voice files. The detail screen offers missing ones
	 * when it plays.
	 */
	@Override
	public void checkNeededFileDownload(boolean isAvailable, ArrayList<String> neededFiles) {
	}
}
