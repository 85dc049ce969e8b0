package com.ralnelia.translator.l10.main;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One entry of a QuickAction2 popup: title, icon and click listener, each may be null.
 */
public class ActionItem
{
	private String title;
	private Drawable icon;
	private View.OnClickListener listener;

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public Drawable getIcon()
	{
		return icon;
	}

	public void setIcon(Drawable icon)
	{
		this.icon = icon;
	}

	public View.OnClickListener getListener()
	{
		return listener;
	}

	public void setOnClickListener(View.OnClickListener listener)
	{
		this.listener = listener;
	}
}
