// Stand-in for the app's content API, which can't be had here: serves the stories of a data file
// (stubs/stories.json) on a local port, with the paths and answers that utils.Commonmethods reads.
package contentapi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {

	static final String PATH = "/administrator/private_app";
	static final String LISTING = PATH + "/get_category_shayari";
	static final int PAGE_SIZE = 5;

	final List<Map<String, String>> stories;
	final HttpServer server;

	public ContentServer(String dataFile) throws IOException {
		stories = new Gson().fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8),
				new TypeToken<List<Map<String, String>>>() {}.getType());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext(LISTING, this::listing);
		server.createContext(PATH + "/get_shayari_detail", this::detail);
		server.start();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	// GET get_category_shayari[/{categoryID}[/{lastSayariID}]]: the next page after the given id.
	void listing(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().substring(LISTING.length()).split("/");
		String category = path.length > 1 ? path[1] : null;
		int after = path.length > 2 ? Integer.parseInt(path[2]) : 0;
		List<Map<String, String>> page = new ArrayList<>();
		for (Map<String, String> story : stories) {
			if (page.size() < PAGE_SIZE && (category == null || category.equals(story.get("category_id")))
					&& Integer.parseInt(story.get("shayari_id")) > after) {
				page.add(story);
			}
		}
		answer(exchange, page.isEmpty() ? null : page);
	}

	// POST get_shayari_detail with the form field shayari_id: the story, its view counted.
	void detail(HttpExchange exchange) throws IOException {
		String id = null;
		for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] pair = field.split("=", 2);
			if (pair.length == 2 && pair[0].equals("shayari_id")) {
				id = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
			}
		}
		Map<String, String> result = null;
		for (Map<String, String> story : stories) {
			if (story.get("shayari_id").equals(id)) {
				synchronized (story) {
					story.put("total_view", String.valueOf(Integer.parseInt(story.get("total_view")) + 1));
					result = new LinkedHashMap<>();
					result.put("joke_id", id);
					result.put("joke_text", story.get("shayari"));
					result.put("joke_category", story.get("category_id"));
					result.put("joke_view", story.get("total_view"));
				}
			}
		}
		answer(exchange, result);
	}

	// success 1 with the result, or success 0 when there is none.
	void answer(HttpExchange exchange, Object result) throws IOException {
		Map<String, Object> body = new LinkedHashMap<>();
		body.put("success", result == null ? 0 : 1);
		if (result != null) {
			body.put("result", result);
		}
		byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
