package com.ralnelia.translator.l10.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnelia.translator.l10.main.util.CopyFile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: the state a finished first start leaves, waiting for worker threads,
 * and the texts a screen or dialog shows.
 */
public final class TestSupport
{
	private TestSupport()
	{
	}

	/** Runs the main looper, letting worker threads go on, until done answers true or ms pass. */
	public static boolean waitFor(BooleanSupplier done, long ms)
	{
		long end = System.currentTimeMillis() + ms;
		while (true)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
			{
				return true;
			}
			if (System.currentTimeMillis() > end)
			{
				return false;
			}
			try
			{
				Thread.sleep(20);
			}
			catch (InterruptedException e)
			{
				return false;
			}
		}
	}

	/** Idles the main looper, giving worker threads ms to post their results. */
	public static void settle(long ms)
	{
		waitFor(() -> false, ms);
	}

	/**
	 * The state a finished first start leaves: the database in place, the languages saved
	 * (target Arabic) and loaded, and the first start over.
	 */
	public static Context startedApp(int userLang)
	{
		Context context = RuntimeEnvironment.getApplication();
		new CopyFile(context, result -> { }).run();
		context.getSharedPreferences("LANGUAGE", 0).edit().putInt("user_lang", userLang).putInt("other_lang", 11).commit();
		SettingConfigue.setFirstStart(context);
		SettingConfigue.initailizeLangs(context);
		AppStrings.getInstance(context);
		return context;
	}

	/** The texts of the visible text views under root, in layout order. */
	public static List<String> texts(View root)
	{
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	/** The dialog shown last, or null. */
	public static Dialog latestDialog()
	{
		return ShadowDialog.getLatestDialog();
	}

	private static void collect(View view, List<String> out)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
