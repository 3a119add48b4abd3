/*
 * Stand-in for the Titanium runtime: a script object whose named functions are this class's public methods.
 */
package org.appcelerator.titanium;

import org.mozilla.javascript.ScriptableObject;

public class TiProxy extends ScriptableObject
{
	protected final TiRootActivity activity;

	protected TiProxy(TiRootActivity activity, String... functions)
	{
		this.activity = activity;
		setParentScope(activity.scope);
		defineFunctionProperties(functions, getClass(), DONTENUM);
	}

	@Override
	public String getClassName()
	{
		return getClass().getSimpleName();
	}
}
