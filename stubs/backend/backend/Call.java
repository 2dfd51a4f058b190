/*
 * Replacement for the app's backend: one request as a handler sees it (path values, query,
 * body, the user the token names).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

final class Call {

    final Store store;
    final HttpExchange exchange;
    final byte[] body;
    private final Matcher pathMatch;
    private final Map<String, String> query = new LinkedHashMap<>();
    /** Set by authenticate(); null on open routes. */
    Model.User user;
    String token;

    Call(Store store, HttpExchange exchange, Matcher pathMatch, byte[] body) {
        this.store = store;
        this.exchange = exchange;
        this.pathMatch = pathMatch;
        this.body = body;
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(decode(k), decode(v));
            }
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** The PGApi client sends "Authorization: Bearer TOKEN"; an unknown or missing token is 401. */
    void authenticate() {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.startsWith("Bearer ")) throw new HttpError(401, "Falta el token de acceso");
        token = header.substring("Bearer ".length()).trim();
        user = store.userOfSession(token);
        if (user == null) throw new HttpError(401, "Token de acceso inválido o vencido");
    }

    /** The i-th {value} of the route's path (0-based), URL-decoded. */
    String path(int i) {
        return decode(pathMatch.group(i + 1));
    }

    long pathLong(int i) {
        try {
            return Long.parseLong(path(i));
        } catch (NumberFormatException e) {
            throw new HttpError(400, "Identificador inválido: " + path(i));
        }
    }

    String query(String name) {
        return query.get(name);
    }

    String requireQuery(String name) {
        String v = query.get(name);
        if (v == null) throw new HttpError(400, "Falta el parámetro " + name);
        return v;
    }

    Boolean queryBoolean(String name) {
        String v = query.get(name);
        return v == null ? null : Boolean.valueOf(v);
    }

    int queryInt(String name) {
        String v = requireQuery(name);
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "El parámetro " + name + " debe ser un número: " + v);
        }
    }

    double queryDouble(String name) {
        String v = requireQuery(name);
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new HttpError(400, "El parámetro " + name + " debe ser un número: " + v);
        }
    }

    JsonElement json() {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new HttpError(400, "El cuerpo no es JSON válido");
        }
    }

    JsonObject jsonObject() {
        JsonElement e = json();
        if (!e.isJsonObject()) throw new HttpError(400, "Se esperaba un objeto JSON");
        return e.getAsJsonObject();
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** 403 (the app then clears its session) when the user's job title is none of these. */
    void requireJob(int... jobTitles) {
        for (int j : jobTitles) if (user.jobTitle == j) return;
        throw new HttpError(403, "Su cargo no permite esta acción");
    }
}
