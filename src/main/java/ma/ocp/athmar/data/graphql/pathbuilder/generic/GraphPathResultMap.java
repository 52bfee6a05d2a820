package ma.ocp.athmar.data.graphql.pathbuilder.generic;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A result object read from its Gson JSON (nulls kept). toString gives the GraphQL selection set
 * of its keys, e.g. { id name analysisSol { id moSoil } steps { id status } }. A nested object,
 * or a list whose first item is an object, selects that object's keys.
 */
public class GraphPathResultMap extends LinkedHashMap<String, Object> {

    @Override
    public String toString() {
        return selection(this);
    }

    private static String selection(Map<?, ?> map) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            sb.append(' ').append(entry.getKey());
            Object value = entry.getValue();
            if (value instanceof List && !((List<?>) value).isEmpty()) {
                value = ((List<?>) value).get(0);
            }
            if (value instanceof Map) {
                sb.append(' ').append(selection((Map<?, ?>) value));
            }
        }
        return sb.append(" }").toString();
    }
}
