/*
 * Stand-in for the Titanium runtime: string properties kept in the app's SharedPreferences.
 */
package org.appcelerator.titanium;

import android.content.SharedPreferences;

public class TiProperties
{
	private final SharedPreferences preferences;

	public TiProperties(SharedPreferences preferences)
	{
		this.preferences = preferences;
	}

	public String getString(String key, String defaultValue)
	{
		return preferences.getString(key, defaultValue);
	}

	public void setString(String key, String value)
	{
		preferences.edit().putString(key, value).apply();
	}
}
