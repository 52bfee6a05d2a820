// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Profitability simulation: the cost tree of a crop from the cost catalogue (the lines of the
 * irrigated regime only when the crop is irrigated, the income line from the crop's sale price),
 * the simulations the app saves with its edited costs, and a PDF report of one of them.
 */
public class ProfitArea implements Area {

    static final String[] CATEGORIES = {"input", "operation", "labor", "machine"};
    static final String[] FIELDS = {"targetYield", "area", "yield", "moSoil", "pSoil", "kSoil", "n", "p", "k",
            "nNeed", "pNeed", "kNeed", "dose", "nRegional", "pRegional", "kRegional", "doseRegional"};
    /** Id of the income line (the sale of the harvest); catalogue ids are below it. */
    static final int INCOME_ID = 9;

    private Store store;

    @Override
    public void wire(RuntimeWiring.Builder wiring, Store store) {
        this.store = store;
        wiring.type("Query", t -> t
                .dataFetcher("profitSimulator", env -> {
                    Store.requireUser(env);
                    return simulator(env.getArgument("farmingId"), env.getArgument("irrigation"), null);
                })
                .dataFetcher("profitabilityUserSimulator", env -> {
                    Map<String, Object> r = store.owned("profitability", env.getArgument("id"), Store.requireUser(env));
                    Map<String, Object> sim = simulator(r.get("cultureId"), r.get("irrigation"), r);
                    sim.put("profitabilityUser", info(r));
                    return sim;
                })
                .dataFetcher("profitabilityUsers", env -> {
                    List<Map<String, Object>> out = new ArrayList<>();
                    for (Map<String, Object> r : store.where("profitability", "userId", Store.requireUser(env))) {
                        Map<String, Object> v = info(r);
                        v.put("createdAt", r.get("createdAt"));
                        v.put("userId", r.get("userId"));
                        v.put("address", AuthArea.address(store, r.get("townId"), Store.lang(env)));
                        out.add(v);
                    }
                    return out;
                })
                .dataFetcher("pdfProfitabilitySimulator", this::pdf));
        wiring.type("Mutation", t -> t
                .dataFetcher("createProfitabilityUser", Store.reply(env -> {
                    int user = Store.requireUser(env);
                    Map<String, Object> r = Store.map("userId", user, "createdAt", Store.now(),
                            "irrigation", Store.text(env.getArgument("irrigation")));
                    Object npk = env.getArgument("npkSimulatorId");
                    if (npk != null) {
                        store.owned("npkSimulators", npk, user);
                    }
                    r.put("npkSimulatorId", npk);
                    fill(r, env);
                    return AuthArea.ok(store.insert("profitability", r));
                }))
                .dataFetcher("updateProfitabilityUser", Store.reply(env -> {
                    Map<String, Object> r = store.owned("profitability", env.getArgument("id"), Store.requireUser(env));
                    fill(r, env);
                    return AuthArea.ok(r.get("id"));
                }))
                .dataFetcher("deleteProfitabilityUser", Store.reply(env -> {
                    Map<String, Object> r = store.owned("profitability", env.getArgument("id"), Store.requireUser(env));
                    store.table("profitability").remove(Store.toInt(r.get("id")));
                    Integer npk = Store.toInt(r.get("npkSimulatorId"));
                    if (npk != null) {
                        store.table("npkSimulators").remove(npk);
                    }
                    return AuthArea.ok(r.get("id"));
                })));
    }

    /** Copies what the app sends into the stored simulation, checking what the computations need. */
    private void fill(Map<String, Object> r, DataFetchingEnvironment env) {
        Map<String, Object> f = AuthArea.farming(store, env.getArgument("cultureId"));
        if (f == null || !Store.same(f.get("hasFinancial"), 1)) {
            throw new AppError(404, "Culture inconnue");
        }
        String name = Store.text(env.getArgument("name"));
        if (name == null || name.isBlank()) {
            throw new AppError(400, "Nom obligatoire");
        }
        r.put("cultureId", f.get("id"));
        r.put("name", name.trim());
        r.put("townId", env.getArgument("townId"));
        for (String k : FIELDS) {
            r.put(k, env.getArgument(k));
        }
        if (Store.toDouble(r.get("area"), 0) <= 0 || Store.toDouble(r.get("yield"), 0) <= 0) {
            throw new AppError(400, "Superficie et rendement obligatoires");
        }
        r.put("unit", Store.text(env.getArgument("unit")));
        r.put("unitRegional", Store.text(env.getArgument("unitRegional")));
        r.put("fees", Store.parseLoose(env.getArgument("fees")));
        r.put("machinery", Store.parseLoose(env.getArgument("machinery")));
    }

    /** The simulation as InfoSimulation / ProfitabilityUser read it. */
    private Map<String, Object> info(Map<String, Object> r) {
        Map<String, Object> v = Store.map("id", r.get("id"), "name", r.get("name"), "townId", r.get("townId"),
                "unit", r.get("unit"), "unitRegional", r.get("unitRegional"),
                "culture", AuthArea.farming(store, r.get("cultureId")));
        for (String k : FIELDS) {
            v.put(k, r.get(k));
        }
        return v;
    }

    /**
     * The cost tree of a crop; with a stored simulation, each fee takes the cost, dose and deleted
     * flag the app saved for it (fees by feesId, machinery by machineryId).
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> simulator(Object farmingId, Object irrigation, Map<String, Object> saved) {
        Map<String, Object> f = AuthArea.farming(store, farmingId);
        if (f == null || !Store.same(f.get("hasFinancial"), 1)) {
            return Store.map("error", "Simulation non disponible pour cette culture");
        }
        boolean irrigated = irrigation != null && irrigation.toString().toUpperCase().contains("IRR");
        Map<String, Object> costs = (Map<String, Object>) store.data("reference.json", "costs");
        Map<String, Object> out = Store.map("error", null);
        for (String cat : CATEGORIES) {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> line : Store.copy((List<Map<String, Object>>) costs.get(cat))) {
                Object regime = line.remove("regime");
                if (regime != null && !(irrigated && "IRR".equals(regime))) {
                    continue;
                }
                List<Map<String, Object>> subs = (List<Map<String, Object>>) line.get("subFees");
                double total = 0;
                for (Map<String, Object> sub : subs) {
                    sub.put("deleted", 0);
                    if (saved != null) {
                        apply(sub, "machine".equals(cat) ? "machinery" : "fees", "machine".equals(cat) ? "machineryId" : "feesId", saved);
                    }
                    if (Store.same(sub.get("deleted"), 0)) {
                        total += Store.toDouble(sub.get("dose"), 0) * Store.toDouble(sub.get("cost"), 0);
                    }
                }
                line.put("dose", 1);
                line.put("cost", total);
                line.put("unit", "ha");
                lines.add(line);
            }
            out.put(cat, lines);
        }
        // Income: the sale price per tonne (the app divides by 10 for a yield in qx/ha).
        double price = Store.toDouble(f.get("salePrice"), 0) * ("qx/ha".equals(f.get("rdtunite")) ? 10 : 1);
        Map<String, Object> income = Store.map("id", INCOME_ID, "name", "Vente de la récolte", "nameAr", "بيع المحصول",
                "dose", 1, "unit", "DH/t", "cost", price);
        if (saved != null) {
            apply(income, "fees", "feesId", saved);
        }
        out.put("income", List.of(income));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static void apply(Map<String, Object> fee, String list, String idKey, Map<String, Object> saved) {
        if (saved.get(list) instanceof List) {
            for (Object o : (List<Object>) saved.get(list)) {
                Map<String, Object> s = (Map<String, Object>) o;
                if (Store.same(s.get(idKey), fee.get("id"))) {
                    for (String k : new String[]{"cost", "dose", "unit", "deleted"}) {
                        if (s.get(k) != null) {
                            fee.put(k, s.get(k));
                        }
                    }
                }
            }
        }
    }

    // ---- PDF report ----

    @SuppressWarnings("unchecked")
    private Map<String, Object> pdf(DataFetchingEnvironment env) {
        Map<String, Object> r = store.owned("profitability", env.getArgument("id"), Store.requireUser(env));
        Map<String, Object> sim = simulator(r.get("cultureId"), r.get("irrigation"), r);
        Map<String, Object> f = AuthArea.farming(store, r.get("cultureId"));
        double area = Store.toDouble(r.get("area"), 0);
        double yield = Store.toDouble(r.get("yield"), 0);
        List<String> lines = new ArrayList<>();
        lines.add("Simulation de rentabilité : " + r.get("name"));
        lines.add("Culture : " + f.get("name") + "    Date : " + r.get("createdAt"));
        lines.add("Lieu : " + AuthArea.address(store, r.get("townId"), "fr"));
        lines.add(String.format(java.util.Locale.FRENCH, "Superficie : %.2f ha    Rendement : %.1f %s", area, yield, f.get("rdtunite")));
        if (r.get("n") != null) {
            lines.add(String.format("Formule NPK : %d-%d-%d, dose %s %s", Store.toInt(r.get("n")), Store.toInt(r.get("p")),
                    Store.toInt(r.get("k")), r.get("dose"), r.get("unit") == null ? "" : r.get("unit")));
        }
        lines.add("");
        double costPerHa = 0;
        for (String cat : CATEGORIES) {
            for (Map<String, Object> line : (List<Map<String, Object>>) sim.get(cat)) {
                double c = Store.toDouble(line.get("cost"), 0);
                costPerHa += c;
                lines.add(String.format(java.util.Locale.FRENCH, "%-40s %,12.0f DH/ha", line.get("name"), c));
            }
        }
        Map<String, Object> income = ((List<Map<String, Object>>) sim.get("income")).get(0);
        double revenuePerHa = yield * Store.toDouble(income.get("cost"), 0) / ("qx/ha".equals(f.get("rdtunite")) ? 10 : 1);
        lines.add("");
        lines.add(String.format(java.util.Locale.FRENCH, "Charges : %,.0f DH/ha, %,.0f DH au total", costPerHa, costPerHa * area));
        lines.add(String.format(java.util.Locale.FRENCH, "Produit : %,.0f DH/ha, %,.0f DH au total", revenuePerHa, revenuePerHa * area));
        lines.add(String.format(java.util.Locale.FRENCH, "Marge : %,.0f DH/ha, %,.0f DH au total",
                revenuePerHa - costPerHa, (revenuePerHa - costPerHa) * area));
        String path = "/files/simulation_" + r.get("id") + ".pdf";
        Files.put(path, pdf(lines), "application/pdf");
        return Store.map("id", r.get("id"), "url", "http://" + env.getGraphQlContext().get("host") + path, "error", null);
    }

    /** A one-page A4 PDF with the lines in Helvetica (WinAnsi: French text; other letters become '?'). */
    static byte[] pdf(List<String> lines) {
        Charset cp1252 = Charset.forName("windows-1252");
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td\n");
        for (String line : lines) {
            StringBuilder esc = new StringBuilder();
            for (char c : line.replace('\u202f', ' ').replace('\u00a0', ' ').toCharArray()) {
                if (c == '(' || c == ')' || c == '\\') {
                    esc.append('\\');
                }
                esc.append(cp1252.newEncoder().canEncode(c) ? c : '?');
            }
            text.append('(').append(esc).append(") Tj T*\n");
        }
        text.append("ET");
        byte[] content = text.toString().getBytes(cp1252);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                null};
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n");
            if (objects[i] != null) {
                write(out, objects[i]);
            } else {
                write(out, "<< /Length " + content.length + " >>\nstream\n");
                out.write(content, 0, content.length);
                write(out, "\nendstream");
            }
            write(out, "\nendobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int off : offsets) {
            write(out, String.format("%010d 00000 n \n", off));
        }
        write(out, "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(java.io.ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(Charset.forName("windows-1252"));
        out.write(b, 0, b.length);
    }
}
