// Stand-in for Inventory of the in-app billing helper library (not served by any registry):
// the result of an inventory query. The stand-in store never holds a purchase, so the app stays
// unpaid; it only lists product details.
package com.tsgoogle.inappbilling.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory
{
	private final Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();

	Inventory()
	{
	}

	/** The details of a product, or null when the query did not list it. */
	public SkuDetails getSkuDetails(String sku)
	{
		return mSkuMap.get(sku);
	}

	void addSkuDetails(String sku, SkuDetails d)
	{
		mSkuMap.put(sku, d);
	}
}
