/*
 * Builds request strings by loading a template named getPath() plus an operation suffix through
 * Utils.getStringFomAsset, then filling it with String.format in Locale.ENGLISH so numbers do not
 * take the device locale's digits. Model objects go through the shared Gson twice, to JSON and
 * back into GraphPathInputMap or GraphPathResultMap, and the map's toString() text fills a slot. A
 * fresh instance of the second type argument supplies the result fields for get, list and
 * hardResult creates.
 */
package ma.ocp.athmar.data.graphql.pathbuilder.generic;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.util.Locale;

import ma.ocp.athmar.data.graphql.pathbuilder.model.ApiBase;
import ma.ocp.athmar.utils.Utils;

public abstract class GraphPathBuilderImpl<T extends ApiBase, R extends ApiBase> implements GraphPathBuilderBase<T, R> {

    /**
     * Each operation's template name is getPath() followed by one of these suffixes.
     */
    public static final String PATH_SUFFIX = ".graphql";
    public static final String PATH_CREATE = "_create" + PATH_SUFFIX;
    public static final String PATH_LIST = "_list" + PATH_SUFFIX;
    public static final String PATH_GET = "_get" + PATH_SUFFIX;
    public static final String PATH_DELETE = "_delete" + PATH_SUFFIX;
    public static final String PATH_UPDATE = "_update" + PATH_SUFFIX;

    public final Context context;
    /**
     * serializeNulls keeps null fields as JSON nulls, so an empty result instance still yields its
     * field keys after the map round trip.
     */
    public final Gson gson;

    public GraphPathBuilderImpl(Context context) {
        this.context = context;
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        gson = builder.create();
    }

    public abstract String getPath();

    private T getInstanceOfInput() {
        ParameterizedType superClass = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> input = (Class<T>) superClass.getActualTypeArguments()[0];
        try {
            return input.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the second type argument from the direct superclass declaration and calls its
     * no-argument constructor; a subclass that does not extend GraphPathBuilderImpl with concrete
     * types fails the cast, and constructor failures surface as RuntimeException.
     */
    private R getInstanceOfResult() {
        ParameterizedType superClass = (ParameterizedType) getClass().getGenericSuperclass();
        Class<R> input = (Class<R>) superClass.getActualTypeArguments()[1];
        try {
            return input.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String create(T input, Integer identifier, boolean hardResult) {
        String string = Utils.getStringFomAsset(context, getPath() + PATH_CREATE);
        GraphPathInputMap map = gson.fromJson(gson.toJson(input), GraphPathInputMap.class);
        // hardResult wins over identifier: the template gets the input map and then the result
        // map, and identifier is ignored.
        if (hardResult) {
            GraphPathResultMap mapResult = gson.fromJson(gson.toJson(getInstanceOfResult()), GraphPathResultMap.class);
            return String.format(Locale.ENGLISH, string, map.toString(), mapResult.toString());
        }
        // Otherwise a given identifier comes first, e.g. identifier 7 formats as (7, input map); a
        // null identifier leaves only the input map.
        if (identifier != null)
            return String.format(Locale.ENGLISH, string, identifier, map.toString());
        return String.format(Locale.ENGLISH, string, map.toString());
    }

    @Override
    public String delete(int id, int userID) {
        String string = Utils.getStringFomAsset(context, getPath() + PATH_DELETE);
        return String.format(Locale.ENGLISH, string, id, userID);
    }


    @Override
    public String get(Integer id, Integer operation_id, Integer fieldId) {

        GraphPathResultMap map = gson.fromJson(gson.toJson(getInstanceOfResult()), GraphPathResultMap.class);
        String str = Utils.getStringFomAsset(context, getPath() + PATH_GET);
        // operation_id takes precedence over fieldId and changes the argument order:
        // (operation_id, id, fields), else (id, fieldId, fields), else (id, fields).
        if (operation_id != null) {
            return String.format(Locale.ENGLISH, str, operation_id, id, map.toString());
        } else if (fieldId != null)
            return String.format(Locale.ENGLISH, str, id, fieldId, map.toString());

        return String.format(Locale.ENGLISH, str, id, map.toString());
    }

    @Override
    public String list(int operation_id) {
        GraphPathResultMap map = gson.fromJson(gson.toJson(getInstanceOfResult()), GraphPathResultMap.class);
        String list = Utils.getStringFomAsset(context, getPath() + PATH_LIST);
        return String.format(Locale.ENGLISH, list, operation_id, map.toString());
    }


    @Override
    public String update(final R resultObjectToUpdate) {

        final String update = Utils.getStringFomAsset(context, getPath() + PATH_UPDATE);
        // Unlike get and list, this serializes the caller's object, so its current values, not an
        // empty instance, fill the template.
        GraphPathResultMap map = gson.fromJson(gson.toJson(resultObjectToUpdate), GraphPathResultMap.class);
        return String.format(Locale.ENGLISH, update, map.toString());
    }
}
