/*
 * Stands in for the video API servers the app talks to (home, channels, ...): a small HTTP server
 * on the JDK's com.sun.net.httpserver, bound to loopback, answering from the data set beside it
 * (data.json, posters/). Each endpoint is one Endpoint class registered in registerEndpoints().
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;


import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

public class VideoApiServer {

    /** The setting the app reads its server address from (AppConfig.KEY_API_SERVER). */
    public static final String ADDRESS_PROPERTY = "ApiServer";

    private static VideoApiServer shared;

    /** While set, every connection is closed unanswered: the servers out of reach (error paths). */
    public static volatile boolean unreachable;

    private final HttpServer server;
    private final DataSet data;

    /**
     * Answers one request: the query parameters, the data set and the base address of this server
     * (for picture and play links). Returns the body (a JSONObject, a String or bytes); null is 404.
     */
    public interface Endpoint {
        Object handle(Map<String, String> query, DataSet data, String base) throws Exception;
    }

    private void registerEndpoints() {
        register("/home", new HomeEndpoint(6));
        register("/channel/recommend", new HomeEndpoint(2));
        register("/channel/list", new ChannelListEndpoint());
        register("/channel/topic", new ChannelTopicEndpoint());
        register("/poster/", new PosterEndpoint());
        register("/feedback", new FeedbackEndpoint());
        register("/moreapps", new MoreAppsEndpoint());
        register("/splash/", new SplashEndpoint());
        register("/update", new UpdateEndpoint());
        server.createContext("/media/", new MediaHandler(null));
        server.createContext("/video/", new MediaHandler(data));
        register("/play/", new VideoFileEndpoint());
        register("/app", new SearchEndpoint());
        register("/sug", new SearchEndpoint());
        register("/s", new SearchEndpoint());
        register("/hotword", new SearchEndpoint());
        register("/ext/xq/", new DetailEndpoint());
        register("/ext/xqsingle/", new DetailEndpoint());
        register("/ranking", new RankingEndpoint());
        register("/shortvideo", new ShortVideoEndpoint());
        register("/site/", new SiteEndpoint());
        register("/adapp_static/", new SiteEndpoint());
        register("/vsniffer", new SiteEndpoint());
    }

    public VideoApiServer(int port) throws IOException {
        data = new DataSet(dataDir());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // a thread per request in flight: slow media answers keep no other request waiting
        server.setExecutor(Executors.newCachedThreadPool());
        registerEndpoints();
        server.start();
    }

    /**
     * Starts one server for the whole JVM on a free loopback port and points the app at it (the
     * ApiServer system property); returns its address.
     */
    public static synchronized String startShared() throws IOException {
        if (shared == null) {
            shared = new VideoApiServer(0);
            System.setProperty(ADDRESS_PROPERTY, shared.getBaseUrl());
        }
        return shared.getBaseUrl();
    }

    public static void main(String[] args) throws IOException {
        VideoApiServer s = new VideoApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8800);
        System.out.println("video API stand-in at " + s.getBaseUrl());
    }

    static File dataDir() {
        String dir = System.getProperty("apiserver.dir");
        if (dir == null) {
            dir = System.getProperty("user.dir") + "/stubs/apiserver";
        }
        return new File(dir);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void register(String path, Endpoint endpoint) {
        server.createContext(path, new Handler(endpoint));
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    final class Handler implements HttpHandler {
        private final Endpoint endpoint;

        Handler(Endpoint endpoint) {
            this.endpoint = endpoint;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            if (unreachable) {
                // Closed without an answer: the client sees a failed connection.
                ex.close();
                return;
            }
            try {
                Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
                query.put("_path", ex.getRequestURI().getPath());
                if ("POST".equals(ex.getRequestMethod())) {
                    query.putAll(parseQuery(new String(readAll(ex.getRequestBody()), "UTF-8")));
                    query.put("_method", "POST");
                }
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
                Object result = endpoint.handle(query, data, base);
                if (result == null) {
                    send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
                } else if (result instanceof String && ((String) result).startsWith("<!")) {
                    send(ex, 200, "text/html; charset=utf-8", ((String) result).getBytes("UTF-8"));
                } else if (result instanceof byte[]) {
                    send(ex, 200, ex.getRequestURI().getPath().endsWith(".apk")
                            ? "application/vnd.android.package-archive" : "image/png", (byte[]) result);
                } else {
                    send(ex, 200, (result.toString().startsWith("<html") ? "text/html" : "application/json")
                            + "; charset=utf-8", result.toString().getBytes("UTF-8"));
                }
            } catch (Exception e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
            }
        }

        private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
            String accept = ex.getRequestHeaders().getFirst("Accept-Encoding");
            if (accept != null && accept.contains("gzip") && !type.startsWith("image")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                GZIPOutputStream gz = new GZIPOutputStream(out);
                gz.write(body);
                gz.close();
                body = out.toByteArray();
                ex.getResponseHeaders().set("Content-Encoding", "gzip");
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length);
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }
}
