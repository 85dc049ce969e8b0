package com.ralnelia.translator.l10.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralnelia.rightnow.ara.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * QuickAction2 on an anchor laid out in an activity: the side it opens on, its arrow, its items
 * and their clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickActionTest
{
	private final List<String> clicks = new ArrayList<String>();
	private final Drawable icon = new ColorDrawable(Color.RED);

	/** An anchor of width x height placed by gravity (with margin 10) in an activity's layout. */
	private static View anchor(int gravity, int width, int height)
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout frame = new FrameLayout(activity);
		View anchor = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
		params.setMargins(10, 10, 10, 10);
		frame.addView(anchor, params);
		activity.setContentView(frame);
		TestSupport.settle(50);
		return anchor;
	}

	/** A QuickAction2 with the items "Copy" (with an icon) and "Share", shown on anchor. */
	private QuickAction2 show(View anchor)
	{
		QuickAction2 popup = new QuickAction2(anchor);
		for (String title : new String[] { "Copy", "Share" })
		{
			ActionItem item = new ActionItem();
			item.setTitle(title);
			item.setIcon(title.equals("Copy") ? icon : null);
			item.setOnClickListener(v -> clicks.add(title));
			popup.addActionItem(item);
		}
		popup.show();
		TestSupport.settle(50);
		assertTrue(popup.window.isShowing());
		return popup;
	}

	private static int[] screen(View view)
	{
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return at;
	}

	/** The shown arrow is centred on the anchor; the other one is hidden. */
	private static void assertArrow(View content, View anchor, int shown, int hidden)
	{
		View arrow = content.findViewById(shown);
		assertEquals(View.VISIBLE, arrow.getVisibility());
		assertEquals(View.INVISIBLE, content.findViewById(hidden).getVisibility());
		assertEquals(screen(anchor)[0] + anchor.getWidth() / 2, screen(arrow)[0] + arrow.getWidth() / 2);
	}

	@Test
	public void nearTheTopItShowsBelowWithTheUpArrowAndRunsTheClickedItem()
	{
		View anchor = anchor(Gravity.TOP | Gravity.LEFT, 100, 40);
		QuickAction2 popup = show(anchor);
		View content = popup.window.getContentView();

		assertEquals(screen(anchor)[1] + anchor.getHeight(), screen(content)[1]);
		assertArrow(content, anchor, R.id.arrow_up, R.id.arrow_down);
		assertEquals(R.style.Animations_PopDownMenu_Left, popup.window.getAnimationStyle());
		assertEquals(Arrays.asList("Copy", "Share"), TestSupport.texts(content));
		ViewGroup items = content.findViewById(R.id.tracks);
		assertSame(icon, ((ImageView) items.getChildAt(0).findViewById(R.id.icon)).getDrawable());

		items.getChildAt(1).performClick();
		assertEquals(Arrays.asList("Share"), clicks);
	}

	/** A narrow anchor at the right edge: the popup's right edge lines up with the anchor's. */
	@Test
	public void nearTheBottomItShowsAboveWithTheDownArrow()
	{
		View anchor = anchor(Gravity.BOTTOM | Gravity.RIGHT, 20, 40);
		QuickAction2 popup = show(anchor);
		View content = popup.window.getContentView();

		assertEquals(screen(anchor)[1], screen(content)[1] + content.getHeight());
		assertEquals(screen(anchor)[0] + anchor.getWidth(), screen(content)[0] + content.getWidth());
		assertArrow(content, anchor, R.id.arrow_down, R.id.arrow_up);
		assertEquals(R.style.Animations_PopUpMenu_Right, popup.window.getAnimationStyle());
	}
}
