// Host part, not app code: the start command. It starts the local stand-in service, points the
// app's settings at it, launches the launcher activity SettingConfigue in Robolectric through the
// app's own manifest and resources, and prints the texts on the screen it reaches.
//   mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package com.ralnelia.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnelia.translator.l10.main.SettingConfigue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		File voiceDir = Files.createTempDirectory("voice").toFile();
		LocalService.writeSampleDownload(voiceDir, "arabic.trvoice", LocalService.sampleVoiceIds(new File("src/main/db/sentence.sql")));
		String url = LocalService.start(voiceDir);
		System.setProperty("rightnow.translate.url", url);
		System.setProperty("rightnow.voice.url", url);
		try
		{
			Activity activity = Robolectric.buildActivity(SettingConfigue.class).setup().get();
			for (int i = 0; i < 30; i++)
			{
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(100);
			}
			System.out.println("== " + activity.getClass().getSimpleName());
			print(activity.getWindow().getDecorView());
			for (Dialog dialog : ShadowDialog.getShownDialogs())
			{
				if (dialog.isShowing())
				{
					System.out.println("== dialog");
					print(dialog.getWindow().getDecorView());
				}
			}
		}
		finally
		{
			LocalService.stop();
		}
	}

	private static void print(View view)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				print(group.getChildAt(i));
			}
		}
	}
}
