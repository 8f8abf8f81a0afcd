package musicserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** Stand-in of the music server: GET /music/pull?jmUrl=ID answers the catalogue's address for ID. */
public class MusicServer {
    public static HttpServer start(int port, Path catalogueFile) throws IOException {
        Properties catalogue = new Properties();
        try (Reader reader = Files.newBufferedReader(catalogueFile)) {
            catalogue.load(reader);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/music/pull", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 200);
            answer.addProperty("msg", "ok");
            answer.addProperty("data", catalogue.getProperty(query.replaceFirst("^jmUrl=", "")));
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of(args[1]));
    }
}
