/*
 * Replacement for the app's backend: parking lots receiving vehicles, full-lot reports, and
 * placing and finding a vehicle inside a lot.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ParkingHandlers {

    private ParkingHandlers() {
    }

    static void register(List<Route> r) {
        Route.add(r, "GET", "api/parkings/{parkingId}/towRequests.json", ParkingHandlers::byParking);
        Route.add(r, "POST", "api/towRequest/{id}/deliveryVehicle.json", ParkingHandlers::deliver);
        Route.add(r, "POST", "api/towRequest/{id}/changeParking.json", ParkingHandlers::changeParking);
        Route.add(r, "GET", "api/vehicleImmobilization/plateToPosition.json", c -> byPlate(c, false));
        Route.add(r, "GET", "api/vehicleImmobilization/plateToSearch.json", c -> byPlate(c, true));
        Route.add(r, "POST", "api/vehicleImmobilization/savePosition.json", ParkingHandlers::savePosition);
    }

    /** Requests on their way to the lot (preliminary inventory closed, not received yet). */
    static List<Model.TowRequest> toReceive(Store s, Model.ParkingLot lot) {
        List<Model.TowRequest> out = new ArrayList<>();
        if (lot == null) return out;
        for (Model.TowRequest tr : s.towRequests.values()) {
            if (tr.parkingId == lot.id && tr.state() == Model.TRASLADO) out.add(tr);
        }
        return out;
    }

    /** delivered=false: on their way; true: received there; absent: every request bound for the lot. */
    static Reply byParking(Call c) {
        Model.ParkingLot lot = c.store.parkings.get((int) c.pathLong(0));
        if (lot == null) throw new HttpError(404, "No existe el patio " + c.path(0));
        Boolean delivered = c.queryBoolean("delivered");
        List<Model.TowRequest> out = new ArrayList<>();
        for (Model.TowRequest tr : c.store.towRequests.values()) {
            if (tr.parkingId != lot.id) continue;
            if (delivered == null || (delivered ? tr.wasEver(Model.ENTREGADO) : tr.state() == Model.TRASLADO)) out.add(tr);
        }
        return Reply.json(Views.towRequests(c.store, out));
    }

    /** The parking operator receives the vehicle: 409 unless it is on its way to his lot. */
    static Reply deliver(Call c) {
        c.requireJob(Model.PARKING_OPERATOR);
        Model.TowRequest tr = c.store.requireTowRequest(c.pathLong(0));
        Model.ParkingLot lot = c.store.parkingOf(c.user);
        if (tr.state() != Model.TRASLADO) throw new HttpError(409, "El vehículo no está en camino al patio");
        if (lot == null || lot.id != tr.parkingId) throw new HttpError(409, "El vehículo está asignado a otro patio");
        tr.moveTo(Model.ENTREGADO, c.store.now());
        return Reply.json(Views.towRequest(c.store, tr));
    }

    /** The tow operator finds the lot full: the request goes to the nearest other lot with room. */
    static Reply changeParking(Call c) {
        c.requireJob(Model.TOW_OPERATOR);
        Model.Tow tow = c.store.requireTow(c.user);
        Model.TowRequest tr = c.store.requireTowRequest(c.pathLong(0));
        if (tr.towId == null || tr.towId != tow.id || tr.state() != Model.TRASLADO) {
            throw new HttpError(409, "El vehículo no va en su grúa hacia un patio");
        }
        Model.ParkingLot old = c.store.parkings.get(tr.parkingId);
        String reported = c.requireQuery("parkingnameold");
        if (!old.name.equalsIgnoreCase(reported.trim())) throw new HttpError(409, "El vehículo va hacia " + old.name + ", no hacia " + reported);
        Model.ParkingLot next = c.store.nearestParking(tr.gpsLatitude, tr.gpsLongitude, old.id);
        if (next == null) throw new HttpError(409, "No hay otro patio disponible");
        JsonObject report = new JsonObject();
        report.addProperty("towRequestId", tr.id);
        report.addProperty("parkingFull", old.name);
        report.addProperty("newParking", next.name);
        report.addProperty("userId", c.user.id);
        report.add("date", Json.date(c.store.now()));
        c.store.fullParkingReports.add(report);
        tr.parkingId = next.id;
        return Reply.json(Views.towRequest(c.store, tr));
    }

    /**
     * The held vehicle with this plate. 499 when none is immobilized, 409 when it is held in more
     * than one lot, 404 when its check-in is not done (or, searching, its place is not recorded).
     */
    static Reply byPlate(Call c, boolean searching) {
        String plate = c.requireQuery("immobilizationPlate");
        List<Model.TowRequest> active = new ArrayList<>();
        Set<Integer> lots = new LinkedHashSet<>();
        for (Model.TowRequest tr : c.store.towRequests.values()) {
            int st = tr.state();
            if (!Rules.samePlate(tr, plate) || Rules.cancelled(tr) || st == Model.VERIFICACION_SALIDA || st == Model.EN_ESPERA_ACEPTACION) continue;
            active.add(tr);
            if (st == Model.ENTREGADO || st == Model.VERIFICACION_ENTRADA) lots.add(tr.parkingId);
        }
        if (active.isEmpty()) throw new HttpError(499, "El vehículo no está inmovilizado");
        if (lots.size() > 1) throw new HttpError(409, "La placa se encuentra registrada en varios patios");
        for (Model.TowRequest tr : active) {
            if (tr.state() != Model.VERIFICACION_ENTRADA) continue;
            if (searching && tr.positionLatitude == null) throw new HttpError(404, "No se ha registrado la posición del vehículo");
            return Reply.json(Views.towRequest(c.store, tr));
        }
        throw new HttpError(404, "No se ha realizado el inventario de entrada");
    }

    /** Records where in the lot the vehicle (vehicleImmobilizationId, the request's id) stands. */
    static Reply savePosition(Call c) {
        c.requireJob(Model.PARKING_OPERATOR);
        Model.TowRequest tr = c.store.towRequests.get((long) c.queryInt("vehicleImmobilizationId"));
        if (tr == null) throw new HttpError(404, "No existe la inmovilización " + c.query("vehicleImmobilizationId"));
        Model.ParkingLot lot = c.store.parkingOf(c.user);
        if (lot == null || lot.id != tr.parkingId) throw new HttpError(409, "El vehículo está asignado a otro patio");
        tr.positionLatitude = c.queryDouble("latitude");
        tr.positionLongitude = c.queryDouble("longitude");
        return Reply.json(Views.vehicleImmobilization(c.store, tr));
    }
}
