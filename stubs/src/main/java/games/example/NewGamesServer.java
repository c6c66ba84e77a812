package games.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the new-games server (http://games.example/newgames/), which can't be had here:
 * serves the files of a folder (stubs/newgames) under /newgames/ on this machine. In a served XML
 * file, "http://games.example" becomes this server's own address, so its links lead back here.
 */
public class NewGamesServer {

    private final HttpServer mServer;

    public NewGamesServer(final File folder) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/newgames/", (HttpExchange exchange) -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/newgames/".length()));
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            if (body != null && file.getName().endsWith(".xml")) {
                body = new String(body, StandardCharsets.UTF_8).replace("http://games.example", getAddress())
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        mServer.start();
    }

    public String getAddress() {
        return "http://localhost:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }
}
