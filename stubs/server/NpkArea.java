// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * NPK fertiliser recommendation, computed from the inputs: needs = yield x per-unit uptake of the
 * crop, corrected by soil organic matter (N), Olsen P and exchangeable K; the compound formula of the
 * catalogue that best covers the basal needs, its dose, and the split of the needs over the stages.
 */
public class NpkArea implements Area {

    private Store store;

    @Override
    @SuppressWarnings("unchecked")
    public void wire(RuntimeWiring.Builder wiring, Store store) {
        this.store = store;
        // The catalogue's pictures (the app asks for them under /npk/ or /atmar/).
        for (Map<String, Object> c : store.dataList("reference.json", "cultureCategories")) {
            for (Map<String, Object> g : (List<Map<String, Object>>) c.get("CultureGroups")) {
                Files.placeholderPng("/" + g.get("url"));
                for (Map<String, Object> f : (List<Map<String, Object>>) g.get("Farmings")) {
                    Files.placeholderPng("/" + f.get("url"));
                }
            }
        }
        wiring.type("Query", t -> t
                .dataFetcher("npkQuestion", env -> store.data("reference.json", "npkQuestion"))
                .dataFetcher("cultureRendementIrr", env -> yieldRange(farming(env.getArgument("farmingId")),
                        String.valueOf(env.<String>getArgument("irrigation")).toUpperCase().contains("IRR") ? 1.0 : 0.6))
                .dataFetcher("cultureRendement", env -> {
                    Map<String, Object> soil = soil(env.getArgument("provinceId"));
                    double f = soil != null && Store.toDouble(soil.get("mo_soil"), 2) < 1.2 ? 0.9 : 1.0;
                    return yieldRange(farming(env.getArgument("farmingId")), f);
                })
                .dataFetcher("npkProvince", this::npkProvince)
                .dataFetcher("npkRegional", env -> npk(farming(env.getArgument("farmingId")), num(env, "yield"),
                        num(env, "mo"), num(env, "p"), num(env, "k"), 1.0, null))
                .dataFetcher("npkPlante", env -> npk(farming(env.getArgument("farmingId")), num(env, "yield"),
                        num(env, "mo"), num(env, "p"), num(env, "k"), 1.0, null))
                .dataFetcher("npkTree", this::npkTree)
                .dataFetcher("npkSimulators", this::npkSimulators));
        wiring.type("Mutation", t -> t
                .dataFetcher("createSoilAnalysisUser", Store.reply(this::createSoilAnalysis))
                .dataFetcher("createNpkSimulator", Store.reply(this::createNpkSimulator))
                .dataFetcher("deleteNpkSimulator", Store.reply(env -> {
                    int user = Store.requireUser(env);
                    Object id = store.owned("npkSimulators", env.getArgument("id"), user).get("id");
                    store.table("npkSimulators").remove(Store.toInt(id));
                    return AuthArea.ok(id);
                })));
    }

    // ---- stored analyses and recommendations ----

    /** The unit of every dose this server recommends (kg/ha / 100). */
    static final String DOSE_UNIT = "qx/ha";
    static final String[] HORIZONS = {"clay", "p", "caco3", "mo", "k", "cn"};
    static final String[] NUMBERS = {"area", "yield", "nRegional", "pRegional", "kRegional", "doseRegional",
            "nNeed", "pNeed", "kNeed", "n", "p", "k", "dose"};
    static final String[] STAGES = {"FormulaNpkStade", "FormulaNeedNpkStade", "FormulaNpkStadeReg", "FormulaNeedNpkStadeReg"};

    /** A soil analysis of up to three horizons (organic matter, P, K, C/N, clay, CaCO3). */
    private Map<String, Object> createSoilAnalysis(DataFetchingEnvironment env) {
        Map<String, Object> record = Store.map("userId", Store.requireUser(env), "createdAt", Store.now(),
                "area", env.getArgument("area"), "yield", env.getArgument("yield"));
        boolean any = false;
        for (String h : HORIZONS) {
            List<Object> values = new ArrayList<>();
            List<?> given = env.getArgument(h);
            for (int i = 0; i < 3; i++) {
                Object v = given != null && i < given.size() ? given.get(i) : null;
                if (v != null && Store.toDouble(v, 0) < 0) {
                    throw new AppError(400, "Valeur d'analyse invalide");
                }
                any |= v != null && Store.toDouble(v, 0) > 0;
                values.add(v);
            }
            record.put(h, values);
        }
        if (!any) {
            throw new AppError(400, "Analyse de sol vide");
        }
        return Store.map("id", store.insert("soilAnalyses", record), "error", null);
    }

    /**
     * Stores a recommendation (kind 1) or the NPK part of a profitability simulation (kind 2). The app
     * sends no unit with the dose: it is the one this server's result gave, in DOSE_UNIT.
     */
    private Map<String, Object> createNpkSimulator(DataFetchingEnvironment env) {
        int user = Store.requireUser(env);
        Map<String, Object> f = farming(env.getArgument("cultureId"));
        Map<String, Object> r = Store.map("userId", user, "kind", env.getArgument("kind"), "createdAt", Store.now(),
                "cultureId", f.get("id"), "townId", env.getArgument("townId"), "name", Store.text(env.getArgument("name")),
                "unit", env.getArgument("dose") == null ? null : DOSE_UNIT, "unitRegional", Store.text(env.getArgument("unitRegional")),
                "rdtUnit", Store.text(env.getArgument("rdtUnit")),
                "irrigation_fertili_system", Store.text(env.getArgument("irrigation")));
        if (Store.toInt(r.get("kind")) == 1 && r.get("name") == null) {
            throw new AppError(400, "Nom obligatoire");
        }
        for (String k : NUMBERS) {
            r.put(k, env.getArgument(k));
        }
        if (Store.toDouble(r.get("area"), 0) <= 0) {
            throw new AppError(400, "Superficie invalide");
        }
        Object analysis = env.getArgument("analysisSolId");
        if (analysis != null) {
            store.owned("soilAnalyses", analysis, user);
        }
        r.put("analysisSolId", analysis);
        r.put("withAnalysis", analysis != null ? 1 : 0);
        // The regional formula came from the province's soil map, or (none there) from averages.
        Map<String, Object>[] place = AuthArea.townExists(store, Store.toInt(r.get("townId")));
        r.put("isNotFertimap", place != null && soil(place[1].get("id")) != null ? 0 : 1);
        for (String k : STAGES) {
            r.put(k, Store.parseLoose(env.getArgument(k)));
        }
        return AuthArea.ok(store.insert("npkSimulators", r));
    }

    /** The user's saved recommendations (not the NPK parts of profitability simulations). */
    private List<Map<String, Object>> npkSimulators(DataFetchingEnvironment env) {
        int user = Store.requireUser(env);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : store.where("npkSimulators", "userId", user)) {
            if (Store.same(r.get("kind"), 1)) {
                out.add(view(r));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> view(Map<String, Object> r) {
        Map<String, Object> v = Store.copy(r);
        Map<String, Object> f = AuthArea.farming(store, r.get("cultureId"));
        v.put("culture", f == null ? Store.map("id", r.get("cultureId"))
                : Store.map("id", f.get("id"), "name", f.get("name"), "nameAr", f.get("nameAr"), "url", f.get("url")));
        Map<String, Object> soil = store.get("soilAnalyses", r.get("analysisSolId"));
        if (soil != null) {
            v.put("analysisSol", Store.map("id", soil.get("id"), "createdAt", soil.get("createdAt"), "userId", soil.get("userId"),
                    "moSoil", first(soil, "mo"), "pSoil", first(soil, "p"), "kSoil", first(soil, "k"),
                    "caCo3", first(soil, "caco3"), "yeild", soil.get("yield")));
            Map<String, Object> horizons = Store.map("id", soil.get("id"), "ec", null);
            String[] keys = {"argile", "p_soil", "caco3", "organic_materials", "k_soil", "cn_soil"};
            for (int i = 0; i < HORIZONS.length; i++) {
                List<Object> h = (List<Object>) soil.get(HORIZONS[i]);
                horizons.put(keys[i], List.of(Store.map("h1", h.get(0), "h2", h.get(1), "h3", h.get(2))));
            }
            v.put("analysisSoil", horizons);
        }
        return v;
    }

    private static Object first(Map<String, Object> soil, String key) {
        return ((List<?>) soil.get(key)).get(0);
    }

    /** A farming of the catalogue, or an error the app shows. */
    @SuppressWarnings("unchecked")
    Map<String, Object> farming(Object id) {
        for (Map<String, Object> c : store.dataList("reference.json", "cultureCategories")) {
            for (Map<String, Object> g : (List<Map<String, Object>>) c.get("CultureGroups")) {
                for (Map<String, Object> f : (List<Map<String, Object>>) g.get("Farmings")) {
                    if (Store.same(f.get("id"), id)) {
                        return f;
                    }
                }
            }
        }
        throw new AppError(404, "Culture inconnue");
    }

    Map<String, Object> soil(Object provinceId) {
        for (Map<String, Object> s : store.dataList("reference.json", "regionalSoil")) {
            if (Store.same(s.get("provinceId"), provinceId)) {
                return s;
            }
        }
        return null;
    }

    private static double num(DataFetchingEnvironment env, String name) {
        return Store.toDouble(env.getArgument(name), 0);
    }

    static Map<String, Object> yieldRange(Map<String, Object> f, double factor) {
        double min = Store.toDouble(f.get("rdtmin"), 0);
        double max = min + (Store.toDouble(f.get("rdtmax"), 0) - min) * factor;
        double mid = (min + max) / 2;
        return Store.map("rdtmin", min, "rdtmax", Math.round(max * 10) / 10.0, "rdtstep", f.get("rdtstep"),
                "rdtunite", f.get("rdtunite"), "moyen", Math.round(mid * 10) / 10.0,
                "d_min", Math.round((min + mid) / 2 * 10) / 10.0, "d_max", Math.round((mid + max) / 2 * 10) / 10.0);
    }

    /** Needs in kg/ha {N, P2O5, K2O}. */
    @SuppressWarnings("unchecked")
    static double[] needs(Map<String, Object> farming, double yield, double mo, double p, double k) {
        Map<String, Object> up = (Map<String, Object>) farming.get("uptake");
        double n = Math.max(0, yield * Store.toDouble(up.get("N"), 0) - 20 * mo);
        double fp = p <= 0 ? 1 : Math.max(0.5, Math.min(1.5, 1.5 - p / 40));
        double fk = k <= 0 ? 1 : Math.max(0.5, Math.min(1.5, 1.5 - k / 300));
        return new double[]{n, yield * Store.toDouble(up.get("P"), 0) * fp, yield * Store.toDouble(up.get("K"), 0) * fk};
    }

    /** The catalogue formula whose dose covers the basal P and K with the least excess: {fert, dose kg/ha}. */
    Object[] formula(double basalN, double needP, double needK) {
        Object[] best = null;
        double bestExcess = Double.MAX_VALUE;
        for (Map<String, Object> f : store.dataList("reference.json", "fertilizers")) {
            double n = Store.toDouble(f.get("n"), 0), p = Store.toDouble(f.get("p"), 0), k = Store.toDouble(f.get("k"), 0);
            double dose = Math.max(p > 0 ? needP / (p / 100) : 0, k > 0 ? needK / (k / 100) : 0);
            double excess = Math.abs(dose * n / 100 - basalN) + (dose * p / 100 - needP) + (dose * k / 100 - needK);
            if (excess < bestExcess) {
                bestExcess = excess;
                best = new Object[]{f, dose};
            }
        }
        return best;
    }

    private Map<String, Object> npkProvince(DataFetchingEnvironment env) {
        Map<String, Object> f = farming(env.getArgument("cultureId"));
        Map<String, Object> soil = soil(env.getArgument("provinceId"));
        if (soil == null) {
            // No regional soil averages: the app falls back to the computed recommendation.
            return Store.map("formula", null, "dose", null, "unit", DOSE_UNIT, "formule_price", null,
                    "mo_soil", 1.5, "p_soil", 0, "k_soil", 0);
        }
        Map<String, Object> range = yieldRange(f, 1.0);
        double[] need = needs(f, Store.toDouble(range.get("moyen"), 0), Store.toDouble(soil.get("mo_soil"), 0),
                Store.toDouble(soil.get("p_soil"), 0), Store.toDouble(soil.get("k_soil"), 0));
        Object[] best = formula(need[0] * 0.3, need[1], need[2]);
        Map<String, Object> fert = (Map<String, Object>) best[0];
        return Store.map("formula", fert.get("formula"), "dose", round1((double) best[1] / 100), "unit", DOSE_UNIT,
                "formule_price", round1(Store.toDouble(fert.get("price"), 0) * 100),
                "mo_soil", soil.get("mo_soil"), "p_soil", soil.get("p_soil"), "k_soil", soil.get("k_soil"));
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /** The recommendation; regionalSoil {mo, p, k} adds the regional stage lists. */
    @SuppressWarnings("unchecked")
    Map<String, Object> npk(Map<String, Object> farming, double yield, double mo, double p, double k, double factor,
                            double[] regionalSoil) {
        if (yield <= 0) {
            throw new AppError(400, "Rendement invalide");
        }
        double[] need = needs(farming, yield, mo, p, k);
        for (int i = 0; i < 3; i++) {
            need[i] *= factor;
        }
        Object[] best = formula(need[0] * 0.3, need[1], need[2]);
        Map<String, Object> fert = (Map<String, Object>) best[0];
        double dose = (double) best[1];
        Map<String, Object> out = Store.map(
                "formula_n", fert.get("n"), "formula_p", fert.get("p"), "formula_k", fert.get("k"),
                "dose", round1(dose / 100), "unit", DOSE_UNIT, "formula_price", round1(Store.toDouble(fert.get("price"), 0) * 100),
                "formula_need_n", (int) Math.round(need[0]), "formula_need_p", (int) Math.round(need[1]),
                "formula_need_k", (int) Math.round(need[2]), "average_p_soil", (int) Math.round(p),
                "average_k_soil", (int) Math.round(k), "rdtunit", farming.get("rdtunite"));
        out.put("FormulaNpkStade", stages(farming, fert, dose, need, false));
        out.put("FormulaNeedNpkStade", stages(farming, fert, dose, need, true));
        if (regionalSoil != null) {
            double[] rn = needs(farming, yield, regionalSoil[0], regionalSoil[1], regionalSoil[2]);
            Object[] rb = formula(rn[0] * 0.3, rn[1], rn[2]);
            out.put("FormulaNpkStadeReg", stages(farming, (Map<String, Object>) rb[0], (double) rb[1], rn, false));
            out.put("FormulaNeedNpkStadeReg", stages(farming, (Map<String, Object>) rb[0], (double) rb[1], rn, true));
        }
        return out;
    }

    /**
     * The needs split over the farming's stages; the basal stage takes the compound, the others
     * ammonium nitrate (33.5 %).
     */
    private List<Map<String, Object>> stages(Map<String, Object> farming, Map<String, Object> fert, double basalDose,
                                             double[] need, boolean needs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> s : Store.byCrop(store.data("reference.json", "stages"), farming.get("id"))) {
            double n = need[0] * Store.toDouble(s.get("shareN"), 0);
            double p = need[1] * Store.toDouble(s.get("shareP"), 0);
            double k = need[2] * Store.toDouble(s.get("shareK"), 0);
            boolean basal = p > 0 || k > 0;
            Map<String, Object> sub = Store.map("code", s.get("code") + "_1", "description", s.get("description"),
                    "unit", DOSE_UNIT, "need_n", (int) Math.round(n), "need_p", (int) Math.round(p), "need_k", (int) Math.round(k));
            if (basal) {
                sub.put("dose", round1(basalDose / 100));
                sub.put("formula_n", fert.get("n"));
                sub.put("formula_p", fert.get("p"));
                sub.put("formula_k", fert.get("k"));
            } else {
                sub.put("dose", round1(n / 0.335 / 100));
                sub.put("formula_n", 33);
                sub.put("formula_p", 0);
                sub.put("formula_k", 0);
            }
            if (needs) {
                sub.put("dose", null);
            }
            out.add(Store.map("code", s.get("code"), "description", s.get("description"),
                    "description_ar", s.get("description_ar"), "sub_stade", List.of(sub)));
        }
        return out;
    }

    /** Mean of the horizons that were filled (blank horizons come as 0 or null). */
    private static double mean(List<?> values) {
        double sum = 0;
        int n = 0;
        if (values != null) {
            for (Object v : values) {
                double d = Store.toDouble(v, 0);
                if (d > 0) {
                    sum += d;
                    n++;
                }
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    private Map<String, Object> npkTree(DataFetchingEnvironment env) {
        Map<String, Object> f = farming(env.getArgument("farmingId"));
        double age = num(env, "age");
        double line = num(env, "spaceLine");
        double plant = num(env, "spacePlante");
        // Young trees take up less: full needs from the fifth year.
        double factor = age > 0 && age < 5 ? age / 5 : 1;
        if (line > 0 && plant > 0) {
            // Needs are given for a reference density of 400 trees/ha.
            factor *= Math.min(2, (10000 / (line * plant)) / 400);
        }
        Map<String, Object> soil = soil(env.getArgument("provinceId"));
        double[] reg = soil == null ? null : new double[]{Store.toDouble(soil.get("mo_soil"), 0),
                Store.toDouble(soil.get("p_soil"), 0), Store.toDouble(soil.get("k_soil"), 0)};
        return npk(f, num(env, "yield"), mean(env.getArgument("mo")), mean(env.getArgument("p")),
                mean(env.getArgument("k")), factor, reg);
    }
}
