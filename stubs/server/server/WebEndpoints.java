/* STAND-IN server (see StandInServer): the app's web pages (the explore tab's page, the store page, a notification's page) and the store's
 * data: product types, the products of a type and the buy link. Links point back at this server's pages. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class WebEndpoints implements StandInServer.Endpoints {
    /** The catalogue: product types (id, name) and each type's products (id, name). */
    private static final String[][] TYPES = {{"1", "Body scales"}, {"2", "Girth tapes"}};
    private static final String[][][] PRODUCTS = {
            {{"11", "Body scale S1"}, {"12", "Eight-electrode scale E8"}},
            {{"21", "Smart girth tape"}},
    };

    @Override
    public void register(StandInServer server) {
        // The pages the app opens: the H5 host's root (the main screen's explore tab) and the store (MallFragment).
        server.on("", req -> page("Explore", "Stories and tips for your measurements."));
        server.on("FenvaFen.html", req -> page("Store", "Scales and tapes for your measurements."));
        // A system notification's page (the inbox opens it for notification_id).
        server.on("NotificationDetails.html", req -> page("Notification", "Notification " + req.get("notification_id", "") + "."));
        server.on("products/list_product_type.json", req -> {
            JsonArray types = new JsonArray();
            for (String[] type : TYPES) {
                JsonObject row = item(type);
                row.addProperty("image", "");
                row.addProperty("jump_link", base(req) + "pages/store/type/" + type[0]);
                types.add(row);
            }
            JsonObject reply = new JsonObject();
            reply.add("product_types_ary", types);
            return reply;
        });
        server.on("products/list_product.json", req -> {
            String type = req.need("product_type_id");
            JsonArray products = new JsonArray();
            for (int i = 0; i < TYPES.length; i++) {
                if (!TYPES[i][0].equals(type)) continue;
                for (String[] product : PRODUCTS[i]) {
                    JsonObject row = item(product);
                    row.addProperty("image", "");
                    row.addProperty("url", base(req) + "pages/store/product/" + product[0]);
                    row.addProperty("area_code", req.get("area_code", ""));
                    products.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("products_ary", products);
            return reply;
        });
        // Where to buy a device of buy_type (1: the girth tape).
        server.on("buy_links/show_buy_link", req -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("buy_link", base(req) + "pages/store/buy/" + req.need("buy_type"));
            return reply;
        });
    }

    private static JsonObject item(String[] idName) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Long.parseLong(idName[0]));
        row.addProperty("name", idName[1]);
        return row;
    }

    /** This server's base URL as the caller reached it. */
    private static String base(Req req) {
        return "http://" + req.host + "/";
    }

    private static String page(String title, String text) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + text
                + "</p><p>Stand-in page.</p></body></html>";
    }
}
