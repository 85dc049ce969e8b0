package com.ralnelia.translator.l10.main.exception;

/**
 * Thrown by AddBookMarkSentences.addData when the bookmark list already holds its maximum.
 */
public class BookMarkSizeFullException extends Exception
{
	public BookMarkSizeFullException(int maxSize) {
		super("bookmark list is full (" + maxSize + ")");
	}
}
