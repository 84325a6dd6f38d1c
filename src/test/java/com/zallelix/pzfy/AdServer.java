/*
 * Serves the appConfig and advertList files from disk with the JDK HTTP server on a free loopback
 * port, so registration runs without a network. Tests set status or advertList between requests to
 * produce failures.
 */
package com.zallelix.pzfy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** A test's own ad server on 127.0.0.1, answering with the stand-in's files unless told else. */
class AdServer implements AutoCloseable {
    int status = 200;
    /**
     * The handler reads this field on each request, so a test's assignment applies to the next
     * fetch; appConfig is reread from disk every time.
     */
    String advertList = read("advertList");
    private final HttpServer server;

    AdServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/appConfig", exchange -> answer(exchange, read("appConfig")));
        server.createContext("/advertList", exchange -> answer(exchange, advertList));
        server.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Paths are relative to the working directory, and a missing advertList file makes the
     * constructor throw IllegalStateException.
     */
    private static String read(String name) {
        try {
            return Files.readString(Path.of("stubs/ad-server", name));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
