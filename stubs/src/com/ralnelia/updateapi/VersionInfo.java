// Stand-in for VersionInfo of the update-check library (not served by any registry): a dotted
// version string ("1.2.10") and its order.
package com.ralnelia.updateapi;

public class VersionInfo
{
	/** The version as given. */
	public String mVersionString;

	private final int[] mParts;

	/** Each dot-separated part counts by its leading digits; a part without digits counts 0. */
	public VersionInfo(String version)
	{
		mVersionString = version;
		String[] parts = version.trim().split("\\.");
		mParts = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
		{
			int n = 0;
			for (int j = 0; j < parts[i].length() && Character.isDigit(parts[i].charAt(j)); j++)
			{
				n = n * 10 + (parts[i].charAt(j) - '0');
			}
			mParts[i] = n;
		}
	}

	/**
	 * Compares part by part, a missing part counting 0 ("1.2" equals "1.2.0").
	 * @return 1 when this version is newer than other, -1 when older, 0 when equal
	 */
	public int compare(VersionInfo other)
	{
		int len = Math.max(mParts.length, other.mParts.length);
		for (int i = 0; i < len; i++)
		{
			int a = i < mParts.length ? mParts[i] : 0;
			int b = i < other.mParts.length ? other.mParts[i] : 0;
			if (a != b)
				return a > b ? 1 : -1;
		}
		return 0;
	}
}
