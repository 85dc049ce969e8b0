// Host part, not app code: replaces Robolectric's own TabHost.TabSpec shadow (which only records
// indicator and content) with an empty one, so the framework's TabSpec builds real indicators and
// content strategies.
package com.ralnelia.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

@Implements(TabHost.TabSpec.class)
public class ShadowTabSpec
{
}
