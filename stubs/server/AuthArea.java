// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app shell's operations: sign-up with an SMS code (the code is printed on the console, as an
 * SMS gateway would send it), tokens, profile, reference lists, device, account deletion, version.
 */
public class AuthArea implements Area {

    /** Seconds before a new code may be asked for (the app's countdown). */
    static final int TIMER = 60;
    /** Seconds a code stays valid. */
    static final int CODE_TTL = 600;

    /** What the SMS gateway stand-in sent last to each phone (the number as the server keeps it). */
    public static final Map<String, String> OUTBOX = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();
    /** phone -> {code, expiry millis, userId for a phone change or null, indicative, number} */
    private final Map<String, Object[]> codes = new ConcurrentHashMap<>();
    private Store store;

    @Override
    public void wire(RuntimeWiring.Builder wiring, Store store) {
        this.store = store;
        wiring.type("Query", t -> t
                .dataFetcher("Region", env -> Store.copy(store.data("reference.json", "regions")))
                .dataFetcher("CultureCategory", env -> categories(store))
                .dataFetcher("CultureGroup", env -> {
                    List<Object> groups = new ArrayList<>();
                    for (Map<String, Object> c : categories(store)) {
                        groups.addAll((List<?>) c.get("CultureGroups"));
                    }
                    return groups;
                })
                .dataFetcher("user", this::user)
                .dataFetcher("version", env -> store.data("reference.json", "version")));
        wiring.type("Mutation", t -> t
                .dataFetcher("signup", env -> sendCode(env.getArgument("indicative"), env.getArgument("phone"), null))
                .dataFetcher("sendCode", env -> sendCode(env.getArgument("indicative"), env.getArgument("phone"), null))
                .dataFetcher("validateCode", this::validateCode)
                .dataFetcher("editPhone", env -> sendCode(env.getArgument("indicative"), env.getArgument("phone"),
                        self(env, env.getArgument("userId"))))
                .dataFetcher("sendCodeEditPhone", this::validateEditPhone)
                .dataFetcher("editProfile", this::editProfile)
                .dataFetcher("updateDeviceInfo", env -> {
                    Map<String, Object> user = store.get("users", Store.requireUser(env));
                    user.put("deviceToken", env.getArgument("token"));
                    user.put("from", env.getGraphQlContext().get("from"));
                    return ok(user.get("id"));
                })
                .dataFetcher("deleteAllDataUser", this::deleteAccount));
    }

    /** The culture catalogue with each farming's regimes resolved from the regime list. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> categories(Store store) {
        List<Map<String, Object>> regimes = store.dataList("reference.json", "regimes");
        List<Map<String, Object>> cats = Store.copy(store.dataList("reference.json", "cultureCategories"));
        for (Map<String, Object> c : cats) {
            for (Map<String, Object> g : (List<Map<String, Object>>) c.get("CultureGroups")) {
                for (Map<String, Object> f : (List<Map<String, Object>>) g.get("Farmings")) {
                    List<Object> rs = new ArrayList<>();
                    for (Object id : (List<Object>) f.get("regimes")) {
                        regimes.stream().filter(r -> Store.same(r.get("id"), id)).findFirst().ifPresent(rs::add);
                    }
                    f.put("regimes", rs);
                }
            }
        }
        return cats;
    }

    /** A farming of the catalogue as the app reads it (regimes resolved), or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> farming(Store store, Object id) {
        for (Map<String, Object> c : categories(store)) {
            for (Map<String, Object> g : (List<Map<String, Object>>) c.get("CultureGroups")) {
                for (Map<String, Object> f : (List<Map<String, Object>>) g.get("Farmings")) {
                    if (Store.same(f.get("id"), id)) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    /** "Town, Province, Region" in the language asked for, or null for an unknown town. */
    static String address(Store store, Object townId, String lang) {
        Map<String, Object>[] place = townExists(store, Store.toInt(townId));
        if (place == null) {
            return null;
        }
        String key = "ar".equals(lang) ? "nameAr" : "name";
        return place[2].get(key) + ", " + place[1].get(key) + ", " + place[0].get(key);
    }

    static Map<String, Object> ok(Object id) {
        return Store.map("id", id, "result", true, "error", null);
    }

    /** The signed-in user, who may act only on their own account. */
    private int self(DataFetchingEnvironment env, Object userIdArg) {
        int user = Store.requireUser(env);
        Integer asked = Store.toInt(userIdArg);
        if (asked != null && asked != user) {
            throw new AppError(403, "Accès refusé");
        }
        return user;
    }

    private static String phone(String indicative, String phone) {
        String p = (indicative == null ? "" : indicative.trim()) + (phone == null ? "" : phone.trim());
        p = p.replaceAll("[\\s-]", "");
        String digits = p.startsWith("+") ? p.substring(1) : p;
        if (digits.length() < 9 || !digits.matches("\\d+")) {
            throw new AppError(400, "Numéro de téléphone invalide");
        }
        return p;
    }

    private Map<String, Object> sendCode(String indicative, String number, Integer changingUser) {
        String phone = phone(indicative, number);
        if (changingUser != null && !store.where("users", "phone", phone).isEmpty()) {
            throw new AppError(409, "Ce numéro est déjà utilisé");
        }
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, new Object[]{code, System.currentTimeMillis() + CODE_TTL * 1000L, changingUser, indicative, number});
        OUTBOX.put(phone, code + ":Athmar, votre code de vérification");
        System.out.println("[SMS to " + phone + "] " + OUTBOX.get(phone));
        return Store.map("id", changingUser, "result", true, "error", null, "timer", TIMER);
    }

    /** Checks and uses up the code sent to phone; returns the entry. */
    private Object[] checkCode(String phone, String code) {
        Object[] entry = codes.get(phone);
        if (entry == null || (long) entry[1] < System.currentTimeMillis()) {
            throw new AppError(410, "Code expiré, demandez un nouveau code");
        }
        if (code == null || !entry[0].equals(code.trim())) {
            throw new AppError(400, "Code de vérification incorrect");
        }
        codes.remove(phone);
        return entry;
    }

    private Map<String, Object> validateCode(DataFetchingEnvironment env) {
        String indicative = env.getArgument("indicative");
        String number = env.getArgument("phone");
        String phone = phone(indicative, number);
        checkCode(phone, env.getArgument("code"));
        List<Map<String, Object>> found = store.where("users", "phone", phone);
        Map<String, Object> user;
        if (found.isEmpty()) {
            user = Store.map("phone", phone, "indicative", indicative, "tel", number);
            store.insert("users", user);
        } else {
            user = found.get(0);
        }
        user.put("from", env.getGraphQlContext().get("from"));
        return tokens((int) user.get("id"));
    }

    private Map<String, Object> tokens(int userId) {
        Map<String, Object> t = store.issueTokens(userId);
        t.put("idUser", userId);
        t.put("id", userId);
        t.put("result", true);
        return t;
    }

    private Map<String, Object> validateEditPhone(DataFetchingEnvironment env) {
        int user = self(env, env.getArgument("userId"));
        String code = env.getArgument("code");
        for (Map.Entry<String, Object[]> e : codes.entrySet()) {
            if (Integer.valueOf(user).equals(e.getValue()[2])) {
                checkCode(e.getKey(), code);
                Map<String, Object> u = store.get("users", user);
                u.put("phone", e.getKey());
                u.put("indicative", e.getValue()[3]);
                u.put("tel", e.getValue()[4]);
                return tokens(user);
            }
        }
        throw new AppError(410, "Aucun changement de numéro en cours");
    }

    private Map<String, Object> user(DataFetchingEnvironment env) {
        return store.get("users", self(env, env.getArgument("id")));
    }

    private Map<String, Object> editProfile(DataFetchingEnvironment env) {
        int id = self(env, env.getArgument("id"));
        Map<String, Object> input = env.getArgument("input");
        if (input == null) {
            throw new AppError(400, "Profil manquant");
        }
        Map<String, Object> user = store.get("users", id);
        for (String k : new String[]{"firstname", "lastname", "email", "regionId", "provinceId", "townId"}) {
            if (input.get(k) != null) {
                user.put(k, input.get(k));
            }
        }
        if (user.get("townId") == null || townExists(store, Store.toInt(user.get("townId"))) == null) {
            throw new AppError(400, "Commune inconnue");
        }
        return ok(id);
    }

    /** The town with id, or null; each result is {region, province, town}. */
    @SuppressWarnings("unchecked")
    static Map<String, Object>[] townExists(Store store, Integer townId) {
        for (Map<String, Object> r : store.dataList("reference.json", "regions")) {
            for (Map<String, Object> p : (List<Map<String, Object>>) r.get("Provinces")) {
                for (Map<String, Object> t : (List<Map<String, Object>>) p.get("Towns")) {
                    if (Store.same(t.get("id"), townId)) {
                        return new Map[]{r, p, t};
                    }
                }
            }
        }
        return null;
    }

    private Map<String, Object> deleteAccount(DataFetchingEnvironment env) {
        int id = self(env, env.getArgument("userId"));
        for (String table : new String[]{"npkSimulators", "soilAnalyses", "profitability", "followUps"}) {
            store.table(table).values().removeIf(r -> Store.same(r.get("userId"), id));
        }
        store.table("users").remove(id);
        store.forgetTokens(id);
        return ok(id);
    }
}
