/*
 * Replacement for the app's backend: the settings the app reads (seed.json "parameters").
 */
package backend;

import com.google.gson.JsonObject;

import java.util.List;

final class ParameterHandlers {

    private ParameterHandlers() {
    }

    static void register(List<Route> r) {
        // Each answers a JSON string: a number as text, or the flag "S" / "N".
        Route.add(r, "GET", "api/parameterGps.json", c -> parameter(c, "gpsIntervalSeconds"));
        Route.add(r, "GET", "api/parameterVideos.json", c -> parameter(c, "videoSeconds"));
        Route.add(r, "GET", "api/parameterPhotosOPG.json", c -> parameter(c, "photosOPG"));
        Route.add(r, "GET", "api/parameterPhotosOPI.json", c -> parameter(c, "photosOPI"));
        Route.add(r, "GET", "api/parameterPhotosOPS.json", c -> parameter(c, "photosOPS"));
        Route.add(r, "GET", "api/parameters/cancelAllowed.json", c -> parameter(c, "cancelAllowed"));
        Route.add(r, "GET", "api/parameters/addVehicle.json", c -> parameter(c, "addVehicle"));
        Route.add(r, "GET", "api/parameters/requiredFields.json", c -> parameter(c, "requiredFields"));
        Route.add(r, "GET", "api/parameters/requiredInventoryFields.json", c -> parameter(c, "requiredInventoryFields"));
        Route.add(r, "GET", "api/parameters/rangeComparendo.json", ParameterHandlers::rangeComparendo);
    }

    static Reply parameter(Call c, String name) {
        return Reply.text(c.store.parameter(name));
    }

    static Reply rangeComparendo(Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("minComparendo", c.store.intParameter("minComparendo"));
        o.addProperty("maxComparendo", Long.parseLong(c.store.parameter("maxComparendo")));
        return Reply.json(o);
    }
}
