package com.ralnelia.translator.l10.main;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest
{
	@Test
	public void startShowsLanguageDialog() throws Exception
	{
		SettingConfigue a = Robolectric.buildActivity(SettingConfigue.class).setup().get();
		for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100); }
		assertTrue(a.getDatabasePath("sentence09.db").exists());
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		System.out.println("DIALOG " + d);
	}
}
