// Host part, not app code: replaces Robolectric's own TabHost shadow (which only records tabs)
// with an empty one, so the framework's TabHost runs and starts a tab's Intent through its
// LocalActivityManager.
package com.ralnelia.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup
{
}
