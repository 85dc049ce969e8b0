// Host part, not app code: Robolectric's Activity shadow only marks an activity finished. On a
// device an activity embedded in an ActivityGroup hands its finish() to its parent's
// finishFromChild; this shadow does the same, so a tab's screen that finishes itself leaves its
// tab as it does there.
package com.ralnelia.host;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class ShadowEmbeddedActivity extends ShadowActivity
{
	@RealObject
	private Activity realActivity;

	@Implementation
	@Override
	protected void finish()
	{
		Activity parent = realActivity.getParent();
		if (parent != null)
		{
			parent.finishFromChild(realActivity);
		}
		else
		{
			super.finish();
		}
	}
}
