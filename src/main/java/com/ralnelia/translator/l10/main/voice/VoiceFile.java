package com.ralnelia.translator.l10.main.voice;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

/**
 * An opened voice pack (a "*.trvoice" file): short voice clips by item id, copied into a playable
 * WAV file one after the other.
 * <p>
 * Pack format (header numbers big-endian, as DataOutputStream writes them):
 * <pre>
 *   "TRVP"                     4 bytes
 *   int sampleRate             of every clip (mono, 16-bit)
 *   int itemCount
 *   itemCount times:
 *     UTF itemId               DataOutputStream.writeUTF
 *     int offset               byte offset of the clip from the start of the clip data
 *     int length               byte length of the clip
 *   clip data                  16-bit little-endian PCM samples, the clips back to back
 * </pre>
 */
public class VoiceFile
{
	/** Sample rate the packs of this app are written with. */
	public static final int SAMPLE_RATE = 16000;

	private static final byte[] MAGIC = { 'T', 'R', 'V', 'P' };
	private static final int WAV_HEADER_SIZE = 44;

	private final String mPath;
	private final int mSampleRate;
	/** Item id to { offset, length } in the clip data. */
	private final Map<String, int[]> mItems = new HashMap<String, int[]>();
	private final long mDataStart;

	/** Where the pack of that name is kept: the "voice" folder under the app's files folder. */
	public static String getVoiceFilePath(Context context, String fileName)
	{
		return new File(new File(context.getFilesDir(), "voice"), fileName).getPath();
	}

	/** Reads the pack's index; the clips are read when they are appended. */
	public VoiceFile(String path) throws IOException
	{
		mPath = path;
		RandomAccessFile in = new RandomAccessFile(path, "r");
		try
		{
			byte[] magic = new byte[MAGIC.length];
			in.readFully(magic);
			for (int i = 0; i < MAGIC.length; i++)
			{
				if (magic[i] != MAGIC[i])
					throw new IOException("not a voice pack: " + path);
			}
			mSampleRate = in.readInt();
			int count = in.readInt();
			for (int i = 0; i < count; i++)
			{
				String id = in.readUTF();
				mItems.put(id, new int[] { in.readInt(), in.readInt() });
			}
			mDataStart = in.getFilePointer();
		}
		finally
		{
			in.close();
		}
	}

	public int getItemCount()
	{
		return mItems.size();
	}

	/**
	 * Appends the clip of itemId to out. first starts the output: a WAV header is written before
	 * the clip. After each append the header's sizes are set to the file's current length, so out
	 * is a complete WAV file between calls.
	 * @throws IOException also when the pack has no clip of that id
	 */
	public void appendToStream(FileOutputStream out, String itemId, boolean first) throws IOException
	{
		int[] item = mItems.get(itemId);
		if (item == null)
			throw new IOException("no voice item " + itemId + " in " + mPath);
		byte[] clip = new byte[item[1]];
		RandomAccessFile in = new RandomAccessFile(mPath, "r");
		try
		{
			in.seek(mDataStart + item[0]);
			in.readFully(clip);
		}
		finally
		{
			in.close();
		}
		if (first)
			writeWavHeader(out);
		out.write(clip);
		updateWavSizes(out);
	}

	/** Appends millis milliseconds of silence to out; first as in appendToStream. */
	public void appendMuteToStreamForMilliSec(FileOutputStream out, int millis, boolean first) throws IOException
	{
		if (first)
			writeWavHeader(out);
		out.write(new byte[(int) ((long) mSampleRate * millis / 1000) * 2]);
		updateWavSizes(out);
	}

	/** A 44-byte PCM WAV header (mono, 16-bit) with sizes 0; updateWavSizes fills them in. */
	private void writeWavHeader(FileOutputStream out) throws IOException
	{
		ByteBuffer h = ByteBuffer.allocate(WAV_HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
		h.put(new byte[] { 'R', 'I', 'F', 'F' }).putInt(0).put(new byte[] { 'W', 'A', 'V', 'E' });
		h.put(new byte[] { 'f', 'm', 't', ' ' }).putInt(16).putShort((short) 1).putShort((short) 1);
		h.putInt(mSampleRate).putInt(mSampleRate * 2).putShort((short) 2).putShort((short) 16);
		h.put(new byte[] { 'd', 'a', 't', 'a' }).putInt(0);
		out.write(h.array());
	}

	/** Writes the RIFF and data sizes into the header at the start of out's file. */
	private static void updateWavSizes(FileOutputStream out) throws IOException
	{
		FileChannel channel = out.getChannel();
		long size = channel.size();
		ByteBuffer riffSize = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(0, (int) (size - 8));
		ByteBuffer dataSize = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(0, (int) (size - WAV_HEADER_SIZE));
		// Positional writes leave the stream's own position at the end.
		channel.write(riffSize, 4);
		channel.write(dataSize, 40);
	}

	/** Writes a pack of the given clips (mono 16-bit samples at SAMPLE_RATE) to out. */
	public static void write(OutputStream out, Map<String, short[]> clips) throws IOException
	{
		DataOutputStream data = new DataOutputStream(out);
		data.write(MAGIC);
		data.writeInt(SAMPLE_RATE);
		data.writeInt(clips.size());
		int offset = 0;
		for (Map.Entry<String, short[]> e : clips.entrySet())
		{
			data.writeUTF(e.getKey());
			data.writeInt(offset);
			data.writeInt(e.getValue().length * 2);
			offset += e.getValue().length * 2;
		}
		for (short[] samples : clips.values())
		{
			ByteBuffer b = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
			b.asShortBuffer().put(samples);
			data.write(b.array());
		}
		data.flush();
	}
}
