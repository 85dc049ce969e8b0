// Host part, not app code: the framework's LocalActivityManager cannot start an activity in
// Robolectric (it goes through ActivityThread internals). This shadow starts the embedded
// activities ("children") with Robolectric's ActivityController instead, the way the framework
// does in single-activity mode: by id, the child's parent being the manager's activity.
package com.ralnelia.host;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

@Implements(LocalActivityManager.class)
public class ShadowLocalActivityManager
{
	@RealObject
	private LocalActivityManager realManager;

	private final Map<String, ActivityController<? extends Activity>> children = new HashMap<String, ActivityController<? extends Activity>>();
	private String currentId;

	/**
	 * Starts the activity of intent's component as child id and returns its window. The child is
	 * created, started and resumed but not made visible: its decor view goes into the parent's
	 * views. A child id already running with the same class gets a FLAG_ACTIVITY_CLEAR_TOP intent
	 * as a new intent, and an equal intent shows it as it is; otherwise it is destroyed and a new
	 * child is started.
	 */
	@Implementation
	protected Window startActivity(String id, Intent intent)
	{
		ActivityController<? extends Activity> old = children.get(id);
		if (old != null)
		{
			boolean sameClass = old.get().getClass().getName().equals(intent.getComponent().getClassName());
			if (sameClass && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)
			{
				old.newIntent(intent);
				currentId = id;
				return old.get().getWindow();
			}
			if (sameClass && intent.filterEquals(old.get().getIntent()))
			{
				currentId = id;
				return old.get().getWindow();
			}
			destroyActivity(id, true);
		}

		Class<? extends Activity> cls;
		try
		{
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		}
		catch (ClassNotFoundException e)
		{
			throw new IllegalArgumentException("no activity class for " + intent, e);
		}
		ActivityController<? extends Activity> child = Robolectric.buildActivity(cls, intent);
		Activity parent = ReflectionHelpers.getField(realManager, "mParent");
		ShadowActivity shadowChild = Shadow.extract(child.get());
		shadowChild.setParent(parent);
		// The framework's field as well (attach, done by buildActivity, left it null): the child's
		// startActivity then goes to its parent's startActivityFromChild, as on a device.
		ReflectionHelpers.setField(child.get(), "mParent", parent);
		children.put(id, child);
		currentId = id;
		child.create().start().postCreate(null).resume();
		return child.get().getWindow();
	}

	@Implementation
	protected Activity getActivity(String id)
	{
		ActivityController<? extends Activity> child = children.get(id);
		return child == null ? null : child.get();
	}

	/** The child started or handed an intent last, or null when it was destroyed. */
	@Implementation
	protected Activity getCurrentActivity()
	{
		return currentId == null ? null : getActivity(currentId);
	}

	/** Pauses, stops and destroys child id (finishing it first when finish) and returns its window. */
	@Implementation
	protected Window destroyActivity(String id, boolean finish)
	{
		ActivityController<? extends Activity> child = children.remove(id);
		if (child == null)
			return null;
		if (id.equals(currentId))
			currentId = null;
		// Marked finished as the framework does, without handing finish() back to the parent.
		if (finish)
			ReflectionHelpers.setField(child.get(), "mFinished", true);
		child.pause().stop().destroy();
		return child.get().getWindow();
	}
}
