package com.ralnelia.translator.l10.main;

import com.ralnelia.rightnow.ara.main.R;

/**
 * Drawables of the shake hint: INFO_TEXT_DRAWABLE is the hint shown in info_text,
 * ANIMATION_DRAWABLE the animation-list played on a shake.
 */
public class AppDrawables {
	public static int INFO_TEXT_DRAWABLE;
	public static int ANIMATION_DRAWABLE;

	/**
	 * Sets the ids; called again after a language change.
	 */
	public static void getInstance() {
		INFO_TEXT_DRAWABLE = R.drawable.info_text_shake;
		ANIMATION_DRAWABLE = R.drawable.shake_animation;
	}
}
