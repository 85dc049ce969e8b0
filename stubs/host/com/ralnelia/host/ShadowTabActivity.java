// Host part, not app code: replaces Robolectric's own TabActivity shadow (which makes a detached
// TabHost) with an empty one, so the framework's TabActivity finds the TabHost of its layout and
// sets it up with its LocalActivityManager.
package com.ralnelia.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

@Implements(TabActivity.class)
public class ShadowTabActivity extends ShadowActivityGroup
{
}
