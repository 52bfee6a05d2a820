// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import graphql.ExceptionWhileDataFetching;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphQLError;
import graphql.execution.CoercedVariables;
import graphql.language.ArrayValue;
import graphql.language.BooleanValue;
import graphql.language.EnumValue;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.ObjectField;
import graphql.language.ObjectValue;
import graphql.language.StringValue;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.GraphQLScalarType;
import graphql.schema.GraphQLSchema;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server, which can't be had here: a small GraphQL-over-HTTP server on
 * 127.0.0.1 (port: system property athmar.server.port, default 8089). Every service path runs its
 * queries against one graphql-java schema made from server/schema/*.graphqls; each {@link Area}
 * wires its operations. Replies use the app's envelope {"data":{…},"errors":[{"code","message"}]}.
 */
public final class AppServer {

    static final Set<String> SERVICES = Set.of("auth", "atmar", "npk", "sp", "price", "finance", "crops",
            "speech", "supervision");

    static final List<Area> AREAS = List.of(
            new AuthArea(),
            new NpkArea(),
            new ProfitArea(),
            new FollowUpArea(),
            new PriceArea(),
            new FinanceArea(),
            new CropsArea(),
            new SpeechArea()
    );

    /**
     * Scalar "JSON": a nested value (object or list) answered whole, without a selection set, and
     * any literal accepted as an argument (an object literal arrives as a Map).
     */
    static final GraphQLScalarType JSON = GraphQLScalarType.newScalar().name("JSON").coercing(new Coercing<Object, Object>() {
        @Override
        public Object serialize(Object value, GraphQLContext context, Locale locale) {
            return value;
        }

        @Override
        public Object parseValue(Object value, GraphQLContext context, Locale locale) {
            return value;
        }

        @Override
        public Object parseLiteral(Value<?> value, CoercedVariables variables, GraphQLContext context, Locale locale) {
            return literal(value);
        }
    }).build();

    static Object literal(Value<?> v) {
        if (v instanceof ObjectValue) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (ObjectField f : ((ObjectValue) v).getObjectFields()) {
                m.put(f.getName(), literal(f.getValue()));
            }
            return m;
        }
        if (v instanceof ArrayValue) {
            List<Object> l = new ArrayList<>();
            ((ArrayValue) v).getValues().forEach(x -> l.add(literal(x)));
            return l;
        }
        if (v instanceof IntValue) {
            return ((IntValue) v).getValue().longValue();
        }
        if (v instanceof FloatValue) {
            return ((FloatValue) v).getValue().doubleValue();
        }
        if (v instanceof StringValue) {
            return ((StringValue) v).getValue();
        }
        if (v instanceof BooleanValue) {
            return ((BooleanValue) v).isValue();
        }
        if (v instanceof EnumValue) {
            return ((EnumValue) v).getName();
        }
        return null;
    }

    private final HttpServer http;
    private final Store store;
    private final GraphQL graphQL;

    private AppServer(HttpServer http, Store store, GraphQL graphQL) {
        this.http = http;
        this.store = store;
        this.graphQL = graphQL;
    }

    public static AppServer start(int port) {
        Store store = new Store();
        TypeDefinitionRegistry types = new TypeDefinitionRegistry();
        SchemaParser parser = new SchemaParser();
        for (String file : Store.lines("server/schema/index.txt")) {
            types.merge(parser.parse(Store.read("server/schema/" + file)));
        }
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring().scalar(JSON);
        for (Area area : AREAS) {
            area.wire(wiring, store);
        }
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(types, wiring.build());
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            AppServer server = new AppServer(http, store, GraphQL.newGraphQL(schema).build());
            http.createContext("/", server::handle);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) {
        int port = Integer.getInteger("athmar.server.port", 8089);
        start(port);
        System.out.println("Athmar server stand-in on http://127.0.0.1:" + port);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = params(ex.getRequestURI().getRawQuery());
            String[] parts = path.split("/");
            if (path.equals("/auth/api/token/refresh")) {
                Map<String, Object> tokens = store.refresh(params.get("refresh_token"));
                if (tokens == null) {
                    send(ex, 401, "application/json", "{\"errors\":[{\"code\":401,\"message\":\"Unauthorized\"}]}");
                } else {
                    send(ex, 200, "application/json", Store.GSON.toJson(tokens));
                }
            } else if (parts.length == 3 && SERVICES.contains(parts[1]) && parts[2].equals("api")) {
                graphql(ex, params);
            } else if (path.equals("/v1/forecast")) {
                send(ex, 200, "application/json", Forecast.handle(params));
            } else {
                // A static file is found under its own path, or under any service path before it.
                Files.Entry f = Files.get(path);
                if (f == null && parts.length > 2 && SERVICES.contains(parts[1])) {
                    f = Files.get(path.substring(parts[1].length() + 1));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "not found");
                } else {
                    send(ex, 200, f.contentType, f.body);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    @SuppressWarnings("unchecked")
    private void graphql(HttpExchange ex, Map<String, String> params) throws IOException {
        String query = params.get("query");
        Map<String, Object> variables = new HashMap<>();
        if ("POST".equals(ex.getRequestMethod())) {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            Map<String, Object> json = Store.GSON.fromJson(body, Map.class);
            if (json != null) {
                query = (String) json.get("query");
                if (json.get("variables") instanceof Map) {
                    variables = (Map<String, Object>) json.get("variables");
                }
            }
        }
        if (query == null || query.isBlank()) {
            send(ex, 400, "application/json", "{\"errors\":[{\"code\":400,\"message\":\"no query\"}]}");
            return;
        }
        // The From header (or parameter) is recorded, not checked against a fixed value.
        String from = ex.getRequestHeaders().getFirst("From");
        Map<String, Object> context = new HashMap<>();
        context.put("from", from != null ? from : params.getOrDefault("From", ""));
        Integer userId = store.userOfToken(ex.getRequestHeaders().getFirst("Authorization"));
        if (userId != null) {
            context.put("userId", userId);
        }
        String lang = ex.getRequestHeaders().getFirst("Accept-Language");
        if (lang != null) {
            context.put("lang", lang);
        }
        context.put("host", "127.0.0.1:" + http.getAddress().getPort());
        ExecutionResult result = graphQL.execute(ExecutionInput.newExecutionInput()
                .query(query).variables(variables).graphQLContext(context).build());
        List<Map<String, Object>> errors = new ArrayList<>();
        for (GraphQLError error : result.getErrors()) {
            Throwable cause = error instanceof ExceptionWhileDataFetching
                    ? ((ExceptionWhileDataFetching) error).getException() : null;
            if (cause instanceof AppError.Unauthorized) {
                send(ex, 401, "application/json", "{\"errors\":[{\"code\":401,\"message\":\"Unauthorized\"}]}");
                return;
            }
            if (cause instanceof AppError) {
                errors.add(Store.map("code", ((AppError) cause).code, "message", cause.getMessage()));
            } else {
                if (cause != null) {
                    cause.printStackTrace();
                }
                Object code = error.getExtensions() == null ? null : error.getExtensions().get("code");
                errors.add(Store.map("code", code != null ? code : 400, "message", cause != null ? String.valueOf(cause) : error.getMessage()));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", result.getData());
        if (!errors.isEmpty()) {
            reply.put("errors", errors);
        }
        send(ex, 200, "application/json", Store.GSON.toJson(reply));
    }

    private static Map<String, String> params(String rawQuery) {
        Map<String, String> out = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
