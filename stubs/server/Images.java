// Part of the stand-in for the app's backend (the real one can't be had here): listing photos and map layers drawn on the fly.
package server;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import server.BackendServer.HttpError;
import server.BackendServer.Req;
import server.Store.Prop;

class Images {
    private static final Map<String, byte[]> PHOTOS = new ConcurrentHashMap<>();

    static byte[] encode(BufferedImage img) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Graphics2D graphics(BufferedImage img) {
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        return g;
    }

    /** /photos/KEY/N.png is photo N of a listing, /photos/none.png the placeholder. */
    static byte[] photo(Store s, String[] seg) {
        String id = String.join("/", seg);
        Prop p = seg.length == 3 ? s.byKey.get(seg[1]) : null;
        int n = seg.length == 3 && seg[2].matches("\\d{1,3}\\.png") ? Integer.parseInt(seg[2].substring(0, seg[2].length() - 4)) : 0;
        if (!id.equals("photos/none.png") && (p == null || n < 1 || n > p.photos)) throw new HttpError(404, "No such photo: " + id);
        return PHOTOS.computeIfAbsent(id, k -> draw(p, n));
    }

    private static byte[] draw(Prop p, int n) {
        int w = 480, h = 320, ground = 218;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = graphics(img);
        Random rnd = new Random(p == null ? 1 : (p.key + n).hashCode());
        g.setPaint(p == null ? Color.LIGHT_GRAY : new GradientPaint(0, 0, new Color(120 + rnd.nextInt(60), 170 + rnd.nextInt(50), 230), 0, 200, new Color(225, 235, 245)));
        g.fillRect(0, 0, w, h);
        g.setColor(p == null ? Color.GRAY : new Color(80 + rnd.nextInt(40), 140 + rnd.nextInt(40), 70));
        g.fillRect(0, ground, w, h);
        if (p != null && p.type.equals("Land")) {
            g.setColor(new Color(120, 85, 50));
            for (int x = 20; x < w; x += 60) g.fillRect(x, 200, 8, 50);
            g.fillRect(0, 212, w, 6);
        } else {
            boolean tall = p != null && (p.type.equals("Condo") || p.type.equals("Multi-Family"));
            int bw = tall ? 220 : 260 + rnd.nextInt(60), bh = tall ? 200 : 120, x = (w - bw) / 2 + (n % 3 - 1) * 40, y = ground - bh;
            Color body = p == null ? Color.GRAY : Color.getHSBColor(rnd.nextFloat(), 0.15f + rnd.nextFloat() * 0.25f, 0.75f + rnd.nextFloat() * 0.2f);
            g.setColor(body);
            g.fillRect(x, y, bw, bh);
            g.setColor(body.darker().darker());
            if (tall) g.fillRect(x - 8, y - 14, bw + 16, 14);
            else g.fillPolygon(new int[]{x - 20, x + bw / 2, x + bw + 20}, new int[]{y, y - 70 - rnd.nextInt(30), y}, 3);
            g.setColor(new Color(250, 240, 200));
            int rows = tall ? 4 : 1, cols = tall ? 4 : 3;
            for (int r = 0; r < rows; r++) for (int c = 0; c < cols; c++)
                if (r != rows - 1 || c != cols / 2) g.fillRect(x + 18 + c * (bw - 36) / cols, y + 18 + r * (bh - 20) / rows, 34, 28);
            g.setColor(new Color(90, 55, 40));
            g.fillRect(x + bw / 2 - 18, y + bh - 60, 36, 60);
        }
        g.dispose();
        return encode(img);
    }

    /** Draws the requested boundary (outline) or label (marker) layers for the bbox "swLon,swLat,neLon,neLat" in web-mercator. */
    static byte[] mapLayer(BackendServer srv, Req r) {
        int w = dim(r.q("width"), "width"), h = dim(r.q("height"), "height");
        String[] box = Objects.toString(r.q("bbox"), "").split(","), layers = Objects.toString(r.q("layers"), "").split(","), slds = Objects.toString(r.q("sld"), "").split(",");
        if (box.length != 4) throw new HttpError(400, "'bbox' must be swLon,swLat,neLon,neLat.");
        double west = Places.parse(box[0], "bbox"), south = Places.parse(box[1], "bbox"), east = Places.parse(box[2], "bbox"), north = Places.parse(box[3], "bbox");
        if (east <= west || north <= south) throw new HttpError(400, "'bbox' is empty.");
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(img);
        double top = merc(north), bottom = merc(south);
        for (int i = 0; i < layers.length; i++) {
            String layer = layers[i];
            List<List<double[]>> shapes = new ArrayList<>();
            Color color;
            if (layer.contains("Parcels")) {
                color = new Color(200, 60, 40);
                for (Prop p : srv.store.props) shapes.add(Places.parcel(p));
            } else if (layer.contains("SchoolAttendanceZones")) {
                color = new Color(60, 90, 200);
                String level = layer.endsWith("High") ? "High" : layer.endsWith("Middle") ? "Middle" : "Elementary";
                for (Store.School sc : srv.store.schools) if (sc.level.equals(level)) shapes.add(Places.circle(sc.lat, sc.lon, level.equals("High") ? 2.0 : 1.2));
            } else {
                String kind = layer.contains("County") ? "county" : layer.contains("City") ? "city" : layer.matches(".*(Postalcode|Neighborhoods|Subdivisions).*") ? "zip" : null;
                if (kind == null) continue;
                color = kind.equals("county") ? new Color(120, 60, 160) : kind.equals("city") ? new Color(30, 130, 110) : new Color(210, 120, 20);
                shapes.addAll(Places.areas(srv.store, kind).values());
            }
            for (List<double[]> shape : shapes) {
                Polygon poly = new Polygon();
                for (double[] pt : shape) poly.addPoint((int) Math.round((pt[0] - west) / (east - west) * w), (int) Math.round((top - merc(pt[1])) / (top - bottom) * h));
                g.setColor(color);
                if (i < slds.length && slds[i].contains("Labels")) {
                    Rectangle b = poly.getBounds();
                    g.fillOval(b.x + b.width / 2 - 4, b.y + b.height / 2 - 4, 8, 8);
                    continue;
                }
                g.setStroke(new BasicStroke(2f));
                g.drawPolygon(poly);
                g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 40));
                g.fillPolygon(poly);
            }
        }
        g.dispose();
        return encode(img);
    }

    private static double merc(double lat) { return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)); }

    private static int dim(String v, String name) {
        int d = (int) Places.parse(v, name);
        if (d < 2 || d > 4096) throw new HttpError(400, "'" + name + "' must be between 2 and 4096.");
        return d;
    }
}
