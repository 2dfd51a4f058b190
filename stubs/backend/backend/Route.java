/*
 * Replacement for the app's backend: one endpoint of PGApi (method, path pattern, handler).
 */
package backend;

import java.util.List;
import java.util.regex.Pattern;

final class Route {

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    final String method;
    final Pattern pattern;
    final Handler handler;
    /** Served without the Authorization header. */
    final boolean open;

    private Route(String method, String path, Handler handler, boolean open) {
        this.method = method;
        // "{name}" stands for one path segment, captured in order.
        this.pattern = Pattern.compile(Pattern.quote(path).replaceAll("\\{[^}/]+}", "\\\\E([^/]+)\\\\Q"));
        this.handler = handler;
        this.open = open;
    }

    static void add(List<Route> routes, String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler, false));
    }

    static void addOpen(List<Route> routes, String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler, true));
    }
}
