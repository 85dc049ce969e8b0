// Host part, not app code: replaces Robolectric's own ActivityGroup shadow (which keeps its own
// current activity) with an empty one, so the framework's ActivityGroup code runs and reaches its
// LocalActivityManager (see ShadowLocalActivityManager).
package com.ralnelia.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(ActivityGroup.class)
public class ShadowActivityGroup extends ShadowActivity
{
}
