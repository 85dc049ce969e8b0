// Stand-in for IabHelper of the in-app billing helper library (not served by any registry; the
// real one talks to the store's billing service). Setup always succeeds; an inventory query lists
// the asked products with a fixed price and holds no purchase, so the app stays unpaid (lite).
// There is no purchase flow: nothing here can make the app paid.
package com.tsgoogle.inappbilling.util;

import android.content.Context;
import android.util.Log;

import java.util.List;

public class IabHelper
{
	/** Price string every listed product gets. */
	public static final String STAND_IN_PRICE = "$2.99";

	/** Receives the result of startSetup. */
	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	/** Receives the result of queryInventoryAsync. */
	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	private final Context mContext;
	private boolean mDebugLog;
	private String mDebugTag = "IabHelper";
	private boolean mSetupDone;
	private boolean mDisposed;

	/** The key would verify the store's signatures; the stand-in keeps no signatures to verify. */
	public IabHelper(Context ctx, String base64PublicKey)
	{
		mContext = ctx.getApplicationContext();
	}

	public void enableDebugLogging(boolean enable, String tag)
	{
		mDebugLog = enable;
		mDebugTag = tag;
	}

	/** Reports success to the listener at once. */
	public void startSetup(OnIabSetupFinishedListener listener)
	{
		if (mDisposed)
			throw new IllegalStateException("IabHelper was disposed of.");
		mSetupDone = true;
		logDebug("Setup successful for " + mContext.getPackageName());
		listener.onIabSetupFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK));
	}

	/**
	 * Answers at once with an inventory without purchases; with querySkuDetails it lists each of
	 * moreSkus at STAND_IN_PRICE.
	 */
	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener)
	{
		if (mDisposed || !mSetupDone)
			throw new IllegalStateException("IabHelper is not set up.");
		Inventory inv = new Inventory();
		if (querySkuDetails && moreSkus != null)
		{
			for (String sku : moreSkus)
			{
				inv.addSkuDetails(sku, new SkuDetails(STAND_IN_PRICE));
			}
		}
		logDebug("Inventory: no purchases");
		listener.onQueryInventoryFinished(new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK), inv);
	}

	/** Ends the helper; it cannot be set up again. */
	public void dispose()
	{
		mSetupDone = false;
		mDisposed = true;
	}

	private void logDebug(String msg)
	{
		if (mDebugLog)
			Log.d(mDebugTag, msg);
	}
}
