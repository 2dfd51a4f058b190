/*
 * Replacement for the app's backend: the life-cycle rules the handlers share (which requests a
 * user sees, which inventories are pending, how a request body is read).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Rules {

    private Rules() {
    }

    /** Normalizes a plate; a missing or blank one is "NR" (not reported), as the app sends it. */
    static String plate(String plate) {
        return plate == null || plate.isBlank() ? "NR" : plate.trim().toUpperCase(Locale.ROOT);
    }

    static boolean samePlate(Model.TowRequest tr, String plate) {
        return tr.plate != null && plate != null && tr.plate.equalsIgnoreCase(plate.trim());
    }

    static boolean expired(Store s, Model.TowRequest tr) {
        long limit = s.intParameter("towRequestExpirationMinutes") * 60_000L;
        return tr.state() == Model.EN_ESPERA_ACEPTACION && s.now().getTime() - tr.created.getTime() > limit;
    }

    /** Waiting, not expired, not rejected by this operator, and the operator's tow is active. */
    static List<Model.TowRequest> pendingToAccept(Store s, Model.User u) {
        List<Model.TowRequest> out = new ArrayList<>();
        Model.Tow tow = s.towOf(u);
        if (u.jobTitle != Model.TOW_OPERATOR || tow == null || !tow.active) return out;
        for (Model.TowRequest tr : s.towRequests.values()) {
            if (tr.state() == Model.EN_ESPERA_ACEPTACION && tr.towId == null && !expired(s, tr)
                    && !tr.rejectedBy.contains(u.id)) out.add(tr);
        }
        return out;
    }

    /** The requests bound to the user's tow that are in the given state. */
    static List<Model.TowRequest> onMyTow(Store s, Model.User u, int state) {
        List<Model.TowRequest> out = new ArrayList<>();
        Model.Tow tow = s.towOf(u);
        if (tow == null) return out;
        for (Model.TowRequest tr : s.towRequests.values()) {
            if (tr.towId != null && tr.towId == tow.id && tr.state() == state) out.add(tr);
        }
        return out;
    }

    /** Asked for and not yet in a parking lot (nor cancelled). */
    static boolean inProgress(Model.TowRequest tr) {
        int st = tr.state();
        return st == Model.EN_ESPERA_ACEPTACION || st == Model.RUTA || st == Model.EN_PROCESO || st == Model.TRASLADO;
    }

    static boolean cancelled(Model.TowRequest tr) {
        int st = tr.state();
        return st == Model.CANCELADO || st == Model.NO_ACEPTADO;
    }

    /**
     * Whether an inventory is pending ("open") or done ("closed") for a revision. Preliminary is
     * pending once the request is accepted, check-in once the vehicle is delivered, check-out once
     * check-in is closed.
     */
    static boolean inRevision(Store s, Model.Inventory inv, String revision, String status) {
        Model.TowRequest tr = s.towRequestOf(inv);
        boolean closed = inv.closed(revision);
        if ("closed".equals(status)) return closed;
        if (!"open".equals(status)) throw new HttpError(400, "revisionStatus debe ser open o closed");
        if (closed || cancelled(tr)) return false;
        switch (revision) {
            case Model.PRELIMINARY:
                return tr.towId != null;
            case Model.CHECK_IN:
                return tr.state() == Model.ENTREGADO;
            case Model.CHECK_OUT:
                return tr.state() == Model.VERIFICACION_ENTRADA;
            default:
                throw new HttpError(400, "revision debe ser preliminary, checkIn o checkOut");
        }
    }

    /** The day an inventory entered its revision's list ("yyyy-MM-dd"). */
    static String day(Store s, Model.Inventory inv, String revision, String status) {
        if ("closed".equals(status)) return Json.day(inv.revision(revision).closedAt);
        return Json.day(s.towRequestOf(inv).active().start);
    }

    /**
     * The inventories of a revision: preliminary ones of the caller's tow, check-in and check-out
     * ones of every lot (the app sorts out those of other lots). plate matches any part of the
     * plate, any case; date is a day as returned by datesAndCountsPending.
     */
    static List<Model.Inventory> inventories(Store s, Model.User u, String revision, String status,
                                             String plate, Boolean inOperation, String date) {
        List<Model.Inventory> out = new ArrayList<>();
        Model.Tow tow = s.towOf(u);
        String p = plate == null ? "" : plate.trim().toUpperCase(Locale.ROOT);
        for (Model.Inventory inv : s.inventories.values()) {
            Model.TowRequest tr = s.towRequestOf(inv);
            if (!inRevision(s, inv, revision, status)) continue;
            if (revision.equals(Model.PRELIMINARY) && (tow == null || tr.towId == null || tr.towId != tow.id)) continue;
            if (inOperation != null && tr.inOperation != inOperation) continue;
            if (!p.isEmpty() && (tr.plate == null || !tr.plate.toUpperCase(Locale.ROOT).contains(p))) continue;
            if (date != null && !date.isEmpty() && !day(s, inv, revision, status).equals(date.trim())) continue;
            out.add(inv);
        }
        return out;
    }

    /** 412 when an observation is longer than the parameter maxObservationLength. */
    static void checkObservation(Store s, String observation) {
        if (observation != null && observation.length() > s.intParameter("maxObservationLength")) {
            throw new HttpError(412, "Las observaciones exceden el tamaño máximo");
        }
    }

    /** A new request from the app's TowRequest body; its catalog entries are taken by id. */
    static Model.TowRequest read(Store s, JsonObject b, Model.User requester) {
        Model.TowRequest tr = new Model.TowRequest();
        Long classId = Json.id(Json.object(b, "vehicleClassType"));
        JsonObject vehicleClass = s.catalogItem("vehicleClassTypes", classId);
        if (vehicleClass == null) throw new HttpError(400, "Seleccione un tipo de vehículo válido");
        tr.vehicleClassTypeId = classId;
        tr.plate = plate(Json.string(b, "immobilizationPlate"));
        Long subpoenaId = Json.id(Json.object(b, "subpoena"));
        tr.subpoenaId = s.catalogItem("subpoenaTypes", subpoenaId) == null ? null : subpoenaId;
        Long typeId = Json.id(Json.object(Json.object(b, "vehicleImmobilization"), "immobilizationType"));
        tr.immobilizationTypeId = s.catalogItem("immobilizationTypes", typeId) == null ? null : typeId;
        tr.requestGpsAddress = Json.text(b, "requestGpsAddress");
        Double lat = Json.number(b, "gpsLatitude");
        Double lon = Json.number(b, "gpsLongitude");
        if (lat == null || lon == null) throw new HttpError(400, "Falta la ubicación del vehículo");
        tr.gpsLatitude = lat;
        tr.gpsLongitude = lon;
        tr.manualAddress = Json.string(b, "manualAddress");
        tr.manualLatitude = Json.number(b, "manualLatitude");
        tr.manualLongitude = Json.number(b, "manualLongitude");
        tr.accident = Json.string(b, "accident");
        tr.subpoenaNum = Json.string(b, "subpoenaNum");
        tr.comments = Json.string(b, "comments");
        Double tons = Json.number(b, "tons");
        tr.tons = tons == null ? null : tons.intValue();
        if ("S".equals(Json.string(vehicleClass, "tons")) && tr.tons == null) {
            throw new HttpError(400, "Indique las toneladas del vehículo");
        }
        tr.imei = Json.string(b, "imei");
        tr.created = s.now();
        tr.requesterId = requester.id;
        boolean manual = tr.manualAddress != null && tr.manualLatitude != null && tr.manualLongitude != null;
        double whereLat = manual ? tr.manualLatitude : tr.gpsLatitude;
        double whereLon = manual ? tr.manualLongitude : tr.gpsLongitude;
        tr.parkingId = s.nearestParking(whereLat, whereLon, null).id;
        return tr;
    }
}
