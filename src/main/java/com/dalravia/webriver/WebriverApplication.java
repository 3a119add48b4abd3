/*
 * Titanium application that, after base startup, replaces the inherited appInfo with
 * WebriverAppInfo.
 */
package com.dalravia.webriver;

import org.appcelerator.titanium.TiApplication;

public class WebriverApplication extends TiApplication
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		appInfo = new WebriverAppInfo(this);
	}
}
