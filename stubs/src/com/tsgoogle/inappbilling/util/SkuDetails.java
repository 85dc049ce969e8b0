// Stand-in for SkuDetails of the in-app billing helper library (not served by any registry):
// the store listing of one product; only its price string is read.
package com.tsgoogle.inappbilling.util;

public class SkuDetails
{
	private final String mPrice;

	SkuDetails(String price)
	{
		mPrice = price;
	}

	/** The localized price string, e.g. "$2.99". */
	public String getPrice()
	{
		return mPrice;
	}
}
