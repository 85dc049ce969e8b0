package com.ralnelia.translator.l10.main.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnelia.translator.l10.main.net.FileDownloadStatusListener;
import com.ralnelia.translator.l10.main.voice.VoiceFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The voice-file download dialog. makeView starts a worker that fetches each file as
 * {@code <base>/<name>.zip} (base: system property rightnow.voice.url, else the app's own server),
 * a zip holding the pack {@code <name>}, then unpacks the packs into the voice folder
 * (VoiceFile.getVoiceFilePath). The listener hears, on the UI thread and each call finished before
 * the next is made: onStatusChange(3, count, count) when all files are in, onFileDownFinish(true,
 * bytes), then onDecompressComplete(0, ok). A failed
 * download gives onFileDownFinish(false, bytes) only. After stopDownload nothing more is reported.
 */
public class FileDownload extends AlertDialog.Builder
{
	public static final String VOICE_URL_PROPERTY = "rightnow.voice.url";
	public static final String DEFAULT_VOICE_URL = "http://voice.ralnelia.com/rightnow";

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ProgressBar mProgressBar;
	private TextView mStateText;
	private Thread mWorker;
	private volatile boolean mStopped;

	public FileDownload(Context context)
	{
		super(context);
		mContext = context;
	}

	/** Builds the dialog's view (file name and progress bar) and starts downloading files. */
	public void makeView(final String[] files, final FileDownloadStatusListener listener)
	{
		LinearLayout layout = new LinearLayout(mContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		mStateText = new TextView(mContext);
		mProgressBar = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
		mProgressBar.setMax(100);
		layout.addView(mStateText);
		layout.addView(mProgressBar);
		setView(layout);

		mWorker = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					download(files, listener);
				}
				catch (InterruptedException e)
				{
					// stopDownload: nothing more is reported.
				}
			}
		}, "FileDownload");
		mWorker.setDaemon(true);
		mWorker.start();
	}

	/** Stops the download; the files fetched so far are dropped. */
	public void stopDownload()
	{
		mStopped = true;
		if (mWorker != null)
			mWorker.interrupt();
	}

	private void download(String[] files, final FileDownloadStatusListener listener) throws InterruptedException
	{
		String base = System.getProperty(VOICE_URL_PROPERTY, DEFAULT_VOICE_URL);
		File[] zips = new File[files.length];
		try
		{
			int total = 0;
			boolean ok = true;
			for (int i = 0; i < files.length && ok; i++)
			{
				try
				{
					zips[i] = File.createTempFile("voice", ".zip", mContext.getCacheDir());
					total += fetch(base + "/" + files[i] + ".zip", zips[i], files[i] + " (" + (i + 1) + "/" + files.length + ")");
				}
				catch (IOException e)
				{
					ok = false;
				}
				if (mStopped)
					throw new InterruptedException();
			}
			final boolean success = ok;
			final int size = total;
			if (success)
			{
				runOnUi(new Runnable()
				{
					@Override
					public void run()
					{
						listener.onStatusChange(3, files.length, files.length);
					}
				});
			}
			runOnUi(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onFileDownFinish(success, size);
				}
			});
			if (!success)
				return;

			boolean unpacked = true;
			for (int i = 0; i < files.length; i++)
			{
				try
				{
					unpack(zips[i], files[i]);
				}
				catch (IOException e)
				{
					unpacked = false;
				}
			}
			final boolean result = unpacked;
			runOnUi(new Runnable()
			{
				@Override
				public void run()
				{
					listener.onDecompressComplete(0, result);
				}
			});
		}
		finally
		{
			// The downloaded zips are dropped in every case.
			deleteAll(zips);
		}
	}

	/** Downloads url into file, showing label and the progress; returns the byte count. */
	private int fetch(String url, File file, final String label) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try
		{
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			final long length = conn.getContentLengthLong();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			int count = 0;
			int shown = -1;
			try
			{
				byte[] buf = new byte[8192];
				int n;
				while (!mStopped && (n = in.read(buf)) != -1)
				{
					out.write(buf, 0, n);
					count += n;
					final int percent = length > 0 ? (int) (count * 100L / length) : 0;
					if (percent == shown)
						continue;
					shown = percent;
					mHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							mStateText.setText(label);
							mProgressBar.setProgress(percent);
						}
					});
				}
			}
			finally
			{
				out.close();
				in.close();
			}
			return count;
		}
		finally
		{
			conn.disconnect();
		}
	}

	/** Copies the entry name of zip to the voice folder (through a temporary file beside it). */
	private void unpack(File zip, String name) throws IOException
	{
		File target = new File(VoiceFile.getVoiceFilePath(mContext, name));
		target.getParentFile().mkdirs();
		File part = new File(target.getPath() + ".part");
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try
		{
			ZipEntry entry = in.getNextEntry();
			while (entry != null && !entry.getName().equals(name))
			{
				entry = in.getNextEntry();
			}
			if (entry == null)
				throw new IOException(name + " is not in " + zip);
			OutputStream out = new FileOutputStream(part);
			try
			{
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1)
				{
					out.write(buf, 0, n);
				}
			}
			finally
			{
				out.close();
			}
		}
		finally
		{
			in.close();
		}
		if (!part.renameTo(target))
		{
			part.delete();
			throw new IOException("cannot write " + target);
		}
	}

	/**
	 * Runs r on the UI thread and waits until it has run, so that what r posts to the UI thread is
	 * handled before the next call. After stopDownload r is skipped.
	 */
	private void runOnUi(final Runnable r) throws InterruptedException
	{
		final CountDownLatch done = new CountDownLatch(1);
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					if (!mStopped)
						r.run();
				}
				finally
				{
					done.countDown();
				}
			}
		});
		done.await();
		if (mStopped)
			throw new InterruptedException();
	}

	private static void deleteAll(File[] files)
	{
		for (File f : files)
		{
			if (f != null)
				f.delete();
		}
	}
}
