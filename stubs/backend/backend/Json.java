/*
 * Replacement for the app's backend: the JSON settings shared with the app. Dates travel as text
 * in DATE_PATTERN, the form the app's DateSerializer writes and reads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

final class Json {

    /** For example "2026-12-17T10:15:00-0500". */
    static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (src, t, c) -> date(src))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, t, c) -> {
                try {
                    return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(json.getAsString());
                } catch (ParseException e) {
                    throw new JsonParseException(e);
                }
            })
            .create();

    private Json() {
    }

    static JsonElement date(Date d) {
        return d == null ? JsonNull.INSTANCE : new JsonPrimitive(new SimpleDateFormat(DATE_PATTERN, Locale.US).format(d));
    }

    /** The calendar day of d in this machine's time zone, as "yyyy-MM-dd". */
    static String day(Date d) {
        return LocalDate.ofInstant(d.toInstant(), ZoneId.systemDefault()).toString();
    }

    /**
     * Reads the date of a query parameter: Retrofit sends a java.util.Date through its default
     * string form, Date.toString(), e.g. "Thu Dec 17 00:00:00 UTC 2026"; "yyyy-MM-dd" is taken too.
     */
    static Date parseQueryDate(String text) {
        for (String pattern : new String[]{"EEE MMM dd HH:mm:ss zzz yyyy", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(text.trim());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        throw new HttpError(400, "Fecha inválida: " + text);
    }

    static String string(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Double number(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new HttpError(400, "El campo " + name + " debe ser un número");
        }
    }

    static Long id(JsonObject o) {
        Double d = number(o, "id");
        return d == null ? null : d.longValue();
    }

    static JsonObject object(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray array(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** A string field that the app keeps non-null: null or missing becomes "". */
    static String text(JsonObject o, String name) {
        String s = string(o, name);
        return s == null ? "" : s;
    }
}
