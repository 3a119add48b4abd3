/*
 * Stand-in for the Titanium runtime: the root activity takes the app's info, then runs the compiled script
 * with the runtime's API bound as Titanium and Ti. The windows the script opened stand in `windows`, the last
 * one the one the person sees; Android's back closes it.
 */
package org.appcelerator.titanium;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import org.appcelerator.generated.app;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

public class TiRootActivity extends Activity
{
	public final List<TiWindow> windows = new ArrayList<>();
	Scriptable scope;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		TiApplication application = (TiApplication) getApplication();
		setTitle(application.appInfo.getName());
		if (application.appInfo.isFullscreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		if (application.appInfo.isNavBarHidden()) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);

		TiProperties properties = application.getSystemProperties();
		if (properties.getString("ti.platform.id", null) == null) {
			properties.setString("ti.platform.id", UUID.randomUUID().toString());
		}
		Context cx = Context.enter();
		try {
			scope = cx.initStandardObjects();
			Scriptable titanium = cx.newObject(scope);
			titanium.put("UI", titanium, new TiModule(this, "setBackgroundColor", "createWindow", "createTableView", "createTableViewRow"));
			TiModule platform = new TiModule(this, "openURL");
			platform.put("id", platform, properties.getString("ti.platform.id", null));
			titanium.put("Platform", titanium, platform);
			titanium.put("Database", titanium, new TiModule(this, "open"));
			titanium.put("Network", titanium, new TiModule(this, "createHTTPClient"));
			scope.put("Titanium", scope, titanium);
			scope.put("Ti", scope, titanium);
			new app().exec(cx, scope);
		}
		finally {
			Context.exit();
		}
	}

	@Override
	public void onBackPressed()
	{
		windows.remove(windows.size() - 1);
		if (windows.isEmpty()) {
			super.onBackPressed();
		}
	}

	public TiWindow topWindow()
	{
		return windows.get(windows.size() - 1);
	}

	/** Calls a script function, as the runtime does for an event or a load. */
	void call(Function function, Scriptable thisObj, Object... args)
	{
		Context cx = Context.enter();
		try {
			function.call(cx, scope, thisObj, args);
		}
		finally {
			Context.exit();
		}
	}
}
