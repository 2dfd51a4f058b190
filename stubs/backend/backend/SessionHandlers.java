/*
 * Replacement for the app's backend: login, logout and the signed-in user's own data.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.UUID;

final class SessionHandlers {

    private SessionHandlers() {
    }

    static void register(List<Route> r) {
        Route.addOpen(r, "POST", "oauth/v2/token", SessionHandlers::authenticate);
        Route.add(r, "DELETE", "api/intern/session.json", SessionHandlers::deleteSession);
        Route.add(r, "GET", "api/intern/jobtitle.json", SessionHandlers::jobTitle);
        Route.add(r, "PUT", "api/intern/firebaseToken.json", SessionHandlers::firebaseToken);
        Route.add(r, "GET", "api/username.json", SessionHandlers::username);
        Route.add(r, "GET", "api/dni.json", SessionHandlers::dni);
        Route.add(r, "GET", "api/towPlate.json", SessionHandlers::towPlate);
        Route.add(r, "GET", "api/interns/me/parking.json", SessionHandlers::myParking);
        Route.addOpen(r, "GET", "api/appVersion.json", SessionHandlers::appVersion);
    }

    /**
     * Password grant. 400 wrong credentials, 423 inactive user; a tow operator gets 494 without
     * a tow, 409 with an inactive tow, 495 when the tow's documents expired; a parking operator
     * without a lot gets 496 (the codes SecurityService maps).
     */
    static Reply authenticate(Call c) {
        JsonObject body = c.jsonObject();
        String username = Json.string(body, "username");
        String password = Json.string(body, "password");
        Model.User user = null;
        for (Model.User u : c.store.users.values()) {
            if (u.username.equalsIgnoreCase(username == null ? "" : username.trim())) user = u;
        }
        if (user == null || !user.password.equals(password)) throw new HttpError(400, "Credenciales inválidas");
        if (!user.active) throw new HttpError(423, "Usuario inactivo");
        if (user.jobTitle == Model.TOW_OPERATOR) {
            Model.Tow tow = c.store.towOf(user);
            if (tow == null) throw new HttpError(494, "Sin grúa asignada");
            if (!tow.active) throw new HttpError(409, "Grúa inactiva");
            if (tow.documentsExpired) throw new HttpError(495, "Documentos de la grúa vencidos");
        }
        if (user.jobTitle == Model.PARKING_OPERATOR && c.store.parkingOf(user) == null) {
            throw new HttpError(496, "Sin patio asignado");
        }
        JsonObject token = new JsonObject();
        token.addProperty("access_token", c.store.openSession(user));
        token.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("expires_in", 86400);
        return Reply.json(token);
    }

    /** Ends the session of the token used; it stops working for every later call. */
    static Reply deleteSession(Call c) {
        c.store.closeSession(c.token);
        return Reply.json(Views.user(c.user, true));
    }

    static Reply jobTitle(Call c) {
        return Reply.json(Views.jobTitle(c.user.jobTitle));
    }

    static Reply firebaseToken(Call c) {
        c.user.firebaseToken = Json.string(c.jsonObject(), "firebaseToken");
        return Reply.json(Views.user(c.user, true));
    }

    /** The name the app's header shows, e.g. "juan perez". */
    static Reply username(Call c) {
        return Reply.text((c.user.firstName + " " + c.user.lastName).trim());
    }

    static Reply dni(Call c) {
        return Reply.text(c.user.dni);
    }

    /** The tow's plate; "" for users without a tow. */
    static Reply towPlate(Call c) {
        Model.Tow tow = c.store.towOf(c.user);
        return Reply.text(tow == null ? "" : tow.plate);
    }

    static Reply myParking(Call c) {
        Model.ParkingLot p = c.store.parkingOf(c.user);
        if (p == null) throw new HttpError(404, "Usted no posee un patio asignado");
        return Reply.json(Views.parking(p));
    }

    static Reply appVersion(Call c) {
        return Reply.json(new JsonPrimitive(c.store.intParameter("appVersion")));
    }
}
