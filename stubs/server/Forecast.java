// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Open-Meteo forecast API (GET /v1/forecast), which can't be had here. It answers in
 * Open-Meteo's JSON shape, for the variables asked (current, hourly, daily), the dates asked
 * (start_date / end_date, or forecast_days from today, 7 by default) and the time zone asked ("auto":
 * the zone of the coordinates). The weather is computed, deterministically, from the latitude,
 * longitude, elevation, date and hour: the sun's position from the NOAA solar formulas (sunrise,
 * sunset, is_day, radiation, UV), temperature from latitude, season and hour, and the day-to-day
 * weather (clouds, rain, wind, pressure) from smooth pseudo-random series seeded by the place and day.
 */
public final class Forecast {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm");

    static final Map<String, String> HOURLY_UNITS = units(
            "temperature_2m", "°C", "relative_humidity_2m", "%", "dew_point_2m", "°C", "apparent_temperature", "°C",
            "precipitation_probability", "%", "precipitation", "mm", "weather_code", "wmo code", "pressure_msl", "hPa",
            "surface_pressure", "hPa", "cloud_cover", "%", "evapotranspiration", "mm", "et0_fao_evapotranspiration", "mm",
            "wind_speed_10m", "km/h", "wind_direction_10m", "°", "wind_gusts_10m", "km/h", "soil_temperature_0cm", "°C",
            "soil_moisture_0_to_1cm", "m³/m³", "shortwave_radiation", "W/m²", "direct_normal_irradiance", "W/m²",
            "is_day", "");

    static final Map<String, String> DAILY_UNITS = units(
            "weather_code", "wmo code", "temperature_2m_max", "°C", "temperature_2m_min", "°C", "sunrise", "iso8601",
            "sunset", "iso8601", "uv_index_max", "", "precipitation_probability_max", "%", "precipitation_sum", "mm");

    private Forecast() {
    }

    private static Map<String, String> units(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    public static String handle(Map<String, String> params) {
        try {
            return Store.GSON.toJson(forecast(params));
        } catch (IllegalArgumentException | DateTimeException e) {
            return Store.GSON.toJson(Store.map("error", true, "reason", e.getMessage()));
        }
    }

    static Map<String, Object> forecast(Map<String, String> params) {
        double lat = number(params, "latitude", -90, 90);
        double lon = number(params, "longitude", -180, 180);
        // Without an elevation parameter, this stub uses 0 m. Open-Meteo instead takes the
        // elevation of the coordinates from its digital elevation model. Here the elevation feeds
        // the temperature lapse and the surface pressure, so omitting it changes both.
        double elevation = params.containsKey("elevation") ? number(params, "elevation", -500, 9000) : 0;
        ZoneId zone = zone(params.getOrDefault("timezone", "GMT"), lat, lon);
        List<String> current = list(params, "current", HOURLY_UNITS);
        List<String> hourly = list(params, "hourly", HOURLY_UNITS);
        List<String> daily = list(params, "daily", DAILY_UNITS);

        LocalDate start;
        LocalDate end;
        // Only start_date/end_date and forecast_days set the range of days. Open-Meteo's past_days
        // parameter is never read here, so it does not extend the range backward as it does on the
        // real service.
        if (params.containsKey("start_date") || params.containsKey("end_date")) {
            if (!params.containsKey("start_date") || !params.containsKey("end_date")) {
                throw new IllegalArgumentException("Both start_date and end_date must be set");
            }
            start = LocalDate.parse(params.get("start_date"));
            end = LocalDate.parse(params.get("end_date"));
        } else {
            start = LocalDate.now(zone);
            end = start.plusDays(Math.max(1, (int) number(params, "forecast_days", 0, 16, 7)) - 1);
        }
        if (end.isBefore(start)) {
            throw new IllegalArgumentException("End-date must be larger or equals than start-date");
        }

        Place place = new Place(lat, lon, elevation, zone);
        ZonedDateTime now = ZonedDateTime.now(zone);
        Map<String, Object> out = new LinkedHashMap<>();
        // The asked coordinates are echoed unchanged. Open-Meteo instead returns the coordinates
        // of the model grid cell it used, which usually differ slightly from the request.
        out.put("latitude", lat);
        out.put("longitude", lon);
        // This is a fixed value. Open-Meteo reports the time it actually spent generating the
        // response.
        out.put("generationtime_ms", 0.1);
        out.put("utc_offset_seconds", now.getOffset().getTotalSeconds());
        out.put("timezone", zone.getId());
        out.put("timezone_abbreviation", zone.getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        out.put("elevation", elevation);
        if (!current.isEmpty()) {
            LocalDateTime t = now.toLocalDateTime().withSecond(0).withNano(0);
            t = t.withMinute(t.getMinute() / 15 * 15);
            Map<String, Object> units = Store.map("time", "iso8601", "interval", "seconds");
            Map<String, Object> values = Store.map("time", t.format(MINUTE), "interval", 900);
            Map<String, Object> hour = place.hour(t);
            for (String v : current) {
                units.put(v, HOURLY_UNITS.get(v));
                values.put(v, hour.get(v));
            }
            out.put("current_units", units);
            out.put("current", values);
        }
        if (!hourly.isEmpty()) {
            Map<String, Object> units = Store.map("time", "iso8601");
            Map<String, Object> values = Store.map("time", new ArrayList<>());
            for (String v : hourly) {
                units.put(v, HOURLY_UNITS.get(v));
                values.put(v, new ArrayList<>());
            }
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                for (int h = 0; h < 24; h++) {
                    LocalDateTime t = d.atTime(h, 0);
                    Map<String, Object> hour = place.hour(t);
                    add(values, "time", t.format(MINUTE));
                    for (String v : hourly) {
                        add(values, v, hour.get(v));
                    }
                }
            }
            out.put("hourly_units", units);
            out.put("hourly", values);
        }
        if (!daily.isEmpty()) {
            Map<String, Object> units = Store.map("time", "iso8601");
            Map<String, Object> values = Store.map("time", new ArrayList<>());
            for (String v : daily) {
                units.put(v, DAILY_UNITS.get(v));
                values.put(v, new ArrayList<>());
            }
            for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
                Map<String, Object> day = place.day(d);
                add(values, "time", d.toString());
                for (String v : daily) {
                    add(values, v, day.get(v));
                }
            }
            out.put("daily_units", units);
            out.put("daily", values);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static void add(Map<String, Object> values, String key, Object value) {
        ((List<Object>) values.get(key)).add(value);
    }

    private static double number(Map<String, String> params, String key, double min, double max) {
        if (!params.containsKey(key)) {
            throw new IllegalArgumentException("Parameter '" + key + "' is missing");
        }
        return number(params, key, min, max, 0);
    }

    private static double number(Map<String, String> params, String key, double min, double max, double dflt) {
        String s = params.get(key);
        if (s == null) {
            return dflt;
        }
        double v;
        try {
            v = Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Parameter '" + key + "' is not a number: " + s);
        }
        if (v < min || v > max) {
            throw new IllegalArgumentException(key + " must be in range of " + min + " to " + max + ". Given: " + v + ".");
        }
        return v;
    }

    private static List<String> list(Map<String, String> params, String key, Map<String, String> known) {
        String s = params.get(key);
        List<String> out = new ArrayList<>();
        if (s != null && !s.isBlank()) {
            for (String v : s.split(",")) {
                v = v.trim();
                if (!known.containsKey(v)) {
                    // Only the variables listed in HOURLY_UNITS and DAILY_UNITS are accepted.
                    // Open-Meteo knows many more, which this stub rejects with this error.
                    throw new IllegalArgumentException("Cannot initialize WeatherVariable from invalid String value " + v + " for key " + key);
                }
                out.add(v);
            }
        }
        return out;
    }

    /** "auto": Morocco's zone inside its bounds, elsewhere the whole-hour offset of the longitude. */
    static ZoneId zone(String timezone, double lat, double lon) {
        if (!"auto".equalsIgnoreCase(timezone)) {
            return ZoneId.of(timezone);
        }
        if (lat >= 20.5 && lat <= 36 && lon >= -17.5 && lon <= -1) {
            return ZoneId.of("Africa/Casablanca");
        }
        // For "auto", Open-Meteo resolves the real time zone of the coordinates anywhere in the
        // world. Outside the Morocco box, this stub uses a fixed whole-hour offset of longitude /
        // 15, with no daylight saving and no political borders. For example, lon 2.35 rounds 0.157
        // to 0 and gives GMT, and lon 37.6 rounds 2.507 to 3 and gives GMT+03:00.
        int hours = (int) Math.round(lon / 15);
        return hours == 0 ? ZoneId.of("GMT") : ZoneId.ofOffset("GMT", ZoneOffset.ofHours(hours));
    }

    /** The weather of one place, hour by hour and day by day. */
    static final class Place {
        final double lat;
        final double lon;
        final double elevation;
        final ZoneId zone;

        Place(double lat, double lon, double elevation, ZoneId zone) {
            this.lat = lat;
            this.lon = lon;
            this.elevation = elevation;
            this.zone = zone;
        }

        /** Uniform in [0, 1), fixed for this place, the day and the series (salt). */
        double noise(long epochDay, int salt) {
            long z = Math.round(lat * 100) * 0x9E3779B97F4A7C15L ^ Math.round(lon * 100) * 0xC2B2AE3D27D4EB4FL
                    ^ epochDay * 0x165667B19E3779F9L ^ salt * 0x27D4EB2F165667C5L;
            z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
            z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
            z = z ^ (z >>> 31);
            return (z >>> 11) / (double) (1L << 53);
        }

        /** The series salt, smoothly from one day's value to the next's through the hours. */
        double smooth(LocalDateTime t, int salt) {
            double f = (t.getHour() + t.getMinute() / 60.0) / 24;
            f = f * f * (3 - 2 * f);
            long d = t.toLocalDate().toEpochDay();
            return noise(d, salt) * (1 - f) + noise(d + 1, salt) * f;
        }

        /** Sun at a UTC instant: {declination (rad), equation of time (min)} (NOAA). */
        static double[] sun(ZonedDateTime utc) {
            double g = 2 * Math.PI / 365 * (utc.getDayOfYear() - 1 + (utc.getHour() - 12 + utc.getMinute() / 60.0) / 24);
            double eqtime = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                    - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
            double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g)
                    + 0.000907 * Math.sin(2 * g) - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
            return new double[]{decl, eqtime};
        }

        /** Solar elevation in degrees at local time t. */
        double elevation(LocalDateTime t) {
            ZonedDateTime utc = t.atZone(zone).withZoneSameInstant(ZoneOffset.UTC);
            double[] s = sun(utc);
            double tst = utc.getHour() * 60 + utc.getMinute() + s[1] + 4 * lon;
            double ha = Math.toRadians(tst / 4 - 180);
            double phi = Math.toRadians(lat);
            double cosZ = Math.sin(phi) * Math.sin(s[0]) + Math.cos(phi) * Math.cos(s[0]) * Math.cos(ha);
            return 90 - Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosZ))));
        }

        /** Sunrise and sunset of a local day, as local times (NOAA, zenith 90.833°). */
        LocalDateTime[] sunriseSunset(LocalDate d) {
            ZonedDateTime noon = d.atTime(12, 0).atZone(zone).withZoneSameInstant(ZoneOffset.UTC);
            double[] s = sun(noon);
            double phi = Math.toRadians(lat);
            double cosHa = Math.cos(Math.toRadians(90.833)) / (Math.cos(phi) * Math.cos(s[0])) - Math.tan(phi) * Math.tan(s[0]);
            if (cosHa >= 1) {
                return new LocalDateTime[]{d.atStartOfDay(), d.atStartOfDay()};
            }
            if (cosHa <= -1) {
                return new LocalDateTime[]{d.atStartOfDay(), d.atTime(23, 59)};
            }
            double ha = Math.toDegrees(Math.acos(cosHa));
            return new LocalDateTime[]{local(d, 720 - 4 * (lon + ha) - s[1]), local(d, 720 - 4 * (lon - ha) - s[1])};
        }

        private LocalDateTime local(LocalDate d, double utcMinutes) {
            Instant i = d.atStartOfDay(ZoneOffset.UTC).toInstant().plusSeconds(Math.round(utcMinutes * 60));
            return LocalDateTime.ofInstant(i, zone).withSecond(0);
        }

        /** Every hourly variable at local time t. */
        Map<String, Object> hour(LocalDateTime t) {
            double hour = t.getHour() + t.getMinute() / 60.0;
            int doy = t.getDayOfYear();
            double diurnal = Math.cos(2 * Math.PI * (hour - 15) / 24);
            double season = Math.cos(2 * Math.PI * (doy - 200) / 365.0) * (lat >= 0 ? 1 : -1);
            double wet = 0.5 - 0.5 * season;
            double dry = Math.abs(lat) < 30 ? 0.5 : 1;
            double cloud = clamp(100 * (smooth(t, 1) * (0.8 + 0.6 * wet * dry) - 0.25), 0, 100);
            double elev = elevation(t);
            double sinE = Math.sin(Math.toRadians(Math.max(0, elev)));

            double temp = 37 - 0.55 * Math.abs(lat) + (2 + 0.2 * Math.abs(lat)) * season + (smooth(t, 2) - 0.5) * 6
                    + (4 + 3 * (1 - cloud / 100)) * diurnal - 0.0065 * elevation;
            double rh = clamp(65 - 20 * diurnal + 0.15 * (cloud - 50) - (Math.abs(lat) < 30 ? 15 : 0), 8, 100);
            double a = 17.625, b = 243.04;
            double gamma = Math.log(rh / 100) + a * temp / (b + temp);
            double dew = b * gamma / (a - gamma);
            int prob = (int) clamp((cloud - 55) * 2.2, 0, 100);
            double precip = prob >= 50 ? (prob - 40) / 60.0 * 1.5 * smooth(t, 3) : 0;
            double wind = (8 + 18 * smooth(t, 5)) * (1 + 0.35 * diurnal);
            double vapour = rh / 100 * 6.105 * Math.exp(17.27 * temp / (237.7 + temp));
            double apparent = temp + 0.33 * vapour - 0.70 * wind / 3.6 - 4.0;
            double msl = 1016 + (smooth(t, 4) - 0.5) * 16 - (cloud - 50) * 0.08 + 0.6 * Math.cos(4 * Math.PI * (hour - 10) / 24);
            double surface = msl * Math.pow(1 - 0.0065 * elevation / 288.15, 5.255);
            double shortwave = elev > 0 ? 1098 * sinE * Math.exp(-0.057 / Math.max(sinE, 0.01)) * (1 - 0.75 * Math.pow(cloud / 100, 3.4)) : 0;
            double dni = elev > 0 ? 1353 * Math.pow(0.7, Math.pow(1 / Math.max(sinE, 0.01), 0.678)) * Math.pow(1 - cloud / 100, 1.5) : 0;
            double et0 = Math.max(0.0, 0.0135 * (temp + 17.8) * shortwave * 0.0036 / 2.45);
            double moisture = clamp(0.10 + 0.002 * rh + 0.1 * prob / 100.0 + 0.02 * precip, 0.05, 0.45);

            Map<String, Object> m = new LinkedHashMap<>();
            m.put("temperature_2m", round(temp, 1));
            m.put("relative_humidity_2m", (int) Math.round(rh));
            m.put("dew_point_2m", round(dew, 1));
            m.put("apparent_temperature", round(apparent, 1));
            m.put("precipitation_probability", prob);
            m.put("precipitation", round(precip, 1));
            m.put("weather_code", code(cloud, precip, temp));
            m.put("pressure_msl", round(msl, 1));
            m.put("surface_pressure", round(surface, 1));
            m.put("cloud_cover", (int) Math.round(cloud));
            m.put("evapotranspiration", round(et0 * (0.3 + 1.5 * moisture), 2));
            m.put("et0_fao_evapotranspiration", round(et0, 2));
            m.put("wind_speed_10m", round(wind, 1));
            m.put("wind_direction_10m", (int) Math.round((smooth(t, 6) * 360 + hour * 2) % 360));
            m.put("wind_gusts_10m", round(wind * 1.7 + 3, 1));
            m.put("soil_temperature_0cm", round(temp + 8 * sinE * (1 - cloud / 100) - (elev > 0 ? 0 : 1), 1));
            m.put("soil_moisture_0_to_1cm", round(moisture, 3));
            m.put("shortwave_radiation", round(shortwave, 1));
            m.put("direct_normal_irradiance", round(dni, 1));
            m.put("is_day", elev > -0.833 ? 1 : 0);
            return m;
        }

        /** WMO weather code from cloud cover, hourly precipitation and temperature. */
        static int code(double cloud, double precip, double temp) {
            if (precip > 0) {
                if (temp <= 1) {
                    return precip < 0.5 ? 71 : precip < 2 ? 73 : 75;
                }
                if (cloud < 85) {
                    return precip < 0.5 ? 80 : 81;
                }
                return precip < 0.2 ? 51 : precip < 0.5 ? 61 : precip < 2 ? 63 : 65;
            }
            return cloud < 15 ? 0 : cloud < 40 ? 1 : cloud < 75 ? 2 : 3;
        }

        /** Every daily variable of local day d. */
        Map<String, Object> day(LocalDate d) {
            double max = -1e9, min = 1e9, sum = 0, cloudSum = 0;
            int code = 0, prob = 0;
            for (int h = 0; h < 24; h++) {
                Map<String, Object> hour = hour(d.atTime(h, 0));
                double temp = (Double) hour.get("temperature_2m");
                max = Math.max(max, temp);
                min = Math.min(min, temp);
                sum += (Double) hour.get("precipitation");
                cloudSum += (Integer) hour.get("cloud_cover");
                code = Math.max(code, (Integer) hour.get("weather_code"));
                prob = Math.max(prob, (Integer) hour.get("precipitation_probability"));
            }
            LocalDateTime[] sun = sunriseSunset(d);
            double decl = Math.toDegrees(sun(d.atTime(12, 0).atZone(zone).withZoneSameInstant(ZoneOffset.UTC))[0]);
            double noonElevation = Math.max(0, 90 - Math.abs(lat - decl));
            double uv = 12.5 * Math.pow(Math.sin(Math.toRadians(noonElevation)), 2.5)
                    * (1 - 0.6 * Math.pow(cloudSum / 24 / 100, 2));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("weather_code", code);
            m.put("temperature_2m_max", round(max, 1));
            m.put("temperature_2m_min", round(min, 1));
            m.put("sunrise", sun[0].format(MINUTE));
            m.put("sunset", sun[1].format(MINUTE));
            m.put("uv_index_max", round(uv, 2));
            m.put("precipitation_probability_max", prob);
            m.put("precipitation_sum", round(sum, 1));
            return m;
        }
    }

    static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    static double round(double v, int digits) {
        double f = Math.pow(10, digits);
        return Math.round(v * f) / f;
    }
}
