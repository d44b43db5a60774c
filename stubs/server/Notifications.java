// Part of the stand-in for the app's backend (the real one can't be had here): each user's notification
// history, made from the market events of the seed listings, and their notification settings.
package server;

import static server.BackendServer.flag;
import static server.BackendServer.num;
import static server.BackendServer.str;
import static server.Store.arr;
import static server.Store.obj;

import com.google.gson.JsonObject;
import java.time.ZoneId;
import java.util.*;
import server.BackendServer.HttpError;
import server.BackendServer.Req;
import server.Store.Prop;

class Notifications {
    /** The app's change types (PushNotificationType). */
    static final int NEW_LISTING = 1, OPEN_HOUSE = 3, PRICE_CHANGE = 5, STATUS_CHANGE = 6, PHOTO_ADDED = 7;
    static final int PAGE_SIZE = 20, HISTORY_DAYS = 120, DIGEST_DAYS = 30;
    static final List<Integer> PUSH_INTERVALS = List.of(60, 720, 1440, 10080, 43829);

    private final BackendServer srv;
    private final Map<String, List<JsonObject>> history = new HashMap<>();
    private final Map<String, JsonObject> settings = new HashMap<>();

    Notifications(BackendServer srv) { this.srv = srv; }

    /** One page, newest first; offset is the 1-based position of the first item. */
    Object list(Req r) {
        List<JsonObject> all = of(srv.requireUser(r), r);
        int size = Math.max(1, BackendServer.intParam(r, "pageSize", PAGE_SIZE)), offset = Math.max(1, BackendServer.intParam(r, "offset", 1));
        List<JsonObject> items = all.subList(Math.min(all.size(), offset - 1), Math.min(all.size(), offset - 1 + size));
        boolean more = offset - 1 + size < all.size();
        return obj("id", "notifications", "items", arr(items), "count", items.size(), "totalCount", all.size(), "pageSize", size,
                "page", (offset - 1) / size + 1, "pageCount", (all.size() + size - 1) / size,
                "nextUrl", more ? srv.base(r) + "/v1/notifications?offset=" + (offset + size) : "");
    }

    Object one(Req r) { return find(r); }

    Object markRead(Req r) {
        JsonObject n = find(r), b = r.json();
        n.addProperty("isRead", !b.has("isRead") || flag(b, "isRead"));
        return BackendServer.empty(204);
    }

    Object markAllRead(Req r) {
        for (JsonObject n : of(srv.requireUser(r), r)) n.addProperty("isRead", true);
        return BackendServer.empty(204);
    }

    Object settings(Req r) {
        JsonObject s = settingsOf(srv.requireUser(r));
        return obj("pushNotification", obj("savedPropertyEnabled", flag(s, "SavedPropertyNotifyEndPointsPush"), "savedSearchEnabled", flag(s, "SavedSearchNotifyEndPointsPush"),
                        "notificationFrequency", num(s, "SavedSearchPushInterval").intValue()),
                "emailNotification", obj("savedPropertyEnabled", flag(s, "SavedPropertyNotifyEndPointsEmail"), "savedSearchEnabled", flag(s, "SavedSearchNotifyEndPointsEmail"),
                        "notificationFrequency", num(s, "SavedSearchEmailInterval").intValue()));
    }

    /** The whole form: four switches and the two intervals in minutes (email may be 0, off). */
    Object updateSettings(Req r) {
        String user = srv.requireUser(r);
        JsonObject b = r.json(), s = new JsonObject();
        for (String k : List.of("SavedPropertyNotifyEndPointsEmail", "SavedPropertyNotifyEndPointsPush", "SavedSearchNotifyEndPointsEmail", "SavedSearchNotifyEndPointsPush")) {
            String v = str(b, k);
            if (!"true".equalsIgnoreCase(v) && !"false".equalsIgnoreCase(v)) throw new HttpError(400, "'" + k + "' must be true or false.");
            s.addProperty(k, Boolean.parseBoolean(v.toLowerCase(Locale.ROOT)));
        }
        s.addProperty("SavedSearchPushInterval", interval(b, "SavedSearchPushInterval", false));
        s.addProperty("SavedSearchEmailInterval", interval(b, "SavedSearchEmailInterval", true));
        settings.put(user, s);
        return BackendServer.empty(204);
    }

    private static int interval(JsonObject b, String k, boolean mayBeOff) {
        double v = BackendServer.reqNum(b, k);
        if (v == Math.floor(v) && (PUSH_INTERVALS.contains((int) v) || mayBeOff && v == 0)) return (int) v;
        throw new HttpError(400, "'" + k + "' must be one of " + PUSH_INTERVALS + (mayBeOff ? " or 0" : "") + " minutes.");
    }

    private JsonObject settingsOf(String user) {
        return settings.computeIfAbsent(user, u -> obj("SavedPropertyNotifyEndPointsEmail", true, "SavedPropertyNotifyEndPointsPush", true,
                "SavedSearchNotifyEndPointsEmail", true, "SavedSearchNotifyEndPointsPush", true, "SavedSearchPushInterval", 60, "SavedSearchEmailInterval", 1440));
    }

    private JsonObject find(Req r) {
        String id = r.seg[2];
        for (JsonObject n : of(srv.requireUser(r), r)) if (id.equals(str(n, "id"))) return n;
        throw new HttpError(404, "Notification " + id + " was not found.");
    }

    /**
     * A user's history: what alerts on the seed market would have sent over the last months, one
     * notification a listing event (id: the listing id times 100 plus the change type), and a
     * digest a city today with the last month's changes in sections (id: 100 plus the city's index).
     */
    private List<JsonObject> of(String user, Req r) {
        return history.computeIfAbsent(user, u -> {
            Store s = srv.store;
            String base = srv.base(r);
            List<JsonObject> out = new ArrayList<>();
            for (Prop p : s.listings) {
                if (!p.forSale() && !"Pending".equals(p.status)) continue;
                String where = p.address + ", " + p.city;
                add(out, s, p, NEW_LISTING, p.listed, "New listing", where, Search.money(p.price) + " · " + p.beds + " bd, " + Search.baths(p.baths) + " ba, " + String.format(Locale.US, "%,d", p.sqft) + " sq ft", base);
                if (p.origPrice != null && !p.origPrice.equals(p.price))
                    add(out, s, p, PRICE_CHANGE, p.listed / 2, "Price reduced", where, "Now " + Search.money(p.price) + ", was " + Search.money(p.origPrice), base);
                if (p.status.equals("Contingent") || p.status.equals("Pending"))
                    add(out, s, p, STATUS_CHANGE, p.listed / 3, "Status changed", where, "This home is now " + p.status.toLowerCase(Locale.ROOT) + ".", base);
                if (p.open != null)
                    add(out, s, p, OPEN_HOUSE, 1, "Open house", where, "Open house on " + Search.openAt(s, p.open, 0).replace('T', ' ').substring(0, 16), base);
                if (p.photos >= 5)
                    add(out, s, p, PHOTO_ADDED, Math.max(0, p.listed - 1), "New photos", where, p.photos + " photos of this home", base);
            }
            List<JsonObject> digests = new ArrayList<>();
            for (int c = 0; c < s.cities.size(); c++) {
                Store.City city = s.cities.get(c);
                Map<Integer, List<Long>> changes = new TreeMap<>();
                for (JsonObject n : out) {
                    Prop p = s.byKey.get(str(n, "listingKey"));
                    if (p.city.equalsIgnoreCase(city.name) && n.get("ago").getAsInt() <= DIGEST_DAYS)
                        changes.computeIfAbsent(n.getAsJsonArray("listingsChanges").get(0).getAsJsonObject().get("type").getAsInt(), t -> new ArrayList<>()).add(Long.parseLong(p.id));
                }
                if (changes.isEmpty()) continue;
                List<JsonObject> sections = new ArrayList<>();
                List<String> parts = new ArrayList<>();
                changes.forEach((type, ids) -> {
                    sections.add(obj("ListingIds", arr(ids), "type", type));
                    parts.add(ids.size() + " " + NAMES.get(type) + (ids.size() == 1 ? "" : "s"));
                });
                digests.add(obj("id", String.valueOf(100 + c), "title", "Your update for " + city.name, "subTitle", "Changes in the last " + DIGEST_DAYS + " days",
                        "body", String.join(", ", parts), "listingImageUrl", "", "isRead", false, "listingsChanges", arr(sections),
                        "notificationSentDateInSeconds", sent(s, 0, 7)));
            }
            for (JsonObject n : out) { n.remove("listingKey"); n.remove("ago"); }
            out.addAll(digests);
            out.sort(Comparator.comparingLong((JsonObject n) -> n.get("notificationSentDateInSeconds").getAsLong()).reversed()
                    .thenComparing(n -> str(n, "id")));
            return out;
        });
    }

    static final Map<Integer, String> NAMES = Map.of(NEW_LISTING, "new listing", OPEN_HOUSE, "open house", PRICE_CHANGE, "price change",
            STATUS_CHANGE, "status change", PHOTO_ADDED, "photo update");

    private static void add(List<JsonObject> out, Store s, Prop p, int type, int ago, String title, String subTitle, String body, String base) {
        if (ago > HISTORY_DAYS) return;
        out.add(obj("id", String.valueOf(Long.parseLong(p.id) * 100 + type), "title", title, "subTitle", subTitle, "body", body,
                "listingImageUrl", p.photos > 0 ? base + "/photos/" + p.key + "/1.png" : "", "isRead", false,
                "listingsChanges", arr(List.of(obj("ListingIds", arr(List.of(Long.parseLong(p.id))), "type", type))),
                "notificationSentDateInSeconds", sent(s, ago, 9 + type), "listingKey", p.key, "ago", ago));
    }

    private static long sent(Store s, int ago, int hour) {
        return s.today.minusDays(ago).atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }
}
