package ma.ocp.athmar.data.graphql.pathbuilder.generic;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An input object read from its Gson JSON. toString gives it as a GraphQL input literal, e.g.
 * {name: "Parcel 1", cultureId: 3, answersId: [1, 4], area: 2.5, note: null}.
 */
public class GraphPathInputMap extends LinkedHashMap<String, Object> {

    private static final Gson GSON = new Gson();

    @Override
    public String toString() {
        return literal(this);
    }

    private static String literal(Object value) {
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (sb.length() > 1) sb.append(", ");
                sb.append(entry.getKey()).append(": ").append(literal(entry.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<?>) value) {
                if (sb.length() > 1) sb.append(", ");
                sb.append(literal(item));
            }
            return sb.append(']').toString();
        }
        // Gson reads every number as a double: whole values go out as Int literals.
        if (value instanceof Double && (Double) value == Math.rint((Double) value) && !((Double) value).isInfinite()) {
            return String.valueOf(((Double) value).longValue());
        }
        if (value instanceof String) return GSON.toJson(value);
        return String.valueOf(value);
    }
}
