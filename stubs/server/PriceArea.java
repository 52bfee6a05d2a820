// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Market prices (service /price/): the product carousel and each product's reference prices by
 * variant and market, from server/data/price.json. A market's current price and date are those of
 * its latest history entry (its own "date" and "prix" when it has no history); its history goes
 * newest first.
 */
public class PriceArea implements Area {

    static final String FILE = "price.json";

    @Override
    public void wire(RuntimeWiring.Builder wiring, Store store) {
        wiring.type("Query", t -> t
                .dataFetcher("Produit", env -> products(store))
                .dataFetcher("ReferencesPrixProduit", env -> prices(store, env.getArgument("produitId"))));
    }

    private List<Map<String, Object>> products(Store store) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : store.dataList(FILE, "products")) {
            out.add(Store.map("id", p.get("id"), "code", p.get("code"), "name", p.get("name"), "nameAr", p.get("nameAr"),
                    "order", p.get("order"), "Image", Store.map("url", image(p))));
        }
        out.sort(Comparator.comparingInt(p -> Store.toInt(p.get("order"))));
        return out;
    }

    /** The image's path under /price/, registered as a placeholder file. */
    private static String image(Map<String, Object> p) {
        String url = (String) p.get("image");
        Files.placeholderPng("/price/" + url);
        return url;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> prices(Store store, Object productId) {
        Map<String, Object> product = null;
        for (Map<String, Object> p : store.dataList(FILE, "products")) {
            if (Store.same(p.get("id"), productId)) {
                product = p;
            }
        }
        if (product == null) {
            throw new AppError(404, "Produit inconnu : " + productId);
        }
        List<Map<String, Object>> variants = new ArrayList<>();
        for (Map<String, Object> v : (List<Map<String, Object>>) product.get("variants")) {
            List<Map<String, Object>> markets = new ArrayList<>();
            for (Map<String, Object> m : (List<Map<String, Object>>) v.get("markets")) {
                markets.add(market(m));
            }
            variants.add(Store.map("id", v.get("id"), "code", v.get("code"), "name", v.get("name"),
                    "nameAr", v.get("nameAr"), "Marches", markets));
        }
        return Store.map("id", product.get("id"), "code", product.get("code"), "name", product.get("name"),
                "nameAr", product.get("nameAr"), "Variantes", variants);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> market(Map<String, Object> m) {
        List<List<Object>> history = new ArrayList<>((List<List<Object>>) m.get("history"));
        history.sort((a, b) -> ((String) b.get(0)).compareTo((String) a.get(0)));
        List<Map<String, Object>> points = new ArrayList<>();
        int id = Store.toInt(m.get("id")) * 100;
        for (List<Object> h : history) {
            Map<String, Object> point = Store.map("id", ++id, "date", h.get(0), "prix", h.get(1));
            for (String k : new String[]{"unite", "uniteAr", "devise", "deviseAr"}) {
                point.put(k, m.get(k));
            }
            points.add(point);
        }
        Map<String, Object> out = Store.map("id", m.get("id"), "code", m.get("code"), "name", m.get("name"),
                "nameAr", m.get("nameAr"),
                "date", history.isEmpty() ? m.get("date") : history.get(0).get(0),
                "prix", history.isEmpty() ? m.get("prix") : history.get(0).get(1));
        for (String k : new String[]{"unite", "uniteAr", "devise", "deviseAr"}) {
            out.put(k, m.get(k));
        }
        out.put("Historiques", points);
        return out;
    }
}
