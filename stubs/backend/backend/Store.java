/*
 * Replacement for the app's backend: the in-memory state, loaded from seed.json, with the
 * look-ups the handlers share.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** System property naming the seed file; without it the file is looked for upwards. */
    public static final String SEED_PROPERTY = "backend.seed";
    private static final String SEED_RELATIVE = "stubs/backend/seed.json";

    final JsonObject parameters;
    final Map<String, JsonArray> catalogs = new HashMap<>();
    final Map<Integer, Model.User> users = new LinkedHashMap<>();
    final Map<Integer, Model.Tow> tows = new LinkedHashMap<>();
    final Map<Integer, Model.ParkingLot> parkings = new LinkedHashMap<>();
    final Map<Integer, Model.Operation> operations = new LinkedHashMap<>();
    final Map<Long, Model.TowRequest> towRequests = new LinkedHashMap<>();
    final Map<Integer, Model.Inventory> inventories = new LinkedHashMap<>();
    final Map<String, Model.Evidence> evidenceFiles = new HashMap<>();
    final List<Model.Answer> answers = new ArrayList<>();
    final List<Model.Checklist> checklists = new ArrayList<>();
    final List<Model.Mail> mails = new ArrayList<>();
    final List<JsonObject> fullParkingReports = new ArrayList<>();
    /** Positions sent by users without a tow. */
    final List<Model.Position> userPositions = new ArrayList<>();
    /** Live sessions: token -> user id. */
    private final Map<String, Integer> sessions = new HashMap<>();

    private long nextTowRequestId = 1;
    private int nextEvidenceId = 1;
    private int nextItemId = 1;

    private Store(JsonObject seed) {
        parameters = seed.getAsJsonObject("parameters");
        for (String name : new String[]{"vehicleClassTypes", "immobilizationTypes", "subpoenaTypes",
                "cancellationTypes", "services", "brands", "colors", "agents"}) {
            catalogs.put(name, seed.getAsJsonArray(name));
        }
        JsonObject parts = seed.getAsJsonObject("inventoryParts");
        catalogs.put("vehicleParts", parts.getAsJsonArray("vehicle"));
        catalogs.put("motoParts", parts.getAsJsonArray("moto"));
        for (Model.User u : Json.GSON.fromJson(seed.get("users"), Model.User[].class)) users.put(u.id, u);
        for (Model.Tow t : Json.GSON.fromJson(seed.get("tows"), Model.Tow[].class)) tows.put(t.id, t);
        for (Model.ParkingLot p : Json.GSON.fromJson(seed.get("parkingLots"), Model.ParkingLot[].class)) parkings.put(p.id, p);
        Date now = now();
        for (Model.Operation o : Json.GSON.fromJson(seed.get("operations"), Model.Operation[].class)) {
            o.start = now;
            o.end = new Date(now.getTime() + o.durationHours * 3_600_000L);
            operations.put(o.id, o);
        }
    }

    static Store load(Path seed) throws IOException {
        JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8));
        return new Store(json.getAsJsonObject());
    }

    /**
     * The seed file: the path in the system property backend.seed, else stubs/backend/seed.json
     * in the working directory or the nearest folder above it that holds one.
     */
    public static Path locateSeed() {
        String property = System.getProperty(SEED_PROPERTY);
        if (property != null) return Paths.get(property);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve(SEED_RELATIVE);
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IllegalStateException("No " + SEED_RELATIVE + " above " + Paths.get("").toAbsolutePath()
                + "; set -D" + SEED_PROPERTY + "=PATH");
    }

    Date now() {
        return new Date();
    }

    // Sessions

    String openSession(Model.User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.id);
        return token;
    }

    void closeSession(String token) {
        sessions.remove(token);
    }

    Model.User userOfSession(String token) {
        Integer id = sessions.get(token);
        return id == null ? null : users.get(id);
    }

    // Parameters and catalogs

    String parameter(String name) {
        JsonElement e = parameters.get(name);
        if (e == null) throw new HttpError(500, "Parámetro sin valor en seed.json: " + name);
        return e.getAsString();
    }

    int intParameter(String name) {
        return Integer.parseInt(parameter(name));
    }

    JsonArray catalog(String name) {
        return catalogs.get(name);
    }

    JsonObject catalogItem(String name, Long id) {
        if (id == null) return null;
        for (JsonElement e : catalogs.get(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsLong() == id) return o.deepCopy();
        }
        return null;
    }

    // Records

    Model.Tow towOf(Model.User user) {
        return user.towId == null ? null : tows.get(user.towId);
    }

    /** The caller's tow; a tow operator without one gets 409. */
    Model.Tow requireTow(Model.User user) {
        Model.Tow tow = towOf(user);
        if (tow == null) throw new HttpError(409, "Usted no posee una grua asignada");
        return tow;
    }

    Model.ParkingLot parkingOf(Model.User user) {
        return user.parkingId == null ? null : parkings.get(user.parkingId);
    }

    Model.TowRequest requireTowRequest(long id) {
        Model.TowRequest tr = towRequests.get(id);
        if (tr == null) throw new HttpError(404, "No existe la solicitud " + id);
        return tr;
    }

    Model.Inventory requireInventory(long id) {
        Model.Inventory inv = inventories.get((int) id);
        if (inv == null) throw new HttpError(404, "No existe el inventario " + id);
        return inv;
    }

    Model.TowRequest towRequestOf(Model.Inventory inv) {
        return towRequests.get(inv.towRequestId);
    }

    Model.TowRequest addTowRequest(Model.TowRequest tr) {
        tr.id = nextTowRequestId++;
        towRequests.put(tr.id, tr);
        return tr;
    }

    /**
     * The inventory of an accepted tow request, made once. Its id is the request's: the app's lists
     * open check-in and check-out with the tow request id as the inventory id.
     */
    Model.Inventory inventoryFor(Model.TowRequest tr) {
        if (tr.inventoryId != null) return inventories.get(tr.inventoryId);
        Model.Inventory inv = new Model.Inventory();
        inv.id = (int) tr.id;
        inv.towRequestId = tr.id;
        inventories.put(inv.id, inv);
        tr.inventoryId = inv.id;
        return inv;
    }

    int nextItemId() {
        return nextItemId++;
    }

    Model.Evidence addEvidence(Model.Evidence ev, String extension) {
        ev.id = nextEvidenceId++;
        ev.fileName = "inventory" + ev.inventoryId + "-evidence" + ev.id + extension;
        evidenceFiles.put(ev.fileName, ev);
        return ev;
    }

    /** Vehicles a lot holds or is about to receive. */
    int occupancy(Model.ParkingLot p) {
        int n = 0;
        for (Model.TowRequest tr : towRequests.values()) {
            int s = tr.state();
            if (tr.parkingId == p.id && (s == Model.TRASLADO || s == Model.ENTREGADO || s == Model.VERIFICACION_ENTRADA)) n++;
        }
        return n;
    }

    /**
     * The lot nearest to (lat, lon) that still has room, leaving out excludedId; when every lot is
     * full, the nearest one. Null only when there is no other lot at all.
     */
    Model.ParkingLot nearestParking(double lat, double lon, Integer excludedId) {
        Comparator<Model.ParkingLot> byDistance = Comparator.comparingDouble(
                p -> (p.latitude - lat) * (p.latitude - lat) + (p.longitude - lon) * (p.longitude - lon));
        List<Model.ParkingLot> candidates = new ArrayList<>();
        for (Model.ParkingLot p : parkings.values()) if (excludedId == null || p.id != excludedId) candidates.add(p);
        candidates.sort(byDistance.thenComparingInt(p -> p.id));
        for (Model.ParkingLot p : candidates) if (occupancy(p) < p.capacity) return p;
        return candidates.isEmpty() ? null : candidates.get(0);
    }

    // Read-only views for in-process tests, of what the HTTP API does not show. Nothing here
    // changes the state.

    public List<String> mailSubjects() {
        List<String> out = new ArrayList<>();
        for (Model.Mail m : mails) out.add(m.subject);
        return out;
    }

    /** The positions a user sent, oldest first, as "latitude,longitude,address". */
    public List<String> positionsOf(String username) {
        List<String> out = new ArrayList<>();
        for (Model.User u : users.values()) {
            if (!u.username.equals(username)) continue;
            Model.Tow tow = towOf(u);
            for (Model.Position p : tow != null ? tow.positions : userPositions) {
                if (p.userId == u.id) out.add(p.latitude + "," + p.longitude + "," + p.address);
            }
        }
        return out;
    }

    /** The push token the server keeps for a user. */
    public String firebaseTokenOf(String username) {
        for (Model.User u : users.values()) if (u.username.equals(username)) return u.firebaseToken;
        return null;
    }

    /** The tow checklists sent, oldest first, each as its items' "description: RATING". */
    public List<List<String>> checklists() {
        List<List<String>> out = new ArrayList<>();
        for (Model.Checklist cl : checklists) {
            List<String> items = new ArrayList<>();
            for (JsonElement e : cl.items) items.add(Json.string(e.getAsJsonObject(), "description") + ": " + Json.string(e.getAsJsonObject(), "rating"));
            out.add(items);
        }
        return out;
    }

    public int towRequestCount() {
        return towRequests.size();
    }

    /** The id of the user who closed an inventory's revision (preliminary, checkIn, checkOut), null while open. */
    public Integer closedBy(long inventoryId, String revision) {
        Model.Revision rev = requireInventory(inventoryId).revisions.get(revision);
        return rev == null ? null : rev.closedBy;
    }
}
