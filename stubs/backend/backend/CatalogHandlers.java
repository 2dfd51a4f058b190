/*
 * Replacement for the app's backend: the fixed lists (vehicle classes, immobilization and
 * subpoena types, services, parts, brands, colours, agents) and the data-sync download.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

final class CatalogHandlers {

    private CatalogHandlers() {
    }

    static void register(List<Route> r) {
        Route.add(r, "GET", "api/download/info.json", CatalogHandlers::dataToSync);
        Route.add(r, "GET", "api/downloadV2/info.json", CatalogHandlers::dataToSync);
        Route.add(r, "GET", "api/agent.json", CatalogHandlers::agents);
        Route.add(r, "GET", "api/service.json", c -> list(c, "services"));
        Route.add(r, "GET", "api/subpoenaType.json", c -> list(c, "subpoenaTypes"));
        Route.add(r, "GET", "api/inventoryPart/moto.json", c -> list(c, "motoParts"));
        Route.add(r, "GET", "api/inventoryPart/vehicle.json", c -> list(c, "vehicleParts"));
        Route.add(r, "GET", "api/vehicleType.json", CatalogHandlers::vehicleClassTypes);
        Route.add(r, "GET", "api/cancellationTypes.json", c -> list(c, "cancellationTypes"));
        Route.add(r, "GET", "api/immobilizationType.json", c -> list(c, "immobilizationTypes"));
        Route.add(r, "GET", "api/brand.json", c -> search(c, "brands", "description"));
        Route.add(r, "GET", "api/color.json", c -> search(c, "colors", "description"));
    }

    static Reply list(Call c, String catalog) {
        return Reply.json(c.store.catalog(catalog));
    }

    /** What DataSyncService stores in Room: every colour, brand and agent. */
    static Reply dataToSync(Call c) {
        JsonObject o = new JsonObject();
        o.add("colorList", c.store.catalog("colors"));
        o.add("brandList", c.store.catalog("brands"));
        o.add("agentList", c.store.catalog("agents"));
        return Reply.json(o);
    }

    /** Every agent, or those whose name holds "query" (any case). */
    static Reply agents(Call c) {
        return Reply.json(filter(c.store.catalog("agents"), "nombre", c.query("query"), Integer.MAX_VALUE));
    }

    /** Entries whose field holds "query" (any case), at most "limit" of them. */
    static Reply search(Call c, String catalog, String field) {
        int limit = c.query("limit") == null ? Integer.MAX_VALUE : c.queryInt("limit");
        return Reply.json(filter(c.store.catalog(catalog), field, c.query("query"), limit));
    }

    /** All classes, or with inventoryType=car / moto those of the vehicle or motorcycle inventory. */
    static Reply vehicleClassTypes(Call c) {
        String kind = c.query("inventoryType");
        if (kind == null) return list(c, "vehicleClassTypes");
        if (!kind.equals("car") && !kind.equals("moto")) throw new HttpError(400, "inventoryType debe ser car o moto");
        JsonArray out = new JsonArray();
        for (JsonElement e : c.store.catalog("vehicleClassTypes")) {
            boolean car = "INVENTARIO CARRO".equals(Json.string(e.getAsJsonObject(), "inventoryType"));
            if (car == kind.equals("car")) out.add(e);
        }
        return Reply.json(out);
    }

    private static JsonArray filter(JsonArray all, String field, String query, int limit) {
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (out.size() >= limit) break;
            String value = Json.string(e.getAsJsonObject(), field);
            if (value != null && value.toLowerCase(Locale.ROOT).contains(q)) out.add(e);
        }
        return out;
    }
}
