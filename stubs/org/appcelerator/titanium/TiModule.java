/*
 * Stand-in for the Titanium runtime: the Titanium.UI, Platform, Database and Network modules, each showing
 * the script only its own functions. Plain state, no rendering.
 */
package org.appcelerator.titanium;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class TiModule extends TiProxy
{
	TiModule(TiRootActivity activity, String... functions)
	{
		super(activity, functions);
	}

	public void setBackgroundColor(String color)
	{
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor(color.replaceAll("^#(.)(.)(.)$", "#$1$1$2$2$3$3"))));
	}

	public Scriptable createWindow(Scriptable properties)
	{
		TiWindow window = new TiWindow(activity);
		for (Object id : properties.getIds()) {
			window.put((String) id, window, properties.get((String) id, properties));
		}
		return window;
	}

	public Scriptable createTableView(Scriptable properties)
	{
		TiTableView table = new TiTableView(activity);
		Object data = ScriptableObject.getProperty(properties, "data");
		if (data instanceof NativeArray) {
			table.setData((NativeArray) data);
		}
		return table;
	}

	public Scriptable createTableViewRow(Scriptable properties)
	{
		// Returns the given properties object itself as the row, where Titanium creates a
		// TableViewRow proxy.
		return properties;
	}

	public void openURL(String url)
	{
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public Scriptable open(String name)
	{
		return new TiDatabase(activity, activity.openOrCreateDatabase(name, TiRootActivity.MODE_PRIVATE, null));
	}

	public Scriptable createHTTPClient()
	{
		return new TiHTTPClient(activity);
	}
}
