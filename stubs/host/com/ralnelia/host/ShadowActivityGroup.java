// Host part, not app code: replaces Robolectric's own ActivityGroup shadow (which keeps its own
// current activity) with an empty one, so the framework's ActivityGroup code runs and reaches its
// LocalActivityManager (see ShadowLocalActivityManager). A group in a tab screen hands its
// finish() to its parent like any embedded activity (ShadowEmbeddedActivity).
package com.ralnelia.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

@Implements(ActivityGroup.class)
public class ShadowActivityGroup extends ShadowEmbeddedActivity
{
}
