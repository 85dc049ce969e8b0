package com.ralnelia.translator.l10.main;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup window tied to an anchor view. Subclasses set the content with setContentView and call
 * preShow before showing the window; a touch outside the popup dismisses it.
 */
public class CustomPopupWindow
{
	protected final View anchor;
	protected final PopupWindow window;
	protected final WindowManager windowManager;
	private View root;

	public CustomPopupWindow(View anchor)
	{
		this.anchor = anchor;
		this.window = new PopupWindow(anchor.getContext());

		window.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					window.dismiss();
					return true;
				}
				return false;
			}
		});

		windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * Puts the root view into the window and makes it a wrap-content, touchable, focusable popup
	 * on a transparent background (the content draws its own).
	 */
	protected void preShow()
	{
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		window.setTouchable(true);
		window.setFocusable(true);
		window.setOutsideTouchable(true);
		window.setContentView(root);
	}

	/**
	 * Keeps the popup's root view and sets it as the window's content.
	 */
	public void setContentView(View root)
	{
		this.root = root;
		window.setContentView(root);
	}
}
