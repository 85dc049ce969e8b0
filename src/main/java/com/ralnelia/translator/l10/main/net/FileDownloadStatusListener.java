package com.ralnelia.translator.l10.main.net;

/**
 * Progress of a voice-file download (dialog.FileDownload). All calls arrive on the UI thread, in
 * this order: onStatusChange (kind 3 when every file is in), then onFileDownFinish, then, after a
 * successful download, onDecompressComplete.
 */
public interface FileDownloadStatusListener
{
	/** success false: a file could not be downloaded; nothing follows. size: bytes downloaded. */
	void onFileDownFinish(boolean success, int size);

	/** kind 3: all max files are downloaded (present equals max). */
	void onStatusChange(int kind, int max, int present);

	/** The downloaded files are unpacked into the voice folder; result false if that failed. */
	void onDecompressComplete(int type, boolean result);
}
