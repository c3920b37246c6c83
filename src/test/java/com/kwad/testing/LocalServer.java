/*
 * Runs a JDK HttpServer on the loopback address at a free port. It answers every path with the
 * current status code and body, and queues each request's method, path and body text for the test
 * to take with next. answer changes the reply for later requests and can be chained, url builds an
 * address on the chosen port, and close stops the server. code and body are volatile because the
 * handler thread reads what the test thread writes.
 */
package com.kwad.testing;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A stand-in host on localhost: answers every request with a set code and body and keeps the requests. */
public final class LocalServer implements AutoCloseable {
    /** One request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final BlockingQueue<Request> requests = new LinkedBlockingQueue<>();
    private volatile int code = 200;
    private volatile byte[] body = new byte[0];

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            // The request body is read in full before the reply and decoded as UTF-8 for
            // Request.body.
            in.transferTo(received);
            requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    received.toString(StandardCharsets.UTF_8)));
            // body is read once into a local, so the length header and the written bytes come from
            // the same array even if answer runs meanwhile.
            byte[] answer = body;
            // A length of -1 tells HttpServer there is no body, while 0 would mean a chunked body,
            // so an empty answer must use -1.
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public LocalServer answer(int code, byte[] body) {
        this.code = code;
        this.body = body;
        return this;
    }

    public String url(String path) {
        // The path is appended as given, so it should start with a slash.
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    /** The next request, waiting up to five seconds; null when none came. */
    public Request next() throws InterruptedException {
        return requests.poll(5, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }
}
