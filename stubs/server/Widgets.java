// Part of the stand-in for the app's backend (the real one can't be had here): market and property widgets computed from the seed data.
package server;

import static server.BackendServer.required;
import static server.BackendServer.str;
import static server.Store.arr;
import static server.Store.obj;

import com.google.gson.JsonObject;
import java.util.*;
import java.util.function.Predicate;
import server.BackendServer.HttpError;
import server.Store.Prop;
import server.Store.Sale;

class Widgets {
    static final double MONTH = 30.44;

    static double median(List<Double> v) {
        if (v.isEmpty()) return Double.NaN;
        List<Double> s = new ArrayList<>(v);
        Collections.sort(s);
        int n = s.size();
        return n % 2 == 1 ? s.get(n / 2) : (s.get(n / 2 - 1) + s.get(n / 2)) / 2;
    }

    static double round(double v, int places) { double f = Math.pow(10, places); return Math.round(v * f) / f; }

    static double pct(double cur, double prev) { return prev > 0 && !Double.isNaN(cur) ? round((cur - prev) / prev * 100, 1) : 0; }

    static Prop find(Store s, JsonObject b) {
        String address = Places.norm(required(b, "streetAddress")), zip = Objects.toString(str(b, "zip"), "").trim();
        for (Prop p : s.props) if (Places.norm(p.address).equals(address) && (zip.isEmpty() || zip.equals(p.zip))) return p;
        throw new HttpError(404, "No property was found at " + str(b, "streetAddress") + " " + zip + ".");
    }

    static Store.Zip zip(Store s, JsonObject b) {
        Store.Zip z = s.zips.get(required(b, "zip"));
        if (z == null) throw new HttpError(404, "No data for zip " + str(b, "zip") + ".");
        return z;
    }

    static List<Sale> sales(Store s, Predicate<Prop> where, double from, double to) {
        List<Sale> out = new ArrayList<>();
        for (Sale x : s.sales) if (where.test(x.prop) && x.ago >= from && x.ago < to) out.add(x);
        return out;
    }

    static double ppsf(List<Sale> sales) {
        List<Double> v = new ArrayList<>();
        for (Sale x : sales) if (x.prop.sqft > 0) v.add(x.price / (double) x.prop.sqft);
        return median(v);
    }

    /** Estimated value: the zip's median sold price per square foot (city, then all, when the zip has none), blended with the asking price of a listing for sale. */
    static int estimate(Store s, Prop p) {
        double est;
        if (p.sqft == 0) est = p.price != null ? p.price : p.tax.length > 0 ? p.tax[0][0] / 0.6 : 0;
        else {
            double rate = ppsf(sales(s, x -> x.zip.equals(p.zip), 0, 1095));
            if (Double.isNaN(rate)) rate = ppsf(sales(s, x -> x.city.equals(p.city), 0, 1095));
            if (Double.isNaN(rate)) rate = ppsf(sales(s, x -> true, 0, 1095));
            est = rate * p.sqft;
            if (p.forSale()) est = (est + p.price) / 2;
            else if (p.sold() && p.closed < 365) est = (est + p.closePrice) / 2;
        }
        return (int) Math.round(est / 1000) * 1000;
    }

    /** Monthly rent from a gross yield sliding from 7.5% (value up to 300k) to 5% (900k and more), rounded to $5. */
    static int rent(double value, double factor) {
        return (int) Math.round(value * Math.max(0.05, Math.min(0.075, 0.075 - (value - 300_000) / 600_000 * 0.025)) / 12 * factor / 5) * 5;
    }

    static int rent(Store s, Prop p) { return rent(estimate(s, p), 1 + 0.02 * (p.beds - 3)); }

    static String evaluated(Store s) { return s.today + "T00:00:00"; }

    static JsonObject place(Store s, Prop p, Object... more) {
        JsonObject o = obj("streetAddress", p.address, "city", p.city, "state", p.state, "zip", p.zip, "evaluatedOn", evaluated(s));
        JsonObject extra = obj(more);
        extra.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    static JsonObject priceHistory(BackendServer srv, JsonObject b) {
        Store s = srv.store;
        Prop p = find(s, b);
        List<JsonObject> events = new ArrayList<>();
        Integer prev = null;
        for (Store.Ev e : p.events) {
            String source = p.isListing() && e.ago <= p.listed ? s.sources.get(p.src).name : "County Records";
            events.add(0, obj("event", e.event, "recordedOn", Search.date(s, e.ago), "price", (double) e.price,
                    "percentChange", prev == null ? 0.0 : pct(e.price, prev), "source", source));
            prev = e.price;
        }
        if (events.isEmpty()) throw new HttpError(404, "No price history for " + p.address + ".");
        return place(s, p, "events", arr(events));
    }

    static JsonObject taxHistory(BackendServer srv, JsonObject b) {
        Store s = srv.store;
        Prop p = find(s, b);
        if (p.tax.length == 0) throw new HttpError(404, "No tax records for " + p.address + ".");
        List<JsonObject> events = new ArrayList<>();
        for (double[] t : taxes(s, p)) events.add(obj("assessment", t[1], "assessmentChange", t[3], "paid", t[2], "paidChange", t[4], "year", (int) t[0]));
        return place(s, p, "events", arr(events));
    }

    /** Per tax year, newest first: year, assessment, tax paid, and their change in percent from the year before. */
    static List<double[]> taxes(Store s, Prop p) {
        List<double[]> out = new ArrayList<>();
        for (int i = 0; i < p.tax.length; i++) {
            double[] t = p.tax[i], o = i + 1 < p.tax.length ? p.tax[i + 1] : t;
            out.add(new double[]{s.today.getYear() - 1 - i, t[0], t[1], pct(t[0], o[0]), pct(t[1], o[1])});
        }
        return out;
    }

    static JsonObject publicRecord(BackendServer srv, String id) {
        Store s = srv.store;
        Prop p;
        try { p = s.byPid.get(Long.parseLong(id)); } catch (NumberFormatException e) { throw new HttpError(404, "Property " + id + " was not found."); }
        if (p == null) throw new HttpError(404, "Property " + id + " was not found.");
        String[] words = p.address.split(" ");
        int unit = p.address.indexOf(" Unit ");
        String street = unit < 0 ? p.address : p.address.substring(0, unit);
        String[] sw = street.split(" ");
        JsonObject assessor = obj("fipsCountyName", p.county, "siteAddressHouseNumber", words[0],
                "siteAddressStreetName", String.join(" ", Arrays.copyOfRange(sw, 1, sw.length - 1)), "siteAddressStreetNameSuffix", sw[sw.length - 1],
                "siteAddressUnitNumberPrefix", unit < 0 ? null : "Unit", "siteAddressUnitNumber", unit < 0 ? null : p.address.substring(unit + 6),
                "siteAddressCity", p.city, "siteAddressState", p.state, "siteAddressZip", Integer.parseInt(p.zip),
                "constructionCode", p.sqft == 0 ? null : Objects.toString(p.construction, "Wood Frame"), "lotSizeSqft", p.lot, "totalBaths", (int) Math.round(p.baths),
                "totalBedrooms", p.beds, "structureSqft", (double) p.sqft, "yearBuilt", p.year > 0 ? p.year : null, "latitude", p.lat, "longitude", p.lon,
                "propertyType", Search.TYPES.get(p.type)[1]);
        List<JsonObject> prices = new ArrayList<>(), taxes = new ArrayList<>();
        for (Store.Ev e : p.events) prices.add(0, obj("taxYear", s.today.minusDays(e.ago).getYear(), "taxValue", String.valueOf(e.price)));
        for (double[] t : taxes(s, p))
            taxes.add(obj("taxYear", (int) t[0], "taxValue", String.format(Locale.US, "%.2f", t[2]), "taxValueDouble", t[2], "taxAssessment",
                    String.format(Locale.US, "%.0f", t[1]), "taxAssessmentDouble", t[1], "taxValueChange", t[4] + "%", "taxAssessmentChange", t[3] + "%"));
        int est = estimate(s, p);
        double now = ppsf(sales(s, x -> x.zip.equals(p.zip), 0, 730));
        List<JsonObject> points = new ArrayList<>();
        for (int m = 0; m < 36; m++) {
            double then = ppsf(sales(s, x -> x.zip.equals(p.zip), m * MONTH, m * MONTH + 730));
            double value = Double.isNaN(now) || Double.isNaN(then) ? est : est * then / now;
            points.add(obj("date", s.today.withDayOfMonth(1).minusMonths(m) + "T00:00:00", "value", (double) Math.round(value / 100) * 100));
        }
        JsonObject valuation = obj("propertyId", p.pid, "estimatedValue", est, "estimationDate", evaluated(s), "priceRangeMin", Math.round(est * 0.93 / 1000) * 1000,
                "priceRangeMax", Math.round(est * 1.07 / 1000) * 1000, "latitude", p.lat, "longitude", p.lon, "propertyValuationHistoryPoints", arr(points));
        return obj("assessorRecord", assessor, "priceHistoryRecords", arr(prices), "taxHistoryRecords", arr(taxes), "valuation", valuation);
    }

    static JsonObject nearbySchools(BackendServer srv, JsonObject b) {
        Store s = srv.store;
        Prop p = find(s, b);
        List<Store.School> near = new ArrayList<>();
        for (Store.School sc : s.schools) if (Places.miles(p.lat, p.lon, sc.lat, sc.lon) <= 5) near.add(sc);
        if (near.isEmpty()) throw new HttpError(404, "No schools within 5 miles of " + p.address + ".");
        near.sort(Comparator.comparingDouble(sc -> Places.miles(p.lat, p.lon, sc.lat, sc.lon)));
        List<JsonObject> out = new ArrayList<>();
        for (Store.School sc : near.subList(0, Math.min(10, near.size())))
            out.add(obj("name", sc.name, "url", null, "rating", sc.rating, "grade", sc.grades, "code", sc.id, "type", sc.type,
                    "distance", round(Places.miles(p.lat, p.lon, sc.lat, sc.lon), 3), "latitude", sc.lat, "longitude", sc.lon));
        return place(s, p, "schools", arr(out));
    }

    static JsonObject comparable(Store s, Prop p, Integer price, Integer ago, String kind) {
        return obj("soldOrListedPrice", price, "soldOrListedDate", ago == null ? null : Search.date(s, ago), "soldOrListed", kind, "bedrooms", p.beds,
                "baths", (int) Math.round(p.baths), "squareFeet", p.sqft, "latitude", p.lat, "longitude", p.lon, "agent", p.agent, "broker", p.office,
                "streetAddress", p.address, "city", p.city, "state", p.state, "zip", p.zip, "evaluatedOn", evaluated(s));
    }

    static JsonObject comparables(BackendServer srv, JsonObject b) {
        Store s = srv.store;
        Prop p = find(s, b);
        Double max = BackendServer.num(b, "maxRecordsToDisplay");
        List<Sale> pool = sales(s, x -> x != p && x.zip.equals(p.zip) && (x.sqft > 0) == (p.sqft > 0), 0, 1095);
        if (pool.isEmpty()) pool = sales(s, x -> x != p && x.city.equals(p.city) && (x.sqft > 0) == (p.sqft > 0), 0, 1095);
        pool.sort(Comparator.comparingDouble(x -> Places.miles(p.lat, p.lon, x.prop.lat, x.prop.lon)));
        List<JsonObject> out = new ArrayList<>();
        Set<Prop> seen = new HashSet<>();
        for (Sale x : pool) if (seen.add(x.prop) && out.size() < (max == null || max < 1 ? 5 : max.intValue())) out.add(comparable(s, x.prop, x.price, x.ago, "Sold"));
        if (out.isEmpty()) throw new HttpError(404, "No comparable sales near " + p.address + ".");
        JsonObject main = p.forSale() ? comparable(s, p, p.price, p.listed, "Listed") : p.sold() ? comparable(s, p, p.closePrice, p.closed, "Sold")
                : comparable(s, p, estimate(s, p), null, null);
        return obj("mainProperty", main, "comparableProperties", arr(out));
    }

    static JsonObject trend(double cur, double prev) {
        if (Double.isNaN(cur)) return null;
        double change = pct(cur, prev);
        return obj("trend", change > 0.5 ? "up" : change < -0.5 ? "down" : "flat", "value", round(cur, 4), "change", change);
    }

    /** The asking price, and how long it had been listed, of a property on the market that many days ago. */
    static double[] askingAt(Prop p, int ago) {
        Integer start = null, price = null;
        for (Store.Ev e : p.events) {
            if (e.ago < ago) break;
            if (e.event.equals("Listed")) start = e.ago;
            price = e.price;
        }
        return new double[]{price == null ? 0 : price, start == null ? 0 : start - ago};
    }

    static JsonObject marketTrends(BackendServer srv, JsonObject b) {
        Store s = srv.store;
        String city = required(b, "city"), state = required(b, "state");
        List<Prop> here = new ArrayList<>();
        for (Prop p : s.props) if (p.city.equalsIgnoreCase(city) && p.state.equalsIgnoreCase(state)) here.add(p);
        if (here.isEmpty()) throw new HttpError(404, "No market data for " + city + ", " + state + ".");
        double[][] stats = new double[2][];
        for (int i = 0; i < 2; i++) {
            int ago = i * 365;
            List<Double> prices = new ArrayList<>(), days = new ArrayList<>(), perSqft = new ArrayList<>();
            for (Prop p : here) if (i == 0 ? p.forSale() : Store.activeAt(p, ago)) {
                double[] a = askingAt(p, ago);
                prices.add(a[0]);
                days.add(a[1]);
                if (p.sqft > 0) perSqft.add(a[0] / p.sqft);
            }
            List<Sale> sold = sales(s, here::contains, ago, ago + 365);
            List<Double> soldPrices = new ArrayList<>(), ratio = new ArrayList<>();
            for (Sale x : sold) {
                soldPrices.add((double) x.price);
                if (x.listPrice != null) ratio.add(x.price / (double) x.listPrice);
            }
            stats[i] = new double[]{prices.size(), median(prices), median(days), median(perSqft), sold.size(), median(soldPrices), ppsf(sold), median(ratio)};
        }
        double[] c = stats[0], p = stats[1];
        Store.Prop any = here.get(0);
        return obj("propertiesForSale", trend(c[0], p[0]), "medianListPrice", trend(c[1], p[1]), "daysOnSite", trend(c[2], p[2]),
                "medianSqFtListPrice", trend(c[3], p[3]), "propertiesSold", trend(c[4], p[4]), "medianSoldPrice", trend(c[5], p[5]),
                "medianSqFtSoldPrice", trend(c[6], p[6]), "salesToListPricePercent", trend(c[7], p[7]), "city", any.city, "state", any.state);
    }

    static JsonObject medianSales(BackendServer srv, JsonObject b) {
        Store s = srv.store;
        Store.Zip z = zip(s, b);
        List<JsonObject> events = new ArrayList<>();
        for (int m = 35; m >= 0; m--) {
            double v = ppsf(sales(s, x -> x.zip.equals(z.zip), m * MONTH, m * MONTH + 365));
            if (!Double.isNaN(v)) events.add(obj("date", s.today.withDayOfMonth(1).minusMonths(m).toString(), "pricePerSqFt", (int) Math.round(v)));
        }
        if (events.isEmpty()) throw new HttpError(404, "No sales recorded in zip " + z.zip + ".");
        return obj("city", z.city, "evaluatedOn", evaluated(s), "events", arr(events), "state", z.state, "zip", z.zip);
    }

    static JsonObject monthsOfSupply(BackendServer srv, JsonObject b) {
        Store s = srv.store;
        Store.Zip z = zip(s, b);
        List<Prop> here = new ArrayList<>();
        for (Prop p : s.props) if (p.zip.equals(z.zip)) here.add(p);
        List<JsonObject> events = new ArrayList<>();
        for (int m = 35; m >= 0; m--) {
            int ago = (int) Math.round(m * MONTH);
            int active = 0;
            for (Prop p : here) if (Store.activeAt(p, Math.max(1, ago))) active++;
            int sold = sales(s, here::contains, ago, ago + MONTH).size();
            double perMonth = sales(s, here::contains, ago, ago + 6 * MONTH).size() / 6.0;
            double supply = perMonth > 0 ? Math.min(24, active / perMonth) : active > 0 ? 24 : 0;
            events.add(obj("date", s.today.withDayOfMonth(1).minusMonths(m).toString(), "active", active, "sold", sold, "availableSupply", round(supply, 1)));
        }
        return obj("city", z.city, "state", z.state, "zip", z.zip, "evaluatedOn", evaluated(s), "events", arr(events));
    }

    static JsonObject rentalAvm(BackendServer srv, JsonObject b) {
        Store s = srv.store;
        Prop p = find(s, b);
        if (p.sqft == 0) throw new HttpError(404, p.address + " is not a residence.");
        int rent = rent(s, p);
        List<Double> zipRents = new ArrayList<>();
        int forSale = 0, homes = 0;
        for (Prop x : s.props) if (x.zip.equals(p.zip) && x.sqft > 0) { zipRents.add((double) rent(s, x)); homes++; if (x.forSale()) forSale++; }
        int comps = sales(s, x -> x.zip.equals(p.zip), 0, 1095).size();
        double yoy = pct(ppsf(sales(s, x -> x.zip.equals(p.zip), 0, 365)), ppsf(sales(s, x -> x.zip.equals(p.zip), 365, 730)));
        JsonObject estimate = obj("priceLow", Math.round(rent * 0.9 / 5) * 5, "priceHigh", Math.round(rent * 1.1 / 5) * 5, "rentalValuation", rent,
                "confidencePct", Math.min(95, 60 + 7 * comps), "propertyTypeCode", Map.of("House", "SFR", "Townhome", "TH", "Condo", "CND", "Multi-Family", "MFR").get(p.type),
                "bedrooms", p.beds, "propertyType", Search.TYPES.get(p.type)[1], "streetAddress", p.address, "city", p.city, "state", p.state, "zip", p.zip,
                "evaluatedOn", evaluated(s));
        JsonObject chart = obj("vacancyRate", (int) Math.round(100.0 * forSale / homes / 4), "averageRentalPrice",
                (int) Math.round(zipRents.stream().mapToDouble(Double::doubleValue).average().orElse(rent)), "averageRentalTrend", (int) Math.round(yoy));
        return obj("rentalValuationEstimate", estimate, "rentalChartEstimate", chart);
    }

    static JsonObject rentalInfo(BackendServer srv, JsonObject b) {
        Store s = srv.store;
        Prop p = find(s, b);
        double rate = ppsf(sales(s, x -> x.zip.equals(p.zip), 0, 1095));
        if (Double.isNaN(rate)) rate = ppsf(sales(s, x -> x.city.equals(p.city), 0, 1095));
        double income = s.zips.get(p.zip).medianHouseholdIncome;
        List<JsonObject> residences = new ArrayList<>();
        for (String type : List.of("Single Family", "Apartment")) {
            List<JsonObject> costs = new ArrayList<>();
            for (int beds = 1; beds <= 4; beds++) {
                int sqft = 600 + 350 * beds;
                int median = rent(rate * sqft, type.equals("Apartment") ? 0.85 : 1);
                costs.add(obj("averagePricePerSqFt", round(median / (double) sqft, 2), "averageRent", Math.round(median * 1.02 / 5) * 5, "averageSqFt", sqft,
                        "bedrooms", beds, "highRent", Math.round(median * 1.15 / 5) * 5, "lowRent", Math.round(median * 0.85 / 5) * 5, "medianRent", median,
                        "rentToIncomeRatio", round(median * 12 / income, 2), "section8Rent", Math.round(median * 0.9 / 5) * 5));
            }
            residences.add(obj("costs", arr(costs), "evaluatedOn", evaluated(s), "type", type));
        }
        return place(s, p, "residences", arr(residences), "subjectProperty", obj("bedrooms", p.beds, "propertyType", Search.TYPES.get(p.type)[1],
                "residenceType", p.type.equals("Condo") || p.type.equals("Townhome") ? "Apartment" : "Single Family"));
    }

    static JsonObject areaStatistics(BackendServer srv, JsonObject b) {
        Store s = srv.store;
        Store.Zip z = zip(s, b);
        Store.City c = s.city(z.city);
        Map<String, List<Store.Zip>> levels = new LinkedHashMap<>();
        levels.put("Zip", List.of(z));
        levels.put("City", s.zips.values().stream().filter(x -> x.city.equals(z.city)).toList());
        levels.put("County", s.zips.values().stream().filter(x -> s.city(x.city).county.equals(c.county)).toList());
        levels.put("National", new ArrayList<>(s.zips.values()));
        List<JsonObject> people = new ArrayList<>(), economy = new ArrayList<>(), climate = new ArrayList<>();
        for (Map.Entry<String, List<Store.Zip>> e : levels.entrySet()) {
            List<Store.Zip> zs = e.getValue();
            double pop = zs.stream().mapToDouble(x -> x.population).sum(), area = zs.stream().mapToDouble(x -> x.areaSqMi).sum();
            people.add(obj("areaType", e.getKey(), "householdSize", round(weighted(zs, x -> x.householdSize), 2), "medianAge", round(weighted(zs, x -> x.medianAge), 1),
                    "medianHouseholdIncome", (double) Math.round(weighted(zs, x -> x.medianHouseholdIncome)),
                    "medianIndividualIncome", (double) Math.round(weighted(zs, x -> x.medianIndividualIncome)), "population", (int) pop,
                    "populationDensity", round(pop / area, 1)));
            JsonObject econ = obj("areaType", e.getKey()), env = obj("areaType", e.getKey());
            // rates go out as fractions (0.043 for 4.3%), the cost of living as an index
            for (String k : c.economy.keySet()) econ.addProperty(k, round(weighted(zs, x -> s.city(x.city).economy.get(k).getAsDouble()
                    * (k.equals("costOfLivingIndex") && e.getKey().equals("Zip") ? Math.sqrt(x.medianHouseholdIncome / weighted(levels.get("City"), y -> y.medianHouseholdIncome)) : 1))
                    / (k.equals("costOfLivingIndex") ? 1 : 100), k.equals("costOfLivingIndex") ? 2 : 4));
            for (String k : c.climate.keySet()) env.addProperty(k, round(weighted(zs, x -> s.city(x.city).climate.get(k).getAsDouble()), 1));
            economy.add(econ);
            climate.add(env);
        }
        return obj("city", z.city, "state", z.state, "zip", z.zip, "streetAddress", str(b, "streetAddress"), "evaluatedOn", evaluated(s),
                "demographics", obj("areaSets", arr(people)), "economy", obj("areaSets", arr(economy)), "climate", obj("areaSets", arr(climate)));
    }

    private static double weighted(List<Store.Zip> zs, java.util.function.ToDoubleFunction<Store.Zip> f) {
        double sum = 0, w = 0;
        for (Store.Zip z : zs) { sum += f.applyAsDouble(z) * z.population; w += z.population; }
        return w == 0 ? 0 : sum / w;
    }
}
