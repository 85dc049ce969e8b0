// Stand-in for TTSEngine of the network text-to-speech library (not served by any registry): it
// hands the text to Android's own TextToSpeech and reports start and end to its callback on the
// UI thread.
package com.ralnelia.tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.Locale;

public class TTSEngine
{
	/** Start and end of a playTTS; both are called on the UI thread. */
	public interface Callback
	{
		/** bSuccess false: nErr is the TextToSpeech error code. extra is always 0. */
		void onStopPlayTTS(boolean bSuccess, int nErr, int extra);

		void onStartPlayTTS();
	}

	/** mInitStatus until TextToSpeech reports its start. */
	private static final int INIT_WAITING = 1;

	private static TTSEngine sInstance;

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final TextToSpeech mTTS;
	private int mInitStatus = INIT_WAITING;
	private boolean mPlaying;
	private Callback mCallback;
	private String mText;
	private String mLocale;
	private float mSpeed;
	private int mUtteranceCount;

	/** One engine per application; a new application (a new test run) gets a new engine. */
	public static synchronized TTSEngine getInstance(Context context)
	{
		Context app = context.getApplicationContext();
		if (sInstance == null || sInstance.mContext != app)
			sInstance = new TTSEngine(app);
		return sInstance;
	}

	private TTSEngine(Context context)
	{
		mContext = context;
		mTTS = new TextToSpeech(context, new TextToSpeech.OnInitListener()
		{
			@Override
			public void onInit(int status)
			{
				// A play asked for before the start runs now.
				mInitStatus = status;
				if (mPlaying)
				{
					if (status == TextToSpeech.SUCCESS)
						speak();
					else
						stopped(false, status);
				}
			}
		});
		mTTS.setOnUtteranceProgressListener(new UtteranceProgressListener()
		{
			@Override
			public void onStart(String utteranceId)
			{
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (mCallback != null)
							mCallback.onStartPlayTTS();
					}
				});
			}

			@Override
			public void onDone(String utteranceId)
			{
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						stopped(true, TextToSpeech.SUCCESS);
					}
				});
			}

			@Override
			public void onError(String utteranceId)
			{
				onError(utteranceId, TextToSpeech.ERROR);
			}

			@Override
			public void onError(String utteranceId, final int errorCode)
			{
				mHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						stopped(false, errorCode);
					}
				});
			}
		});
	}

	/** True from playTTS until the callback's onStopPlayTTS. */
	public boolean isPlaying()
	{
		return mPlaying;
	}

	public void setCallback(Callback callback)
	{
		mCallback = callback;
	}

	/**
	 * Speaks text in the language of locale (a tag such as "ar" or "zh-CN") at speed (1.0 normal).
	 * Called on the UI thread. Before TextToSpeech has started, the text waits for it.
	 */
	public void playTTS(String text, String locale, float speed)
	{
		mPlaying = true;
		mText = text;
		mLocale = locale;
		mSpeed = speed;
		if (mInitStatus == TextToSpeech.SUCCESS)
			speak();
		else if (mInitStatus != INIT_WAITING)
			stopped(false, mInitStatus);
	}

	private void speak()
	{
		// A language the engine lacks leaves its default voice; the text is spoken anyway.
		mTTS.setLanguage(Locale.forLanguageTag(mLocale));
		mTTS.setSpeechRate(mSpeed);
		int result = mTTS.speak(mText, TextToSpeech.QUEUE_FLUSH, null, "TTSEngine" + (++mUtteranceCount));
		if (result != TextToSpeech.SUCCESS)
			stopped(false, result);
	}

	private void stopped(boolean success, int err)
	{
		mPlaying = false;
		if (mCallback != null)
			mCallback.onStopPlayTTS(success, err, 0);
	}
}
