// Part of the stand-in for the app's backend (the real one can't be had here): listing search, clusters and listing records.
package server;

import static server.BackendServer.flag;
import static server.BackendServer.num;
import static server.BackendServer.str;
import static server.Store.arr;
import static server.Store.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.util.*;
import java.util.stream.Collectors;
import server.BackendServer.HttpError;
import server.BackendServer.Req;
import server.Store.Prop;
import server.Store.School;

class Search {
    static final String SEARCH_FIELDS = "listingKey,mlsStatus,standardStatus,openHouseStartTimestamp,savedPropertyKey,imageFilePath,photos,closePrice,"
            + "listPrice,unstructuredAddress,city,stateOrProvince,postalCode,bedroomsTotal,bathroomsTotal,bathroomsText,buildingAreaTotal,latitude,longitude,"
            + "closeDate,originatingSystemName,virtualTourLoadedFlg,listingSourceId,brImageUrl,courtesyText,mlsStatusTypeDisplay";
    static final String NO_OPEN_HOUSE = "0001-01-01T00:00:00";
    static final Map<String, String[]> TYPES = Map.of(
            "House", new String[]{"0x000000000000000000000002", "Single Family Residence"},
            "Townhome", new String[]{"0x000000000000001000000008", "Townhouse"},
            "Condo", new String[]{"0x000000000000001000000004", "Condominium"},
            "Multi-Family", new String[]{"0x000000000000000000000010", "Multi Family"},
            "Land", new String[]{"0x000000000000000000000800", "Vacant Land"});
    static final Map<Integer, String> VIEWS = Map.of(2, "City", 6, "Mountain", 11, "Water", 15, "City Lights", 33, "Park");

    static String date(Store s, int ago) { return s.today.minusDays(ago) + "T00:00:00"; }

    static String openAt(Store s, int[] open, int end) {
        if (open == null) return null;
        return s.today.plusDays(open[0]).atTime(open[1] + (end == 1 ? open[2] : 0), 0) + ":00";
    }

    static String money(double v) { return String.format(Locale.US, "$%,d", Math.round(v)); }

    static String baths(double b) { return b == Math.floor(b) ? String.valueOf((int) b) : String.valueOf(b); }

    static JsonObject listing(BackendServer srv, Prop p, String base, String user) {
        Store s = srv.store;
        Store.Source src = s.sources.get(p.src);
        List<JsonObject> photos = new ArrayList<>();
        for (int i = 1; i <= p.photos; i++) photos.add(obj("mediaUrl", base + "/photos/" + p.key + "/" + i + ".png"));
        String[] type = TYPES.get(p.type);
        String[] name = p.agent.split(" ", 2);
        int full = (int) p.baths, half = p.baths > full ? 1 : 0;
        int dom = p.sold() ? p.listed - p.closed : p.listed;
        List<JsonObject> hist = new ArrayList<>();
        for (Store.Ev e : p.events) hist.add(obj("date", date(s, e.ago), "event", e.event, "price", e.price));
        return obj("listingKey", p.key, "listingId", p.id, "mlsStatus", p.status,
                "standardStatus", p.sold() ? "Closed" : p.status.equals("Contingent") ? "ActiveContingent" : p.status.equals("Pending") ? "Pending" : "Active",
                "mlsStatusTypeDisplay", p.sold() ? "Sold" : p.status.equals("New Listing") ? "New" : p.status.equals("Active") ? "For Sale" : p.status,
                "openHouseStartTimestamp", p.open == null ? NO_OPEN_HOUSE : openAt(s, p.open, 0), "openHouseStopTimestamp", openAt(s, p.open, 1),
                "openHouse2StartTimestamp", openAt(s, p.open2, 0), "openHouse2StopTimestamp", openAt(s, p.open2, 1),
                "savedPropertyKey", s.savedKey(user, p.key), "imageFilePath", base + "/photos/none.png", "photos", arr(photos), "photosCount", p.photos,
                "closePrice", p.closePrice, "listPrice", p.price, "unstructuredAddress", p.address, "streetNumber", p.address.split(" ")[0],
                "unitNumber", p.address.contains(" Unit ") ? p.address.substring(p.address.indexOf(" Unit ") + 6) : null,
                "city", p.city, "stateOrProvince", p.state, "postalCode", p.zip, "municipality", p.city,
                "bedroomsTotal", p.beds, "bathroomsTotal", baths(p.baths), "bathroomsText", full + " full" + (half > 0 ? ", 1 half" : ""),
                "buildingAreaTotal", p.sqft, "buildingAreaUnits", "Square Feet", "latitude", p.lat, "longitude", p.lon,
                "closeDate", p.sold() ? date(s, p.closed) : null, "originatingSystemName", src.name, "virtualTourLoadedFlg", false,
                "virtualTourUrl", p.photos >= 5 ? "/virtual-tour/" + p.key : null,
                "mortgageCalculatorUrl", p.sold() ? null : base + "/calc/home02?TermYrs=30&IntRate=4&Price=" + p.price,
                "listingSourceId", p.src, "brImageUrl", null, "courtesyText", "Courtesy: " + p.office, "listingCourtesyOfMessage", "Courtesy of " + p.office,
                "listOfficeName", p.office, "listOfficePhone", p.phone, "listAgentFirstName", name[0], "listAgentLastName", name.length > 1 ? name[1] : "",
                "listAgentFullName", p.agent, "listAgentPreferredPhone", p.phone, "listAgentPreferredPhoneExt", "", "listAor", src.name,
                "propertyType", type[1], "daysOnMarket", String.valueOf(dom), "daysOnSite", String.valueOf(dom), "publicRemarks", p.remarks,
                "lotSizeAcres", Math.round(p.lot / 43560.0 * 1000) / 1000.0, "idxDisclaimer", src.disclaimer,
                "pageHits", String.valueOf(s.pageHits.getOrDefault(p.key, 0)), "favouredCount", String.valueOf(s.favoured(p.key)),
                "listingSourceLastUpdated", s.today + "T06:00:00", "priceHistoryItems", arr(hist), "fieldData", fieldData(s, p));
    }

    static JsonObject fieldData(Store s, Prop p) {
        List<JsonObject> sections = new ArrayList<>();
        section(sections, 10, "Property Information", "Property Type", TYPES.get(p.type)[1], "Year Built", p.year > 0 ? String.valueOf(p.year) : null,
                "Lot Size", p.lot > 0 ? String.format(Locale.US, "%,d sq ft", p.lot) : null, "Stories", p.stories > 0 ? String.valueOf(p.stories) : null,
                "County", p.county, "MLS #", p.id);
        School e = Places.assigned(s, p, "Elementary"), m = Places.assigned(s, p, "Middle"), h = Places.assigned(s, p, "High");
        section(sections, 11, "Schools", "Elementary School", e == null ? null : e.name, "Middle School", m == null ? null : m.name, "High School", h == null ? null : h.name);
        section(sections, 14, "Rooms", "Bedrooms", p.beds > 0 ? String.valueOf(p.beds) : null, "Bathrooms", p.baths > 0 ? baths(p.baths) : null,
                "Living Area", p.sqft > 0 ? String.format(Locale.US, "%,d sq ft", p.sqft) : null);
        section(sections, 16, "Exterior", "Garage", p.garage ? "Yes" : "No",
                "View", Arrays.stream(p.views).mapToObj(v -> VIEWS.getOrDefault(v, "Other")).collect(Collectors.joining(", ")));
        section(sections, 17, "Community", "HOA", p.hoa > 0 ? "Yes" : "No", "Accessibility Features", p.accessible ? "Yes" : "No");
        section(sections, 20, "Financial", "List Price", money(p.price), "Price per Sq Ft", p.sqft > 0 ? money(p.price / (double) p.sqft) : null,
                "HOA Fee", p.hoa > 0 ? money(p.hoa) + " / month" : null, "Annual Tax", p.tax.length > 0 ? money(p.tax[0][1]) : null,
                "Tax Assessment", p.tax.length > 0 ? money(p.tax[0][0]) : null);
        return obj("name", "Property Details", "items", arr(sections));
    }

    private static void section(List<JsonObject> out, int id, String name, String... kv) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null && !kv[i + 1].isEmpty()) items.add(obj("name", kv[i] + ":", "value", kv[i + 1]));
        if (!items.isEmpty()) out.add(obj("id", id, "name", name, "items", arr(items)));
    }

    static JsonObject select(JsonObject full, String fields) {
        if (fields == null || fields.isBlank()) return full;
        JsonObject o = new JsonObject();
        for (String f : fields.split(",")) if (full.has(f.trim())) o.add(f.trim(), full.get(f.trim()));
        return o;
    }

    static JsonObject detail(BackendServer srv, Req r, String key) {
        Prop p = srv.store.byKey.get(key);
        if (p == null) throw new HttpError(404, "Listing " + key + " was not found.");
        String fields = r.q("fields");
        if (fields == null || fields.contains("pageHits")) srv.store.pageHits.merge(p.key, 1, Integer::sum);
        return select(listing(srv, p, srv.base(r), r.user), fields);
    }

    static JsonObject byKeys(BackendServer srv, Req r) {
        String keys = r.q("listingKeys");
        if (keys == null || keys.isBlank()) throw new HttpError(400, "'listingKeys' is required.");
        List<Prop> found = new ArrayList<>();
        for (String k : new LinkedHashSet<>(Arrays.asList(keys.split(",")))) {
            Prop p = srv.store.byKey.get(k.trim());
            if (p != null) found.add(p);
        }
        return result(srv, r, "keys-" + Integer.toHexString(keys.hashCode()), found, 1, Math.max(1, found.size()), Objects.toString(r.q("fields"), SEARCH_FIELDS));
    }

    static JsonObject query(Req r) {
        String b = r.body.trim();
        return b.isEmpty() || b.equals("null") ? new JsonObject() : r.json();
    }

    static JsonObject search(BackendServer srv, Req r) {
        JsonObject q = query(r);
        List<Prop> hits = filter(srv.store, q);
        int size = Math.max(1, BackendServer.intParam(r, "pageSize", 50)), page = Math.max(1, BackendServer.intParam(r, "page", 1));
        return result(srv, r, "s-" + Integer.toHexString(q.toString().hashCode()), hits, page, size, Objects.toString(r.q("fields"), SEARCH_FIELDS));
    }

    private static JsonObject result(BackendServer srv, Req r, String id, List<Prop> hits, int page, int size, String fields) {
        List<Prop> slice = hits.subList(Math.min(hits.size(), (page - 1) * size), Math.min(hits.size(), page * size));
        List<JsonObject> items = new ArrayList<>();
        Set<String> disclaimers = new LinkedHashSet<>();
        for (Prop p : slice) {
            items.add(select(listing(srv, p, srv.base(r), r.user), fields));
            disclaimers.add(srv.store.sources.get(p.src).disclaimer);
        }
        return obj("id", id, "items", arr(items), "page", page, "pageCount", (hits.size() + size - 1) / size, "pageSize", size,
                "totalCount", hits.size(), "disclaimers", disclaimers.isEmpty() ? null : arr(disclaimers));
    }

    static JsonObject clusters(BackendServer srv, Req r) {
        JsonObject q = query(r);
        List<Prop> hits = filter(srv.store, q);
        Double t = num(q, "ClusterThreshold"), z = num(q, "Zoom");
        int threshold = t == null ? 100 : t.intValue();
        double cell = 90.0 / Math.pow(2, Math.max(1, Math.min(21, z == null ? 9 : z.intValue())));
        Map<String, List<Prop>> grid = new LinkedHashMap<>();
        for (Prop p : hits)
            grid.computeIfAbsent(hits.size() <= threshold ? p.key : Math.floor(p.lat / cell) + ":" + Math.floor(p.lon / cell), k -> new ArrayList<>()).add(p);
        List<JsonObject> clusters = new ArrayList<>(), listings = new ArrayList<>();
        String fields = SEARCH_FIELDS + "," + Objects.toString(r.q("fields"), "");
        for (List<Prop> g : grid.values()) {
            if (g.size() == 1) { listings.add(select(listing(srv, g.get(0), srv.base(r), r.user), fields)); continue; }
            DoubleSummaryStatistics lat = g.stream().mapToDouble(p -> p.lat).summaryStatistics(), lon = g.stream().mapToDouble(p -> p.lon).summaryStatistics();
            clusters.add(obj("cnt", g.size(), "lat", lat.getAverage(), "lon", lon.getAverage(), "minLat", lat.getMin(), "maxLat", lat.getMax(),
                    "minLon", lon.getMin(), "maxLon", lon.getMax()));
        }
        return obj("clusters", arr(clusters), "count", hits.size(), "listings", arr(listings));
    }

    static List<Prop> filter(Store s, JsonObject q) {
        List<Prop> out = new ArrayList<>();
        for (Prop p : s.listings) if (matches(s, p, q)) out.add(p);
        Double sort = num(q, "sortId");
        Comparator<Prop> c;
        switch (sort == null ? 5 : sort.intValue()) {
            case 1: c = Comparator.comparingInt(p -> p.shownPrice()); break;
            case 6: c = Comparator.comparingInt((Prop p) -> p.shownPrice()).reversed(); break;
            case 13: c = Comparator.comparingInt((Prop p) -> p.beds).reversed(); break;
            case 15: c = Comparator.comparingDouble((Prop p) -> p.baths).reversed(); break;
            case 17: c = Comparator.comparingInt((Prop p) -> p.sqft).reversed(); break;
            default: c = Comparator.comparingInt(Prop::recency);
        }
        out.sort(c.thenComparing(p -> p.key));
        Double max = num(q, "MaxSearchResultsOverride");
        return max != null && max > 0 && out.size() > max ? out.subList(0, max.intValue()) : out;
    }

    private static boolean positive(Double d) { return d != null && d > 0; }

    private static Set<String> ids(String csv) {
        Set<String> out = new HashSet<>();
        if (csv != null) for (String x : csv.split(",")) if (!x.isBlank()) out.add(x.trim().toLowerCase(Locale.ROOT));
        return out;
    }

    static boolean matches(Store s, Prop p, JsonObject q) {
        Double ne = num(q, "searchMapNeLat"), sw = num(q, "searchMapSwLat"), e = num(q, "searchMapNeLong"), w = num(q, "searchMapSwLong");
        if (ne != null && sw != null && e != null && w != null) {
            if (p.lat > ne || p.lat < sw) return false;
            if (w <= e ? p.lon < w || p.lon > e : p.lon < w && p.lon > e) return false;
        }
        Double rLat = num(q, "radiusLat"), rLon = num(q, "radiusLong"), rDist = num(q, "radiusDistance");
        if (rLat != null && rLon != null && Places.miles(rLat, rLon, p.lat, p.lon) > (rDist == null ? 0.6 : rDist)) return false;
        if (q.has("locations") && q.get("locations").isJsonArray() && q.getAsJsonArray("locations").size() > 0) {
            boolean any = false;
            for (JsonElement group : q.getAsJsonArray("locations")) {
                boolean all = true;
                for (JsonElement l : group.isJsonArray() ? group.getAsJsonArray() : arr(List.of(group))) all &= location(s, p, l.getAsJsonObject());
                any |= all;
            }
            if (!any) return false;
        }
        Set<String> status = ids(str(q, "status"));
        if (!status.isEmpty() && !status.contains(String.valueOf(p.statusId()))) return false;
        if (positive(num(q, "soldDate")) && p.sold() && p.closed > num(q, "soldDate") * 30.44) return false;
        Set<String> types = ids(str(q, "propertyTypeIds"));
        if (!types.isEmpty() && types.stream().noneMatch(t -> sameHex(t, TYPES.get(p.type)[0]))) return false;
        Set<String> listingTypes = ids(str(q, "listingTypeId"));
        if (!listingTypes.isEmpty() && !listingTypes.contains("1")) return false;
        int price = p.shownPrice();
        if (positive(num(q, "minPrice")) && price < num(q, "minPrice")) return false;
        if (positive(num(q, "maxPrice")) && price > num(q, "maxPrice")) return false;
        if (positive(num(q, "minBedrooms")) && p.beds < num(q, "minBedrooms")) return false;
        if (positive(num(q, "minBaths")) && p.baths < num(q, "minBaths")) return false;
        if (positive(num(q, "minSquareFootage")) && p.sqft < num(q, "minSquareFootage")) return false;
        if (positive(num(q, "maxSquareFootage")) && p.sqft > num(q, "maxSquareFootage")) return false;
        Double unit = num(q, "LotSizeSquareFeet");
        double lotFactor = unit != null && unit == 1 ? 1 : 43560;
        if (positive(num(q, "minAcreage")) && p.lot < num(q, "minAcreage") * lotFactor) return false;
        if (positive(num(q, "maxAcreage")) && p.lot > num(q, "maxAcreage") * lotFactor) return false;
        if (positive(num(q, "minYearBuilt")) && p.year < num(q, "minYearBuilt")) return false;
        if (positive(num(q, "maxYearBuilt")) && (p.year == 0 || p.year > num(q, "maxYearBuilt"))) return false;
        Double openDays = num(q, "openHouseNextXDays");
        if (positive(openDays) && !(p.open != null && p.open[0] <= openDays || p.open2 != null && p.open2[0] <= openDays)) return false;
        String words = str(q, "publicRemarks");
        if (words != null && !words.isBlank()) {
            String text = (p.remarks + " " + p.address).toLowerCase(Locale.ROOT);
            for (String word : words.toLowerCase(Locale.ROOT).split("[\\s,]+")) if (!word.isEmpty() && !text.contains(word)) return false;
        }
        Double days = num(q, "cumulativeDaysOnMarket");
        int dom = p.sold() ? p.listed - p.closed : p.listed;
        if (days != null && days != 0 && (days == 1 ? dom > 1 : days < 0 ? dom > -days : dom < days)) return false;
        Double fee = num(q, "associationFee");
        if (fee != null && fee >= 0 && p.hoa > fee) return false;
        if (positive(num(q, "maxStories")) && p.stories > num(q, "maxStories")) return false;
        Set<String> views = ids(str(q, "propertyViewIDs"));
        views.remove("0");
        if (!views.isEmpty() && Arrays.stream(p.views).noneMatch(v -> views.contains(String.valueOf(v)))) return false;
        if (flag(q, "priceReduced") && !(p.origPrice != null && p.origPrice > p.price)) return false;
        if (flag(q, "garageCd") && !p.garage) return false;
        return !flag(q, "accessible") || p.accessible;
    }

    private static boolean sameHex(String a, String b) {
        try {
            return new BigInteger(a.replaceFirst("^0x", ""), 16).equals(new BigInteger(b.replaceFirst("^0x", ""), 16));
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    static boolean location(Store s, Prop p, JsonObject l) {
        String type = Objects.toString(str(l, "type"), "").toLowerCase(Locale.ROOT), value = Objects.toString(str(l, "value"), "");
        String[] parts = Arrays.stream(value.split(",")).map(String::trim).toArray(String[]::new);
        String first = parts.length > 0 ? parts[0] : "";
        switch (type) {
            case "city": case "region city":
                return p.city.equalsIgnoreCase(first) && (parts.length < 2 || p.state.equalsIgnoreCase(parts[parts.length - 1]));
            case "zip code": case "region zip":
                return Arrays.stream(parts).anyMatch(x -> x.equals(p.zip));
            case "county":
                return p.county.equalsIgnoreCase(first) || p.county.equalsIgnoreCase(first + " County");
            case "state":
                return p.state.equalsIgnoreCase(first);
            case "address":
                return Places.norm(p.address).equals(Places.norm(first)) || Places.norm(p.address + " " + p.city + " " + p.state + " " + p.zip).startsWith(Places.norm(value));
            case "mls #":
                return p.id.equals(value.trim());
            case "elementary school": case "middle school": case "high school":
                School sc = Places.assigned(s, p, type.split(" ")[0].substring(0, 1).toUpperCase(Locale.ROOT) + type.split(" ")[0].substring(1));
                return sc != null && sc.id.equalsIgnoreCase(value.trim());
            case "points":
                return inside(p, parts);
            default:
                return true;
        }
    }

    /** Whether the home lies inside the polygon whose corners are given as lat, lng, lat, lng, ... */
    private static boolean inside(Prop p, String[] corners) {
        boolean in = false;
        for (int i = 0, j = corners.length / 2 - 1; i < corners.length / 2; j = i++) {
            double latI = Double.parseDouble(corners[2 * i]), lonI = Double.parseDouble(corners[2 * i + 1]);
            double latJ = Double.parseDouble(corners[2 * j]), lonJ = Double.parseDouble(corners[2 * j + 1]);
            if ((lonI > p.lon) != (lonJ > p.lon) && p.lat < (latJ - latI) * (p.lon - lonI) / (lonJ - lonI) + latI) in = !in;
        }
        return in;
    }

}
