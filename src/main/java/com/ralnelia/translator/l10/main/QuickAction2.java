/*
 * Shows a popup of tappable action rows next to an anchor view, with an arrow that points at the
 * anchor. Callers queue ActionItem entries with addActionItem, can pick an animation with
 * setAnimStyle, then call show(). show() rebuilds the rows, measures the popup and places it
 * beside the anchor on the roomier side, above or below. It then aligns the matching arrow under
 * the anchor's centre and chooses the window animation from the final position. The anchor, window
 * and windowManager it uses come from CustomPopupWindow, and preShow is called before any
 * measuring.
 */
package com.ralnelia.translator.l10.main;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnelia.rightnow.ara.main.R;

import java.util.ArrayList;

public class QuickAction2 extends CustomPopupWindow{
	private final View root;
	private final ImageView mArrowUp;
	private final ImageView mArrowDown;
	private final LayoutInflater inflater;
	private final Context context;
	private ViewGroup mTrack;
	private ScrollView scroller;
	private ArrayList<ActionItem> actionList;
	
	/**
	 * Holds one of the ANIM_* constants and starts as ANIM_AUTO; a value outside them matches no
	 * case in setAnimationStyle, so the window's animation is left unchanged.
	 */
	private int animStyle;
	
	protected static final int ANIM_GROW_FROM_LEFT = 1;
	protected static final int ANIM_GROW_FROM_RIGHT = 2;
	protected static final int ANIM_GROW_FROM_CENTER = 3;
	protected static final int ANIM_REFLECT = 4;
	protected static final int ANIM_AUTO = 5;
	
	public QuickAction2(View anchor) {
		super(anchor);

		actionList = new ArrayList<ActionItem>();
		context = anchor.getContext();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The layout must contain arrow_up, arrow_down, tracks and scroller, because the
		// constructor and show() read all four ids.
		root = inflater.inflate(R.layout.popup, null);

		mArrowDown = (ImageView) root.findViewById(R.id.arrow_down);
		mArrowUp = (ImageView) root.findViewById(R.id.arrow_up);

		setContentView(root);

		mTrack = (ViewGroup) root.findViewById(R.id.tracks);
		scroller = (ScrollView) root.findViewById(R.id.scroller);

		animStyle = ANIM_AUTO;
	}

	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	public void addActionItem(ActionItem action) {
		actionList.add(action);
	}

	public void show() {
		preShow();

		int[] location = new int[2];

		anchor.getLocationOnScreen(location);

		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());

		// Rows are rebuilt on every show(), so items added after one show appear the next time it
		// is called.
		createActionList();

		root.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		root.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int rootHeight = root.getMeasuredHeight();
		int rootWidth = root.getMeasuredWidth();

		int screenWidth = windowManager.getDefaultDisplay().getWidth();
		int screenHeight = windowManager.getDefaultDisplay().getHeight();

		int xPos = 0;
		int yPos = 0;

		// The popup is right-aligned with the anchor when it would run off the right edge. For
		// example, with a screen 720 wide, an anchor at left 600 that is 100 wide and a popup 300
		// wide, 900 > 720, so xPos = 600 - 200 = 400 and the popup ends at 700, the anchor's right
		// edge.
		if ((anchorRect.left + rootWidth) > screenWidth) {
			xPos = anchorRect.left - (rootWidth - anchor.getWidth());
		} else {
			if (anchor.getWidth() > rootWidth) {
				xPos = anchorRect.centerX() - (rootWidth / 2);
			} else {
				xPos = anchorRect.left;
			}
		}

		boolean onTop;
		int topHeight = anchorRect.top;
		int bottomHeight = screenHeight - anchorRect.bottom;
		// The popup goes on whichever side of the anchor has more screen space; a tie puts it
		// below.
		onTop = topHeight > bottomHeight;

		if (onTop) {
			// When the popup is taller than the space above, it is pinned near the top and its
			// scroller is limited to that space minus the anchor's height.
			if (rootHeight > topHeight) {
				yPos = 15;
				ViewGroup.LayoutParams l = scroller.getLayoutParams();
				l.height = topHeight - anchor.getHeight();
			} else {
				yPos = anchorRect.top - rootHeight;
			}
		} else {
			// Below the anchor, the popup starts at the anchor's bottom edge and its scroller is
			// limited to the remaining height.
			yPos = anchorRect.bottom;

			if (rootHeight > bottomHeight) {
				ViewGroup.LayoutParams l = scroller.getLayoutParams();
				l.height = bottomHeight;
			}
		}

		// A popup above the anchor uses the down arrow. The x passed is the anchor's centre
		// relative to the popup's left edge, e.g. 650 - 400 = 250.
		showArrow(((onTop) ? R.id.arrow_down : R.id.arrow_up), anchorRect
				.centerX()
				- xPos);

		setAnimationStyle(screenWidth, anchorRect.centerX(), onTop);

		window.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);
	}

	private void setAnimationStyle(int screenWidth, int requestedX,
			boolean onTop) {
		// Screen x of the arrow's left edge, using the up arrow's width for both arrows; only
		// ANIM_AUTO reads it.
		int arrowPos = requestedX - mArrowUp.getMeasuredWidth() / 2;

		switch (animStyle) {
		case ANIM_GROW_FROM_LEFT:
			window
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
							: R.style.Animations_PopDownMenu_Left);
			break;

		case ANIM_GROW_FROM_RIGHT:
			window
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
							: R.style.Animations_PopDownMenu_Right);
			break;

		case ANIM_GROW_FROM_CENTER:
			window
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
							: R.style.Animations_PopDownMenu_Center);
			break;

		case ANIM_REFLECT:
			window
					.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Reflect
							: R.style.Animations_PopDownMenu_Reflect);
			break;

		case ANIM_AUTO:
			// ANIM_AUTO splits the screen into quarters. On a 720-wide screen, arrowPos ≤ 180
			// grows from the left, 181 to 539 from the centre, and 540 or more from the right.
			if (arrowPos <= screenWidth / 4) {
				window
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Left
								: R.style.Animations_PopDownMenu_Left);
			} else if (arrowPos > screenWidth / 4
					&& arrowPos < 3 * (screenWidth / 4)) {
				window
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Center
								: R.style.Animations_PopDownMenu_Center);
			} else {
				window
						.setAnimationStyle((onTop) ? R.style.Animations_PopUpMenu_Right
								: R.style.Animations_PopDownMenu_Right);
			}

			break;
		}
	}

	/**
	 * Create action list
	 * 
	 */
	private void createActionList() {
		View view;
		String title;
		Drawable icon;
		View.OnClickListener listener;

		// Clearing first stops repeated show() calls from stacking duplicate rows.
		mTrack.removeAllViews();

		for (int i = 0; i < actionList.size(); i++) {
			title = actionList.get(i).getTitle();
			icon = actionList.get(i).getIcon();
			listener = actionList.get(i).getListener();

			view = getActionItem(title, icon, listener);

			view.setFocusable(true);
			view.setClickable(true);

			mTrack.addView(view);
		}
	}

	private View getActionItem(String title, Drawable icon,
			View.OnClickListener listener) {
		LinearLayout container = (LinearLayout) inflater.inflate(R.layout.action_item2, null);

		ImageView img = (ImageView) container.findViewById(androidx.loader.R.id.icon);
		TextView text = (TextView) container.findViewById(androidx.loader.R.id.title);

		// A null title, icon or listener leaves the inflated row's default for that part.
		if (icon != null) {
			img.setImageDrawable(icon);
		}

		if (title != null) {
			text.setText(title);
		}

		if (listener != null) {
			container.setOnClickListener(listener);
		}

		return container;
	}

	/**
	 * 
	 * @param whichArrow
	 *            the arrow type resource id
	 * @param requestedX
	 *            distance from left screen
	 */
	private void showArrow(int whichArrow, int requestedX) {
		final View showArrow = (whichArrow == R.id.arrow_up) ? mArrowUp
				: mArrowDown;
		final View hideArrow = (whichArrow == R.id.arrow_up) ? mArrowDown
				: mArrowUp;

		final int arrowWidth = mArrowUp.getMeasuredWidth();

		showArrow.setVisibility(View.VISIBLE);

		ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow
				.getLayoutParams();

		// Centres the arrow on requestedX: with 250 and an arrow 40 wide, the left margin is 230.
		param.leftMargin = requestedX - arrowWidth / 2;

		hideArrow.setVisibility(View.INVISIBLE);
	}
}
