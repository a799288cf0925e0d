// Stand-in for the CeilingDecor API server, which can't be had here: a small working replacement
// on this machine. Run: java stubs/ApiServer.java PORT FOLDER
// GET /v1/ceiling_design_ideas/get_post answers one {"id", "image"} per picture file in FOLDER,
// sorted by name, read anew on each request; GET /NAME serves that file.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class ApiServer {

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/v1/ceiling_design_ideas/get_post")) {
                send(exchange, 200, "application/json", list(folder, exchange.getRequestHeaders().getFirst("Host")));
                return;
            }
            File file = new File(folder, new File(path).getName());
            if (file.isFile()) {
                send(exchange, 200, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static byte[] list(File folder, String host) {
        String[] names = folder.list((dir, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)"));
        Arrays.sort(names);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < names.length; i++) {
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(i + 1)
                    .append(",\"image\":\"http://").append(host).append('/').append(names[i]).append("\"}");
        }
        return json.append(']').toString().getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("ApiServer on port " + args[0] + " serving " + args[1]);
    }
}
