/*
 * Replacement for the app's backend (the REST API behind PGApi), which can't be had: a small
 * working server written from the app's callers. State lives in memory, seeded from seed.json.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;

/**
 * Starts the server on 127.0.0.1. Run it with {@code java backend.BackendServer [port]} (default
 * 8089); tests call {@link #start(int)} and {@link #stop()} in-process. Each start loads a fresh
 * state from the seed file (see {@link Store#locateSeed()}).
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8089;

    private static HttpServer server;
    private static ExecutorService pool;
    private static Store store;
    private static List<Route> routes;

    private BackendServer() {
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Backend listening on http://127.0.0.1:" + port + "/ (seed " + Store.locateSeed() + ")");
        new CountDownLatch(1).await();
    }

    public static synchronized void start(int port) throws IOException {
        start(port, Store.locateSeed());
    }

    public static synchronized void start(int port, Path seed) throws IOException {
        if (server != null) throw new IllegalStateException("Backend already running");
        store = Store.load(seed);
        routes = new ArrayList<>();
        SessionHandlers.register(routes);
        CatalogHandlers.register(routes);
        ParameterHandlers.register(routes);
        TowRequestHandlers.register(routes);
        InventoryHandlers.register(routes);
        EvidenceHandlers.register(routes);
        ParkingHandlers.register(routes);
        TowHandlers.register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.createContext("/", BackendServer::dispatch);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
        pool = null;
        store = null;
    }

    /** The running server's state, for in-process tests that want to look at what was stored. */
    public static synchronized Store store() {
        return store;
    }

    private static void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (HttpError e) {
            reply = Reply.error(e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        send(exchange, reply);
    }

    private static Reply route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        String method = exchange.getRequestMethod();
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(method)) continue;
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            Store s = store;
            synchronized (s) {
                Call call = new Call(s, exchange, m, body);
                if (!r.open) call.authenticate();
                return r.handler.handle(call);
            }
        }
        throw new HttpError(pathKnown ? 405 : 404, (pathKnown ? "Method not allowed: " : "No such endpoint: ") + method + " /" + path);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] body = reply.body;
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }
}
