/*
 * Replacement for the app's backend: the records it keeps in memory. Field names of the seeded
 * ones (User, Tow, ParkingLot, Operation) are the keys used in seed.json.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Model {

    // Job title ids, as the app's JobTitleDeserializer reads them.
    static final int COORDINATOR = 1;
    static final int TRANSIT_AGENT = 2;
    static final int TOW_OPERATOR = 3;
    static final int PARKING_OPERATOR = 4;

    // Tow request status ids, as the app's TowRequestStatusTypeDeserializer reads them.
    static final int EN_PROCESO = 1;
    static final int EN_ESPERA_ASIGNACION = 2;
    static final int EN_ESPERA_ACEPTACION = 3;
    static final int RUTA = 4;
    static final int TRASLADO = 5;
    static final int ENTREGADO = 6;
    static final int CANCELADO = 7;
    static final int NO_ACEPTADO = 8;
    static final int VERIFICACION_ENTRADA = 9;
    static final int VERIFICACION_SALIDA = 10;
    static final int VERIFICACION_DE_DATOS = 11;
    static final int PROPIOS_MEDIOS = 12;

    // Inventory revisions, named as the app sends them in "revision".
    static final String PRELIMINARY = "preliminary";
    static final String CHECK_IN = "checkIn";
    static final String CHECK_OUT = "checkOut";

    private Model() {
    }

    static final class User {
        int id;
        String username;
        String password;
        String firstName = "";
        String lastName = "";
        String dni = "";
        String plateAgentIntern = "";
        int jobTitle;
        boolean active = true;
        Integer towId;
        Integer parkingId;
        String firebaseToken;
    }

    static final class Tow {
        int id;
        String plate;
        String alias;
        boolean active = true;
        boolean documentsExpired;
        int capacityTons;
        final List<Position> positions = new ArrayList<>();
    }

    static final class ParkingLot {
        int id;
        String name;
        double latitude;
        double longitude;
        int capacity;
    }

    static final class Operation {
        int id;
        int towId;
        String description;
        int durationHours;
        boolean active;
        Date start;
        Date end;
    }

    static final class Position {
        double latitude;
        double longitude;
        String address;
        Date date;
        int userId;
    }

    static final class Status {
        final int type;
        final Date start;
        Date end;
        boolean active = true;

        Status(int type, Date start) {
            this.type = type;
            this.start = start;
        }
    }

    static final class TowRequest {
        long id;
        String plate;
        long vehicleClassTypeId;
        Long subpoenaId;
        Long immobilizationTypeId;
        String requestGpsAddress = "";
        double gpsLatitude;
        double gpsLongitude;
        String manualAddress;
        Double manualLatitude;
        Double manualLongitude;
        String accident;
        String subpoenaNum;
        String comments;
        Integer tons;
        String imei;
        Date created;
        /** The user who asked for it (agent or tow operator). */
        int requesterId;
        /** The agent as the app shows it: {firstName, lastName, dni, plate_agent_intern}. */
        JsonObject agent;
        Integer towId;
        int parkingId;
        /** Created by a tow operator while the tow was in an operation. */
        boolean inOperation;
        /** Where the parking operator placed the vehicle inside the lot. */
        Double positionLatitude;
        Double positionLongitude;
        Integer inventoryId;
        final List<Status> statuses = new ArrayList<>();
        final Set<Integer> rejectedBy = new HashSet<>();
        final List<JsonObject> changes = new ArrayList<>();
        JsonObject cancellation;

        Status active() {
            for (Status s : statuses) if (s.active) return s;
            return null;
        }

        int state() {
            Status s = active();
            return s == null ? 0 : s.type;
        }

        void moveTo(int type, Date now) {
            Status current = active();
            if (current != null) {
                current.active = false;
                current.end = now;
            }
            statuses.add(new Status(type, now));
        }

        boolean wasEver(int type) {
            for (Status s : statuses) if (s.type == type) return true;
            return false;
        }
    }

    static final class Revision {
        Integer openedBy;
        Date openedAt;
        Integer closedBy;
        Date closedAt;
    }

    static final class Inventory {
        int id;
        long towRequestId;
        JsonArray items = new JsonArray();
        JsonObject brand;
        JsonObject color;
        JsonObject service;
        JsonObject agent;
        String towOperatorObservations = "";
        String userObservations = "";
        String parkingOperatorObservations = "";
        String additionalInventoryParts = "";
        String parkingOperatorCheckOutObservations = "";
        final List<Evidence> evidence = new ArrayList<>();
        final Map<String, Revision> revisions = new LinkedHashMap<>();

        Revision revision(String name) {
            return revisions.computeIfAbsent(name, k -> new Revision());
        }

        boolean closed(String name) {
            Revision r = revisions.get(name);
            return r != null && r.closedAt != null;
        }
    }

    static final class Evidence {
        int id;
        int inventoryId;
        String fileName;
        /** 1 photo, 2 video, as the app's EvidenceTypeDeserializer reads them. */
        int type;
        String origen;
        Date date;
        String contentType;
        byte[] bytes;
    }

    static final class Answer {
        long towRequestId;
        int userId;
        boolean accepted;
        Date at;
    }

    static final class Checklist {
        int towId;
        int userId;
        Date at;
        JsonArray items;
        boolean bad;
    }

    /** A mail the server would send; only recorded. */
    static final class Mail {
        Date at;
        String to;
        String subject;
        String body;
    }
}
