package com.dalravia.webriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import example.newsreel.NewsServer;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiTableView;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebriverActivityTest
{
	/**
	 * Title of the last row of a page; tapping it loads the next page.
	 */
	private static final String MORE = "\u03a0\u03b5\u03c1\u03b9\u03c3\u03c3\u03cc\u03c4\u03b5\u03c1\u03b1 \u0386\u03c1\u03b8\u03c1\u03b1";
	/**
	 * One hour in milliseconds, to match the millisecond time stored in time_table.
	 */
	private static final long HOUR = 3600_000;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private NewsServer server;
	private WebriverActivity activity;

	/** 12 Sports articles, id 1 the newest, its title 60 characters long, id 2's 50; 10 Music articles. */
	@Before
	public void serve() throws IOException
	{
		StringBuilder data = new StringBuilder();
		// Article id is published 90*id minutes ago, so id 2 is 180 minutes old; 70 - 10*id gives
		// title lengths 60 and 50 for ids 1 and 2.
		for (int id = 1; id <= 22; id++) {
			data.append((id <= 12 ? "Sports" : "Music") + "\t" + id + "\t" + LocalDateTime.now().minusMinutes(90 * id) + "\t"
					+ (id <= 2 ? "T".repeat(70 - 10 * id) : "Title " + id) + "\tAbout " + id + "\thttp://news.example/" + id + "\n");
		}
		server = WebriverStart.serve(Files.writeString(folder.newFile().toPath(), data).toAbsolutePath());
		activity = launch();
	}

	private WebriverActivity launch()
	{
		// setup() runs onCreate, so the app script has already opened its first window when this
		// returns.
		return Robolectric.buildActivity(WebriverActivity.class).setup().get();
	}

	private TiTableView tap(int index)
	{
		// Click listeners run at once, but the HTTP client posts onload to the main looper, so
		// idle() must run before the table is read.
		activity.topWindow().table().click(index);
		shadowOf(Looper.getMainLooper()).idle();
		// Read again after idling, because a tap may have opened a new top window.
		return activity.topWindow().table();
	}

	private Cursor query(String sql)
	{
		return activity.openOrCreateDatabase("webriverDB", 0, null).rawQuery(sql, null);
	}

	private long storedTime()
	{
		Cursor rows = query("SELECT time FROM time_table");
		// time_table must hold exactly one row.
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		return rows.getLong(0);
	}

	@Test
	public void launchOpensCategoriesAndStoresTime()
	{
		assertEquals("Feeds Categories", activity.topWindow().getTitle());
		assertEquals(8, activity.topWindow().table().rows.size());
		assertEquals(Color.BLACK, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());
		assertEquals("production", ((TiApplication) activity.getApplication()).getSystemProperties().getString("ti.deploytype", null));
		// Stored time is about now plus 12 hours, allowing a minute's drift.
		assertEquals(System.currentTimeMillis() + 12 * HOUR, storedTime(), 60_000);
	}

	@Test
	public void rootActivityTakesAppInfo()
	{
		assertEquals("Webriver", activity.getTitle());
	}

	@Test
	public void categoryShowsPageOfCutTitlesOrNoArticles()
	{
		List<String> titles = tap(1).rowTitles();
		assertEquals("Feeds", activity.topWindow().getTitle());
		// 10 newest Sports articles plus the more row.
		assertEquals(11, titles.size());
		// The 60-character title is cut to its first 50 plus " ...", while the 50-character one
		// stays whole.
		assertEquals("T".repeat(50) + " ...", titles.get(0));
		assertEquals("T".repeat(50), titles.get(1));
		assertEquals(MORE, titles.get(10));
		String id = ((TiApplication) activity.getApplication()).getSystemProperties().getString("ti.platform.id", null);
		// The first page request carries the platform id created on first launch.
		assertEquals("/wp-content/mobile/get_titles.php?category=Sports&page=0&mobile=" + id, server.requests.get(0));

		activity.onBackPressed();
		// Index 2 lists a category with no articles, so a single row carries the no-articles
		// message.
		assertEquals(Arrays.asList("\u0394\u03b5\u03bd \u03c5\u03c0\u03ac\u03c1\u03c7\u03bf\u03c5\u03bd \u03ac\u03c1\u03b8\u03c1\u03b1"
				+ " \u03c3\u03b5 \u03b1\u03c5\u03c4\u03ae\u03bd \u03c4\u03b7\u03bd \u03ba\u03b1\u03c4\u03b7\u03b3\u03bf\u03c1\u03af\u03b1"), tap(2).rowTitles());
	}

	@Test
	public void moreArticlesInsertsNextPageOrDropsLoadingRow()
	{
		tap(1);
		TiTableView table = tap(10);
		// Sports has 12 articles, so page 1 brings ids 11 and 12 into the place of the more row.
		assertEquals(12, table.rows.size());
		assertEquals(Arrays.asList("Title 11", "Title 12"), table.rowTitles().subList(10, 12));
		assertEquals(10, table.scrolledTo);
		// Unlike the first page, the page 1 request has no mobile parameter.
		assertEquals("/wp-content/mobile/get_titles.php?category=Sports&page=1", server.requests.get(1));

		activity = launch();
		tap(5);
		table = tap(10);
		// For a page past the end the server answers an empty rows list, so nothing is inserted
		// and the table keeps 11 rows with the more row last.
		assertEquals(11, table.rows.size());
		assertEquals(MORE, table.rowTitles().get(10));
	}

	@Test
	public void readingArticleShowsItAndCountsIt()
	{
		tap(1);
		// Index 1 is id 2, 180 minutes old, so the server reports 3 hours.
		assertEquals(Arrays.asList("T".repeat(50), " \u03a0\u03c1\u03b9\u03bd 3 \u03ce\u03c1\u03b5\u03c2", "About 2",
				"http://news.example/2", "Facebook Share", "Twitter Share"), tap(1).rowTitles());
		activity.onBackPressed();
		activity.onBackPressed();
		tap(1);
		tap(1);
		// Categories, feeds and article windows.
		assertEquals(3, activity.windows.size());
		Cursor rows = query("SELECT feed, count FROM choices");
		assertTrue(rows.moveToFirst());
		assertEquals(2, rows.getInt(0));
		// Reading id 2 twice leaves one choices row with count 2.
		assertEquals(2, rows.getInt(1));
		assertFalse(rows.moveToNext());
	}

	@Test
	public void linkAndShareRowsOpenTheirUrls()
	{
		tap(1);
		tap(2);
		// Index 2 opens id 3; its link, Facebook and Twitter rows are at indexes 3 to 5.
		int row = 3;
		for (String url : new String[] {"http://news.example/3", "http://www.facebook.com/sharer.php?u=http://news.example/3",
				"http://twitter.com/share?url=http://news.example/3"}) {
			tap(row++);
			Intent opened = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(url, opened.getDataString());
		}
	}

	@Test
	public void launchAfterStoredTimeReportsCountsOnce()
	{
		SQLiteDatabase db = activity.openOrCreateDatabase("webriverDB", 0, null);
		// Puts the stored time in the past to trigger the report on the next launch.
		db.execSQL("UPDATE time_table SET time = 1");
		activity = launch();
		assertTrue(storedTime() > System.currentTimeMillis());
		// With no choices stored, nothing is reported, yet the time is renewed.
		assertTrue(server.requests.isEmpty());

		tap(1);
		tap(0);
		activity = launch();
		// Only the titles request: the stored time is still ahead, so the reading of id 1 is not
		// yet reported.
		assertEquals(1, server.requests.size());
		assertEquals(1, query("SELECT * FROM choices").getCount());

		db.execSQL("UPDATE time_table SET time = 1");
		activity = launch();
		// Id 1 with count 1, sent as id "count" n.
		assertEquals("/wp-content/mobile/set_titles_counts.php?data=1count1", server.requests.get(1));
		assertEquals(Integer.valueOf(1), server.counts.get("1"));
		// After reporting, the choices table is dropped.
		assertEquals(0, query("SELECT name FROM sqlite_master WHERE name = 'choices'").getCount());
		assertTrue(storedTime() > System.currentTimeMillis());
	}
}
