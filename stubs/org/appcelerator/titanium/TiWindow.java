/*
 * Stand-in for the Titanium runtime: a window, open while it stands in its root activity's list.
 */
package org.appcelerator.titanium;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.ScriptRuntime;

public class TiWindow extends TiProxy
{
	private final List<Object> views = new ArrayList<>();

	TiWindow(TiRootActivity activity)
	{
		super(activity, "add", "open", "close");
	}

	public void add(Object view)
	{
		views.add(view);
	}

	public void open(Object options)
	{
		activity.windows.add(this);
	}

	public void close()
	{
		activity.windows.remove(this);
	}

	public String getTitle()
	{
		return ScriptRuntime.toString(get("title", this));
	}

	public TiTableView table()
	{
		for (Object view : views) {
			if (view instanceof TiTableView) {
				return (TiTableView) view;
			}
		}
		return null;
	}
}
