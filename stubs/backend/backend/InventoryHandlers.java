/*
 * Replacement for the app's backend: vehicle inventories and their three revisions
 * (preliminary by the tow operator, check-in and check-out by the parking operator).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class InventoryHandlers {

    private InventoryHandlers() {
    }

    static void register(List<Route> r) {
        Route.add(r, "GET", "api/inventoryRequest.json", InventoryHandlers::list);
        Route.add(r, "GET", "api/inventoryRequestList.json", InventoryHandlers::listByDate);
        Route.add(r, "GET", "api/inventoryRequest/{id}.json", InventoryHandlers::byId);
        Route.add(r, "GET", "api/datesAndCountsPending.json", InventoryHandlers::datesAndCounts);
        Route.add(r, "PUT", "api/inventoryRequest/{id}/preliminaryRevision/open.json", c -> open(c, Model.PRELIMINARY));
        Route.add(r, "PUT", "api/inventoryRequest/{id}/preliminaryRevision/close.json", c -> close(c, Model.PRELIMINARY));
        Route.add(r, "PUT", "api/inventoryRequest/{id}/checkInRevision/open.json", c -> open(c, Model.CHECK_IN));
        Route.add(r, "PUT", "api/inventoryRequest/{id}/checkInRevision/close.json", c -> close(c, Model.CHECK_IN));
        Route.add(r, "PUT", "api/inventoryRequest/{id}/checkOutRevision/open.json", c -> open(c, Model.CHECK_OUT));
        Route.add(r, "PUT", "api/inventoryRequest/{id}/checkOutRevision/close.json", c -> close(c, Model.CHECK_OUT));
    }

    private static String status(Call c) {
        return c.query("revisionStatus") == null ? "open" : c.query("revisionStatus");
    }

    static Reply list(Call c) {
        return Reply.json(Views.inventories(c.store, Rules.inventories(c.store, c.user, c.requireQuery("revision"),
                status(c), c.query("vehiclePlate"), c.queryBoolean("inOperation"), null)));
    }

    static Reply listByDate(Call c) {
        return Reply.json(Views.inventories(c.store, Rules.inventories(c.store, c.user, c.requireQuery("revision"),
                status(c), c.query("vehiclePlate"), c.queryBoolean("inOperation"), c.query("date"))));
    }

    static Reply byId(Call c) {
        return Reply.json(Views.inventory(c.store, c.store.requireInventory(c.pathLong(0))));
    }

    /** Days with pending inventories of the revision and how many; a parking operator's lot only. */
    static Reply datesAndCounts(Call c) {
        String revision = c.requireQuery("revision");
        Model.ParkingLot mine = c.store.parkingOf(c.user);
        Map<String, Integer> counts = new TreeMap<>();
        for (Model.Inventory inv : Rules.inventories(c.store, c.user, revision, "open", null, null, null)) {
            if (mine != null && c.store.towRequestOf(inv).parkingId != mine.id) continue;
            counts.merge(Rules.day(c.store, inv, revision, "open"), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", e.getKey());
            o.addProperty("counts", e.getValue());
            out.add(o);
        }
        return Reply.json(out);
    }

    /**
     * The checks of open and close: 404 unknown inventory, 409 revision already closed or request
     * cancelled, 423 when the caller or the request's state does not allow this revision.
     */
    private static Model.Inventory revisable(Call c, String revision) {
        Model.Inventory inv = c.store.requireInventory(c.pathLong(0));
        Model.TowRequest tr = c.store.towRequestOf(inv);
        if (inv.closed(revision) || Rules.cancelled(tr)) throw new HttpError(409, "El inventario no existe o ya fue cerrado");
        int st = tr.state();
        boolean allowed;
        if (revision.equals(Model.PRELIMINARY)) {
            Model.Tow tow = c.store.towOf(c.user);
            allowed = c.user.jobTitle == Model.TOW_OPERATOR && tow != null && tr.towId != null && tr.towId == tow.id
                    && (st == Model.RUTA || st == Model.EN_PROCESO);
        } else {
            Model.ParkingLot lot = c.store.parkingOf(c.user);
            allowed = c.user.jobTitle == Model.PARKING_OPERATOR && lot != null && lot.id == tr.parkingId
                    && st == (revision.equals(Model.CHECK_IN) ? Model.ENTREGADO : Model.VERIFICACION_ENTRADA);
        }
        if (!allowed) throw new HttpError(423, "El estado del inventario no permite esta acción");
        return inv;
    }

    static Reply open(Call c, String revision) {
        Model.Inventory inv = revisable(c, revision);
        Model.Revision rev = inv.revision(revision);
        rev.openedBy = c.user.id;
        rev.openedAt = c.store.now();
        Model.TowRequest tr = c.store.towRequestOf(inv);
        if (revision.equals(Model.PRELIMINARY) && tr.state() == Model.RUTA) tr.moveTo(Model.EN_PROCESO, rev.openedAt);
        return Reply.json(Views.inventory(c.store, inv));
    }

    /**
     * Takes what the app filled in and moves the request on: preliminary -> TRASLADO (on its way to
     * the lot), check-in -> VERIFICACION_ENTRADA, check-out -> VERIFICACION_SALIDA.
     */
    static Reply close(Call c, String revision) {
        Model.Inventory inv = revisable(c, revision);
        Model.Revision rev = inv.revision(revision);
        if (rev.openedAt == null) throw new HttpError(423, "El inventario no ha sido abierto");
        apply(c.store, inv, c.jsonObject(), revision);
        rev.closedBy = c.user.id;
        rev.closedAt = c.store.now();
        int next = revision.equals(Model.PRELIMINARY) ? Model.TRASLADO
                : revision.equals(Model.CHECK_IN) ? Model.VERIFICACION_ENTRADA : Model.VERIFICACION_SALIDA;
        c.store.towRequestOf(inv).moveTo(next, rev.closedAt);
        return Reply.json(Views.inventory(c.store, inv));
    }

    /** Only the fields present in the body change; the rest keep what is stored. */
    private static void apply(Store s, Model.Inventory inv, JsonObject b, String revision) {
        if (b.has("brand")) inv.brand = known(s, "brands", Json.object(b, "brand"));
        if (b.has("color")) inv.color = known(s, "colors", Json.object(b, "color"));
        if (b.has("service")) inv.service = known(s, "services", Json.object(b, "service"));
        if (b.has("agent")) inv.agent = known(s, "agents", Json.object(b, "agent"));
        if (b.has("towOperatorObservations")) inv.towOperatorObservations = Json.text(b, "towOperatorObservations");
        if (b.has("userObservations")) inv.userObservations = Json.text(b, "userObservations");
        if (b.has("parkingOperatorObservations")) inv.parkingOperatorObservations = Json.text(b, "parkingOperatorObservations");
        if (b.has("additionalInventoryParts")) inv.additionalInventoryParts = Json.text(b, "additionalInventoryParts");
        if (b.has("parkingOperatorCheckOutObservations")) {
            inv.parkingOperatorCheckOutObservations = Json.text(b, "parkingOperatorCheckOutObservations");
        }
        applyItems(s, inv, Json.array(b, "inventoryItemStatuses"), revision);
        applyTowRequest(s, s.towRequestOf(inv), Json.object(b, "towRequest"));
    }

    /** A catalog entry sent back: none without an id, the stored one when its id is known, else as sent. */
    private static JsonObject known(Store s, String catalog, JsonObject sent) {
        if (Json.id(sent) == null) return null;
        JsonObject stored = s.catalogItem(catalog, Json.id(sent));
        return stored != null ? stored : sent;
    }

    /** The items of this revision's source (OPG, OPI, OPS) replace the ones stored for it. */
    private static void applyItems(Store s, Model.Inventory inv, JsonArray sent, String revision) {
        if (sent == null) return;
        String source = revision.equals(Model.PRELIMINARY) ? "OPG" : revision.equals(Model.CHECK_IN) ? "OPI" : "OPS";
        JsonArray kept = new JsonArray();
        for (JsonElement e : inv.items) if (!source.equals(Json.string(e.getAsJsonObject(), "source"))) kept.add(e);
        for (JsonElement e : sent) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String itemSource = Json.string(item, "source");
            if (itemSource != null && !itemSource.equals(source)) continue;
            item.addProperty("source", source);
            item.addProperty("id", s.nextItemId());
            kept.add(item);
        }
        inv.items = kept;
    }

    /** The vehicle data edited in the inventory's general information (the fields present). */
    private static void applyTowRequest(Store s, Model.TowRequest tr, JsonObject sent) {
        if (sent == null) return;
        if (sent.has("immobilizationPlate")) tr.plate = Rules.plate(Json.string(sent, "immobilizationPlate"));
        Long classId = Json.id(Json.object(sent, "vehicleClassType"));
        if (s.catalogItem("vehicleClassTypes", classId) != null) tr.vehicleClassTypeId = classId;
        if (sent.has("subpoena")) {
            Long subpoenaId = Json.id(Json.object(sent, "subpoena"));
            tr.subpoenaId = s.catalogItem("subpoenaTypes", subpoenaId) == null ? null : subpoenaId;
        }
        if (sent.has("subpoenaNum")) tr.subpoenaNum = Json.string(sent, "subpoenaNum");
        if (sent.has("accident")) tr.accident = Json.string(sent, "accident");
        Long typeId = Json.id(Json.object(Json.object(sent, "vehicleImmobilization"), "immobilizationType"));
        if (s.catalogItem("immobilizationTypes", typeId) != null) tr.immobilizationTypeId = typeId;
        Double tons = Json.number(sent, "tons");
        if (tons != null) tr.tons = tons.intValue();
    }
}
