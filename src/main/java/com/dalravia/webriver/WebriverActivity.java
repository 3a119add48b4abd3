/*
 * Launcher activity that inherits all behavior unchanged from Titanium's TiRootActivity.
 */
package com.dalravia.webriver;

import org.appcelerator.titanium.TiRootActivity;

public class WebriverActivity extends TiRootActivity
{	
}
