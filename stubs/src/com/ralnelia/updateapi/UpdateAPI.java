// Stand-in for UpdateAPI of the update-check library (not served by any registry). The market is
// fixed, the current version is the package's versionName, and the latest version comes from the
// system property rightnow.latest.version (unset: unknown, null). Nothing is fetched.
package com.ralnelia.updateapi;

import android.content.Context;
import android.content.pm.PackageManager;

public class UpdateAPI
{
	/** System property holding the latest published version. */
	public static final String LATEST_VERSION_PROPERTY = "rightnow.latest.version";

	/** The market this build is published in. */
	public static String getS_Market()
	{
		return "google";
	}

	/** The installed version: the package's versionName. */
	public static VersionInfo getCurrentVersion(Context context)
	{
		try
		{
			return new VersionInfo(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// The app's own package is always installed.
			throw new IllegalStateException(e);
		}
	}

	/** The latest version from the setting, or null when it is not set. */
	public static VersionInfo getLatestVersion(Context context)
	{
		String latest = System.getProperty(LATEST_VERSION_PROPERTY);
		return latest == null ? null : new VersionInfo(latest);
	}
}
