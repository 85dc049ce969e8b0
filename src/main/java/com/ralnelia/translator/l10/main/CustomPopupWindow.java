package com.ralnelia.translator.l10.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup window tied to an anchor view. Subclasses set the content with setContentView and call
 * preShow before showing the window.
 */
public class CustomPopupWindow
{
	protected final View anchor;
	protected final PopupWindow window;
	protected final WindowManager windowManager;

	public CustomPopupWindow(View anchor)
	{
		this.anchor = anchor;
		this.window = new PopupWindow(anchor.getContext());
		windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Makes the window a wrap-content, touchable, focusable popup on a transparent background (the
	 * content draws its own); being outside-touchable, the window dismisses itself on a touch
	 * outside it.
	 */
	protected void preShow()
	{
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
	}

	/**
	 * Sets the popup's root view as the window's content.
	 */
	public void setContentView(View root)
	{
		window.setContentView(root);
	}
}
