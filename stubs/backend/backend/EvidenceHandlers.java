/*
 * Replacement for the app's backend: evidence uploads (photos and videos of an inventory) and
 * the address the app loads them back from, static/inventoryRequest/FILE.
 */
package backend;

import java.util.List;
import java.util.Map;

final class EvidenceHandlers {

    private EvidenceHandlers() {
    }

    static void register(List<Route> r) {
        Route.add(r, "POST", "api/inventoryRequest/{id}/evidence/{origen}/{type}.json", EvidenceHandlers::upload);
        // Picasso and URL.openStream load these without the Authorization header.
        Route.addOpen(r, "GET", "static/inventoryRequest/{file}", EvidenceHandlers::file);
    }

    /** Keeps the "file" part in memory; origen is the uploader's role (OPG, OPI, ...), type photo or video. */
    static Reply upload(Call c) {
        Model.Inventory inv = c.store.requireInventory(c.pathLong(0));
        String type = c.path(2);
        if (!type.equals("photo") && !type.equals("video")) throw new HttpError(400, "Tipo de evidencia desconocido: " + type);
        Map<String, Multipart.Part> parts = Multipart.parse(c.header("Content-Type"), c.body);
        Multipart.Part file = parts.get("file");
        if (file == null || file.bytes.length == 0) throw new HttpError(400, "Falta el archivo");
        Model.Evidence ev = new Model.Evidence();
        ev.inventoryId = inv.id;
        ev.type = type.equals("photo") ? 1 : 2;
        ev.origen = c.path(1);
        ev.date = c.store.now();
        ev.bytes = file.bytes;
        ev.contentType = file.contentType != null ? file.contentType : type.equals("photo") ? "image/jpeg" : "video/mp4";
        String name = file.fileName == null ? "" : file.fileName;
        String extension = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : type.equals("photo") ? ".jpg" : ".mp4";
        c.store.addEvidence(ev, extension);
        inv.evidence.add(ev);
        return Reply.json(Views.evidence(ev));
    }

    /** The stored bytes; the thumbnail form (?size=small) gets the same file. */
    static Reply file(Call c) {
        Model.Evidence ev = c.store.evidenceFiles.get(c.path(0));
        if (ev == null) throw new HttpError(404, "No existe el archivo " + c.path(0));
        return Reply.bytes(ev.contentType, ev.bytes);
    }
}
