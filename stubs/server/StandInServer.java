// Stand-in, on this machine, for the two servers the app talks to and that can't be had here:
// the music site's search (GET /music.biz/s/f/<query>, the site being http://<zaa>.biz/) and the
// app's Parse backend, of which the app only asks for its config (GET /parse/config). It answers
// from catalogue.tsv (title, time, url) and config.json beside this file, read anew each request.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

public final class StandInServer {

    private static final Path DATA = Paths.get("stubs", "server");
    private static final String SEARCH = "/music.biz/s/f/";
    private static HttpServer server;

    /** Starts the server on the loopback address, once per process. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(SEARCH, StandInServer::search);
        server.createContext("/parse/config", exchange ->
                answer(exchange, 200, "application/json", Files.readString(DATA.resolve("config.json"))));
        server.start();
    }

    /** Lists the catalogue songs whose titles hold the query, ignoring case; 404 when none do. */
    private static void search(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getPath().substring(SEARCH.length()).toLowerCase(Locale.ROOT);
        StringBuilder items = new StringBuilder();
        for (String line : Files.readAllLines(DATA.resolve("catalogue.tsv"))) {
            String[] song = line.split("\t", -1);
            if (song[0].toLowerCase(Locale.ROOT).contains(query)) {
                items.append(String.format("<li data-sound-url=\"%s\"><b class=\"cplayer-data-sound-title\">%s</b>"
                        + " <em class=\"cplayer-data-sound-time\">%s</em></li>%n", song[2], song[0], song[1]));
            }
        }
        if (items.length() == 0) {
            answer(exchange, 404, "text/html; charset=utf-8", "<html><body>Not found</body></html>");
        } else {
            answer(exchange, 200, "text/html; charset=utf-8", "<html><body><ul>\n" + items + "</ul></body></html>");
        }
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
