/*
 * Stand-in for the Titanium runtime: the result set of a database query, read row by row.
 */
package org.appcelerator.titanium;

import android.database.Cursor;

public class TiResultSet extends TiProxy
{
	private final Cursor cursor;

	TiResultSet(TiRootActivity activity, Cursor cursor)
	{
		super(activity, "isValidRow", "fieldByName", "next", "close");
		this.cursor = cursor;
		cursor.moveToFirst();
	}

	public boolean isValidRow()
	{
		return !cursor.isAfterLast();
	}

	public Object fieldByName(String name)
	{
		int column = cursor.getColumnIndexOrThrow(name);
		switch (cursor.getType(column)) {
			case Cursor.FIELD_TYPE_NULL: return null;
			case Cursor.FIELD_TYPE_INTEGER:
			case Cursor.FIELD_TYPE_FLOAT: return cursor.getDouble(column);
			default: return cursor.getString(column);
		}
	}

	/**
	 * Returns nothing here, unlike Titanium's next(), which returns whether another row exists.
	 */
	public void next()
	{
		cursor.moveToNext();
	}

	public void close()
	{
		cursor.close();
	}
}
