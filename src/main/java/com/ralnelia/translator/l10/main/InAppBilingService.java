package com.ralnelia.translator.l10.main;

/**
 * In-app billing product ids: [0] the full version, [1] the full version at the 30% discount.
 */
public class InAppBilingService {
	public static String[] mSKUID = { "rightnow_ara_full", "rightnow_ara_full_discount30" };
}
