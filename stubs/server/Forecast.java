package server;

import java.util.Map;

/**
 * Placeholder for the Open-Meteo forecast stand-in (written by the server2 part).
 */
public final class Forecast {

    private Forecast() {
    }

    public static String handle(Map<String, String> params) {
        return "{}";
    }
}
