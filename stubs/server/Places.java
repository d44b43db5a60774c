// Part of the stand-in for the app's backend (the real one can't be had here): places, suggestions, boundaries, commute and walkability.
package server;

import static server.Store.arr;
import static server.Store.obj;

import com.google.gson.JsonObject;
import java.util.*;
import server.BackendServer.HttpError;
import server.BackendServer.Req;
import server.Store.Prop;
import server.Store.School;

class Places {
    static double miles(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String norm(String s) { return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim(); }

    static double parse(String v, String name) {
        try { return Double.parseDouble(Objects.requireNonNull(v).trim()); } catch (RuntimeException e) { throw new HttpError(400, "'" + name + "' must be a number."); }
    }

    /** The nearest school of that level in the property's city. */
    static School assigned(Store s, Prop p, String level) {
        return s.schools.stream().filter(sc -> sc.level.equals(level) && sc.city.equals(p.city))
                .min(Comparator.comparingDouble(sc -> miles(p.lat, p.lon, sc.lat, sc.lon))).orElse(null);
    }

    static String fullAddress(Prop p) { return p.address + ", " + p.city + ", " + p.state + " " + p.zip; }

    /** Seed places whose name starts with the typed text come first, then those with a later word starting with it. */
    static List<JsonObject> suggestions(BackendServer srv, Req r) {
        Store s = srv.store;
        String q = norm(r.q("q"));
        Set<String> types = new HashSet<>(Arrays.asList(Objects.toString(r.q("type"), "").toLowerCase(Locale.ROOT).split("\\s*,\\s*")));
        types.remove("");
        List<List<JsonObject>> out = List.of(new ArrayList<>(), new ArrayList<>());
        Set<String> counties = new HashSet<>();
        for (Store.City c : s.cities) {
            match(out, types, "uspscity", q, c.name, c.name, obj("Name", c.name, "Type", "City", "State", c.state));
            if (counties.add(c.county)) match(out, types, "county", q, c.county, c.county, obj("Name", c.county, "Type", "County", "State", c.state));
        }
        for (Store.Zip z : s.zips.values()) match(out, types, "uspszip", q, z.zip, z.zip, obj("Name", z.zip, "Type", "Zip Code", "City", z.city, "State", z.state));
        for (School sc : s.schools) match(out, types, sc.level.toLowerCase(Locale.ROOT) + "school", q, sc.name, sc.name,
                obj("Name", sc.name, "Type", sc.level + " School", "City", sc.city, "State", s.city(sc.city).state, "BID", sc.id));
        for (Prop p : s.props) {
            Object keys = arr(p.isListing() ? List.of(p.key) : List.of());
            match(out, types, "fulladdress", q, fullAddress(p), p.address, obj("Name", fullAddress(p), "Type", "Address", "ItemTypeName", "Full Address",
                    "City", p.city, "State", p.state, "PropertyId", String.valueOf(p.pid), "ListingIds", keys));
            if (p.isListing()) match(out, types, "listingnumber", q, p.id, "", obj("Name", p.id, "Type", "MLS #", "City", p.city, "State", p.state,
                    "PropertyId", String.valueOf(p.pid), "ListingIds", keys));
        }
        List<JsonObject> all = new ArrayList<>(out.get(0));
        all.addAll(out.get(1));
        return all.subList(0, Math.min(Math.max(1, BackendServer.intParam(r, "limit", 50)), all.size()));
    }

    private static void match(List<List<JsonObject>> out, Set<String> types, String type, String q, String text, String words, JsonObject item) {
        if (q.isEmpty() || !types.isEmpty() && !types.contains(type)) return;
        if (norm(text).startsWith(q)) out.get(0).add(item);
        else if (norm(words).contains(" " + q)) out.get(1).add(item);
    }

    static JsonObject predictions(BackendServer srv, String input) {
        if (input == null) throw new HttpError(400, "'input' is required.");
        Store s = srv.store;
        String q = norm(input);
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (Store.City c : s.cities) if (norm(c.name).startsWith(q)) out.put(c.name + ", " + c.state + ", USA", List.of("locality", "political"));
        for (Store.Zip z : s.zips.values()) if (z.zip.startsWith(q)) out.put(z.city + ", " + z.state + " " + z.zip + ", USA", List.of("postal_code"));
        for (School sc : s.schools) if (norm(sc.name).contains(q)) out.put(sc.name + ", " + sc.city + ", " + s.city(sc.city).state + ", USA", List.of("school", "establishment"));
        for (Prop p : s.props) if (norm(p.address).contains(q)) out.put(p.address + ", " + p.city + ", " + p.state + ", USA", List.of("street_address"));
        List<JsonObject> top = new ArrayList<>();
        if (!q.isEmpty()) out.forEach((d, t) -> { if (top.size() < 5) top.add(obj("description", d, "types", arr(t))); });
        return task(obj("predictions", arr(top)), top.size());
    }

    /** The task-style envelope of the place and commute endpoints. */
    static JsonObject task(Object entity, int count) {
        return obj("creationOptions", 0, "id", Math.abs(entity.hashCode() % 100000), "isCanceled", false, "isCompleted", true, "isFaulted", false, "status", 5,
                "result", obj("entity", entity, "errorMessages", arr(List.of()), "isSuccess", true, "items", arr(List.of()), "page", 1, "pageCount", 1,
                        "pageSize", Math.max(1, count), "totalCount", count));
    }

    /** Finds "lat,lon", a seed address, school, zip or city in the text; null when nothing matches. */
    static double[] geocode(Store s, String text) {
        String t = norm(text);
        if (text != null && text.matches("\\s*-?[\\d.]+\\s*,\\s*-?[\\d.]+\\s*")) return Arrays.stream(text.split(",")).mapToDouble(x -> parse(x, "origin")).toArray();
        for (Prop p : s.props) if (!t.isEmpty() && t.startsWith(norm(p.address)) && t.contains(norm(p.city))) return new double[]{p.lat, p.lon};
        for (School sc : s.schools) if (!t.isEmpty() && t.startsWith(norm(sc.name))) return new double[]{sc.lat, sc.lon};
        for (Store.Zip z : s.zips.values()) if ((" " + t + " ").contains(" " + z.zip + " ")) return new double[]{z.lat, z.lon};
        for (Store.City c : s.cities)
            if (!t.isEmpty() && t.startsWith(norm(c.name)))
                return new double[]{s.zips.values().stream().filter(z -> z.city.equals(c.name)).mapToDouble(z -> z.lat).average().orElse(0),
                        s.zips.values().stream().filter(z -> z.city.equals(c.name)).mapToDouble(z -> z.lon).average().orElse(0)};
        return null;
    }

    /** Travel time from the distance (road factor 1.2-1.3) and a typical speed per mode; driving in traffic takes 30% longer. */
    static JsonObject commute(BackendServer srv, Req r) {
        double[] from = geocode(srv.store, r.q("origin")), to = geocode(srv.store, r.q("destination"));
        if (from == null || to == null) throw new HttpError(404, "No route between '" + r.q("origin") + "' and '" + r.q("destination") + "'.");
        String mode = Objects.toString(r.q("mode"), "driving").toLowerCase(Locale.ROOT);
        Map<String, double[]> modes = Map.of("driving", new double[]{28, 0, 1.3}, "transit", new double[]{16, 8, 1.3}, "bicycling", new double[]{11, 0, 1.2},
                "walk", new double[]{3, 0, 1.2}, "walking", new double[]{3, 0, 1.2});
        double[] m = modes.get(mode);
        if (m == null) throw new HttpError(400, "Unknown travel mode '" + mode + "'.");
        double road = miles(from[0], from[1], to[0], to[1]) * m[2];
        long minutes = Math.max(1, Math.round(road / m[0] * 60 + m[1]));
        JsonObject leg = obj("copyrights", "Estimated from map distance", "distance", String.format(Locale.US, "%.1f mi", road),
                "duration", duration(minutes), "durationInTraffic", duration(mode.equals("driving") ? Math.round(minutes * 1.3) : minutes));
        return task(arr(List.of(leg)), 1);
    }

    static String duration(long m) {
        String mins = m % 60 + (m % 60 == 1 ? " min" : " mins");
        return m < 60 ? mins : m / 60 + (m / 60 == 1 ? " hour" : " hours") + (m % 60 == 0 ? "" : " " + mins);
    }

    /** Walkability from the homes and schools around the point; status 2 when no seed data lies within 25 miles. */
    static JsonObject walkScore(BackendServer srv, Req r) {
        Store s = srv.store;
        double lat = parse(r.q("lat"), "lat"), lon = parse(r.q("lon"), "lon");
        int half = 0, two = 0, schools = 0;
        Prop nearest = null;
        for (Prop p : s.props) {
            double d = miles(lat, lon, p.lat, p.lon);
            if (nearest == null || d < miles(lat, lon, nearest.lat, nearest.lon)) nearest = p;
            if (d > 0.01 && d <= 0.5) half++;
            if (d > 0.01 && d <= 2) two++;
        }
        for (School sc : s.schools) if (miles(lat, lon, sc.lat, sc.lon) <= 1) schools++;
        if (miles(lat, lon, nearest.lat, nearest.lon) > 25) return obj("status", 2);
        boolean flat = s.city(nearest.city).climate.get("altitude").getAsDouble() < 1000;
        int walk = clamp(20 + 8 * half + 6 * schools + 2 * two), bike = clamp(Math.round(walk * 0.7f) + (flat ? 30 : 15)), transit = clamp(10 + 3 * two + 4 * schools);
        return obj("status", 1, "walkscore", walk, "description", band(walk, "walkable"), "updated", s.today.toString(),
                "bike", obj("score", bike, "description", band(bike, "bikeable"), "summary", flat ? "Flat, mostly quiet streets" : "Hilly, some bike lanes"),
                "transit", obj("score", transit, "description", transit >= 50 ? "Good transit" : "Some transit", "summary", two + " homes and " + schools + " schools nearby"),
                "snapped_lat", Math.round(lat * 1000) / 1000.0, "snapped_lon", Math.round(lon * 1000) / 1000.0);
    }

    private static int clamp(int v) { return Math.max(0, Math.min(100, v)); }

    private static String band(int score, String word) {
        return score >= 90 ? "Very " + word : score >= 70 ? "Mostly " + word : score >= 50 ? "Somewhat " + word : "Car-dependent";
    }

    static String group(Prop p, String kind) {
        switch (kind) {
            case "city": return p.city + "|" + p.state;
            case "zip": return p.zip;
            case "county": return p.county + "|" + p.state;
            case "state": return p.state;
            default: return null;
        }
    }

    /** An outline per city, zip, county or state: the hull around its properties, padded by about a quarter mile. */
    static Map<String, List<double[]>> areas(Store s, String kind) {
        Map<String, List<double[]>> pts = new LinkedHashMap<>();
        for (Prop p : s.props) if (group(p, kind) != null) pts.computeIfAbsent(group(p, kind), k -> new ArrayList<>()).add(new double[]{p.lon, p.lat});
        pts.replaceAll((k, v) -> hull(v, 0.004));
        return pts;
    }

    static List<double[]> hull(List<double[]> pts, double pad) {
        List<double[]> all = new ArrayList<>(), hull = new ArrayList<>();
        for (double[] p : pts) for (int i = 0; i < 8; i++) all.add(new double[]{p[0] + pad * 1.3 * Math.cos(i * Math.PI / 4), p[1] + pad * Math.sin(i * Math.PI / 4)});
        all.sort((a, b) -> a[0] != b[0] ? Double.compare(a[0], b[0]) : Double.compare(a[1], b[1]));
        for (int pass = 0; pass < 2; pass++, Collections.reverse(all)) {
            int start = hull.size();
            for (double[] c : all) {
                while (hull.size() >= start + 2 && cross(hull.get(hull.size() - 2), hull.get(hull.size() - 1), c) <= 0) hull.remove(hull.size() - 1);
                hull.add(c);
            }
            hull.remove(hull.size() - 1);
        }
        hull.add(hull.get(0));
        return hull;
    }

    private static double cross(double[] o, double[] a, double[] b) { return (a[0] - o[0]) * (b[1] - o[1]) - (a[1] - o[1]) * (b[0] - o[0]); }

    static List<double[]> circle(double lat, double lon, double miles) {
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i <= 24; i++) out.add(new double[]{lon + miles / 69.0 / Math.cos(Math.toRadians(lat)) * Math.cos(i * Math.PI / 12), lat + miles / 69.0 * Math.sin(i * Math.PI / 12)});
        return out;
    }

    /** A square lot of the property's lot size (or 1.5 times its floor area) around it, as a closed ring of [lon, lat]. */
    static List<double[]> parcel(Prop p) {
        double d = Math.sqrt(p.lot > 0 ? p.lot : Math.max(900, p.sqft * 1.5)) / 2 / 364000.0, e = d / Math.cos(Math.toRadians(p.lat));
        return List.of(new double[]{p.lon - e, p.lat - d}, new double[]{p.lon + e, p.lat - d}, new double[]{p.lon + e, p.lat + d}, new double[]{p.lon - e, p.lat + d},
                new double[]{p.lon - e, p.lat - d});
    }

    static List<JsonObject> boundaries(BackendServer srv, Req r) {
        String val = Objects.toString(r.q("val"), "").trim(), type = Objects.toString(r.q("type"), "").trim().toLowerCase(Locale.ROOT);
        String state = Objects.toString(r.q("state"), "").trim().toUpperCase(Locale.ROOT), name = val.split(",")[0].trim(), kind = type.equals("zip code") ? "zip" : type;
        List<double[]> ring = null;
        if (type.endsWith("school")) {
            for (School sc : srv.store.schools) if (sc.id.equalsIgnoreCase(val) || sc.name.equalsIgnoreCase(val)) ring = circle(sc.lat, sc.lon, sc.level.equals("High") ? 2.0 : 1.2);
        } else if (group(srv.store.props.get(0), kind) != null) {
            if (kind.equals("county") && !name.toLowerCase(Locale.ROOT).endsWith(" county")) name += " County";
            String key = kind.equals("zip") || kind.equals("state") ? name : name + "|" + state;
            for (Map.Entry<String, List<double[]>> e : areas(srv.store, kind).entrySet()) if (e.getKey().equalsIgnoreCase(key)) ring = e.getValue();
        }
        if (ring == null) return List.of();
        List<Object> points = new ArrayList<>();
        for (double[] p : ring) points.add(arr(List.of(Math.round(p[0] * 1e6) / 1e6, Math.round(p[1] * 1e6) / 1e6)));
        return List.of(obj("Name", val, "Type", type, "Points", arr(points)));
    }

    static JsonObject parcelGeometry(BackendServer srv, Req r) {
        String address = norm(r.q("address")), city = Objects.toString(r.q("city"), "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (Prop p : srv.store.props) {
            if (!norm(p.address).equals(address) || !city.isEmpty() && !p.city.equalsIgnoreCase(city)) continue;
            StringJoiner g = new StringJoiner(", ", "POLYGON ((", "))");
            for (double[] c : parcel(p)) g.add(String.format(Locale.US, "%.6f %.6f", c[0], c[1]));
            rows.add(obj("Data", obj("Row", obj("GEOMETRY", g.toString(), "LOCID", String.valueOf(p.pid), "SITE_ADDR", p.address, "SITE_CITY", p.city,
                    "SITE_STATE", p.state, "SITE_ZIP", p.zip, "APN", "APN-" + p.pid))));
        }
        return obj("Response", obj("Results", obj("RecordSet", arr(rows))));
    }

    static List<JsonObject> valuationPins(BackendServer srv, Req r) {
        JsonObject box = r.json().getAsJsonObject("BoundingBox");
        if (box == null) throw new HttpError(400, "'BoundingBox' is required.");
        double ne = BackendServer.reqNum(box, "NeLat"), sw = BackendServer.reqNum(box, "SwLat"), e = BackendServer.reqNum(box, "NeLon"), w = BackendServer.reqNum(box, "SwLon");
        List<JsonObject> out = new ArrayList<>();
        for (Prop p : srv.store.props) {
            if (p.lat > ne || p.lat < sw || p.lon > e || p.lon < w) continue;
            int v = Widgets.estimate(srv.store, p);
            out.add(obj("propertyId", p.pid, "estimatedValue", v >= 1_000_000 ? String.format(Locale.US, "$%.1fM", v / 1e6) : "$" + Math.round(v / 1000.0) + "K",
                    "url", srv.base(r) + "/v1/publicpropertyrecords/" + p.pid, "parcelNumber", "APN-" + p.pid, "lat", p.lat, "lon", p.lon));
        }
        return out;
    }
}
