// Part of the stand-in for the app's backend (the real one can't be had here): HTTP server, routing and accounts.
package server;

import static server.Store.arr;
import static server.Store.obj;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Store store = new Store();
    final Notifications notifications = new Notifications(this);
    private final List<String> requests = new ArrayList<>();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    static class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        HttpError(int status, String message) { super(message); this.status = status; }
    }

    static class Resp {
        final int status; final byte[] body; String type = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();
        Resp(int status, byte[] body) { this.status = status; this.body = body; }
        Resp header(String k, String v) { headers.put(k, v); return this; }
    }

    static class Req {
        final String method, path, host, auth, body;
        final String[] seg;
        final Map<String, String> query = new HashMap<>();
        String user;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            seg = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
            parseForm(ex.getRequestURI().getRawQuery(), query);
            host = ex.getRequestHeaders().getFirst("Host");
            auth = ex.getRequestHeaders().getFirst("Authorization");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        String q(String k) { return query.get(k.toLowerCase(Locale.ROOT)); }

        JsonObject json() {
            JsonElement e;
            try { e = JsonParser.parseString(body); } catch (RuntimeException x) { throw new HttpError(400, "The request body is not valid JSON."); }
            if (!e.isJsonObject()) throw new HttpError(400, "The request body must be a JSON object.");
            return e.getAsJsonObject();
        }
    }

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        on("POST /v2/login", this::login);
        on("POST /v1/socialmedia", this::socialLogin);
        on("POST /v2/login/resetpassword", this::resetPassword);
        on("GET /v1/contacts", this::contacts);
        on("POST /v1/contacts", this::register);
        on("POST /v1/myaccount/updatecustomeraccount", this::updateAccount);
        on("POST /v1/device", this::registerDevice);
        on("DELETE /v1/device/*", this::removeDevice);
        on("GET /v1/properties", r -> Search.byKeys(this, r));
        on("POST /v1/properties", r -> Search.search(this, r));
        on("GET /v1/properties/*", r -> Search.detail(this, r, r.seg[2]));
        on("POST /v1/mapcluster/getlistingpins", r -> Search.clusters(this, r));
        on("GET /v1/mobileappversion", this::appVersion);
        on("GET /v1/savedproperties", this::savedListings);
        on("POST /v1/savedproperties", this::saveListing);
        on("DELETE /v1/savedproperties/*", this::unsaveListing);
        on("GET /v1/savedsearches", r -> page("savedsearches", new ArrayList<>(store.savedSearches.getOrDefault(requireUser(r), Map.of()).values()), r));
        on("POST /v1/savedsearches", this::saveSearch);
        on("DELETE /v1/savedsearches/*", this::deleteSearch);
        on("POST /v1/idxrules", this::idxRules);
        on("GET /v1/notifications", notifications::list);
        on("GET /v1/notifications/*", notifications::one);
        on("PUT /v1/notifications/*", notifications::markRead);
        on("POST /v1/notifications/readall", notifications::markAllRead);
        on("GET /v1/notificationsettings", notifications::settings);
        on("PUT /v1/notificationsettings", notifications::updateSettings);
        on("POST /v1/userlocation", this::postUserLocation);
        on("GET /v1/userlocation/*", this::userLocation);
        on("POST /v1/radiussearch", r -> RadiusSearch.search(this, r));
        on("GET /v1/userlegaldisclosure", r -> obj("items", arr(disclosures(requireUser(r)))));
        on("POST /v1/userlegaldisclosure", this::consent);
        on("POST /v1/userfeedback", r -> keep(r, store.feedback, r.json(), "Description", r.user == null ? "Email" : "Description"));
        on("POST /v1/requestvaluation", this::requestValuation);
        on("POST /include/ajax/contactme.aspx", this::contactMe);
        on("GET /v1/publicpropertyrecords/*", r -> Widgets.publicRecord(this, r.seg[2]));
        on("POST /v1/propertyvaluations/getvaluationpins", r -> Places.valuationPins(this, r));
        on("GET /v1/googleapi/getplacepredications", r -> Places.predictions(this, r.q("input")));
        on("GET /v1/googleapi/getcommuteestimate", r -> Places.commute(this, r));
        on("GET /include/ajax/mapsearch/getlocations.aspx", r -> Places.suggestions(this, r));
        on("GET /include/ajax/mapsearch/getboundary.aspx", r -> Places.boundaries(this, r));
        on("GET /score", r -> Places.walkScore(this, r));
        on("GET /v2/dmptokens", r -> mapToken());
        on("GET /getmap.aspx", r -> png(Images.mapLayer(this, checkMapToken(r))));
        on("GET /getgeocode.aspx", r -> Places.parcelGeometry(this, checkMapToken(r)));
        on("GET /photos/*", r -> png(Images.photo(store, r.seg)));
        on("GET /photos/*/*", r -> png(Images.photo(store, r.seg)));
        String w = "POST /xda-data/api/widgets/";
        on(w + "area-statistics", r -> Widgets.areaStatistics(this, r.json()));
        on(w + "comparable-home-sales-sold-only", r -> Widgets.comparables(this, r.json()));
        on(w + "market-trends-city", r -> Widgets.marketTrends(this, r.json()));
        on(w + "median-sales-price-sqft-zip", r -> Widgets.medianSales(this, r.json()));
        on(w + "supply-and-demand-zip", r -> Widgets.monthsOfSupply(this, r.json()));
        on(w + "nearby-schools", r -> Widgets.nearbySchools(this, r.json()));
        on(w + "price-history", r -> Widgets.priceHistory(this, r.json()));
        on(w + "tax-history", r -> Widgets.taxHistory(this, r.json()));
        on(w + "rental-information", r -> Widgets.rentalInfo(this, r.json()));
        on("POST /xda-data/api/rental-avm/rental-valuation-estimate", r -> Widgets.rentalAvm(this, r.json()));
    }

    private void on(String route, Function<Req, Object> h) { routes.put(route, h); }

    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://localhost:" + port(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    public List<String> requests() { synchronized (requests) { return new ArrayList<>(requests); } }

    public void addUser(String email, String password, String firstName, String lastName) {
        synchronized (store) { store.addUser(email, password, firstName, lastName, ""); }
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    private void handle(HttpExchange ex) {
        try (ex) {
            String q = ex.getRequestURI().getRawQuery();
            synchronized (requests) { requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + (q == null ? "" : "?" + q)); }
            Resp out;
            try {
                Req r = new Req(ex);
                synchronized (store) { out = route(r); }
            } catch (HttpError e) {
                out = error(e.status, e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = error(500, "An error has occurred.");
            }
            out.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            if (out.body == null) {
                ex.sendResponseHeaders(out.status, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", out.type);
            ex.sendResponseHeaders(out.status, out.body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out.body); }
        } catch (IOException e) {
            // the client went away
        }
    }

    private Resp route(Req r) {
        r.user = caller(r);
        String path = "/" + String.join("/", r.seg).toLowerCase(Locale.ROOT), wild = path;
        if (r.seg.length == 3) wild = "/" + String.join("/", Arrays.copyOf(r.seg, 2)).toLowerCase(Locale.ROOT) + "/*";
        if (r.seg.length > 1 && r.seg[0].equals("photos")) wild = r.seg.length == 2 ? "/photos/*" : "/photos/*/*";
        Function<Req, Object> h = routes.getOrDefault(r.method + " " + path, routes.get(r.method + " " + wild));
        if (h == null) {
            for (String k : routes.keySet()) if (k.endsWith(" " + path) || k.endsWith(" " + wild)) throw new HttpError(405, "The resource does not support http method '" + r.method + "'.");
            throw new HttpError(404, "No HTTP resource was found that matches the request URI '" + r.path + "'.");
        }
        Object out = h.apply(r);
        return out instanceof Resp ? (Resp) out : json(200, out);
    }

    static Resp json(int status, Object body) { return new Resp(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8)); }

    static Resp empty(int status) { return new Resp(status, null); }

    static Resp png(byte[] bytes) {
        Resp r = new Resp(200, bytes);
        r.type = "image/png";
        return r;
    }

    static JsonObject problem(String message, String detail) { return obj("message", message, "errors", arr(List.of(obj("message", detail)))); }

    static Resp error(int status, String message) {
        return json(status, status == 401 || status == 404 ? obj("message", message) : problem("The request is invalid.", message));
    }

    static void parseForm(String raw, Map<String, String> into) {
        if (raw != null && !raw.isEmpty()) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            into.putIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    static String now() { return LocalDateTime.now().withNano(0).toString(); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Double num(JsonObject o, String k) {
        String s = str(o, k);
        try { return s == null || s.isBlank() ? null : Double.valueOf(s.trim()); } catch (NumberFormatException e) { throw new HttpError(400, "'" + k + "' must be a number."); }
    }

    static double reqNum(JsonObject o, String k) { required(o, k); return num(o, k); }

    static boolean flag(JsonObject o, String k) { return "true".equalsIgnoreCase(str(o, k)); }

    static String required(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null || s.isBlank()) throw new HttpError(400, "'" + k + "' is required.");
        return s.trim();
    }

    static int intParam(Req r, String k, int dflt) {
        String v = r.q(k);
        try { return v == null || v.isBlank() ? dflt : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { throw new HttpError(400, "'" + k + "' must be a whole number."); }
    }

    /** The signed-in user's email from "Authorization: forms TOKEN", or null. */
    private String caller(Req r) {
        if (r.auth == null || !r.auth.regionMatches(true, 0, "forms ", 0, 6)) return null;
        Store.User u = store.user(store.tokens.get(r.auth.substring(6).trim()));
        return u == null || u.deactivated ? null : u.email;
    }

    /** The caller, or the owner of a deactivated account's token: it may still end its device registrations. */
    private String deviceOwner(Req r) {
        if (r.user == null && r.auth != null && r.auth.regionMatches(true, 0, "forms ", 0, 6)) {
            Store.User u = store.user(store.tokens.get(r.auth.substring(6).trim()));
            if (u != null && u.deactivated) return u.email;
        }
        return requireUser(r);
    }

    String requireUser(Req r) {
        if (r.user == null) throw new HttpError(401, "Authorization has been denied for this request: user must be logged in");
        return r.user;
    }

    String base(Req r) { return r.host != null ? "http://" + r.host : url(); }

    private Resp signedIn(Store.User u, boolean body) {
        String token = store.issueToken(u);
        return (body ? json(200, obj("token", token, "loginToken", token)) : empty(200)).header("Set-Cookie", ".rwapiauth=" + token + "; path=/; HttpOnly");
    }

    private Object login(Req r) {
        JsonObject b = r.json();
        String login = str(b, "contactLoginId"), password = str(b, "password");
        if (login == null || login.isBlank() || password == null || password.isEmpty()) return json(400, problem("Login failed", "Please enter your email and password."));
        Store.User u = store.user(login.trim());
        if (u != null && u.deactivated) return json(401, problem("Your account has been deactivated", "Your account has been deactivated. Please contact support."));
        if (u == null || !u.password.equals(password)) return json(401, problem("Login failed", "The email or password you entered is incorrect."));
        return signedIn(u, false);
    }

    private Object socialLogin(Req r) {
        JsonObject b = r.json();
        Double type = num(b, "socialMediaTypeId");
        String id = Objects.toString(str(b, "id"), str(b, "idToken")), email = str(b, "email");
        if (type == null || id == null || id.isBlank()) return json(400, problem("Login failed", "The social sign-in could not be verified."));
        String link = type.intValue() + ":" + id;
        Store.User u = store.user(store.socialLinks.get(link));
        if (u == null && email != null && !email.isBlank()) u = store.user(email.trim());
        if (u == null) u = store.addUser(email != null && !email.isBlank() ? email.trim() : "member-" + Integer.toHexString(link.hashCode()) + "@users.invalid",
                UUID.randomUUID().toString(), Objects.toString(str(b, "firstName"), ""), Objects.toString(str(b, "lastName"), ""), "");
        if (u.deactivated) return json(401, obj("message", "Your account has been deactivated"));
        store.socialLinks.put(link, u.email);
        return signedIn(u, true);
    }

    /** A new account (the app's registration), signed in as a login is; an email can hold one account. */
    private Object register(Req r) {
        JsonObject b = r.json();
        String email = required(b, "email"), first = required(b, "firstName"), last = required(b, "lastName"), password = str(b, "password");
        if (password == null || password.isEmpty()) throw new HttpError(400, "'password' is required.");
        if (store.user(email) != null) return json(400, problem("Registration failed", "An account already exists for " + email + ". Please log in instead."));
        return signedIn(store.addUser(email, password, first, last, ""), false);
    }

    private Object resetPassword(Req r) {
        Store.User u = store.user(Objects.toString(r.q("LoginName"), "").trim());
        if (u == null) return json(400, problem("Password reset failed", "No account was found for that email address."));
        store.passwordResets.add(u.email);
        return obj("isSuccess", true, "message", "We sent password reset instructions to " + u.email + ".");
    }

    private Object contacts(Req r) {
        Store.User u = store.user(requireUser(r));
        return page("contacts", List.of(obj("contactKey", contactKey(u.email), "firstName", u.firstName, "lastName", u.lastName, "email", u.email, "mobilePhone", u.phone)), r);
    }

    static String contactKey(String email) { return "C" + Math.abs(email.hashCode()); }

    private Object updateAccount(Req r) {
        Store.User u = store.user(requireUser(r));
        JsonObject b = r.json();
        Double status = num(b, "customerAuctionStatus");
        if (status != null) u.customerStatus = status.intValue();
        // a deactivated account's token opens nothing more but the removal of its devices, which the
        // app sends next, as its logout after the deletion
        if (flag(b, "isAccountDeactivateRequest")) u.deactivated = true;
        return empty(200);
    }

    private Object registerDevice(Req r) {
        String user = requireUser(r), device = required(r.json(), "DeviceID"), id = null;
        for (Map.Entry<String, JsonObject> e : store.devices.entrySet())
            if (device.equals(str(e.getValue(), "DeviceID")) && user.equals(str(e.getValue(), "user"))) id = e.getKey();
        if (id == null) id = String.valueOf(store.nextKey++);
        JsonObject d = r.json();
        d.addProperty("user", user);
        d.addProperty("registeredOn", now());
        store.devices.put(id, d);
        return empty(201).header("Location", base(r) + "/v1/device/" + id);
    }

    private Object removeDevice(Req r) {
        JsonObject d = store.devices.get(r.seg[2]);
        if (d == null || !deviceOwner(r).equals(str(d, "user"))) throw new HttpError(404, "No device " + r.seg[2] + " is registered.");
        store.devices.remove(r.seg[2]);
        return empty(204);
    }

    private Object appVersion(Req r) {
        String type = Objects.toString(r.q("mobileAppType"), "Android"), have = r.q("userAppVersion");
        JsonObject v = store.appVersions.getAsJsonObject(type);
        if (v == null) throw new HttpError(404, "No version information for " + type + ".");
        return obj("items", arr(List.of(obj("currentVersion", str(v, "current"), "mobileAppType", type,
                "isMandatory", have != null && compareVersions(have, str(v, "minimum")) < 0, "versionDescription", str(v, "description"),
                "upgradeRequired", have != null && compareVersions(have, str(v, "current")) < 0, "applicationName", Objects.toString(r.q("applicationName"), "")))));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\D+"), y = b.trim().split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static JsonObject page(String id, List<JsonObject> all, Req r) {
        int size = Math.max(1, intParam(r, "pageSize", 50)), page = Math.max(1, intParam(r, "page", 1));
        List<JsonObject> items = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return obj("id", id, "items", arr(items), "pageSize", size, "page", page, "pageCount", (all.size() + size - 1) / size, "totalCount", all.size(), "count", items.size());
    }

    private Object savedListings(Req r) {
        String user = requireUser(r);
        List<JsonObject> items = new ArrayList<>();
        store.savedListings.getOrDefault(user, Map.of()).forEach((k, key) -> items.add(obj("savedPropertyKey", String.valueOf(k), "listingKey", key,
                "contactKey", contactKey(user), "propertyUrl", base(r) + "/v1/properties/" + key)));
        return page("savedproperties", items, r);
    }

    private Object saveListing(Req r) {
        String user = requireUser(r), key = required(r.json(), "listingKey");
        if (!store.byKey.containsKey(key)) throw new HttpError(404, "Listing " + key + " was not found.");
        Long k = store.savedKey(user, key);
        if (k == null) store.savedListings.computeIfAbsent(user, x -> new LinkedHashMap<>()).put(k = store.nextKey++, key);
        return json(201, obj("savedPropertyKey", k, "listingKey", key));
    }

    private Object unsaveListing(Req r) {
        Map<Long, String> mine = store.savedListings.getOrDefault(requireUser(r), new HashMap<>());
        if (r.seg[2].matches("\\d{1,18}") && mine.remove(Long.parseLong(r.seg[2])) != null) return empty(204);
        throw new HttpError(404, "Saved property " + r.seg[2] + " was not found.");
    }

    private Object saveSearch(Req r) {
        String user = requireUser(r);
        JsonObject b = r.json();
        String name = required(b, "name"), key = "SS" + store.nextKey;
        if (!b.has("criteria") || !b.get("criteria").isJsonObject()) throw new HttpError(400, "'criteria' is required.");
        store.nextKey++;
        JsonObject criteria = b.getAsJsonObject("criteria").deepCopy();
        if (!criteria.has("locations") || !criteria.get("locations").isJsonArray()) criteria.add("locations", new JsonArray());
        store.savedSearches.computeIfAbsent(user, x -> new LinkedHashMap<>()).put(key, obj("savedSearchKey", key, "name", name,
                "description", str(b, "description"), "criteria", criteria, "SendEmailMileStoneFlags", b.get("SendEmailMileStoneFlags"), "createdOn", now()));
        return json(201, obj("savedSearchKey", key));
    }

    private Object deleteSearch(Req r) {
        if (store.savedSearches.getOrDefault(requireUser(r), new HashMap<>()).remove(r.seg[2]) == null) throw new HttpError(404, "Saved search " + r.seg[2] + " was not found.");
        return empty(204);
    }

    private Object idxRules(Req r) {
        JsonObject b = r.json();
        Double src = num(b, "ListingSourceID");
        Store.Source s = src == null ? null : store.sources.get(src.intValue());
        List<JsonObject> out = new ArrayList<>();
        if (b.get("iDXRuleIDs") != null && b.get("iDXRuleIDs").isJsonArray()) for (JsonElement e : b.getAsJsonArray("iDXRuleIDs")) {
            int id = e.getAsInt();
            boolean on = s != null && Arrays.stream(s.rules).anyMatch(x -> x == id);
            out.add(obj("iDXRuleID", id, "name", "Display rule " + id, "description", (s == null ? "Unknown source" : s.name) + ", display rule " + id,
                    "value", id == 65 && on ? "courtesy-fontSize=12px" : null, "isEnabled", on, "listingSourceID", src == null ? null : src.intValue()));
        }
        return out;
    }

    /** Keeps the nearby homes for sale (radius in meters); the Location header carries the id, or 0 when none is near. */
    private Object postUserLocation(Req r) {
        JsonObject b = r.json();
        String device = required(b, "deviceID"), user = r.user;
        double lat = reqNum(b, "latitude"), lon = reqNum(b, "longitude"), radius = num(b, "radius") == null ? 60 : num(b, "radius");
        for (JsonObject d : store.devices.values()) if (user == null && device.equals(str(d, "DeviceID"))) user = str(d, "user");
        List<Store.Prop> near = new ArrayList<>();
        for (Store.Prop p : store.listings) if (p.forSale() && Places.miles(lat, lon, p.lat, p.lon) * 1609.344 <= radius) near.add(p);
        near.sort(Comparator.comparingDouble(p -> Places.miles(lat, lon, p.lat, p.lon)));
        String id = String.valueOf(store.nextKey++);
        JsonObject l = b.deepCopy();
        l.add("user", user == null ? null : GSON.toJsonTree(user));
        l.addProperty("receivedOn", now());
        l.add("listingKeys", arr(near.stream().map(p -> p.key).toList()));
        store.userLocations.put(id, l);
        return empty(201).header("Location", base(r) + "/v1/userlocation/" + (near.isEmpty() ? "0" : id));
    }

    private Object userLocation(Req r) {
        JsonObject l = store.userLocations.get(r.seg[2]);
        if (l == null) throw new HttpError(404, "User location " + r.seg[2] + " was not found.");
        List<JsonObject> data = new ArrayList<>();
        for (JsonElement k : l.getAsJsonArray("listingKeys")) {
            Store.Prop p = store.byKey.get(k.getAsString());
            data.add(obj("ListingId", Integer.parseInt(p.id), "ListPrice", String.valueOf(p.price), "UnstructuredAddress", p.address, "City", p.city,
                    "StateOrProvince", p.state, "PostalCode", p.zip, "BathroomsTotal", Search.baths(p.baths), "BedroomsTotal", String.valueOf(p.beds), "BuildingAreaTotal", p.sqft,
                    "OpenHouseStartTimestamp", Search.openAt(store, p.open, 0), "OpenHouseStopTimestamp", Search.openAt(store, p.open, 1),
                    "OpenHouse2StartTimestamp", Search.openAt(store, p.open2, 0), "OpenHouse2StopTimestamp", Search.openAt(store, p.open2, 1)));
        }
        return obj("deviceID", str(l, "deviceID"), "latitude", str(l, "latitude"), "longitude", str(l, "longitude"), "radius", str(l, "radius"), "listingData", arr(data));
    }

    private List<JsonObject> disclosures(String user) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.Disclosure d : store.disclosures) {
            JsonObject c = store.consents.getOrDefault(user, Map.of()).get(d.documentId);
            boolean current = c != null && d.version.equals(str(c, "version")) && flag(c, "consentStatus");
            String date = c == null ? "" : str(c, "date");
            out.add(obj("consentStatus", current, "documentId", d.documentId, "disclosureType", d.disclosureType, "version", d.version, "documentHtml", d.html,
                    "consentDate", date, "documentTitle", d.title, "displayConsentStatus", current ? "Accepted" : "Not Accepted",
                    "displayConsentDate", date.isEmpty() ? "" : date.substring(5, 7) + "/" + date.substring(8, 10) + "/" + date.substring(0, 4)));
        }
        return out;
    }

    private Object consent(Req r) {
        String user = requireUser(r);
        JsonObject b = r.json();
        Double id = num(b, "documentId");
        Store.Disclosure d = store.disclosures.stream().filter(x -> id != null && x.documentId == id.intValue()).findFirst()
                .orElseThrow(() -> new HttpError(404, "Legal document " + str(b, "documentId") + " was not found."));
        if (!d.version.equals(str(b, "version"))) throw new HttpError(400, "Version " + str(b, "version") + " of '" + d.title + "' is not the current one (" + d.version + ").");
        store.consents.computeIfAbsent(user, x -> new HashMap<>()).put(d.documentId, obj("consentStatus", flag(b, "consentStatus"), "version", d.version, "date", now()));
        return empty(204);
    }

    /** Validates the named fields, then keeps a copy of the body, stamped with the caller, in the given list. */
    private Object keep(Req r, List<JsonObject> into, JsonObject b, String... fields) {
        for (String f : fields) required(b, f);
        JsonObject c = b.deepCopy();
        c.addProperty("user", r.user);
        c.addProperty("receivedOn", now());
        into.add(c);
        return empty(201);
    }

    private Object requestValuation(Req r) {
        JsonObject b = r.json();
        String pid = required(b, "propertyId");
        if (!pid.matches("\\d{1,18}") || !store.byPid.containsKey(Long.parseLong(pid))) throw new HttpError(404, "Property " + pid + " was not found.");
        return keep(r, store.valuationRequests, b, "email");
    }

    private Object contactMe(Req r) {
        if (!"SendContactMe".equalsIgnoreCase(r.q("op"))) throw new HttpError(400, "Unknown operation.");
        Map<String, String> form = new HashMap<>();
        parseForm(r.body, form);
        JsonObject f;
        try { f = JsonParser.parseString(Objects.toString(form.get("formvalues"), "")).getAsJsonObject(); } catch (RuntimeException e) { f = new JsonObject(); }
        String email = Objects.toString(str(f, "EmailAddress"), ""), key = str(f, "ListingId");
        if (!email.contains("@") || key == null || !store.byKey.containsKey(key))
            return obj("IsSuccess", false, "Message", email.contains("@") ? "Unknown listing." : "A valid email address is required.");
        keep(r, store.contactRequests, f);
        return obj("IsSuccess", true);
    }

    private Object mapToken() {
        String t = "dmp-" + UUID.randomUUID();
        store.mapTokens.add(t);
        return obj("cookie", Base64.getEncoder().encodeToString(t.getBytes(StandardCharsets.UTF_8)));
    }

    private Req checkMapToken(Req r) {
        if (!store.mapTokens.contains(Objects.toString(r.q("SS_CANDY"), ""))) throw new HttpError(401, "A valid map token (SS_CANDY) is required.");
        return r;
    }
}
