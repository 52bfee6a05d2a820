// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Financing requests (service /finance/): the establishments and their products
 * (server/data/finance.json), and the signed-in user's requests, kept in the store's table
 * "financeRequests". A new request gets an id, the reference "DF<year>-<id>", the status "ENTR" and a
 * deadline (send date + the product's processing days); cancelling sets the status "ANNU" and is only
 * allowed while the request is in "ENTR".
 */
public class FinanceArea implements Area {

    static final String FILE = "finance.json";
    static final String TABLE = "financeRequests";
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void wire(RuntimeWiring.Builder wiring, Store store) {
        wiring.type("Query", t -> t
                .dataFetcher("GroupList", env -> groups(store, env))
                .dataFetcher("ProductsList", env -> products(store, env, env.getArgument("groupCode")))
                .dataFetcher("RequestList", env -> requests(store, env)));
        wiring.type("Mutation", t -> t
                .dataFetcher("RequestCreate", env -> create(store, env))
                .dataFetcher("DeleteRequest", env -> cancel(store, env)));
    }

    private static boolean ar(DataFetchingEnvironment env) {
        return "ar".equals(Store.lang(env));
    }

    /** A copy of a named entry whose "name" is in the user's language (the app reads "name" alone). */
    private static Map<String, Object> named(Map<String, Object> entry, boolean ar) {
        Map<String, Object> out = Store.copy(entry);
        if (ar && out.get("nameAr") != null) {
            out.put("name", out.get("nameAr"));
        }
        return out;
    }

    /** Absolute URL of a file of this server (the app loads product images as given). */
    private static String absolute(DataFetchingEnvironment env, String path) {
        return "http://" + env.getGraphQlContext().get("host") + path;
    }

    private List<Map<String, Object>> groups(Store store, DataFetchingEnvironment env) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : store.dataList(FILE, "establishments")) {
            out.add(named(group(e), ar(env)));
        }
        return out;
    }

    private static Map<String, Object> group(Map<String, Object> e) {
        Files.placeholderPng("/finance/" + e.get("imageUrl"));
        return Store.map("code", e.get("code"), "name", e.get("name"), "nameAr", e.get("nameAr"), "imageUrl", e.get("imageUrl"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> establishment(Store store, Object code) {
        for (Map<String, Object> e : store.dataList(FILE, "establishments")) {
            if (Store.same(e.get("code"), code)) {
                return e;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> products(Store store, DataFetchingEnvironment env, String groupCode) {
        Map<String, Object> e = establishment(store, groupCode);
        if (e == null) {
            throw new AppError(404, ar(env) ? "مؤسسة غير معروفة" : "Établissement inconnu");
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : (List<Map<String, Object>>) e.get("products")) {
            out.add(product(store, env, e, p));
        }
        return out;
    }

    private Map<String, Object> product(Store store, DataFetchingEnvironment env, Map<String, Object> e, Map<String, Object> p) {
        String code = (String) p.get("code");
        String fr = absolute(env, Files.placeholderPng("/finance/assets/img/finance/" + code.toLowerCase() + "_fr.png"));
        String arUrl = absolute(env, Files.placeholderPng("/finance/assets/img/finance/" + code.toLowerCase() + "_ar.png"));
        int months = Store.toInt(p.get("duration"));
        Map<String, Object> out = Store.map("code", code,
                "designation", p.get("designation"), "designationAr", p.get("designationAr"),
                "description", p.get("description"), "descriptionAr", p.get("descriptionAr"),
                "shortDescription", p.get("shortDescription"), "shortDescriptionAr", p.get("shortDescriptionAr"),
                "duration", months == 0 ? "-" : months + (ar(env) ? " شهرا" : " mois"),
                "phoneNumber", p.get("phoneNumber"), "groupImageUrl", group(e).get("imageUrl"),
                "productImageUrlFr", fr, "productImageUrlAr", arUrl, "productImageUrl", ar(env) ? arUrl : fr,
                "canCreateRequest", p.get("canCreateRequest"));
        List<Map<String, Object>> objects = new ArrayList<>();
        for (Object id : (List<?>) p.get("objects")) {
            objects.add(named(object(store, id), ar(env)));
        }
        out.put("objectFinancement", objects);
        return out;
    }

    private Map<String, Object> object(Store store, Object id) {
        for (Map<String, Object> o : store.dataList(FILE, "objects")) {
            if (Store.same(o.get("id"), id)) {
                return Store.copy(o);
            }
        }
        return null;
    }

    private Map<String, Object> status(Store store, String code) {
        for (Map<String, Object> s : store.dataList(FILE, "statuses")) {
            if (code.equals(s.get("code"))) {
                return Store.copy(s);
            }
        }
        throw new IllegalStateException("status " + code);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> requests(Store store, DataFetchingEnvironment env) {
        int user = Store.requireUser(env);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.where(TABLE, "userId", user)) {
            Map<String, Object> e = establishment(store, r.get("establishmentCode"));
            Map<String, Object> reply = Store.copy(r);
            reply.remove("userId");
            reply.put("establishment", named(group(e), ar(env)));
            reply.put("product", product(store, env, e, productOf(e, (String) r.get("productCode"))));
            reply.put("status", named(status(store, (String) r.get("statusCode")), ar(env)));
            if (r.get("objectFinancement") != null) {
                reply.put("objectFinancement", named((Map<String, Object>) r.get("objectFinancement"), ar(env)));
            }
            out.add(reply);
        }
        out.sort((a, b) -> ((String) b.get("dateSendFinancement")).compareTo((String) a.get("dateSendFinancement")));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> productOf(Map<String, Object> e, String code) {
        if (e != null) {
            for (Map<String, Object> p : (List<Map<String, Object>>) e.get("products")) {
                if (p.get("code").equals(code)) {
                    return p;
                }
            }
        }
        return null;
    }

    private Map<String, Object> create(Store store, DataFetchingEnvironment env) {
        int user = Store.requireUser(env);
        boolean ar = ar(env);
        Map<String, Object> in = env.getArgument("input");
        for (String field : new String[]{"establishment", "product", "firstName", "lastName", "cin", "mainPhoneNumber",
                "region", "province", "town", "dateFinancement"}) {
            Object v = in.get(field);
            if (v == null || v.toString().isBlank() || "null".equals(v)) {
                throw new AppError(3, (ar ? "حقل إلزامي ناقص: " : "Champ obligatoire manquant : ") + field);
            }
        }
        Map<String, Object> e = establishment(store, in.get("establishment"));
        Map<String, Object> p = productOf(e, (String) in.get("product"));
        if (p == null) {
            throw new AppError(4, ar ? "منتوج التمويل غير معروف" : "Produit de financement inconnu");
        }
        if (Boolean.FALSE.equals(p.get("canCreateRequest"))) {
            throw new AppError(5, ar ? "لا يمكن تقديم طلب لهذا المنتوج" : "Ce produit ne peut pas faire l'objet d'une demande");
        }
        Object objectId = in.get("objectFinancement");
        if (objectId == null || !((List<?>) p.get("objects")).stream().anyMatch(o -> Store.same(o, objectId))) {
            throw new AppError(6, ar ? "موضوع التمويل غير صالح" : "Objet de financement non valide");
        }
        double amount = Store.toDouble(in.get("amountFinancement"), 0);
        if (amount <= 0) {
            throw new AppError(7, ar ? "المبلغ غير صالح" : "Montant non valide");
        }
        int duration = Store.toInt(in.get("duration"));
        if (duration <= 0) {
            throw new AppError(8, ar ? "المدة غير صالحة" : "Durée non valide");
        }
        String second = in.get("secoundPhoneNumber") == null ? "" : in.get("secoundPhoneNumber").toString();
        if (!second.isEmpty() && !second.matches("\\+212[0-9]{9}")) {
            throw new AppError(9, ar ? "رقم الهاتف الثاني غير صالح" : "Deuxième numéro de téléphone non valide");
        }
        try {
            LocalDate.parse((String) in.get("dateFinancement"));
        } catch (DateTimeParseException ex) {
            throw new AppError(10, ar ? "التاريخ غير صالح" : "Date non valide");
        }
        LocalDateTime now = LocalDateTime.now();
        Map<String, Object> r = Store.map("userId", user,
                "establishmentCode", e.get("code"), "productCode", p.get("code"),
                "firstName", in.get("firstName"), "lastName", in.get("lastName"), "cin", in.get("cin"),
                "mainPhoneNumber", in.get("mainPhoneNumber"), "secoundPhoneNumber", second,
                "region", in.get("region"), "province", in.get("province"), "town", in.get("town"),
                "amountFinancement", (int) Math.round(amount), "duration", duration,
                "dateFinancement", in.get("dateFinancement"),
                "objectFinancement", object(store, objectId),
                "dateSendFinancement", now.format(DATE_TIME),
                "deadlineFinancement", now.plusDays(Store.toInt(p.get("processingDays"))).format(DATE_TIME),
                "statusCode", "ENTR", "idResponse", null);
        int id = store.insert(TABLE, r);
        r.put("idRequest", "DF" + now.getYear() + "-" + String.format("%05d", id));
        return Store.map("id", id, "result", true, "error", null, "timer", 0);
    }

    private Map<String, Object> cancel(Store store, DataFetchingEnvironment env) {
        int user = Store.requireUser(env);
        boolean ar = ar(env);
        String idRequest = env.getArgument("idRequest");
        for (Map<String, Object> r : store.where(TABLE, "userId", user)) {
            if (r.get("idRequest").equals(idRequest)) {
                if (!"ENTR".equals(r.get("statusCode"))) {
                    throw new AppError(11, ar ? "لا يمكن إلغاء هذا الطلب" : "Cette demande ne peut plus être annulée");
                }
                r.put("statusCode", "ANNU");
                return Store.map("id", r.get("id"), "result", true, "error", null, "timer", 0);
            }
        }
        throw new AppError(404, ar ? "طلب غير معروف" : "Demande inconnue");
    }
}
