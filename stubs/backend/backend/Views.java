/*
 * Replacement for the app's backend: the JSON shapes of the app's entities (data/*.kt), built
 * from the stored records.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Views {

    private static final String[] JOB_TITLES = {"", "Coordinador", "Agente de tránsito", "Operador de grúa", "Operador de patio"};

    private Views() {
    }

    /** The app's User: firebaseToken only for the user's own record. */
    static JsonObject user(Model.User u, boolean withFirebaseToken) {
        JsonObject o = new JsonObject();
        if (withFirebaseToken) o.addProperty("firebaseToken", u.firebaseToken);
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.lastName);
        o.addProperty("dni", u.dni);
        o.addProperty("plate_agent_intern", u.plateAgentIntern);
        return o;
    }

    static JsonObject jobTitle(int id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("description", id > 0 && id < JOB_TITLES.length ? JOB_TITLES[id] : "");
        return o;
    }

    static JsonObject parking(Model.ParkingLot p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        return o;
    }

    static JsonObject status(Model.Status s) {
        JsonObject type = new JsonObject();
        type.addProperty("id", s.type);
        JsonObject o = new JsonObject();
        o.add("towRequestStatusType", type);
        o.add("startDate", Json.date(s.start));
        o.add("endDate", Json.date(s.end));
        o.addProperty("active", s.active);
        return o;
    }

    static JsonObject vehicleImmobilization(Store store, Model.TowRequest tr) {
        JsonObject o = new JsonObject();
        o.addProperty("id", tr.id);
        o.add("immobilizationType", store.catalogItem("immobilizationTypes", tr.immobilizationTypeId));
        o.add("codigoComparendo", store.catalogItem("subpoenaTypes", tr.subpoenaId));
        o.addProperty("numeroAccidente", tr.accident);
        o.addProperty("numeroComparendo", tr.subpoenaNum);
        o.addProperty("gpsLatitude", tr.positionLatitude);
        o.addProperty("gpsLongitude", tr.positionLongitude);
        return o;
    }

    static JsonObject towRequest(Store store, Model.TowRequest tr) {
        Model.Tow tow = tr.towId == null ? null : store.tows.get(tr.towId);
        JsonObject o = new JsonObject();
        o.addProperty("id", tr.id);
        o.addProperty("immobilizationPlate", tr.plate);
        o.add("vehicleClassType", store.catalogItem("vehicleClassTypes", tr.vehicleClassTypeId));
        o.add("subpoena", store.catalogItem("subpoenaTypes", tr.subpoenaId));
        o.addProperty("requestGpsAddress", tr.requestGpsAddress);
        o.addProperty("gpsLatitude", tr.gpsLatitude);
        o.addProperty("gpsLongitude", tr.gpsLongitude);
        o.addProperty("manualAddress", tr.manualAddress);
        o.addProperty("manualLatitude", tr.manualLatitude);
        o.addProperty("manualLongitude", tr.manualLongitude);
        o.addProperty("accident", tr.accident);
        o.addProperty("subpoenaNum", tr.subpoenaNum);
        o.addProperty("comments", tr.comments);
        o.add("towRequestDateTime", Json.date(tr.created));
        o.addProperty("towPlate", tow == null ? null : tow.plate);
        o.addProperty("towAlias", tow == null ? "default" : tow.alias);
        o.add("parking", parking(store.parkings.get(tr.parkingId)));
        o.add("vehicleImmobilization", vehicleImmobilization(store, tr));
        if (tr.subpoenaId != null) {
            JsonObject vs = new JsonObject();
            vs.addProperty("id", tr.id);
            vs.add("subpoena", store.catalogItem("subpoenaTypes", tr.subpoenaId));
            o.add("vehicleSubpoena", vs);
        }
        o.addProperty("tons", tr.tons);
        JsonArray statuses = new JsonArray();
        for (Model.Status s : tr.statuses) statuses.add(status(s));
        o.add("towRequestStatuses", statuses);
        o.add("agent", tr.agent == null ? null : tr.agent.deepCopy());
        o.addProperty("imei", tr.imei);
        return o;
    }

    static JsonArray towRequests(Store store, Iterable<Model.TowRequest> list) {
        JsonArray a = new JsonArray();
        for (Model.TowRequest tr : list) a.add(towRequest(store, tr));
        return a;
    }

    static JsonObject evidence(Model.Evidence ev) {
        JsonObject type = new JsonObject();
        type.addProperty("id", ev.type);
        type.addProperty("description", ev.type == 1 ? "IMAGEN" : "VIDEO");
        JsonObject o = new JsonObject();
        o.addProperty("id", ev.id);
        o.addProperty("filePath", ev.fileName);
        o.add("inventoryEvidenceType", type);
        o.add("dateEvidence", Json.date(ev.date));
        o.addProperty("active", true);
        o.addProperty("origen", ev.origen);
        return o;
    }

    static JsonObject inventory(Store store, Model.Inventory inv) {
        Model.TowRequest tr = store.towRequestOf(inv);
        JsonObject o = new JsonObject();
        o.addProperty("id", inv.id);
        o.add("towRequest", towRequest(store, tr));
        o.add("inventoryItemStatuses", inv.items.deepCopy());
        o.add("brand", inv.brand);
        o.add("color", inv.color);
        o.add("service", inv.service);
        o.add("parking", parking(store.parkings.get(tr.parkingId)));
        o.addProperty("towOperatorObservations", inv.towOperatorObservations);
        o.addProperty("userObservations", inv.userObservations);
        o.add("agent", inv.agent);
        o.addProperty("parkingOperatorObservations", inv.parkingOperatorObservations);
        o.addProperty("additionalInventoryParts", inv.additionalInventoryParts);
        JsonArray evidence = new JsonArray();
        for (Model.Evidence ev : inv.evidence) evidence.add(evidence(ev));
        o.add("inventoryEvidence", evidence);
        o.addProperty("parkingOperatorCheckOutObservations", inv.parkingOperatorCheckOutObservations);
        return o;
    }

    static JsonArray inventories(Store store, Iterable<Model.Inventory> list) {
        JsonArray a = new JsonArray();
        for (Model.Inventory inv : list) a.add(inventory(store, inv));
        return a;
    }

    static JsonObject operation(Model.Operation op) {
        JsonObject o = new JsonObject();
        o.addProperty("id", op.id);
        o.addProperty("operationDescription", op.description);
        o.add("operationStartDate", Json.date(op.start));
        o.add("operationEndDate", Json.date(op.end));
        return o;
    }

    static JsonObject position(Model.Position p) {
        JsonObject o = new JsonObject();
        o.addProperty("latitude", p.latitude);
        o.addProperty("longitude", p.longitude);
        o.addProperty("address", p.address);
        return o;
    }
}
