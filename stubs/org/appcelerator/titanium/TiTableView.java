/*
 * Stand-in for the Titanium runtime: a table view holding its rows, and calling its listeners on a tap.
 */
package org.appcelerator.titanium;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class TiTableView extends TiProxy
{
	public final List<Object> rows = new ArrayList<>();
	public int scrolledTo;
	private final List<Function> clickListeners = new ArrayList<>();

	TiTableView(TiRootActivity activity)
	{
		super(activity, "addEventListener", "removeEventListener", "insertRowBefore", "deleteRow", "appendRow", "setData", "scrollToIndex");
	}

	// The app listens for clicks only.
	public void addEventListener(String type, Function listener)
	{
		clickListeners.add(listener);
	}

	public void removeEventListener(String type, Function listener)
	{
		clickListeners.remove(listener);
	}

	/**
	 * The properties argument is ignored here, where Titanium applies it as animation options.
	 */
	public void insertRowBefore(int index, Object row, Object properties)
	{
		rows.add(index, row);
	}

	public void deleteRow(int index, Object properties)
	{
		rows.remove(index);
	}

	public void appendRow(Object row, Object properties)
	{
		rows.add(row);
	}

	public void setData(NativeArray data)
	{
		rows.clear();
		rows.addAll(data);
	}

	public void scrollToIndex(int index, Object properties)
	{
		// Only records the index in this stub; Titanium's scrollToIndex scrolls the table to that
		// row.
		scrolledTo = index;
	}

	/** A tap on the row at index. */
	public void click(int index)
	{
		Scriptable event = new NativeObject();
		event.put("row", event, rows.get(index));
		event.put("index", event, index);
		for (Function listener : clickListeners) {
			activity.call(listener, this, event);
		}
	}

	public List<String> rowTitles()
	{
		List<String> titles = new ArrayList<>();
		for (Object row : rows) {
			titles.add(ScriptRuntime.toString(ScriptableObject.getProperty((Scriptable) row, "title")));
		}
		return titles;
	}
}
