// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import graphql.parser.ParserOptions;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Dr Crops (service /crops/): the supported diseases (server/data/crops.json) and the diagnosis of a
 * photo sent as a data URI. The diagnosis is a plain stand-in for an image classifier: it takes the
 * photo's mean colour and picks the disease whose reference colour is nearest, within maxDistance;
 * a photo that matches none is answered with error code 2 (no disease found: a clean plant).
 */
public class CropsArea implements Area {

    static final String FILE = "crops.json";
    /** The smallest side, in pixels, of a picture the diagnosis can read. */
    static final int MIN_SIDE = 16;

    @Override
    public void wire(RuntimeWiring.Builder wiring, Store store) {
        // A photo's data URI is far longer than graphql-java's default limit on a query's size.
        ParserOptions.setDefaultOperationParserOptions(ParserOptions.getDefaultOperationParserOptions()
                .transform(b -> b.maxCharacters(64 * 1024 * 1024)));
        wiring.type("Query", t -> t
                .dataFetcher("Diseases", env -> diseases(store, env))
                .dataFetcher("SearchDisease", env -> search(store, env, env.getArgument("image"))));
    }

    private static boolean ar(DataFetchingEnvironment env) {
        return "ar".equals(Store.lang(env));
    }

    private static Object pick(Map<String, Object> m, String key, boolean ar) {
        return ar ? m.get(key + "Ar") : m.get(key);
    }

    private List<Map<String, Object>> diseases(Store store, DataFetchingEnvironment env) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : store.dataList(FILE, "diseases")) {
            out.add(Store.map("name", pick(d, "name", ar(env)), "culture", pick(d, "culture", ar(env))));
        }
        return out;
    }

    private Map<String, Object> search(Store store, DataFetchingEnvironment env, String image) {
        boolean ar = ar(env);
        int[] mean = meanColour(image);
        if (mean == null) {
            throw new AppError(1, ar ? "تعذرت قراءة الصورة، المرجو التقاط صورة أخرى" : "Image illisible, veuillez prendre une autre photo");
        }
        Map<String, Object> best = null;
        double bestDistance = Store.toDouble(store.data(FILE, "maxDistance"), 60);
        for (Map<String, Object> d : store.dataList(FILE, "diseases")) {
            List<?> c = (List<?>) d.get("colour");
            double distance = 0;
            for (int i = 0; i < 3; i++) {
                double diff = Store.toDouble(c.get(i), 0) - mean[i];
                distance += diff * diff;
            }
            distance = Math.sqrt(distance);
            if (distance <= bestDistance) {
                bestDistance = distance;
                best = d;
            }
        }
        if (best == null) {
            throw new AppError(2, ar ? "لم يتم الكشف عن أي مرض، تبدو النبتة سليمة" : "Aucune maladie détectée : la plante semble saine");
        }
        String key = (String) best.get("key");
        Map<String, Object> out = Store.map("name", pick(best, "name", ar), "culture", pick(best, "culture", ar),
                "description", pick(best, "description", ar), "images", images(key));
        out.put("Symptomes", lines((List<?>) best.get("symptoms"), key + "_s", ar));
        out.put("Strategies", lines((List<?>) best.get("strategies"), key + "_t", ar));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> lines(List<?> items, String prefix, boolean ar) {
        List<Map<String, Object>> out = new ArrayList<>();
        int id = 0;
        for (Object o : items) {
            Map<String, Object> m = (Map<String, Object>) o;
            id++;
            out.add(Store.map("id", id, "description", pick(m, "description", ar),
                    "images", images(prefix + id), "type", Store.map("name", pick(m, "type", ar))));
        }
        return out;
    }

    /** One placeholder image (path under /crops/) for a disease or one of its lines. */
    private static List<Map<String, Object>> images(String key) {
        String url = "assets/img/crops/" + key + ".png";
        Files.placeholderPng("/crops/" + url);
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(Store.map("imageUrl", url));
        return out;
    }

    /** The mean red, green and blue of the picture in a data URI (or bare base64); null if unreadable or too small. */
    static int[] meanColour(String dataUri) {
        if (dataUri == null) {
            return null;
        }
        int comma = dataUri.indexOf(',');
        BufferedImage img;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(comma >= 0 ? dataUri.substring(comma + 1) : dataUri);
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
        // A picture too small to show a leaf's colour is as unreadable as a broken one.
        if (img == null || img.getWidth() < MIN_SIDE || img.getHeight() < MIN_SIDE) {
            return null;
        }
        int stepX = Math.max(1, img.getWidth() / 200);
        int stepY = Math.max(1, img.getHeight() / 200);
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < img.getHeight(); y += stepY) {
            for (int x = 0; x < img.getWidth(); x += stepX) {
                int rgb = img.getRGB(x, y);
                r += (rgb >> 16) & 0xff;
                g += (rgb >> 8) & 0xff;
                b += rgb & 0xff;
                n++;
            }
        }
        return new int[]{(int) (r / n), (int) (g / n), (int) (b / n)};
    }
}
