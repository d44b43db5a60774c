// Part of the stand-in for the app's backend (the real one can't be had here): seed data and in-memory state.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;

public class Store {
    public static class Ev {
        public final int ago; public final String event; public final int price;
        Ev(int ago, String event, int price) { this.ago = ago; this.event = event; this.price = price; }
    }

    public static class Sale {
        final int ago, price; final Integer listPrice; final Prop prop;
        Sale(int ago, int price, Integer listPrice, Prop prop) { this.ago = ago; this.price = price; this.listPrice = listPrice; this.prop = prop; }
    }

    public static class Prop {
        public String key, id, status, type, address, zip, office, agent, phone, remarks, construction;
        public long pid;
        public double lat, lon, baths;
        public int beds, sqft, lot, year, stories, hoa, photos, src;
        public Integer price, origPrice, closePrice, listed, closed;
        public boolean garage, accessible;
        public int[] views, open, open2;
        List<List<Object>> hist;
        double[][] tax;
        public transient String city, state, county;
        transient List<Ev> events;

        public boolean isListing() { return key != null; }
        boolean sold() { return "Sold".equals(status); }
        boolean forSale() { return isListing() && !sold() && !"Pending".equals(status); }
        int statusId() {
            switch (status) {
                case "New Listing": return 10;
                case "Contingent": return 6;
                case "Pending": return 5;
                case "Sold": return 2;
                default: return 1;
            }
        }
        Integer shownPrice() { return sold() ? closePrice : price; }
        int recency() { return sold() ? closed : listed; }
    }

    static class City { String name, state, county; JsonObject climate, economy; }
    static class Zip { String zip, city; double lat, lon, population, areaSqMi, medianAge, householdSize, medianHouseholdIncome, medianIndividualIncome; transient String state; }
    static class School { String id, name, level, grades, type, city; int rating; double lat, lon; }
    static class Source { int id; String name, disclaimer; int[] rules; }
    static class Disclosure { int documentId, disclosureType; String version, title, html; }

    public static class User {
        public final String email; public String password, firstName, lastName, phone;
        public boolean deactivated; public int customerStatus;
        User(String email, String password, String firstName, String lastName, String phone) {
            this.email = email; this.password = password; this.firstName = firstName; this.lastName = lastName; this.phone = phone == null ? "" : phone;
        }
    }

    static class Seed {
        List<City> cities; List<Zip> zips; List<School> schools; List<Source> sources; List<Disclosure> disclosures;
        List<Prop> listings, records; List<Map<String, String>> users; JsonObject appVersions;
    }

    final LocalDate today = LocalDate.now();
    final List<Prop> props = new ArrayList<>();
    final List<Prop> listings = new ArrayList<>();
    final Map<String, Prop> byKey = new LinkedHashMap<>();
    final Map<Long, Prop> byPid = new LinkedHashMap<>();
    final Map<String, Zip> zips = new LinkedHashMap<>();
    final List<City> cities;
    final List<School> schools;
    final Map<Integer, Source> sources = new HashMap<>();
    final List<Disclosure> disclosures;
    final JsonObject appVersions;
    final List<Sale> sales = new ArrayList<>();

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final Map<String, String> socialLinks = new HashMap<>();
    public final Map<String, Map<Long, String>> savedListings = new HashMap<>();
    public final Map<String, Map<String, JsonObject>> savedSearches = new HashMap<>();
    public final Map<String, JsonObject> devices = new LinkedHashMap<>();
    public final Map<String, JsonObject> userLocations = new LinkedHashMap<>();
    public final Map<String, Map<Integer, JsonObject>> consents = new HashMap<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> contactRequests = new ArrayList<>();
    public final List<JsonObject> valuationRequests = new ArrayList<>();
    public final List<String> passwordResets = new ArrayList<>();
    final Set<String> mapTokens = new HashSet<>();
    final Map<String, Integer> pageHits = new HashMap<>();
    long nextKey = 7001;

    Store() {
        Seed seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("server/seed.json is not on the class path");
            seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        cities = seed.cities; schools = seed.schools; disclosures = seed.disclosures; appVersions = seed.appVersions;
        for (Source s : seed.sources) sources.put(s.id, s);
        for (Zip z : seed.zips) { z.state = city(z.city).state; zips.put(z.zip, z); }
        for (Prop p : seed.listings) { listings.add(p); byKey.put(p.key, p); }
        // the app also names a listing by its numeric listing id (push notifications, nearby-home alerts)
        for (Prop p : seed.listings) byKey.putIfAbsent(p.id, p);
        props.addAll(seed.listings);
        props.addAll(seed.records);
        for (Prop p : props) {
            Zip z = zips.get(p.zip);
            p.city = z.city; p.state = z.state; p.county = city(z.city).county;
            if (p.views == null) p.views = new int[0];
            byPid.put(p.pid, p);
            p.events = new ArrayList<>();
            if (p.hist != null) for (List<Object> h : p.hist)
                p.events.add(new Ev(((Number) h.get(0)).intValue(), (String) h.get(1), ((Number) h.get(2)).intValue()));
            if (p.isListing()) p.events.add(new Ev(p.listed, "Listed", p.origPrice != null ? p.origPrice : p.price));
            if (p.sold()) p.events.add(new Ev(p.closed, "Sold", p.closePrice));
            p.events.sort((a, b) -> b.ago - a.ago);
            Integer asked = null;
            for (Ev e : p.events) {
                if (e.event.equals("Sold")) sales.add(new Sale(e.ago, e.price, asked, p));
                asked = e.event.equals("Sold") || e.event.equals("Withdrawn") ? null : Integer.valueOf(e.price);
            }
        }
        for (Map<String, String> u : seed.users) addUser(u.get("email"), u.get("password"), u.get("firstName"), u.get("lastName"), u.get("phone"));
    }

    City city(String name) {
        for (City c : cities) if (c.name.equalsIgnoreCase(name)) return c;
        return null;
    }

    public User addUser(String email, String password, String firstName, String lastName, String phone) {
        User u = new User(email, password, firstName, lastName, phone);
        users.put(email.toLowerCase(Locale.ROOT), u);
        return u;
    }

    User user(String email) { return email == null ? null : users.get(email.toLowerCase(Locale.ROOT)); }

    String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
        tokens.put(t, u.email);
        return t;
    }

    Long savedKey(String email, String listingKey) {
        if (email == null) return null;
        for (Map.Entry<Long, String> e : savedListings.getOrDefault(email, Map.of()).entrySet())
            if (e.getValue().equals(listingKey)) return e.getKey();
        return null;
    }

    int favoured(String listingKey) {
        int n = 0;
        for (Map<Long, String> m : savedListings.values()) if (m.containsValue(listingKey)) n++;
        return n;
    }

    /** Whether the property was on the market that many days ago. */
    static boolean activeAt(Prop p, int ago) {
        Integer start = null;
        for (Ev e : p.events) {
            if (e.event.equals("Listed")) start = e.ago;
            else if ((e.event.equals("Sold") || e.event.equals("Withdrawn")) && start != null) {
                if (start >= ago && e.ago < ago) return true;
                start = null;
            }
        }
        return start != null && start >= ago && p.isListing() && !p.sold();
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v == null) continue;
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            if (i instanceof JsonElement) a.add((JsonElement) i);
            else if (i instanceof Number) a.add((Number) i);
            else a.add(String.valueOf(i));
        }
        return a;
    }
}
