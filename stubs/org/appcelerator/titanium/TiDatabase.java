/*
 * Stand-in for the Titanium runtime: a database opened by Titanium.Database.open, on Android's SQLite.
 */
package org.appcelerator.titanium;

import java.util.Arrays;

import android.database.sqlite.SQLiteDatabase;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

public class TiDatabase extends TiProxy
{
	private final SQLiteDatabase database;

	TiDatabase(TiRootActivity activity, SQLiteDatabase database)
	{
		super(activity, "execute");
		this.database = database;
	}

	/**
	 * execute(sql, values...), the values given singly or as one array and bound as parameters. A query answers
	 * its result set, other statements null; a statement that fails (as on a table that does not exist) throws.
	 */
	public static Object execute(Context cx, Scriptable thisObj, Object[] args, Function function)
	{
		TiDatabase db = (TiDatabase) thisObj;
		String sql = ScriptRuntime.toString(args[0]);
		Object[] values = args.length == 2 && args[1] instanceof NativeArray
				? ((NativeArray) args[1]).toArray() : Arrays.copyOfRange(args, 1, args.length);
		for (int i = 0; i < values.length; i++) {
			double number = values[i] instanceof Number ? ((Number) values[i]).doubleValue() : Double.NaN;
			values[i] = number == Math.rint(number) ? (Object) (long) number : ScriptRuntime.toString(values[i]);
		}
		if (!sql.trim().toUpperCase().startsWith("SELECT")) {
			db.database.execSQL(sql, values);
			return null;
		}
		return new TiResultSet(db.activity, db.database.rawQuery(sql, Arrays.stream(values).map(String::valueOf).toArray(String[]::new)));
	}
}
