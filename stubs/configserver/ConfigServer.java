/*
 * Stand-in for the app's own server, which cannot be had here. It serves the config switches and
 * the ad units from the data folder (stubs/config-server: switches.json, adunits.json, each the
 * "data" of the answer) and takes the review record and event posts, which it keeps and prints.
 * JDK only, so it also runs on its own:
 *   java stubs/configserver/ConfigServer.java [port, default 18686] [data folder]
 * The app finds it through the server_url setting (res/values/strings.xml).
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class ConfigServer {

    private final HttpServer server;
    private final List<String> posts = new ArrayList<>();
    private volatile File dataDir;

    private ConfigServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config/getCommonConfig.do", this::config);
        server.createContext("/review/reviewRecord.do", this::post);
        server.createContext("/event/data/upload.do", this::post);
        server.start();
    }

    public static ConfigServer start(int port, File dataDir) throws IOException {
        return new ConfigServer(port, dataDir);
    }

    public void setDataDir(File dataDir) {
        this.dataDir = dataDir;
    }

    /** Every post taken so far, as "path form", for example "/review/reviewRecord.do oaid=x". */
    public synchronized List<String> posts() {
        return new ArrayList<>(posts);
    }

    public void stop() {
        server.stop(0);
    }

    /** configType=1 asks for the ad units, anything else for the switches. */
    private void config(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        boolean adUnits = query != null && ("&" + query + "&").contains("&configType=1&");
        File file = new File(dataDir, adUnits ? "adunits.json" : "switches.json");
        if (file.isFile()) {
            answer(exchange, "{\"code\":200,\"message\":\"success\",\"data\":"
                    + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) + "}");
        } else {
            answer(exchange, "{\"code\":500,\"message\":\"no config: " + file.getName() + "\"}");
        }
    }

    private void post(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
            exchange.close();
            return;
        }
        String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
        String line = exchange.getRequestURI().getPath() + " " + form;
        synchronized (this) {
            posts.add(line);
        }
        System.out.println("[config server] " + line);
        answer(exchange, "{\"code\":200,\"message\":\"success\",\"data\":true}");
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18686;
        File dir = new File(args.length > 1 ? args[1] : "stubs/config-server");
        start(port, dir);
        System.out.println("[config server] http://127.0.0.1:" + port + "/ serving " + dir.getAbsolutePath());
    }
}
