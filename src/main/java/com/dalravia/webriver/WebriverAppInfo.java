/*
 * Supplies fixed application metadata to the Titanium runtime through the ITiAppInfo interface.
 * Each getter returns a constant, and the constructor sets the deploy type system property to
 * production as a side effect.
 */
package com.dalravia.webriver;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiProperties;

public class WebriverAppInfo implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public WebriverAppInfo (TiApplication app)
	{
		// Creating an instance changes the given application's system properties, so each
		// construction overwrites any earlier ti.deploytype value.
		TiProperties appProperties = app.getSystemProperties();
		appProperties.setString("ti.deploytype", "production");
	}

	public String getId()
	{
		return "com.dalravia.webriver";
	}

	public String getName()
	{
		return "Webriver";
	}

	public String getVersion()
	{
		return "1.0";
	}

	public String getPublisher()
	{
		return "Example Publisher";
	}

	public String getUrl()
	{
		return "example-publisher.example";
	}

	public String getCopyright()
	{
		return "2010 by Example Publisher";
	}

	public String getDescription()
	{
		return "Feed Reader";
	}

	public String getIcon()
	{
		return "default_app_logo.png";
	}

	public boolean isAnalyticsEnabled()
	{
		return true;
	}

	public String getGUID()
	{
		return "YOUR_APP_GUID";
	}

	public boolean isFullscreen()
	{
		return false;
	}

	public boolean isNavBarHidden()
	{
		return false;
	}
}
