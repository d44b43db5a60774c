// Part of the stand-in for the app's backend (the real one can't be had here): homes around a point
// for the AR view, public records and listings within a radius in miles, nearest first.
package server;

import static server.Store.arr;
import static server.Store.obj;

import com.google.gson.JsonObject;
import java.util.*;
import server.BackendServer.HttpError;
import server.BackendServer.Req;
import server.Store.Prop;

class RadiusSearch {
    static JsonObject search(BackendServer srv, Req r) {
        JsonObject q = r.json();
        double lat = BackendServer.reqNum(q, "latitude"), lon = BackendServer.reqNum(q, "longitude"), radius = BackendServer.reqNum(q, "radius");
        if (radius <= 0) throw new HttpError(400, "'radius' must be greater than 0.");
        List<Prop> near = new ArrayList<>();
        for (Prop p : srv.store.props) if (Places.miles(lat, lon, p.lat, p.lon) <= radius) near.add(p);
        near.sort(Comparator.comparingDouble(p -> Places.miles(lat, lon, p.lat, p.lon)));
        List<JsonObject> properties = new ArrayList<>(), listings = new ArrayList<>();
        for (Prop p : near) {
            if (p.isListing()) listings.add(Search.select(Search.listing(srv, p, srv.base(r), r.user), Search.SEARCH_FIELDS));
            else properties.add(obj("propertyId", p.pid, "latitude", p.lat, "longitude", p.lon, "estimatedValue", Widgets.estimate(srv.store, p),
                    "totalBedrooms", p.beds, "numberBaths", p.baths, "structureSqft", p.sqft));
        }
        return obj("properties", arr(properties), "listings", arr(listings));
    }
}
