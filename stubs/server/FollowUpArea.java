// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Parcel follow-up: the prerequisite questions, the followed parcels the app creates, and their
 * steps (the plan of the parcel's crop, each step planned a number of days from sowing) with statuses
 * and operation counts worked out from the sowing date and today.
 */
public class FollowUpArea implements Area {

    /** Advice types as the app numbers them. */
    static final List<String> TYPES = List.of("ADVICE", "TIP", "IRRIGATION", "ALERT", "EMPTY");
    static final int DONE = 0, CURRENT = 1, FUTURE = 2;

    private Store store;

    @Override
    @SuppressWarnings("unchecked")
    public void wire(RuntimeWiring.Builder wiring, Store store) {
        this.store = store;
        for (Map<String, Object> step : plans().values().stream().flatMap(List::stream).toList()) {
            Files.placeholderPng("/" + icon(step, ""));
            Files.placeholderPng("/" + icon(step, "_hd"));
            for (Map<String, Object> a : (List<Map<String, Object>>) step.get("advices")) {
                for (Object url : new Object[]{a.get("url"), a.get("urlAr")}) {
                    if (url != null) {
                        Files.placeholderPng("/" + url);
                    }
                }
            }
        }
        wiring.type("Query", t -> t
                .dataFetcher("followUpQuestions", this::questions)
                .dataFetcher("followUpUsers", env -> {
                    List<Map<String, Object>> out = new ArrayList<>();
                    for (Map<String, Object> r : store.where("followUps", "userId", Store.requireUser(env))) {
                        out.add(view(r, Store.lang(env)));
                    }
                    return out;
                })
                .dataFetcher("followUpWithStep", env ->
                        view(store.owned("followUps", env.getArgument("id"), Store.requireUser(env)), Store.lang(env))));
        wiring.type("Mutation", t -> t
                .dataFetcher("createFollowUp", this::create)
                .dataFetcher("updateFollowUp", Store.reply(env -> {
                    Map<String, Object> r = store.owned("followUps", env.getArgument("id"), Store.requireUser(env));
                    r.put("sowingDate", sowingDate(env.getArgument("sowingDate")));
                    return view(r, Store.lang(env));
                }))
                .dataFetcher("closeFollowUp", Store.reply(env -> {
                    Map<String, Object> r = store.owned("followUps", env.getArgument("id"), Store.requireUser(env));
                    r.put("isClose", 1);
                    r.put("closeDate", Store.now());
                    return AuthArea.ok(r.get("id"));
                }))
                .dataFetcher("deleteFollowUp", Store.reply(env -> {
                    Object id = store.owned("followUps", env.getArgument("id"), Store.requireUser(env)).get("id");
                    store.table("followUps").remove(Store.toInt(id));
                    return AuthArea.ok(id);
                })));
    }

    /** The step plans by crop id (and "default"). */
    @SuppressWarnings("unchecked")
    private Map<String, List<Map<String, Object>>> plans() {
        return (Map<String, List<Map<String, Object>>>) ((Map<?, ?>) store.data("reference.json", "followUp")).get("steps");
    }

    private static String icon(Map<String, Object> step, String suffix) {
        return "img/step/" + Store.toInt(step.get("order")) + suffix + ".png";
    }

    /** The questions of a crop and regime (0 in the data: any), names in the language asked for. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> questions(DataFetchingEnvironment env) {
        String lang = Store.lang(env);
        Map<String, Object> followUp = (Map<String, Object>) store.data("reference.json", "followUp");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : Store.copy((List<Map<String, Object>>) followUp.get("questions"))) {
            if (matches(q.get("cultureId"), env.getArgument("cultureId")) && matches(q.get("regimeId"), env.getArgument("regimeId"))) {
                localize(q, lang);
                ((List<Map<String, Object>>) q.get("answers")).forEach(a -> localize(a, lang));
                out.add(q);
            }
        }
        return out;
    }

    private static boolean matches(Object dataId, Object asked) {
        return Store.same(dataId, 0) || Store.same(dataId, asked);
    }

    private static void localize(Map<String, Object> m, String lang) {
        if ("ar".equals(lang) && m.get("nameAr") != null) {
            m.put("name", m.get("nameAr"));
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> create(DataFetchingEnvironment env) {
        int user = Store.requireUser(env);
        Map<String, Object> in = env.getArgument("input");
        if (in == null) {
            throw new AppError(400, "Suivi manquant");
        }
        Map<String, Object> f = AuthArea.farming(store, in.get("cultureId"));
        if (f == null || !Store.same(f.get("hasFollow"), 1)) {
            throw new AppError(404, "Culture non suivie");
        }
        Map<String, Object>[] place = AuthArea.townExists(store, Store.toInt(in.get("townId")));
        if (place == null) {
            throw new AppError(400, "Commune inconnue");
        }
        String name = Store.text(in.get("name"));
        if (name == null || name.isBlank()) {
            throw new AppError(400, "Nom obligatoire");
        }
        List<Integer> answers = new ArrayList<>();
        if (in.get("answersId") instanceof List) {
            ((List<Object>) in.get("answersId")).forEach(a -> answers.add(Store.toInt(a)));
        }
        Map<String, Object> r = Store.map("userId", user, "name", name.trim(), "cultureId", f.get("id"),
                "regimeId", Store.toInt(in.get("regimeId")), "townId", place[2].get("id"), "provinceId", place[1].get("id"),
                "zoneId", Store.toInt(in.get("zoneId")), "answersId", answers, "ruleId", 1,
                "createdAt", Store.now(), "sowingDate", null, "isClose", 0, "closeDate", null);
        store.insert("followUps", r);
        return view(r, Store.lang(env));
    }

    /** "yyyy-MM-dd", with a time after a space or a 'T' (both forms are accepted). */
    private static String sowingDate(Object value) {
        String s = Store.text(value);
        if (s == null) {
            throw new AppError(400, "Date de semis manquante");
        }
        try {
            return LocalDate.parse(s.trim().substring(0, Math.min(10, s.trim().length()))) + " 00:00:00";
        } catch (RuntimeException e) {
            throw new AppError(400, "Date de semis invalide");
        }
    }

    /**
     * The follow-up as the app reads it. Each step is planned "day" days from sowing; the current
     * step is the last one whose day has come (the first one before that, or while no sowing date
     * is set); those before it are done, those after it to come. A closed follow-up has every step
     * done. The counts are operations (advices other than EMPTY).
     */
    @SuppressWarnings("unchecked")
    Map<String, Object> view(Map<String, Object> r, String lang) {
        boolean ar = "ar".equals(lang);
        LocalDate today = LocalDate.now();
        LocalDate sowing = r.get("sowingDate") == null ? null : LocalDate.parse(r.get("sowingDate").toString().substring(0, 10));
        boolean closed = Store.same(r.get("isClose"), 1);
        List<Map<String, Object>> data = Store.byCrop(plans(), r.get("cultureId"));
        int current = 0;
        for (int i = 0; sowing != null && i < data.size(); i++) {
            if (!sowing.plusDays(Store.toInt(data.get(i).get("day"))).isAfter(today)) {
                current = i;
            }
        }
        List<Map<String, Object>> steps = new ArrayList<>();
        int all = 0, prev = 0;
        for (int i = 0; i < data.size(); i++) {
            Map<String, Object> s = data.get(i);
            int order = Store.toInt(s.get("order"));
            int day = Store.toInt(s.get("day"));
            String name = (String) (ar ? s.get("nameAr") : s.get("name"));
            String when = sowing == null
                    ? (ar ? "اليوم " + day + " بالنسبة للزرع" : "Jour " + (day >= 0 ? "+" : "") + day + " par rapport au semis")
                    : (ar ? "مقرر في " : "Prévu le ") + sowing.plusDays(day);
            List<Map<String, Object>> advices = new ArrayList<>();
            int ops = 0;
            List<Map<String, Object>> given = (List<Map<String, Object>>) s.get("advices");
            for (int j = 0; j < given.size(); j++) {
                Map<String, Object> a = given.get(j);
                int type = TYPES.indexOf(a.get("type")) + 1;
                if (type != 5) {
                    ops++;
                }
                Object text = ar ? a.get("nameAr") : a.get("name");
                advices.add(Store.map("id", order * 10 + j + 1, "type", type, "title", text,
                        "description", text + "\n" + when, "url", a.get("url"), "urlAr", a.get("urlAr") != null ? a.get("urlAr") : a.get("url"),
                        "video", a.get("video")));
            }
            int status = closed || i < current ? DONE : i == current ? CURRENT : FUTURE;
            all += ops;
            if (status == DONE) {
                prev += ops;
            }
            steps.add(Store.map("id", order, "name", name, "title", name, "status", status, "action", s.get("action"),
                    "nbrOperation", ops, "icon", icon(s, ""), "iconHd", icon(s, "_hd"), "advices", advices));
        }
        Map<String, Object> v = Store.copy(r);
        v.put("steps", steps);
        v.put("hasSowing", sowing != null);
        v.put("semiCount", sowing == null ? null : (int) ChronoUnit.DAYS.between(sowing, today));
        v.put("opeCountAll", all);
        v.put("opeCountPrev", prev);
        v.put("currentStepName", steps.get(closed ? steps.size() - 1 : current).get("name"));
        return v;
    }
}
