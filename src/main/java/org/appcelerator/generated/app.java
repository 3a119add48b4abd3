/*
 * Runs a category-based news reader on the Titanium mobile API inside Rhino, as one NativeFunction
 * class whose functionId picks which of six bodies call runs. Id 0 builds the home window and the
 * category table, keeps an expiry time stamp in a local database, reports stored click counts once
 * that stamp has passed, and registers an id 1 click listener. Id 1 requests the first page of a
 * category over HTTP and hands the reply to id 2, which fills the feeds table and registers id 3
 * for row clicks. Id 3 either asks for the next page, answered by id 5, or counts the click and
 * opens a detail window whose clicks go to id 4. Handlers reach shared script variables such as
 * feedsTable, db, category and page by name through nested scopes, because each handler gets the
 * activation scope of the code that created it as its parent. The parentApp field links every
 * handler back to the top-level instance.
 */
package org.appcelerator.generated;

import org.mozilla.javascript.Callable;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeFunction;
import org.mozilla.javascript.Node;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.optimizer.OptRuntime;

/**
 * A single class serves as both the top-level Script and every nested handler. Each instance runs
 * exactly one body, chosen by functionId, so any new handler needs a new id in the constructor, in
 * call and in all four metadata switches at the end of the class.
 */
public class app extends NativeFunction
                         implements Script
{
	/**
	 * Height of each category row and of the Loading row, in platform units.
	 */
	private static Integer categoryRowHeight = new Integer(55);
	/**
	 * Bold font size of the category rows and the Loading row. It is also used for the full-title
	 * row of the detail window.
	 */
	private static Integer categoryFontSize = new Integer(20);
	/**
	 * Lifetime of the stored time stamp: 12 h × 60 min × 60 s × 1000 ms = 43200000 ms. It is added
	 * to Date.getTime() to get the next expiry.
	 */
	private static Integer cacheExpiryMillis = new Integer(43200000);
	/**
	 * Titles longer than this many characters are cut to this length before a suffix is added. A
	 * title of exactly 50 characters is shown whole.
	 */
	private static Integer titleMaxLength = new Integer(50);
	private static Integer feedRowHeight = new Integer(57);
	/**
	 * Bold font size of feed rows, the "more" row and the empty-category row. It is also used as
	 * the height of the time-ago detail row.
	 */
	private static Integer feedFontSize = new Integer(18);
	/**
	 * The server's page size. A reply with exactly this many rows means more may follow. It also
	 * supplies the font size 10 of the time-ago detail row, so changing one changes the other.
	 */
	private static Integer pageSize = new Integer(10);
	/**
	 * Row slots 2–5 of the detail table. onShareClick compares click indexes against slots 3, 4
	 * and 5, so row order and these values must stay in step.
	 */
	private static Integer detailRow2Index = new Integer(2);
	private static Integer detailFontSize = new Integer(15);
	private static Integer detailRow3Index = new Integer(3);
	private static Integer detailRow4Index = new Integer(4);
	private static Integer detailRow5Index = new Integer(5);
	/**
	 * The top-level instance, which is the one running initHomeWindow. Every handler gets it, so
	 * feedsListener is always read and written on that single shared object.
	 */
	private app parentApp;
	/**
	 * Set only on the top-level instance. It holds the id 3 listener currently attached to
	 * feedsTable, so that the next category load can detach it first.
	 */
	private app feedsListener;
	private Object[] reservedArgs;
	/**
	 * Selects the body that call runs and the answers given by the metadata methods. 0 is the
	 * top-level script, and 1–5 are the handlers.
	 */
	private int functionId;

	/**
	 * Builds all UI objects and script variables that later handlers look up by name. The order of
	 * steps matters: feedsWin, feedsTable, Loading, mobileID and db must be bound before any
	 * listener can fire, and the category listener is registered last, just before the home window
	 * opens.
	 */
	private static Object initHomeWindow(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args){
	    // Declares this script's variable names (from getParamOrVarName with the default id) on
	    // the scope. Because of this, the later bind calls find homeWin, db, storedTime and the
	    // rest instead of missing them.
	    ScriptRuntime.initScript(self, thisObj, cx, scope, false);

		// Titanium.UI.setBackgroundColor('#000');
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "setBackgroundColor", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "#000", cx, scope);
		// homeWin = Titanium.UI.createWindow({title:'Feeds Categories', backgroundColor:'#000'});
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "homeWin"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "backgroundColor"}, new Object[] {"Feeds Categories", "#000"}, new int[] {0, 0}, cx, scope), cx, scope),
				cx, scope, "homeWin");
		// feedsWin = Titanium.UI.createWindow({title:'Feeds', backgroundColor:'#000'});
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "feedsWin"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createWindow", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] {"title", "backgroundColor"}, new Object[] {"Feeds", "#000"}, new int[] {0, 0}, cx, scope), cx, scope),
				cx, scope, "feedsWin");
		// feedsTable = Titanium.UI.createTableView({});
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "feedsTable"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] {}, cx, scope), cx, scope),
				cx, scope, "feedsTable");
		// Loading = [];
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "Loading"),
				OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "Loading");
		// Loading[0] = Titanium.UI.createTableViewRow({leftImage:'loading.png', hasChild:false, title:..., height:55, color:'white', font:{fontSize:20, fontWeight:'bold'}});
		ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, scope, "Loading"), OptRuntime.zeroObj,
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableViewRow", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "hasChild", "title", "height", "color", "font"},
				new Object[] {"loading.png", Boolean.FALSE,
				"\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03ce \u03c0\u03b5\u03c1\u03b9\u03bc\u03ad\u03bd\u03b5\u03c4\u03b5...",
				categoryRowHeight, "white",
				ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {categoryFontSize, "bold"}, new int[] {0, 0}, cx, scope)},
				new int[] {0, 0, 0, 0, 0, 0}, cx, scope), cx, scope), cx);
		// mobileID = Titanium.Platform.id;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "mobileID"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Platform", cx, scope), "id", cx, scope),
				cx, scope, "mobileID");
		// data = [];
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "data"),
				OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, scope), cx, scope, "data");
		// db = Titanium.Database.open('webriverDB');
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "db"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Database", cx, scope), "open", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "webriverDB", cx, scope), cx, scope, "db");
		// db.execute('CREATE TABLE IF NOT EXISTS time_table (ID INTEGER, time TEXT)');
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "CREATE TABLE IF NOT EXISTS time_table (ID INTEGER, time TEXT)", cx, scope);
		// rows = db.execute('SELECT * FROM time_table');
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rows"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), "SELECT * FROM time_table", cx, scope), cx, scope, "rows");
		// Guards against execute returning no result set. When it is falsy, storedTime stays
		// undefined and the insert branch below runs.
		if(ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "rows"))) {
			// Walks every row. If several stamps exist, storedTime ends up holding the last one
			// read.
			while(ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "rows"), "isValidRow", cx, scope))) {
				// storedTime = rows.fieldByName('time');
				ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "storedTime"),
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rows"), "fieldByName", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx), "time", cx, scope), cx, scope, "storedTime");
				// Advancing the cursor is what ends the loop. Without next, isValidRow would stay
				// true forever.
				OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "rows"), "next", cx, scope);
			}
			OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "rows"), "close", cx, scope);
		}
		// currentTime = new Date().getTime();
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "currentTime"),
				ScriptRuntime.newObject(ScriptRuntime.name(cx, scope, "Date"), cx, scope, ScriptRuntime.emptyArgs), cx, scope, "currentTime");
		// Replaces the Date object bound to currentTime with its millisecond count, so that the
		// add and compare calls below work on numbers.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "currentTime"),
				OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "currentTime"), "getTime", cx, scope), cx, scope, "currentTime");
		// There is no stamp yet, for example on first launch, so one is written for 12 hours
		// ahead. Nothing is reported.
		if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "storedTime"))) {
			// newTime = currentTime + 12 hours;
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "newTime"),
					ScriptRuntime.add(ScriptRuntime.name(cx, scope, "currentTime"), cacheExpiryMillis, cx), cx, scope, "newTime");
			// Stores the new expiry. For example, currentTime 1000 gives newTime 43201000.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
					ScriptRuntime.lastStoredScriptable(cx), "INSERT INTO time_table (time) VALUES(?)", ScriptRuntime.name(cx, scope, "newTime"), cx, scope);
		}
		else if(ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, scope, "storedTime"), ScriptRuntime.name(cx, scope, "currentTime"))) {
			// The stored time has expired: renew it and report the collected choices.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
					ScriptRuntime.lastStoredScriptable(cx), "DELETE FROM time_table WHERE time = ?", ScriptRuntime.name(cx, scope, "storedTime"), cx, scope);
			// The old row is deleted before the new one is inserted, so the table keeps a single
			// stamp and the next launch reads the fresh value.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "newTime"),
					ScriptRuntime.add(ScriptRuntime.name(cx, scope, "currentTime"), cacheExpiryMillis, cx), cx, scope, "newTime");
			// The stored value is text, and cmp_LT above compares it with a number by JavaScript
			// rules, converting the text to a number. So "1000" < 2000 counts as expired.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
					ScriptRuntime.lastStoredScriptable(cx), "INSERT INTO time_table (time) VALUES(?)", ScriptRuntime.name(cx, scope, "newTime"), cx, scope);
			// db.execute('CREATE TABLE IF NOT EXISTS choices (feed INTEGER, count INTEGER)');
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
					ScriptRuntime.lastStoredScriptable(cx), "CREATE TABLE IF NOT EXISTS choices (feed INTEGER, count INTEGER)", cx, scope);
			// rows = db.execute('SELECT * FROM choices');
			ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "rows"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
					ScriptRuntime.lastStoredScriptable(cx), "SELECT * FROM choices", cx, scope), cx, scope, "rows");
			// The choices table was just created if it was missing, so an empty result simply
			// skips reporting.
			if(ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "rows"))) {
				// Builds one report string from all click counts. For rows (7,2) and (9,1), the
				// first row gives "7count2" and the second appends "feed9count1", giving
				// "7count2feed9count1".
				while(ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "rows"), "isValidRow", cx, scope))) {
					// all_data starts undefined, so the first row has no leading "feed" separator
					// and every later row does.
					if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "all_data"))) {
						// all_data = rows.fieldByName('feed') + 'count' + rows.fieldByName('count');
						ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "all_data"),
								ScriptRuntime.add(ScriptRuntime.add(
								OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rows"), "fieldByName", cx, scope),
								ScriptRuntime.lastStoredScriptable(cx), "feed", cx, scope), "count"),
								OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rows"), "fieldByName", cx, scope),
								ScriptRuntime.lastStoredScriptable(cx), "count", cx, scope), cx),
								cx, scope, "all_data");
					}
					else {
						// all_data = all_data + 'feed' + rows.fieldByName('feed') + 'count' + rows.fieldByName('count');
						ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "all_data"),
								ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(
								ScriptRuntime.name(cx, scope, "all_data"), "feed"),
								OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rows"), "fieldByName", cx, scope),
								ScriptRuntime.lastStoredScriptable(cx), "feed", cx, scope), cx), "count"),
								OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "rows"), "fieldByName", cx, scope),
								ScriptRuntime.lastStoredScriptable(cx), "count", cx, scope), cx),
								cx, scope, "all_data");
					}
					// Moves to the next choices row. Without it, the same row would be appended
					// forever.
					OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "rows"), "next", cx, scope);
				}
				// The cursor is closed before the table is dropped below. The counts are then
				// cleared, so each expiry period reports only clicks made since the last report.
				OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "rows"), "close", cx, scope);
				// db.execute('DROP TABLE IF EXISTS choices');
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "db"), "execute", cx, scope),
						ScriptRuntime.lastStoredScriptable(cx), "DROP TABLE IF EXISTS choices", cx, scope);
				// Report only when a choice was read.
				if(ScriptRuntime.toBoolean(ScriptRuntime.name(cx, scope, "all_data"))) {
					// The endpoint goes into the script variable URL. The whole string is sent as
					// one data query parameter with a GET request, and nothing handles the reply.
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "URL"),
							"http://newsreel.example/wp-content/mobile/set_titles_counts.php", cx, scope, "URL");
					// sendCounts = Titanium.Network.createHTTPClient();
					ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "sendCounts"),
							OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "Network", cx, scope), "createHTTPClient", cx, scope),
							cx, scope, "sendCounts");
					// sendCounts.open('GET', URL + "?data=" + all_data);
					OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "sendCounts"), "open", cx, scope),
							ScriptRuntime.lastStoredScriptable(cx), "GET",
							ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, scope, "URL"), "?data="), ScriptRuntime.name(cx, scope, "all_data"), cx), cx, scope);
					// Fires the report. No onload is set, so the response is ignored.
					OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "sendCounts"), "send", cx, scope);
				}
			}
		}
		// feedsWin.add(feedsTable);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "feedsWin"), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "feedsTable"), cx, scope);
		// categoryTableData = [ one row per category ];
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "categoryTableData"),
				OptRuntime.newArrayLiteral(new Object[] {
				ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "title", "value", "hasChild", "height", "color", "font"},
				new Object[] {"popular.png", "\u0394\u03b7\u03bc\u03bf\u03c6\u03b9\u03bb\u03ae", "Popular", Boolean.FALSE, categoryRowHeight, "white",
				ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {categoryFontSize, "bold"}, new int[] {0, 0}, cx, scope)},
				new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "title", "value", "hasChild", "height", "color", "font"},
				new Object[] {"sports.png", "\u0391\u03b8\u03bb\u03b7\u03c4\u03b9\u03ba\u03ac", "Sports", Boolean.FALSE, categoryRowHeight, "white",
				ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {categoryFontSize, "bold"}, new int[] {0, 0}, cx, scope)},
				new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "title", "value", "hasChild", "height", "color", "font"},
				new Object[] {"cinema.png", "\u039a\u03b9\u03bd\u03b7\u03bc\u03b1\u03c4\u03bf\u03b3\u03c1\u03ac\u03c6\u03bf\u03c2", "Cinema", Boolean.FALSE, categoryRowHeight, "white",
				ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {categoryFontSize, "bold"}, new int[] {0, 0}, cx, scope)},
				new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "title", "value", "hasChild", "height", "color", "font"},
				new Object[] {"technology.png", "\u03a4\u03b5\u03c7\u03bd\u03bf\u03bb\u03bf\u03b3\u03af\u03b1", "Technology", Boolean.FALSE, categoryRowHeight, "white",
				ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {categoryFontSize, "bold"}, new int[] {0, 0}, cx, scope)},
				new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "title", "value", "hasChild", "height", "color", "font"},
				new Object[] {"lifestyle.png", "Lifestyle", "Lifestyle", Boolean.FALSE, categoryRowHeight, "white",
				ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {categoryFontSize, "bold"}, new int[] {0, 0}, cx, scope)},
				new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "title", "value", "hasChild", "height", "color", "font"},
				new Object[] {"music.png", "\u039c\u03bf\u03c5\u03c3\u03b9\u03ba\u03ae", "Music", Boolean.FALSE, categoryRowHeight, "white",
				ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {categoryFontSize, "bold"}, new int[] {0, 0}, cx, scope)},
				new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "title", "value", "hasChild", "height", "color", "font"},
				new Object[] {"science.png", "\u0395\u03c0\u03b9\u03c3\u03c4\u03ae\u03bc\u03b7", "Science", Boolean.FALSE, categoryRowHeight, "white",
				ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {categoryFontSize, "bold"}, new int[] {0, 0}, cx, scope)},
				new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope),
				ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "title", "value", "hasChild", "height", "color", "font"},
				new Object[] {"theater.png", "\u0398\u03ad\u03b1\u03c4\u03c1\u03bf", "Theater", Boolean.FALSE, categoryRowHeight, "white",
				ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {categoryFontSize, "bold"}, new int[] {0, 0}, cx, scope)},
				new int[] {0, 0, 0, 0, 0, 0, 0}, cx, scope)}, null, 0, cx, scope),
				cx, scope, "categoryTableData");
		// categoryTable = Titanium.UI.createTableView({data:categoryTableData});
		ScriptRuntime.setName(ScriptRuntime.bind(cx, scope, "categoryTable"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, scope, "Titanium"), "UI", cx, scope), "createTableView", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] {"data"}, new Object[] {ScriptRuntime.name(cx, scope, "categoryTableData")}, new int[] {0}, cx, scope), cx, scope),
				cx, scope, "categoryTable");
		// categoryTable.addEventListener('click', loadFeeds);
		Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "categoryTable"), "addEventListener", cx, scope);
		// Read at once after getPropFunctionAndThis, because that call leaves the receiver of
		// addEventListener in the context, and the next lookup could replace it.
		Scriptable listenerTarget = ScriptRuntime.lastStoredScriptable(cx);
		// Id 1 makes this object run loadFeeds. Its parent scope is the top-level scope, so
		// loadFeeds' activation sees feedsWin, feedsTable, Loading and mobileID.
		app listener = new app(scope, cx, 1);
		// Passing self here lets every handler created further down the chain reach the same
		// top-level instance and its feedsListener.
		listener.parentApp = self;
		OptRuntime.call2(addListener, listenerTarget, "click", listener, cx, scope);
		// homeWin.add(categoryTable);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, scope, "homeWin"), "add", cx, scope),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, scope, "categoryTable"), cx, scope);
		// homeWin.open();
		return OptRuntime.callProp0(ScriptRuntime.name(cx, scope, "homeWin"), "open", cx, scope);
	}

	/**
	 * Runs when a category row is clicked. It resets the feeds window to the single Loading row,
	 * sets page 0 for the chosen category, and starts the HTTP request whose onload is an id 2
	 * handler. URL, feedsTableData, category, page and xhr live in this call's activation, and
	 * later handlers share them through the scope chain.
	 */
	private static Object loadFeeds(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args){
	    // The activation holds the click event as e plus the five locals named in
	    // getParamOrVarName case 1. Its parent is the scope this function object was created in.
	    Scriptable s = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
	    // Pairs with exitActivationFunction in finally, so the context's activation stack stays
	    // balanced even if a Titanium call throws.
	    ScriptRuntime.enterActivationFunction(cx, s);
		try{
		// feedsWin.close();
		OptRuntime.callProp0(ScriptRuntime.name(cx, s, "feedsWin"), "close", cx, s);
		// feedsTable.setData(Loading);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "setData", cx, s),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, s, "Loading"), cx, s);
		// feedsWin.open({modal:true});
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsWin"), "open", cx, s),
				ScriptRuntime.lastStoredScriptable(cx),
				ScriptRuntime.newObjectLiteral(new Object[] {"modal"}, new Object[] {Boolean.TRUE}, new int[] {0}, cx, s), cx, s);
		// This request URL is local to this activation. onFeedSelected later reuses it through the
		// scope chain when it asks for further pages.
		ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "URL"),
				"http://newsreel.example/wp-content/mobile/get_titles.php", cx, s, "URL");
		// feedsTableData = [];
		ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "feedsTableData"),
				OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, s), cx, s, "feedsTableData");
		// category = e.row.value;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "category"),
				ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "e"), "row", cx, s), "value", cx, s),
				cx, s, "category");
		// page = 0;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "page"), OptRuntime.zeroObj, cx, s, "page");
		// xhr = Titanium.Network.createHTTPClient();
		ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "xhr"),
				OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Titanium"), "Network", cx, s), "createHTTPClient", cx, s),
				cx, s, "xhr");
		// xhr.open('GET', URL + "?category=" + category + "&page=" + page + "&mobile=" + mobileID);
		OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "xhr"), "open", cx, s),
				ScriptRuntime.lastStoredScriptable(cx), "GET",
				ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(
				ScriptRuntime.name(cx, s, "URL"), "?category="), ScriptRuntime.name(cx, s, "category"), cx), "&page="),
				ScriptRuntime.name(cx, s, "page"), cx), "&mobile="), ScriptRuntime.name(cx, s, "mobileID"), cx), cx, s);
		// xhr.send();
		OptRuntime.callProp0(ScriptRuntime.name(cx, s, "xhr"), "send", cx, s);
		// xhr.onload = onFeedsLoaded;
		Object xhr = ScriptRuntime.name(cx, s, "xhr");
		// Created inside this activation, so onFeedsLoaded can read and fill this call's
		// feedsTableData. Later handlers can also reach category and page.
		app onLoad = new app(s, cx, 2);
		// self.parentApp is the top-level instance, because loadFeeds' own object got it at
		// registration.
		onLoad.parentApp = self.parentApp;
		ScriptRuntime.setObjectProp(xhr, "onload", onLoad, cx);
	    // The event result is undefined. Data reaches the table only through the onload handler.
	    return Undefined.instance;
		}
		finally{
            // Pops the activation pushed at the start, on both normal and exceptional exit.
            ScriptRuntime.exitActivationFunction(cx);
        }
	}

	/**
	 * Handles the first-page HTTP reply, with this bound to the client so that responseText can be
	 * read. It fills feedsTableData, either with one row per item or with a single placeholder
	 * row. It may append a "more" row and then swaps the row-click listener so that only one id 3
	 * handler stays attached to feedsTable.
	 */
	private static Object onFeedsLoaded(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args){
	    // Declares json, jsnrows, c, item, smallTitle and moreRow in a new activation. Names it
	    // does not declare, such as feedsTableData and feedsTable, resolve in loadFeeds'
	    // activation and above.
	    Scriptable s = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
	    ScriptRuntime.enterActivationFunction(cx, s);
		try{
		// json = JSON.parse(this.responseText);
		ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "json"),
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "JSON"), "parse", cx, s),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, s),
				cx, s, "json");
		// jsnrows = json.rows;
		ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "jsnrows"),
				ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "json"), "rows", cx, s), cx, s, "jsnrows");
		// jsnrows is read back into Java, because the null and undefined tests below and the
		// page-size test after the loop both need it.
		Object jsnrows = ScriptRuntime.name(cx, s, "jsnrows");
		// A reply without a rows member gets a single non-navigating placeholder row.
		// onFeedSelected recognises that row by the same title string.
		if(jsnrows == null || jsnrows == Undefined.instance) {
			// feedsTableData[0] = "no articles in this category" row
			ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, s, "feedsTableData"), OptRuntime.zeroObj,
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Ti"), "UI", cx, s), "createTableViewRow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"hasChild", "title", "color", "font"},
					new Object[] {Boolean.FALSE,
					"\u0394\u03b5\u03bd \u03c5\u03c0\u03ac\u03c1\u03c7\u03bf\u03c5\u03bd \u03ac\u03c1\u03b8\u03c1\u03b1 \u03c3\u03b5 \u03b1\u03c5\u03c4\u03ae\u03bd \u03c4\u03b7\u03bd \u03ba\u03b1\u03c4\u03b7\u03b3\u03bf\u03c1\u03af\u03b1",
					"white",
					ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {feedFontSize, "bold"}, new int[] {0, 0}, cx, s)},
					new int[] {0, 0, 0, 0}, cx, s), cx, s), cx);
		}
		else {
			// for(c = 0; c < jsnrows.length; c++)
			ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "c"), OptRuntime.zeroObj, cx, s, "c");
			// A script-level for loop over jsnrows.length. It is re-read on every pass, so it
			// stays correct if the array is an array-like object.
			while(ScriptRuntime.cmp_LT(ScriptRuntime.name(cx, s, "c"), ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "jsnrows"), "length", cx, s))){
				// item = jsnrows[c];
				ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "item"),
						ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, s, "jsnrows"), ScriptRuntime.name(cx, s, "c"), cx, s), cx, s, "item");
				// The title's character count decides whether to cut it. For example, 70
				// characters fail the test below and are cut to 50 plus " ...".
				Object titleLength = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "item"), "title", cx, s), "length", cx, s);
				// Titles of at most 50 characters are kept whole, because 50 < length is false for
				// lengths up to 50.
				if(!ScriptRuntime.cmp_LT(titleMaxLength, titleLength)) {
					// smallTitle = item.title;
					ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "smallTitle"),
							ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "item"), "title", cx, s), cx, s, "smallTitle");
				}
				else {
					// smallTitle = item.title.substring(0, 50) + " ...";
					ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "smallTitle"),
							ScriptRuntime.add(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "item"), "title", cx, s), "substring", cx, s),
							ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, titleMaxLength, cx, s), " ..."),
							cx, s, "smallTitle");
				}
				// feedsTableData[c] = Ti.UI.createTableViewRow({...});
				ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, s, "feedsTableData"), ScriptRuntime.name(cx, s, "c"),
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Ti"), "UI", cx, s), "createTableViewRow", cx, s),
						ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[] {"hasChild", "id", "title", "allTitle", "color", "height", "font", "description", "timeAgo", "link"},
						new Object[] {Boolean.FALSE,
						ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "item"), "id", cx, s),
						ScriptRuntime.name(cx, s, "smallTitle"),
						ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "item"), "title", cx, s),
						"white", feedRowHeight,
						ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {feedFontSize, "bold"}, new int[] {0, 0}, cx, s),
						ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "item"), "description", cx, s),
						ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "item"), "time_ago", cx, s),
						ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "item"), "source", cx, s)},
						new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, s), cx, s), cx);
				// Post-increments the script variable c in this activation, which advances both
				// the row slot and the item index.
				ScriptRuntime.nameIncrDecr(s, "c", cx, Node.POST_FLAG);
			}
		}
		// feedsTable.setData(feedsTableData);
		OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "setData", cx, s),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, s, "feedsTableData"), cx, s);
		// A full page was returned: offer a "more articles" row.
		if(jsnrows != null && jsnrows != Undefined.instance
				&& ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "jsnrows"), "length", cx, s), pageSize)) {
			// Appended only when exactly pageSize items arrived. For example, 10 items put the
			// more row at index 10, and its index later tells onPageLoaded where to insert the
			// next page.
			ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "moreRow"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Ti"), "UI", cx, s), "createTableViewRow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"hasChild", "title", "textAlign", "color", "font"},
					new Object[] {Boolean.FALSE,
					"\u03a0\u03b5\u03c1\u03b9\u03c3\u03c3\u03cc\u03c4\u03b5\u03c1\u03b1 \u0386\u03c1\u03b8\u03c1\u03b1",
					"center", "white",
					ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {feedFontSize, "bold"}, new int[] {0, 0}, cx, s)},
					new int[] {0, 0, 0, 0, 0}, cx, s), cx, s), cx, s, "moreRow");
			// feedsTable.appendRow(moreRow, {});
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "appendRow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, s, "moreRow"),
					ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] {}, cx, s), cx, s);
		}
		// feedsTable.removeEventListener('click', onFeedSelected) of the category loaded before;
		if(self.parentApp.feedsListener != null) {
			// Detaches the id 3 listener left by the previous category. Otherwise each category
			// click would stack one more handler on feedsTable, and a single row click would run
			// several times.
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "removeEventListener", cx, s),
					ScriptRuntime.lastStoredScriptable(cx), "click", self.parentApp.feedsListener, cx, s);
		}
		// feedsTable.addEventListener('click', onFeedSelected);
		Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "addEventListener", cx, s);
		// Captures the receiver stored by getPropFunctionAndThis before the new app instance is
		// built.
		Scriptable listenerTarget = ScriptRuntime.lastStoredScriptable(cx);
		// Id 3 makes this object run onFeedSelected. Its parent is this activation, so the handler
		// can reach jsnrows here and category, page and URL one level further up.
		app listener = new app(s, cx, 3);
		listener.parentApp = self.parentApp;
		// Records the new listener on the top-level instance, so the next load can remove exactly
		// this object.
		self.parentApp.feedsListener = listener;
		OptRuntime.call2(addListener, listenerTarget, "click", listener, cx, s);
	    return Undefined.instance;
		}
		finally{
            ScriptRuntime.exitActivationFunction(cx);
        }
	}

	/**
	 * Handles a click on a feeds row. A click on the "more" or placeholder row, matched by exact
	 * title text, inserts the Loading row, increments page and requests the next page. Any other
	 * row has its click counted in the choices table and opens a detail window with six rows and
	 * an id 4 click listener.
	 */
	private static Object onFeedSelected(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args){
	    // Declares feed, rows, count, feedWin, feedTable, feedTableData and xhr. Because count is
	    // declared here, it starts undefined on every click.
	    Scriptable s = ScriptRuntime.createFunctionActivation(self, self.getParentScope(), args);
	    ScriptRuntime.enterActivationFunction(cx, s);
		try{
		// if(feed.row.title == "more articles" || feed.row.title == "no articles in this category")
		if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "title", cx, s),
				"\u03a0\u03b5\u03c1\u03b9\u03c3\u03c3\u03cc\u03c4\u03b5\u03c1\u03b1 \u0386\u03c1\u03b8\u03c1\u03b1")
				|| ScriptRuntime.eq(ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "title", cx, s),
				"\u0394\u03b5\u03bd \u03c5\u03c0\u03ac\u03c1\u03c7\u03bf\u03c5\u03bd \u03ac\u03c1\u03b8\u03c1\u03b1 \u03c3\u03b5 \u03b1\u03c5\u03c4\u03ae\u03bd \u03c4\u03b7\u03bd \u03ba\u03b1\u03c4\u03b7\u03b3\u03bf\u03c1\u03af\u03b1")) {
			// feedsTable.insertRowBefore(feed.index, Loading[0], {});
			OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "insertRowBefore", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					new Object[]{ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "index", cx, s),
					ScriptRuntime.getObjectElem(ScriptRuntime.name(cx, s, "Loading"), OptRuntime.zeroObj, cx, s),
					ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] {}, cx, s)}, cx, s);
			// page++;
			ScriptRuntime.nameIncrDecr(s, "page", cx, Node.POST_FLAG);
			// xhr = Titanium.Network.createHTTPClient();
			ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "xhr"),
					OptRuntime.callProp0(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Titanium"), "Network", cx, s), "createHTTPClient", cx, s),
					cx, s, "xhr");
			// xhr.open('GET', URL + "?category=" + category + "&page=" + page);
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "xhr"), "open", cx, s),
					ScriptRuntime.lastStoredScriptable(cx), "GET",
					ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.add(ScriptRuntime.name(cx, s, "URL"), "?category="),
					ScriptRuntime.name(cx, s, "category"), cx), "&page="), ScriptRuntime.name(cx, s, "page"), cx), cx, s);
			// xhr.send();
			OptRuntime.callProp0(ScriptRuntime.name(cx, s, "xhr"), "send", cx, s);
			// xhr.onload = onPageLoaded;
			Object xhr = ScriptRuntime.name(cx, s, "xhr");
			app onLoad = new app(s, cx, 5);
			onLoad.parentApp = self.parentApp;
			ScriptRuntime.setObjectProp(xhr, "onload", onLoad, cx);
		}
		else {
			// db.execute('CREATE TABLE IF NOT EXISTS choices (feed INTEGER, count INTEGER)');
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "db"), "execute", cx, s),
					ScriptRuntime.lastStoredScriptable(cx), "CREATE TABLE IF NOT EXISTS choices (feed INTEGER, count INTEGER)", cx, s);
			// rows = db.execute('SELECT count FROM choices WHERE feed=?', feed.row.id);
			ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "rows"),
					OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "db"), "execute", cx, s),
					ScriptRuntime.lastStoredScriptable(cx), "SELECT count FROM choices WHERE feed=?",
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "id", cx, s), cx, s),
					cx, s, "rows");
			// Skips reading when execute gave no result set, which leaves count undefined.
			if(ScriptRuntime.toBoolean(ScriptRuntime.name(cx, s, "rows"))) {
				// Reads the stored count for this feed id. If duplicate rows exist, count ends up
				// with the last one.
				while(ScriptRuntime.toBoolean(OptRuntime.callProp0(ScriptRuntime.name(cx, s, "rows"), "isValidRow", cx, s))) {
					// count = rows.fieldByName('count');
					ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "count"),
							OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "rows"), "fieldByName", cx, s),
							ScriptRuntime.lastStoredScriptable(cx), "count", cx, s), cx, s, "count");
					// Advances the cursor. Without this call the loop never ends.
					OptRuntime.callProp0(ScriptRuntime.name(cx, s, "rows"), "next", cx, s);
				}
				// Closes the cursor before the insert or update below writes to the same table.
				OptRuntime.callProp0(ScriptRuntime.name(cx, s, "rows"), "close", cx, s);
			}
			// No row was found, so count is undefined and the feed gets a first count of 1. A
			// stored count of 0 would also take this branch and insert a second row.
			if(!ScriptRuntime.toBoolean(ScriptRuntime.name(cx, s, "count"))) {
				// db.execute('INSERT INTO choices (feed,count) VALUES(?,?)', [feed.row.id, 1]);
				OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "db"), "execute", cx, s),
						ScriptRuntime.lastStoredScriptable(cx), "INSERT INTO choices (feed,count) VALUES(?,?)",
						OptRuntime.newArrayLiteral(new Object[] {
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "id", cx, s),
						OptRuntime.oneObj}, null, 0, cx, s), cx, s);
			}
			else {
				// db.execute('UPDATE choices SET count=? WHERE feed=?', [++count, feed.row.id]);
				ScriptRuntime.nameIncrDecr(s, "count", cx, Node.POST_FLAG);
				// The post-increment already wrote the new value into count, so this passes the
				// incremented number. A stored 3 is written back as 4.
				OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "db"), "execute", cx, s),
						ScriptRuntime.lastStoredScriptable(cx), "UPDATE choices SET count=? WHERE feed=?",
						OptRuntime.newArrayLiteral(new Object[] {ScriptRuntime.name(cx, s, "count"),
						ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "id", cx, s)},
						null, 0, cx, s), cx, s);
			}
			// feedWin = Titanium.UI.createWindow({title:feed.row.title, backgroundColor:'#000'});
			ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "feedWin"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Titanium"), "UI", cx, s), "createWindow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"title", "backgroundColor"},
					new Object[] {ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "title", cx, s), "#000"},
					new int[] {0, 0}, cx, s), cx, s), cx, s, "feedWin");
			// feedTable = Titanium.UI.createTableView({});
			ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "feedTable"),
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Titanium"), "UI", cx, s), "createTableView", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] {}, cx, s), cx, s),
					cx, s, "feedTable");
			// feedWin.add(feedTable);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedWin"), "add", cx, s),
					ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, s, "feedTable"), cx, s);
			// feedTableData = [];
			ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "feedTableData"),
					OptRuntime.newArrayLiteral(ScriptRuntime.emptyArgs, null, 0, cx, s), cx, s, "feedTableData");
			// feedTableData[0]: full title
			ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, s, "feedTableData"), OptRuntime.zeroObj,
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Ti"), "UI", cx, s), "createTableViewRow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"hasChild", "left", "title", "color", "font"},
					new Object[] {Boolean.FALSE, OptRuntime.oneObj,
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "allTitle", cx, s),
					"white",
					ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {categoryFontSize, "bold"}, new int[] {0, 0}, cx, s)},
					new int[] {0, 0, 0, 0, 0}, cx, s), cx, s), cx);
			// feedTableData[1]: time ago
			ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, s, "feedTableData"), OptRuntime.oneObj,
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Ti"), "UI", cx, s), "createTableViewRow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"hasChild", "height", "left", "title", "color", "font"},
					new Object[] {Boolean.FALSE, feedFontSize, OptRuntime.oneObj,
					ScriptRuntime.add(" \u03a0\u03c1\u03b9\u03bd ",
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "timeAgo", cx, s)),
					"white",
					ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {pageSize, "bold"}, new int[] {0, 0}, cx, s)},
					new int[] {0, 0, 0, 0, 0, 0}, cx, s), cx, s), cx);
			// feedTableData[2]: description
			ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, s, "feedTableData"), detailRow2Index,
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Ti"), "UI", cx, s), "createTableViewRow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"hasChild", "height", "left", "title", "color", "font"},
					new Object[] {Boolean.FALSE, "auto", OptRuntime.oneObj,
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "description", cx, s),
					"white",
					ScriptRuntime.newObjectLiteral(new Object[] {"fontSize"}, new Object[] {detailFontSize}, new int[] {0}, cx, s)},
					new int[] {0, 0, 0, 0, 0, 0}, cx, s), cx, s), cx);
			// feedTableData[3]: link
			ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, s, "feedTableData"), detailRow3Index,
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Ti"), "UI", cx, s), "createTableViewRow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"hasChild", "title", "height", "left", "color", "font"},
					new Object[] {Boolean.FALSE,
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "link", cx, s),
					"auto", OptRuntime.oneObj, "white",
					ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {detailFontSize, "bold"}, new int[] {0, 0}, cx, s)},
					new int[] {0, 0, 0, 0, 0, 0}, cx, s), cx, s), cx);
			// feedTableData[4]: Facebook share
			ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, s, "feedTableData"), detailRow4Index,
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Ti"), "UI", cx, s), "createTableViewRow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "title", "hasChild", "height", "left", "color", "font"},
					new Object[] {"facebook.png", "Facebook Share", Boolean.FALSE, "auto", OptRuntime.oneObj, "white",
					ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {detailFontSize, "bold"}, new int[] {0, 0}, cx, s)},
					new int[] {0, 0, 0, 0, 0, 0, 0}, cx, s), cx, s), cx);
			// feedTableData[5]: Twitter share
			ScriptRuntime.setObjectElem(ScriptRuntime.name(cx, s, "feedTableData"), detailRow5Index,
					OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Ti"), "UI", cx, s), "createTableViewRow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"leftImage", "title", "hasChild", "height", "left", "color", "font"},
					new Object[] {"twitter.png", "Twitter Share", Boolean.FALSE, "auto", OptRuntime.oneObj, "white",
					ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {detailFontSize, "bold"}, new int[] {0, 0}, cx, s)},
					new int[] {0, 0, 0, 0, 0, 0, 0}, cx, s), cx, s), cx);
			// feedTable.addEventListener('click', onShareClick);
			Callable addListener = ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedTable"), "addEventListener", cx, s);
			// The same receiver capture as above, done before the handler instance is built.
			Scriptable listenerTarget = ScriptRuntime.lastStoredScriptable(cx);
			// Id 4 runs onShareClick. Its parent is this activation, where feed.row holds the link
			// it opens.
			app listener = new app(s, cx, 4);
			// Kept for consistency with the other handlers. onShareClick itself never reads
			// parentApp.
			listener.parentApp = self.parentApp;
			OptRuntime.call2(addListener, listenerTarget, "click", listener, cx, s);
			// feedWin.close();
			OptRuntime.callProp0(ScriptRuntime.name(cx, s, "feedWin"), "close", cx, s);
			// feedWin.open({modal:true});
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedWin"), "open", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.newObjectLiteral(new Object[] {"modal"}, new Object[] {Boolean.TRUE}, new int[] {0}, cx, s), cx, s);
			// feedTable.setData(feedTableData);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedTable"), "setData", cx, s),
					ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.name(cx, s, "feedTableData"), cx, s);
			// feedWin.title = 'Newsreel - ' + e.row.title;
			ScriptRuntime.setObjectProp(ScriptRuntime.name(cx, s, "feedWin"), "title",
					ScriptRuntime.add("Newsreel - ",
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "e"), "row", cx, s), "title", cx, s)), cx);
		}
	    // Click handlers return undefined. All effects go through the table, the database and the
	    // windows.
	    return Undefined.instance;
		}
		finally{
            // Balances enterActivationFunction on every exit path.
            ScriptRuntime.exitActivationFunction(cx);
        }
	}

	/**
	 * Opens a URL depending on which detail row was clicked. Index 3 opens the article link, and
	 * indexes 4 and 5 open social sharing pages with the link appended. Clicks on rows 0–2 do
	 * nothing.
	 */
	private static Object onShareClick(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args){
		// No activation is created. Names resolve straight from the parent scope, which is
		// onFeedSelected's activation, so feed is the feed-row click that opened this window.
		Scriptable s = self.getParentScope();
		// padArguments fills missing arguments with Undefined, so e is defined as a variable even
		// when no event object was passed.
		Object e = ((args.length < 1) ? ScriptRuntime.padArguments(args, 1) : args)[0];
		// Loose equality compares the row index with the boxed slot numbers, so a numeric index 3
		// matches the Integer 3.
		if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(e, "index", cx, s), detailRow3Index)) {
			// Titanium.Platform.openURL(feed.row.link);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Titanium"), "Platform", cx, s), "openURL", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "link", cx, s), cx, s);
		}
		else if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(e, "index", cx, s), detailRow4Index)) {
			// Titanium.Platform.openURL("http://www.facebook.com/sharer.php?u=" + feed.row.link);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Titanium"), "Platform", cx, s), "openURL", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.add("http://www.facebook.com/sharer.php?u=",
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "link", cx, s)), cx, s);
		}
		else if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(e, "index", cx, s), detailRow5Index)) {
			// Titanium.Platform.openURL("http://twitter.com/share?url=" + feed.row.link);
			OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Titanium"), "Platform", cx, s), "openURL", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.add("http://twitter.com/share?url=",
					ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "row", cx, s), "link", cx, s)), cx, s);
		}
	    // Returns undefined for every branch, including clicks on rows it ignores.
	    return Undefined.instance;
	}

	/**
	 * Handles the reply for a later page. It inserts each new row before the Loading row, which
	 * keeps them in order, then removes the Loading row. When the page is short it also removes
	 * the "more" row, and finally it scrolls to the first new row. An empty or missing reply only
	 * removes the Loading row.
	 */
	private static Object onPageLoaded(app self, Context cx, Scriptable scope, Scriptable thisObj, Object[] args){
		// Works directly in onFeedSelected's activation. feed, feedsTable and feedRow are looked
		// up by name from there, and feed.index is the index of the clicked "more" row.
		Scriptable s = self.getParentScope();
		// jsnrows = JSON.parse(this.responseText).rows;
		Object jsnrows = ScriptRuntime.getObjectProp(
				OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "JSON"), "parse", cx, s),
				ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.getObjectProp(thisObj, "responseText", cx), cx, s),
				"rows", cx, s);
		// Non-null, defined and with a non-zero length. Otherwise the else branch deletes the
		// Loading row that onFeedSelected inserted at feed.index.
		if(jsnrows != null && jsnrows != Undefined.instance && ScriptRuntime.toBoolean(ScriptRuntime.getObjectPropNoWarn(jsnrows, "length", cx))) {
			// The counter is kept as a boxed Double, as script numbers are. It is bumped through
			// toNumber + 1.0, so it can be added to feed.index and compared with lengths using
			// script semantics.
			for(Double i = OptRuntime.zeroObj; ScriptRuntime.cmp_LT(i, ScriptRuntime.getObjectProp(jsnrows, "length", cx, s));
					i = OptRuntime.wrapDouble(ScriptRuntime.toNumber(i) + 1.0)) {
				// The item for position i. Its fields fill the row exactly as onFeedsLoaded does.
				Object item = ScriptRuntime.getObjectElem(jsnrows, i, cx, s);
				// Same rule as onFeedsLoaded, except the suffix here is "..." without a leading
				// space.
				Object titleLength = ScriptRuntime.getObjectProp(ScriptRuntime.getObjectProp(item, "title", cx, s), "length", cx, s);
				// smallTitle = title, shortened to 50 characters plus "..." when longer
				Object smallTitle = !ScriptRuntime.cmp_LT(titleMaxLength, titleLength)
						? ScriptRuntime.getObjectProp(item, "title", cx, s)
						: ScriptRuntime.add(OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(item, "title", cx, s), "substring", cx, s),
						ScriptRuntime.lastStoredScriptable(cx), OptRuntime.zeroObj, titleMaxLength, cx, s), "...");
				// feedRow = Ti.UI.createTableViewRow({...});
				ScriptRuntime.setName(ScriptRuntime.bind(cx, s, "feedRow"),
						OptRuntime.call1(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "Ti"), "UI", cx, s), "createTableViewRow", cx, s),
						ScriptRuntime.lastStoredScriptable(cx),
						ScriptRuntime.newObjectLiteral(new Object[] {"hasChild", "id", "title", "allTitle", "color", "height", "font", "description", "timeAgo", "link"},
						new Object[] {Boolean.FALSE, ScriptRuntime.getObjectProp(item, "id", cx, s),
						smallTitle, ScriptRuntime.getObjectProp(item, "title", cx, s), "white", feedRowHeight,
						ScriptRuntime.newObjectLiteral(new Object[] {"fontSize", "fontWeight"}, new Object[] {feedFontSize, "bold"}, new int[] {0, 0}, cx, s),
						ScriptRuntime.getObjectProp(item, "description", cx, s),
						ScriptRuntime.getObjectProp(item, "time_ago", cx, s),
						ScriptRuntime.getObjectProp(item, "source", cx, s)},
						new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, cx, s), cx, s),
						cx, s, "feedRow");
				// feedsTable.insertRowBefore(feed.index + i, feedRow, {});
				OptRuntime.callN(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "insertRowBefore", cx, s),
						ScriptRuntime.lastStoredScriptable(cx),
						new Object[]{ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "index", cx, s), i, cx),
						ScriptRuntime.name(cx, s, "feedRow"),
						ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] {}, cx, s)}, cx, s);
				// Where the Loading row sits after all inserts. With feed.index 10 and 4 new rows,
				// the rows occupy 10–13, Loading is at 14 and "more" is at 15.
				Object rowIndex = ScriptRuntime.add(ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "index", cx, s),
						ScriptRuntime.getObjectProp(jsnrows, "length", cx, s), cx);
				// After the last row of a short page, remove the loading row and the "more" row.
				if(ScriptRuntime.cmp_LT(ScriptRuntime.getObjectProp(jsnrows, "length", cx, s), pageSize)
						&& ScriptRuntime.eq(i, OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(jsnrows, "length", cx, s))
						- 1.0))) {
					// For a short page, the "more" row at rowIndex + 1 is removed first. This
					// keeps rowIndex pointing at Loading for the next delete. In the example, row
					// 15 goes and then row 14.
					OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "deleteRow", cx, s),
							ScriptRuntime.lastStoredScriptable(cx), ScriptRuntime.add(rowIndex, OptRuntime.oneObj, cx),
							ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] {}, cx, s), cx, s);
					// Removes the Loading row. After both deletes, the table ends with the last
					// new item.
					OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "deleteRow", cx, s),
							ScriptRuntime.lastStoredScriptable(cx), rowIndex,
							ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] {}, cx, s), cx, s);
				}
				// After the last row of a full page, remove only the loading row.
				if(ScriptRuntime.eq(ScriptRuntime.getObjectProp(jsnrows, "length", cx, s), pageSize)
						&& ScriptRuntime.eq(i, OptRuntime.wrapDouble(ScriptRuntime.toNumber(ScriptRuntime.getObjectProp(jsnrows, "length", cx, s))
						- 1.0))) {
					// For a full page only the Loading row goes, and "more" slides up to rowIndex.
					// With feed.index 10 and 10 rows, it moves from 21 to 20, ready for the next
					// click.
					OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "deleteRow", cx, s),
							ScriptRuntime.lastStoredScriptable(cx), rowIndex,
							ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] {}, cx, s), cx, s);
				}
			}
			// feedsTable.scrollToIndex(feed.index, {animate:true});
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "scrollToIndex", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "index", cx, s),
					ScriptRuntime.newObjectLiteral(new Object[] {"animate"}, new Object[] {Boolean.TRUE}, new int[] {0}, cx, s), cx, s);
		}
		else {
			// feedsTable.deleteRow(feed.index, {});
			OptRuntime.call2(ScriptRuntime.getPropFunctionAndThis(ScriptRuntime.name(cx, s, "feedsTable"), "deleteRow", cx, s),
					ScriptRuntime.lastStoredScriptable(cx),
					ScriptRuntime.getObjectProp(ScriptRuntime.name(cx, s, "feed"), "index", cx, s),
					ScriptRuntime.newObjectLiteral(ScriptRuntime.emptyArgs, ScriptRuntime.emptyArgs, new int[] {}, cx, s), cx, s);
		}
	    // The onload result is not used. All changes are made to feedsTable.
	    return Undefined.instance;
	}

	/**
	 * Used only for the top-level script. No parent scope is set here, because exec and call
	 * receive the scope directly.
	 */
	public app(){
		functionId = 0;
	}

	/**
	 * Builds a handler for the given id. Every init helper calls initScriptFunction with the given
	 * scope, which becomes the parent that getParentScope returns inside the handler. Id 1 and any
	 * unknown id fall to the default case.
	 */
	public app(Scriptable scope, Context cx, int id){
		// Stored before init, so that call and the metadata methods answer for the right body once
		// the object is registered.
		functionId = id;
		switch (id) {
			case 2:
			initFeedsLoaded(cx, scope);
			break;

			case 3:
			initFeedSelected(cx, scope);
			break;

			case 4:
			initOnShareClick(cx, scope);
			break;

			case 5:
			initOnPageLoaded(cx, scope);
			break;

			default:
			initLoadFeeds(cx, scope);
			break;
		}
	}

	/**
	 * The five init helpers are identical. Each only attaches the scope and the function prototype
	 * through initScriptFunction.
	 */
	private final void initLoadFeeds(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initFeedsLoaded(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initFeedSelected(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initOnShareClick(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	private final void initOnPageLoaded(Context cx, Scriptable scope)
	{
		initScriptFunction(cx, scope);
	}

	/**
	 * Entry point for running the script outside the app. OptRuntime.main runs a top-level
	 * instance with id 0, which builds the home window.
	 */
	public static void main(String[] args)
	{
        OptRuntime.main(new app(), args);
    }

    /**
     * Dispatches to the body for functionId, passing this instance as self, so that the body can
     * reach its parent scope and parentApp.
     */
    @Override
    public final Object call(Context cx, Scriptable scope, Scriptable thisObj,
	                         Object[] args)
    {
		// Without a top call in progress, doTopCall sets one up and calls back into this method,
		// which then passes this check and dispatches.
		if (!ScriptRuntime.hasTopCall(cx)) {
			return ScriptRuntime.doTopCall(this, cx, scope, thisObj, args);
		}
		switch (functionId){
			case 1: return loadFeeds(this, cx, scope, thisObj, args);
			case 2: return onFeedsLoaded(this, cx, scope, thisObj, args);
			case 3: return onFeedSelected(this, cx, scope, thisObj, args);
			case 4: return onShareClick(this, cx, scope, thisObj, args);
			case 5: return onPageLoaded(this, cx, scope, thisObj, args);
			// Id 0 and any unlisted id run the top-level body.
			default: return initHomeWindow(this, cx, scope, thisObj, args);
		}
    }

	@Override
	public final Object exec(Context cx, Scriptable scope)
	{
		// Runs the top-level body with the scope as this and no arguments. initHomeWindow reads
		// neither.
		return call(cx, scope, scope, null);
	}

	@Override
	public String getFunctionName(){
		// Every body reports an empty name.
		switch(functionId){
			default: return "";
		}
	}

	@Override
	public int getLanguageVersion(){ return 0; }

	/**
	 * Number of parameters plus locals for each body. It must equal the count of distinct names
	 * getParamOrVarName returns for that id: 6, 6, 7, 1, 6 and 16.
	 */
	@Override
	public int getParamAndVarCount(){
		switch(functionId){
		case 1: return 6;
		case 2: return 6;
		case 3: return 7;
		case 4: return 1;
		case 5: return 6;
		default: return 16;
		}
	}

	/**
	 * Ids 1, 3 and 4 take the click event as their single parameter. Ids 2 and 5 are onload
	 * handlers that use this instead of arguments.
	 */
	@Override
	public int getParamCount(){
		switch(functionId){
		case 1: return 1;
		case 2: return 0;
		case 3: return 1;
		case 4: return 1;
		case 5: return 0;
		default: return 0;
		}
	}

	/**
	 * Index 0 is always the parameter or first name, and higher indexes are locals. Activations
	 * and initScript declare exactly these names, which is why handlers can find them with bind.
	 */
	@Override
	public String getParamOrVarName(int index){
		switch(functionId){
		case 1:
		switch(index){
		case 1: return "URL";
		case 2: return "feedsTableData";
		case 3: return "category";
		case 4: return "page";
		case 5: return "xhr";
		default: return "e";
		}
		case 2:
		switch(index){
		case 1: return "jsnrows";
		case 2: return "c";
		case 3: return "item";
		case 4: return "smallTitle";
		case 5: return "moreRow";
		default: return "json";
		}
		case 3:
		switch(index){
		case 1: return "rows";
		case 2: return "count";
		case 3: return "feedWin";
		case 4: return "feedTable";
		case 5: return "feedTableData";
		case 6: return "xhr";
		default: return "feed";
		}
		case 4:
		// onShareClick declares one name, but it neither creates an activation nor reads this
		// name.
		return "temp";
		case 5:
		switch(index){
		case 1: return "jsnrows";
		case 2: return "i";
		case 3: return "item";
		case 4: return "smallTitle";
		case 5: return "rowIndex";
		default: return "json";
		}
		// The top-level list. initScript declares these sixteen names on the global scope, and all
		// later handlers reach them from there.
		default:
		switch(index){
		case 1: return "feedsWin";
		case 2: return "feedsTable";
		case 3: return "Loading";
		case 4: return "mobileID";
		case 5: return "data";
		case 6: return "db";
		case 7: return "rows";
		case 8: return "storedTime";
		case 9: return "currentTime";
		case 10: return "newTime";
		case 11: return "all_data";
		case 12: return "URL";
		case 13: return "sendCounts";
		case 14: return "categoryTableData";
		case 15: return "categoryTable";
		default: return "homeWin";
		}
		}
	}

	@Override
	public boolean getParamOrVarConst(int index){
		// Every parameter and variable is writable. None is treated as a const.
		return false;
	}
}
