package com.dalravia.webriver;

import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import android.content.Intent;
import android.os.Looper;

import example.newsreel.NewsServer;
import org.appcelerator.titanium.TiRootActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: with the news server stand-in serving the data file -Ddata, Robolectric creates WebriverApplication
 * and launches WebriverActivity from the manifest; then each tap in -Dtaps (a row index in the top window's
 * table, or back) is made, and the top window, its rows and the URLs the app opened are printed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class WebriverStart
{
	/** Starts the news server stand-in on the data file and points the app's HTTP at it. */
	static NewsServer serve(Path data) throws IOException
	{
		NewsServer server = new NewsServer(data, 0);
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	@Test
	public void start() throws IOException
	{
		serve(Path.of(System.getProperty("data")));
		TiRootActivity activity = Robolectric.buildActivity(WebriverActivity.class).setup().get();
		print(activity);
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isBlank()) {
				continue;
			}
			System.out.println("> " + tap);
			if (tap.equals("back")) {
				activity.onBackPressed();
			}
			else {
				activity.topWindow().table().click(Integer.parseInt(tap));
			}
			shadowOf(Looper.getMainLooper()).idle();
			print(activity);
		}
	}

	private static void print(TiRootActivity activity)
	{
		for (Intent opened; (opened = shadowOf(activity).getNextStartedActivity()) != null; ) {
			System.out.println("opened " + opened.getDataString());
		}
		if (activity.windows.isEmpty()) {
			System.out.println("(closed)");
			return;
		}
		System.out.println("[" + activity.topWindow().getTitle() + "]");
		List<String> titles = activity.topWindow().table().rowTitles();
		for (int i = 0; i < titles.size(); i++) {
			System.out.println(" " + i + " " + titles.get(i));
		}
	}
}
