/*
 * Stand-in for the servers the app asks, which can't be had here: the backend behind
 * Constants.SERVER_URL and IMG_URL, and YouTube's playlistItems. It answers from a catalogue,
 * read again on each request, [{"code", "name", "imageUrl", "videos": [{"videoId", "title",
 * "thumbnail"}]}], with its image files in an images folder beside it. start() routes every http
 * and https URL of this JVM to it, so the app's own URLs reach it unchanged.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class StubServer {

    public static final File SHIPPED = new File("stubs/data/catalogue.json");
    private static final String IMAGES = "/Demo/musicapp/images/";
    private static volatile File catalogue = new File(System.getProperty("catalogue", SHIPPED.getPath()));
    private static URL base;

    private StubServer() {
    }

    public static void useCatalogue(File file) {
        catalogue = file;
    }

    public static synchronized void start() throws IOException {
        if (base != null) return;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", StubServer::answer);
        server.start();
        // Made before the factory is set, so it and the URLs made from it keep the JDK's handler.
        base = new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), server.getAddress().getPort(), "/");
        URL.setURLStreamHandlerFactory(protocol -> !"http".equals(protocol) && !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                return new URL(base, u.getFile()).openConnection();
            }
        });
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        try {
            if (path.startsWith(IMAGES)) {
                body = Files.readAllBytes(new File(catalogue.getParentFile(), "images" + path.substring(path.lastIndexOf('/'))).toPath());
            } else {
                JSONObject answer = path.endsWith("/playlist.php") ? null : playlistItems(exchange.getRequestURI().getQuery());
                status = answer != null && answer.has("error") ? 404 : 200;
                body = (answer == null ? categories() : answer).toString().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
        } catch (IOException | JSONException | RuntimeException e) {
            status = 404;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The categories, each with only the code, name and imageUrl that the catalogue gives. */
    private static JSONArray categories() throws IOException, JSONException {
        JSONArray categories = catalogue(), answer = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i), row = new JSONObject();
            for (String key : new String[] {"code", "name", "imageUrl"}) {
                if (category.has(key)) row.put(key, category.get(key));
            }
            answer.put(row);
        }
        return answer;
    }

    /** At most maxResults (5 unless given) videos of the playlist asked, or an error. */
    private static JSONObject playlistItems(String query) throws IOException, JSONException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            params.put(pair.split("=", 2)[0], pair.substring(pair.indexOf('=') + 1));
        }
        JSONArray categories = catalogue();
        for (int i = 0; i < categories.length(); i++) {
            if (!categories.getJSONObject(i).optString("code").equals(params.get("playlistId"))) continue;
            JSONArray videos = categories.getJSONObject(i).getJSONArray("videos"), items = new JSONArray();
            int max = Integer.parseInt(params.getOrDefault("maxResults", "5"));
            for (int j = 0; j < videos.length() && j < max; j++) {
                JSONObject video = videos.getJSONObject(j), thumbnails = new JSONObject();
                if (video.has("thumbnail")) {
                    thumbnails.put("medium", new JSONObject().put("url", new URL(base, IMAGES + video.getString("thumbnail")).toString()));
                }
                items.put(new JSONObject().put("snippet", new JSONObject().put("title", video.getString("title"))
                        .put("resourceId", new JSONObject().put("videoId", video.getString("videoId"))).put("thumbnails", thumbnails)));
            }
            return new JSONObject().put("items", items);
        }
        return new JSONObject().put("error", new JSONObject().put("code", 404).put("message", "playlistNotFound"));
    }

    private static JSONArray catalogue() throws IOException, JSONException {
        return new JSONArray(new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8));
    }
}
