// Stand-in for the topic pages of www.openbible.info (GET /topics/<topic>): a small working
// replacement server on this machine that lists the verses of the app's KJV text (the assets
// bibleoldtestament.txt and biblenewtestament.txt) holding all the topic's words. Like the site, the
// first request for a topic answers a "still finding relevant verses" page; later ones the list.
package topics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicServer {
	private static final Pattern LINE = Pattern.compile("^(.+?) (\\d+):(\\d+) (.*)$");
	private final File assets;
	private final Set<String> asked = ConcurrentHashMap.newKeySet();

	private TopicServer(File assets) {
		this.assets = assets;
	}

	/** args: [port (default 8765)] [assets folder (default src/main/assets)]. */
	public static void main(String[] args) throws IOException {
		HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, new File(args.length > 1 ? args[1] : "src/main/assets"));
		System.out.println("Topic pages on http://127.0.0.1:" + s.getAddress().getPort() + "/topics/<topic>");
	}

	/** Serves on 127.0.0.1:port (0: a free port, see getAddress().getPort()) until stop. */
	public static HttpServer start(int port, File assets) throws IOException {
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext("/topics/", new TopicServer(assets)::answer);
		s.start();
		return s;
	}

	private void answer(HttpExchange x) throws IOException {
		String topic = x.getRequestURI().getPath().substring("/topics/".length()).replace('_', ' ').trim().toLowerCase(Locale.ROOT);
		StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>What does the Bible say about "
				+ html(topic) + "?</title></head><body>\n<h2>What Does the Bible Say About " + html(topic) + "?</h2>\n");
		if (asked.add(topic))
			page.append("<p>The computer is still finding relevant verses. Please be patient and refresh this page in a minute or two.</p>\n");
		else
			list(topic, page);
		byte[] b = page.append("</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
		x.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		x.sendResponseHeaders(200, b.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(b);
		}
	}

	/** One entry per run of consecutive matching verses: "Book C:V", "Book C:V-V2" or "Book C:V-C2:V2". */
	private void list(String topic, StringBuilder page) throws IOException {
		Set<String> want = words(topic);
		String book = null; // book of the open run, null when none
		int c1 = 0, v1 = 0, c = 0, v = 0;
		StringBuilder text = new StringBuilder();
		for (String name : new String[] {"bibleoldtestament.txt", "biblenewtestament.txt"}) {
			for (String line : Files.readAllLines(new File(assets, name).toPath(), StandardCharsets.UTF_8)) {
				Matcher m = LINE.matcher(line);
				// A verse is listed only when it holds every word of the topic, while the site
				// lists the verses that voters have linked to the topic.
				boolean hit = m.matches() && !want.isEmpty() && words(m.group(4)).containsAll(want);
				int lc = hit ? Integer.parseInt(m.group(2)) : 0, lv = hit ? Integer.parseInt(m.group(3)) : 0;
				if (book != null && hit && book.equals(m.group(1)) && (lc == c && lv == v + 1 || lc == c + 1 && lv == 1)) {
					text.append(' ').append(m.group(4));
				} else {
					if (book != null)
						entry(page, book, c1, v1, c, v, text);
					book = hit ? m.group(1) : null;
					c1 = lc;
					v1 = lv;
					text.setLength(0);
					text.append(hit ? m.group(4) : "");
				}
				c = lc;
				v = lv;
			}
			if (book != null)
				entry(page, book, c1, v1, c, v, text);
			book = null;
		}
	}

	private static void entry(StringBuilder page, String book, int c1, int v1, int c2, int v2, CharSequence text) {
		String ref = bookName(book) + " " + c1 + ":" + v1 + (c2 != c1 ? "-" + c2 + ":" + v2 : v2 != v1 ? "-" + v2 : "");
		page.append("<div class=\"verse\">\n<h3><a href=\"https://www.biblegateway.com/passage/?search=")
				.append(URLEncoder.encode(ref, StandardCharsets.UTF_8)).append("&amp;version=KJV\" class=\"bibleref\">").append(ref)
				.append("</a></h3>\n<p>").append(html(text.toString())).append("</p>\n</div>\n");
	}

	private static Set<String> words(String s) {
		Set<String> w = new HashSet<>(Arrays.asList(s.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}']+")));
		w.remove("");
		return w;
	}

	/** The site's book names: capitalised words, "Psalm" and "Song of Solomon". */
	private static String bookName(String book) {
		if (book.equals("psalms"))
			return "Psalm";
		if (book.startsWith("song of"))
			return "Song of Solomon";
		StringBuilder b = new StringBuilder();
		for (String w : book.split(" "))
			b.append(b.length() > 0 ? " " : "").append(Character.toUpperCase(w.charAt(0))).append(w.substring(1));
		return b.toString();
	}

	private static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
