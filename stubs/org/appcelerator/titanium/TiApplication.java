/*
 * Stand-in for the Titanium runtime: the application that holds the app's info and its system properties.
 */
package org.appcelerator.titanium;

import android.app.Application;

public class TiApplication extends Application
{
	protected ITiAppInfo appInfo;
	private TiProperties systemProperties;

	public TiProperties getSystemProperties()
	{
		if (systemProperties == null) {
			systemProperties = new TiProperties(getSharedPreferences("titanium", MODE_PRIVATE));
		}
		return systemProperties;
	}
}
