// Stand-in for IabResult of the in-app billing helper library (not served by any registry):
// the outcome of a billing operation, a response code and a message.
package com.tsgoogle.inappbilling.util;

public class IabResult
{
	/** Response code of a successful operation. */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;

	private final int mResponse;
	private final String mMessage;

	public IabResult(int response, String message)
	{
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess()
	{
		return mResponse == BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}

	@Override
	public String toString()
	{
		return "IabResult: " + mMessage + " (response: " + mResponse + ")";
	}
}
