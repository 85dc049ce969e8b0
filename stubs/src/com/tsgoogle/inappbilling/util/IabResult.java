// Stand-in for IabResult of the in-app billing helper library (not served by any registry):
// the outcome of a billing operation, its response code.
package com.tsgoogle.inappbilling.util;

public class IabResult
{
	/** Response code of a successful operation. */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;

	private final int mResponse;

	public IabResult(int response)
	{
		mResponse = response;
	}

	public boolean isSuccess()
	{
		return mResponse == BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}
}
