/*
 * Replacement for the app's backend: the tow operator's tow (positions, operations, daily
 * checklist and its wait time, the vehicles it carries).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class TowHandlers {

    private TowHandlers() {
    }

    static void register(List<Route> r) {
        Route.add(r, "POST", "api/create_tow_location.json", TowHandlers::position);
        Route.add(r, "GET", "api/intern/me/tow/operations.json", TowHandlers::operations);
        Route.add(r, "DELETE", "api/intern/me/tow/operations/{id}.json", TowHandlers::finishOperation);
        Route.add(r, "GET", "api/tow/existCheckListToday.json", TowHandlers::checklistToday);
        Route.add(r, "GET", "api/parameterWaitTime.json", TowHandlers::waitTime);
        Route.add(r, "POST", "api/tow/sendCheckListTow.json", TowHandlers::checklist);
        Route.add(r, "GET", "api/tow/sendEmailCheckListBad.json", TowHandlers::badChecklistMail);
        Route.add(r, "GET", "api/vehicleDelivery.json", c -> Reply.json(Views.towRequests(c.store, Rules.onMyTow(c.store, c.user, Model.TRASLADO))));
        Route.add(r, "GET", "api/getCarsInside.json", c -> Reply.json(Views.towRequests(c.store, Rules.onMyTow(c.store, c.user, Model.TRASLADO))));
    }

    /** Keeps the position as the tow's latest (the user's, for users without a tow). */
    static Reply position(Call c) {
        JsonObject b = c.jsonObject();
        Double lat = Json.number(b, "latitude");
        Double lon = Json.number(b, "longitude");
        if (lat == null || lon == null) throw new HttpError(400, "Falta la posición");
        Model.Position p = new Model.Position();
        p.latitude = lat;
        p.longitude = lon;
        p.address = Json.text(b, "address");
        p.date = c.store.now();
        p.userId = c.user.id;
        Model.Tow tow = c.store.towOf(c.user);
        if (tow != null) tow.positions.add(p);
        else c.store.userPositions.add(p);
        return Reply.json(Views.position(p));
    }

    /** The operations of the caller's tow; active=true (the default) only those going on. */
    static Reply operations(Call c) {
        boolean onlyActive = !Boolean.FALSE.equals(c.queryBoolean("active"));
        Model.Tow tow = c.store.towOf(c.user);
        JsonArray out = new JsonArray();
        for (Model.Operation op : c.store.operations.values()) {
            if (tow != null && op.towId == tow.id && (!onlyActive || op.active)) out.add(Views.operation(op));
        }
        return Reply.json(out);
    }

    static Reply finishOperation(Call c) {
        Model.Operation op = c.store.operations.get((int) c.pathLong(0));
        Model.Tow tow = c.store.towOf(c.user);
        if (op == null || tow == null || op.towId != tow.id) throw new HttpError(404, "No existe el operativo " + c.path(0));
        if (!op.active) throw new HttpError(409, "El operativo ya terminó");
        op.active = false;
        op.end = c.store.now();
        return Reply.json(Views.operation(op));
    }

    /** Today's checklists of the tow, newest last. */
    private static List<Model.Checklist> today(Store s, Model.Tow tow) {
        List<Model.Checklist> out = new ArrayList<>();
        String day = Json.day(s.now());
        for (Model.Checklist cl : s.checklists) if (cl.towId == tow.id && Json.day(cl.at).equals(day)) out.add(cl);
        return out;
    }

    /** 499 when the caller's tow has no checklist today; users without a tow need none. */
    static Reply checklistToday(Call c) {
        Model.Tow tow = c.store.towOf(c.user);
        if (tow != null && today(c.store, tow).isEmpty()) throw new HttpError(499, "No existe una lista de chequeo de la grúa hoy");
        return Reply.text("true");
    }

    /**
     * "true" when today's latest checklist is fine, "0" when it failed and the wait
     * (checklistWaitMinutes) is over, else the minutes still to wait; 499 without one today.
     */
    static Reply waitTime(Call c) {
        Model.Tow tow = c.store.towOf(c.user);
        if (tow == null) return Reply.text("true");
        List<Model.Checklist> today = today(c.store, tow);
        if (today.isEmpty()) throw new HttpError(499, "No existe una lista de chequeo de la grúa hoy");
        Model.Checklist latest = today.get(today.size() - 1);
        if (!latest.bad) return Reply.text("true");
        long waitMs = c.store.intParameter("checklistWaitMinutes") * 60_000L;
        long leftMs = latest.at.getTime() + waitMs - c.store.now().getTime();
        return Reply.text(leftMs <= 0 ? "0" : String.valueOf((leftMs + 59_999) / 60_000));
    }

    /** Each item needs a description and a rating (GOOD, BAD, NA); any BAD fails the checklist. */
    static Reply checklist(Call c) {
        c.requireJob(Model.TOW_OPERATOR);
        Model.Tow tow = c.store.requireTow(c.user);
        JsonElement body = c.json();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) throw new HttpError(400, "Se esperaba la lista de ítems");
        Model.Checklist cl = new Model.Checklist();
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String rating = Json.string(item, "rating");
            if (Json.string(item, "description") == null || rating == null) throw new HttpError(400, "Todos los ítems deben estar calificados");
            if (!rating.equals("GOOD") && !rating.equals("BAD") && !rating.equals("NA")) throw new HttpError(400, "Calificación desconocida: " + rating);
            if (rating.equals("BAD")) cl.bad = true;
        }
        cl.towId = tow.id;
        cl.userId = c.user.id;
        cl.at = c.store.now();
        cl.items = body.getAsJsonArray();
        c.store.checklists.add(cl);
        return Reply.json(new JsonPrimitive(true));
    }

    /** Records the mail to the coordinators about today's failed checklist; 499 when there is none. */
    static Reply badChecklistMail(Call c) {
        Model.User user = c.user;
        Model.Tow tow = c.store.towOf(user);
        Model.Checklist bad = null;
        if (tow != null) for (Model.Checklist cl : today(c.store, tow)) if (cl.bad) bad = cl;
        if (bad == null) throw new HttpError(499, "No existe una lista de chequeo de la grúa hoy");
        StringBuilder failed = new StringBuilder();
        for (JsonElement e : bad.items) {
            JsonObject item = e.getAsJsonObject();
            if ("BAD".equals(Json.string(item, "rating"))) failed.append("- ").append(Json.string(item, "description")).append('\n');
        }
        List<String> to = new ArrayList<>();
        for (Model.User u : c.store.users.values()) if (u.jobTitle == Model.COORDINATOR && u.active) to.add(u.username);
        Model.Mail mail = new Model.Mail();
        mail.at = c.store.now();
        mail.to = String.join(",", to);
        mail.subject = "Lista de chequeo con fallas - grúa " + tow.plate;
        mail.body = "Operador: " + user.firstName + " " + user.lastName + "\nÍtems en mal estado:\n" + failed;
        c.store.mails.add(mail);
        return Reply.text("Correo enviado a " + to.size() + " coordinador(es)");
    }
}
