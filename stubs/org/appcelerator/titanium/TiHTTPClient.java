/*
 * Stand-in for the Titanium runtime: an HTTP client on the JDK's own, answering on the main thread.
 */
package org.appcelerator.titanium;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.mozilla.javascript.Function;

public class TiHTTPClient extends TiProxy
{
	private String url;

	TiHTTPClient(TiRootActivity activity)
	{
		super(activity, "open", "send");
	}

	public void open(String method, String url)
	{
		this.url = url;
	}

	/** Fetches the URL now and hands the answer to onload later on the main thread: the app sets onload after send(). */
	public void send()
	{
		try (InputStream in = new URL(url).openStream()) {
			put("responseText", this, new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		catch (IOException e) {
			Log.w("TiHTTPClient", url, e);
			return;
		}
		new Handler(Looper.getMainLooper()).post(() -> {
			Object onload = get("onload", this);
			if (onload instanceof Function) {
				activity.call((Function) onload, this);
			}
		});
	}
}
