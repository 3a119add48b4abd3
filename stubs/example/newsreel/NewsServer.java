/*
 * Stand-in for the news server at http://newsreel.example/wp-content/mobile/ (the app reaches it through the
 * JVM's http.proxyHost/http.proxyPort). It serves the articles of a data file, one a line, tab-separated:
 * category, id, published time (as 2026-12-16T09:30), title, description, link; newest first, 10 a page per
 * category, and takes the reading counts the app reports; category Popular lists the most counted articles.
 * Run alone: java -cp target/classes example.newsreel.NewsServer <data file> <port>
 */
package example.newsreel;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class NewsServer
{
	private static final int PAGE_SIZE = 10;

	/** The reading counts taken, by article id. */
	public final Map<String, Integer> counts = new HashMap<>();
	/** Each request taken, its path and query. */
	public final List<String> requests = new ArrayList<>();
	private final List<String[]> articles = new ArrayList<>();
	private final HttpServer server;

	public NewsServer(Path data, int port) throws IOException
	{
		for (String line : Files.readAllLines(data, UTF_8)) {
			if (!line.isBlank()) {
				articles.add(line.split("\t", 6));
			}
		}
		articles.sort(Comparator.comparing((String[] article) -> LocalDateTime.parse(article[2])).reversed());
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/wp-content/mobile/get_titles.php", exchange -> answer(exchange, titles(query(exchange))));
		server.createContext("/wp-content/mobile/set_titles_counts.php", exchange -> answer(exchange, takeCounts(query(exchange).get("data"))));
		server.start();
	}

	public int port()
	{
		return server.getAddress().getPort();
	}

	private String titles(Map<String, String> query)
	{
		String category = query.get("category");
		int page = Integer.parseInt(query.get("page"));
		List<String[]> listed = articles.stream()
				.filter(article -> category.equals("Popular") ? counts.containsKey(article[1]) : category.equals(article[0]))
				.collect(Collectors.toList());
		if (category.equals("Popular")) {
			listed.sort(Comparator.comparing(article -> -counts.get(article[1])));
		}
		if (listed.isEmpty() && page == 0) {
			return "{}";
		}
		List<String> rows = new ArrayList<>();
		for (String[] article : listed.subList(Math.min(page * PAGE_SIZE, listed.size()), Math.min((page + 1) * PAGE_SIZE, listed.size()))) {
			rows.add("{\"id\":" + quote(article[1]) + ",\"title\":" + quote(article[3]) + ",\"description\":" + quote(article[4])
					+ ",\"time_ago\":" + quote(timeAgo(LocalDateTime.parse(article[2]))) + ",\"source\":" + quote(article[5]) + "}");
		}
		return "{\"rows\":[" + String.join(",", rows) + "]}";
	}

	/** Takes data as the app sends it: id "count" n, joined by "feed". */
	private String takeCounts(String data)
	{
		for (String feed : data.split("feed")) {
			String[] idAndCount = feed.split("count");
			counts.merge(idAndCount[0], Integer.parseInt(idAndCount[1]), Integer::sum);
		}
		System.out.println("news server took counts " + data);
		return data;
	}

	/** How long ago, in minutes, hours or days, in Greek as the app shows it after its "ago" prefix. */
	private static String timeAgo(LocalDateTime published)
	{
		long minutes = Duration.between(published, LocalDateTime.now()).toMinutes();
		if (minutes < 60) {
			return minutes + " \u03bb\u03b5\u03c0\u03c4\u03ac";
		}
		if (minutes < 24 * 60) {
			return minutes / 60 + " \u03ce\u03c1\u03b5\u03c2";
		}
		return minutes / (24 * 60) + " \u03b7\u03bc\u03ad\u03c1\u03b5\u03c2";
	}

	private static String quote(String text)
	{
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private Map<String, String> query(HttpExchange exchange)
	{
		requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
		Map<String, String> query = new HashMap<>();
		for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
			String[] nameAndValue = pair.split("=", 2);
			query.put(nameAndValue[0], URLDecoder.decode(nameAndValue[1], UTF_8));
		}
		return query;
	}

	private static void answer(HttpExchange exchange, String body) throws IOException
	{
		byte[] bytes = body.getBytes(UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException
	{
		System.out.println("news server on port " + new NewsServer(Path.of(args[0]), Integer.parseInt(args[1])).port());
	}
}
