/*
 * Replacement for the app's backend: tow requests from creation to acceptance, rejection,
 * cancellation and the changes made to them.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TowRequestHandlers {

    private TowRequestHandlers() {
    }

    static void register(List<Route> r) {
        Route.add(r, "POST", "api/towRequest.json", TowRequestHandlers::create);
        Route.add(r, "POST", "api/towRequestByTowOperator.json", TowRequestHandlers::createByTowOperator);
        Route.add(r, "GET", "api/towRequest/{id}/getTowRequestById.json", TowRequestHandlers::byId);
        Route.add(r, "GET", "api/towRequest.json", TowRequestHandlers::assignedWithInventory);
        Route.add(r, "GET", "api/towRequestAgent.json", TowRequestHandlers::createdByMe);
        Route.add(r, "GET", "api/towRequestPending.json", TowRequestHandlers::pendingToAccept);
        Route.add(r, "GET", "api/towRequestAnswered.json", TowRequestHandlers::answered);
        Route.add(r, "PUT", "api/towRequest/{id}/accept.json", TowRequestHandlers::accept);
        Route.add(r, "PUT", "api/towRequest/{id}/reject.json", TowRequestHandlers::reject);
        Route.add(r, "DELETE", "api/towRequest/{id}/cancel.json", TowRequestHandlers::cancel);
        Route.add(r, "PUT", "api/towRequest/{id}/modifyVehicleClass.json", TowRequestHandlers::modifyVehicleClass);
        Route.add(r, "PUT", "api/towRequest/{id}/modifyVehiclePlate.json", TowRequestHandlers::modifyVehiclePlate);
        Route.add(r, "PUT", "api/towRequest/{id}/auditVehiclePlateChange.json", TowRequestHandlers::auditPlateChange);
        Route.add(r, "GET", "api/validatePlateStatus.json", TowRequestHandlers::plateStatus);
        Route.add(r, "GET", "api/notification.json", TowRequestHandlers::notifications);
    }

    /** An agent asks for a tow: it waits for a tow operator, bound for the nearest lot with room. */
    static Reply create(Call c) {
        c.requireJob(Model.TRANSIT_AGENT, Model.COORDINATOR);
        Model.TowRequest tr = Rules.read(c.store, c.jsonObject(), c.user);
        tr.agent = Views.user(c.user, false);
        tr.moveTo(Model.EN_ESPERA_ACEPTACION, tr.created);
        c.store.addTowRequest(tr);
        return Reply.json(Views.towRequest(c.store, tr));
    }

    /**
     * A tow operator adds a vehicle himself: the request is his tow's at once (in the tow's
     * operation, if one is active) and the answer is the id of its new inventory.
     */
    static Reply createByTowOperator(Call c) {
        c.requireJob(Model.TOW_OPERATOR);
        Model.Tow tow = c.store.requireTow(c.user);
        JsonObject body = c.jsonObject();
        Model.TowRequest tr = Rules.read(c.store, body, c.user);
        tr.agent = agentOf(c.store, Json.object(body, "agent"), c.user);
        tr.towId = tow.id;
        for (Model.Operation op : c.store.operations.values()) if (op.towId == tow.id && op.active) tr.inOperation = true;
        tr.moveTo(Model.RUTA, tr.created);
        c.store.addTowRequest(tr);
        return Reply.json(new JsonPrimitive(c.store.inventoryFor(tr).id));
    }

    /** The agent the app sends as a User (the agent's name may come in dni); named from the agents list. */
    private static JsonObject agentOf(Store s, JsonObject sent, Model.User fallback) {
        if (sent == null) return Views.user(fallback, false);
        String name = Json.text(sent, "firstName");
        String given = Json.text(sent, "dni").trim();
        for (JsonElement e : s.catalog("agents")) {
            String nombre = Json.string(e.getAsJsonObject(), "nombre");
            if (name.isEmpty() && nombre != null && nombre.equalsIgnoreCase(given)) name = nombre;
        }
        JsonObject agent = new JsonObject();
        agent.addProperty("firstName", name);
        agent.addProperty("lastName", Json.text(sent, "lastName"));
        agent.addProperty("dni", given);
        agent.addProperty("plate_agent_intern", Json.text(sent, "plate_agent_intern"));
        return agent;
    }

    static Reply byId(Call c) {
        return Reply.json(Views.towRequest(c.store, c.store.requireTowRequest(c.pathLong(0))));
    }

    /** The caller's tow's requests whose preliminary inventory is still to be done. */
    static Reply assignedWithInventory(Call c) {
        List<Model.TowRequest> out = new ArrayList<>();
        for (Model.Inventory inv : Rules.inventories(c.store, c.user, Model.PRELIMINARY, "open", null, null, null)) {
            out.add(c.store.towRequestOf(inv));
        }
        return Reply.json(Views.towRequests(c.store, out));
    }

    /** The agent's own requests; with assigned=true only those still in progress. */
    static Reply createdByMe(Call c) {
        boolean onlyInProgress = Boolean.TRUE.equals(c.queryBoolean("assigned"));
        List<Model.TowRequest> out = new ArrayList<>();
        for (Model.TowRequest tr : c.store.towRequests.values()) {
            if (tr.requesterId == c.user.id && (!onlyInProgress || Rules.inProgress(tr))) out.add(tr);
        }
        return Reply.json(Views.towRequests(c.store, out));
    }

    static Reply pendingToAccept(Call c) {
        return Reply.json(Views.towRequests(c.store, Rules.pendingToAccept(c.store, c.user)));
    }

    /** The requests the caller accepted or rejected on the given day. */
    static Reply answered(Call c) {
        String day = Json.day(Json.parseQueryDate(c.requireQuery("date")));
        Map<Long, Model.TowRequest> out = new LinkedHashMap<>();
        for (Model.Answer a : c.store.answers) {
            if (a.userId == c.user.id && Json.day(a.at).equals(day)) out.put(a.towRequestId, c.store.towRequests.get(a.towRequestId));
        }
        return Reply.json(Views.towRequests(c.store, out.values()));
    }

    /** 409 when a tow already took it, 423 when it expired or is no longer waiting. */
    static Reply accept(Call c) {
        c.requireJob(Model.TOW_OPERATOR);
        Model.Tow tow = c.store.requireTow(c.user);
        Model.TowRequest tr = c.store.requireTowRequest(c.pathLong(0));
        if (tr.towId != null) throw new HttpError(409, "La solicitud ya fue aceptada");
        if (Rules.expired(c.store, tr)) {
            tr.moveTo(Model.NO_ACEPTADO, c.store.now());
            throw new HttpError(423, "El tiempo de espera de la solicitud expiró");
        }
        if (tr.state() != Model.EN_ESPERA_ACEPTACION) throw new HttpError(423, "La solicitud ya no está disponible");
        tr.towId = tow.id;
        tr.moveTo(Model.RUTA, c.store.now());
        c.store.inventoryFor(tr);
        answer(c, tr, true);
        return Reply.json(Views.towRequest(c.store, tr));
    }

    /** Hides it from this operator; once every operator with an active tow said no, it is not accepted. */
    static Reply reject(Call c) {
        c.requireJob(Model.TOW_OPERATOR);
        Model.TowRequest tr = c.store.requireTowRequest(c.pathLong(0));
        if (tr.towId != null || tr.state() != Model.EN_ESPERA_ACEPTACION) throw new HttpError(409, "La solicitud ya no está pendiente");
        tr.rejectedBy.add(c.user.id);
        answer(c, tr, false);
        boolean everyoneSaidNo = true;
        for (Model.User u : c.store.users.values()) {
            Model.Tow t = c.store.towOf(u);
            if (u.jobTitle == Model.TOW_OPERATOR && u.active && t != null && t.active && !t.documentsExpired
                    && !tr.rejectedBy.contains(u.id)) everyoneSaidNo = false;
        }
        if (everyoneSaidNo) tr.moveTo(Model.NO_ACEPTADO, c.store.now());
        return Reply.text("Solicitud " + tr.id + " rechazada");
    }

    private static void answer(Call c, Model.TowRequest tr, boolean accepted) {
        Model.Answer a = new Model.Answer();
        a.towRequestId = tr.id;
        a.userId = c.user.id;
        a.accepted = accepted;
        a.at = c.store.now();
        c.store.answers.add(a);
    }

    /** By its agent, its tow's operator or a coordinator; 495 once the vehicle is on its way to the lot. */
    static Reply cancel(Call c) {
        Model.TowRequest tr = c.store.requireTowRequest(c.pathLong(0));
        Model.Tow tow = c.store.towOf(c.user);
        boolean mine = tr.requesterId == c.user.id || c.user.jobTitle == Model.COORDINATOR
                || (tow != null && tr.towId != null && tr.towId == tow.id);
        if (!mine) throw new HttpError(403, "La solicitud no es suya");
        int st = tr.state();
        if (st != Model.EN_ESPERA_ACEPTACION && st != Model.RUTA && st != Model.EN_PROCESO) {
            throw new HttpError(495, "La solicitud no se puede cancelar porque ya continuó el proceso");
        }
        int typeId = c.queryInt("cancellationType");
        JsonObject type = c.store.catalogItem("cancellationTypes", (long) typeId);
        if (type == null) throw new HttpError(400, "Tipo de cancelación desconocido: " + typeId);
        tr.moveTo(Model.CANCELADO, c.store.now());
        tr.cancellation = new JsonObject();
        tr.cancellation.add("cancellationType", type);
        tr.cancellation.addProperty("observation", c.query("cancelObservation"));
        tr.cancellation.addProperty("userId", c.user.id);
        return Reply.json(Views.towRequest(c.store, tr));
    }

    /** 404 unknown, 423 cancelled or already past the preliminary inventory, 412 observation too long. */
    private static Model.TowRequest modifiable(Call c) {
        Model.TowRequest tr = c.store.requireTowRequest(c.pathLong(0));
        int st = tr.state();
        if (st != Model.EN_ESPERA_ACEPTACION && st != Model.RUTA && st != Model.EN_PROCESO) {
            throw new HttpError(423, "La solicitud no se puede modificar");
        }
        Rules.checkObservation(c.store, c.requireQuery("observation"));
        return tr;
    }

    private static void recordChange(Call c, Model.TowRequest tr, String kind, String from, String to) {
        JsonObject change = new JsonObject();
        change.addProperty("kind", kind);
        change.addProperty("from", from);
        change.addProperty("to", to);
        change.addProperty("observation", c.query("observation"));
        change.addProperty("imei", c.query("imei"));
        change.addProperty("userId", c.user.id);
        change.add("date", Json.date(c.store.now()));
        tr.changes.add(change);
    }

    private static Reply changed(Model.TowRequest tr, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("id", tr.id);
        o.addProperty("message", message);
        return Reply.json(o);
    }

    /** 428 when the new class needs more tons than the tow carries. */
    static Reply modifyVehicleClass(Call c) {
        Model.TowRequest tr = modifiable(c);
        long classId = c.queryInt("vehicleClassType");
        JsonObject vehicleClass = c.store.catalogItem("vehicleClassTypes", classId);
        if (vehicleClass == null) throw new HttpError(400, "Tipo de vehículo desconocido: " + classId);
        int tons = c.queryInt("tons");
        Model.Tow tow = tr.towId != null ? c.store.tows.get(tr.towId) : c.store.towOf(c.user);
        if ("S".equals(Json.string(vehicleClass, "tons")) && tow != null && tons > tow.capacityTons) {
            throw new HttpError(428, "La grúa no tiene cupo para " + tons + " toneladas");
        }
        recordChange(c, tr, "vehicleClass", String.valueOf(tr.vehicleClassTypeId), String.valueOf(classId));
        tr.vehicleClassTypeId = classId;
        tr.tons = "S".equals(Json.string(vehicleClass, "tons")) ? Integer.valueOf(tons) : null;
        return changed(tr, "Tipo de vehículo modificado");
    }

    static Reply modifyVehiclePlate(Call c) {
        Model.TowRequest tr = modifiable(c);
        String plate = Rules.plate(c.requireQuery("licensePlate"));
        recordChange(c, tr, "plate", tr.plate, plate);
        tr.plate = plate;
        return changed(tr, "Placa modificada");
    }

    /** Records a plate changed during the preliminary inventory, and takes the new plate. */
    static Reply auditPlateChange(Call c) {
        Model.TowRequest tr = c.store.requireTowRequest(c.pathLong(0));
        String plate = Rules.plate(c.requireQuery("licensePlate"));
        recordChange(c, tr, "plateAudit", tr.plate, plate);
        tr.plate = plate;
        return changed(tr, "Auditoría de cambio de placa registrada");
    }

    /** success=false when a vehicle with this plate is already held in a lot. */
    static Reply plateStatus(Call c) {
        String plate = Rules.plate(c.requireQuery("placa"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "La placa " + plate + " no registra inmovilizaciones activas");
        o.addProperty("placa", plate);
        for (Model.TowRequest tr : c.store.towRequests.values()) {
            int st = tr.state();
            if (Rules.samePlate(tr, plate) && (st == Model.ENTREGADO || st == Model.VERIFICACION_ENTRADA)) {
                o.addProperty("success", false);
                o.addProperty("message", "La placa " + plate + " ya se encuentra inmovilizada en "
                        + c.store.parkings.get(tr.parkingId).name + " (solicitud " + tr.id + ")");
            }
        }
        return Reply.json(o);
    }

    /** The home buttons' counters; a counter not asked for is 0. */
    static Reply notifications(Call c) {
        Store s = c.store;
        Model.User u = c.user;
        JsonObject o = new JsonObject();
        o.addProperty("pendingTowRequests", asked(c, "pendingTowRequests")
                ? Rules.inventories(s, u, Model.PRELIMINARY, "open", null, false, null).size() : 0);
        o.addProperty("towRequestsPendingToAccept", asked(c, "towRequestsPendingToAccept")
                ? Rules.pendingToAccept(s, u).size() : 0);
        o.addProperty("towRequestsFromOperationPendingToAccept", asked(c, "towRequestsFromOperationPendingToAccept")
                ? Rules.inventories(s, u, Model.PRELIMINARY, "open", null, true, null).size() : 0);
        int inProgress = 0;
        for (Model.TowRequest tr : s.towRequests.values()) if (tr.requesterId == u.id && Rules.inProgress(tr)) inProgress++;
        o.addProperty("towRequestsInProgress", asked(c, "towRequestsInProgress") ? inProgress : 0);
        o.addProperty("towRequestsToReceive", asked(c, "towRequestsToReceive")
                ? ParkingHandlers.toReceive(s, s.parkingOf(u)).size() : 0);
        o.addProperty("carsInside", asked(c, "carsInside") ? Rules.onMyTow(s, u, Model.TRASLADO).size() : 0);
        return Reply.json(o);
    }

    private static boolean asked(Call c, String flag) {
        return Boolean.TRUE.equals(c.queryBoolean(flag));
    }
}
