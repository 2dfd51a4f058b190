/*
 * Replacement for the app's backend: an HTTP answer (status, content type, bytes).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;

final class Reply {

    final int status;
    final String contentType;
    final byte[] body;

    private Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with the value written as JSON (a String becomes a JSON string, a number a number). */
    static Reply json(Object value) {
        return json(200, value);
    }

    static Reply json(int status, Object value) {
        return new Reply(status, "application/json; charset=utf-8",
                Json.GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    static Reply text(String value) {
        return json(new JsonPrimitive(value));
    }

    static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", status);
        o.addProperty("message", message);
        return json(status, o);
    }
}
