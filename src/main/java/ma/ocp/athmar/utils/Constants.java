/*
 * Holds the app's shared constants: preference and parameter key strings, date format patterns,
 * request and step codes, weather query parameter lists and a few numeric limits. Because they are
 * interface fields, each one is implicitly public static final, so other classes read them
 * directly. For example, ProfileSharedPrefs uses KEY_PROFILE, KEY_ID_USER and EMPTY_VALUE.
 */
package ma.ocp.athmar.utils;

public interface Constants {

    String APP_AUTHORITY_PROVIDER = "ma.ocp.athmar.provider";

    String HASH_KEY = "From";

    /**
     * These use the date-time pattern syntax shared by SimpleDateFormat and DateTimeFormatter. The
     * quoted 'T' is a literal separator between date and time. SERVER_DATE_FORMAT uses a space
     * instead, and WEATHER_DATE_PATTERN drops the seconds.
     */
    String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";
    String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    String WEATHER_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm";
    String WEATHER_DATE_DAY_PATTERN = "yyyy-MM-dd"; // yyyy-MM-dd

    final String HASH = "YOUR_APP_HASH";

    // KEYS
    String KEY_TOKEN = "TOKEN";
    String KEY_PROFILE = "Profile";
    String KEY_CULTURE_ID = "ID_CULTURE";
    String KEY_ADVICE_ID = "ID_ADVICE";
    String KEY_ID_USER = "idUser";
    String KEY_ID = "ID";
    String KEY_IS_CREATE = "IS_CREATE";
    String KEY_CONNECTED = "connected";
    String KEY_REFRESH_TOKEN = "REFRESH_TOKEN";
    String KEY_IS_FROM_MENU = "KEY_IS_FROM_MENU";
    String DEMANDE_FINAN_PRODUCT = "DEMANDE_FINAN_PRODUCT";
    String KEY_BACK_BTN = "KEY_BACK_BTN";
    String SHOW_YIELD = "SHOW_YIELD";
    String KEY_REGION_PREF = "KEY_REGION_PREF";
    String KEY_CHANGE_PHONE_PROCESS = "KEY_CHANGE_PHONE_PROCESS";
    String KEY_PARCOURS_SUIVI_PARCEL = "KEY_PARCOURS_SUIVI_PARCEL";
    String KEY_TUTORAL_INDERS = "KEY_TUTORAL_INDERS";
    String KEY_USER_GUIDE_FROM_MENU = "KEY_USER_GUIDE_FROM_MENU";

    /**
     * Sentinel for an absent int value. ProfileSharedPrefs.getProfileId returns it when no user id
     * is stored.
     */
    int EMPTY_VALUE = -1;

    String SHOW_HEADER = "SHOW_HEADER";

    String MAROC_INDICA = "+212";

    int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 124;

    String KEY_IMG_PATH = "IMG_PATH";

    // Bearer
    String BEARER = "Bearer ";

    String KEY_TIMER = "timer";

    // Animation
    int ANIMATION_DURATION = 300;

    String IS_REFRESHING_TOKEN = "IS_REFRESHING_TOKEN";

    // Image default
    int ERROR_DEFAULT_ICON = -1;

    // NPK
    int NPK_STEP_REC_CULTURE = 9001;
    int NPK_STEP_REC_PARCELLE = 9002;
    int NPK_STEP_REC_LOCATION = 9003;
    int NPK_STEP_REC_EMPTY = 9004;
    int NPK_ACTION_HIDE_HEADER = 9005;
    int NPK_ACTION_SHOW_HEADER = 9006;
    int REQ_CODE_DELETE_ACCOUNT = 9006;

    // NPK key and paramaters
    String PARAM_NPK_RECOM_ACTION = "PARAM_NPK_RECOM_ACTION";
    String PARAM_NPK_STEP = "PARAM_NPK_STEP";

    // PanD paramaters
    String PARAM_ID_CULTURE = "PARAM_ID_CULTURE";
    String PARAM_AREA = "PARAM_AREA";
    String PARAM_CULTURE_NAME = "PARAM_CULTURE_NAME";
    String PARAM_CULTURE_IMAGE = "PARAM_CULTURE_IMAGE";

    // Simulator paramaters
    String PARAM_SIM_FIN_ID = "PARAM_SIM_FIN_ID";
    String PARAM_IS_EDIT = "PARAM_IS_EDIT";
    String PARAM_FINANCE_IS_EMPTY_ACTION = "PARAM_FINANCE_IS_EMPTY_ACTION";
    String PARAM_SELECT_PRODUCT = "PARAM_SELECT_PRODUCT";

    // Choix Zone params
    String PARAM_LATITUDE = "PARAM_LATITUDE";
    String PARAM_LONGITUDE = "PARAM_LONGITUDE";
    String PARAM_TOWN_ID = "PARAM_TOWN_ID";

    // Request Code
    int REQ_CODE_RECOM_NPK_FRAGMENT = 9001;
    int REQ_CODE_DRAW_PARC_FRAGMENT = 9001;
    int REQ_CODE_CHANGE_LOCATION = 9003;
    int REQ_CODE_REGION = 9004;
    int REQ_CODE_CULTURE_REGION = 9005;

    // Weather Api Parameter
    String OPEN_WEATHER_PARAM_CURRENT = "is_day";

    /**
     * Comma-joined variable names sent as the hourly parameter of a weather forecast request. The
     * concatenation is folded into one constant at compile time. To add a variable, append a comma
     * and the name to the last piece, and leave no trailing comma.
     */
    String OPEN_WEATHER_PARAM_HOURLY = "temperature_2m," +
            "relative_humidity_2m," +
            "dew_point_2m," +
            "apparent_temperature," +
            "precipitation_probability," +
            "weather_code," +
            "pressure_msl," +
            "surface_pressure," +
            "cloud_cover," +
            "evapotranspiration," +
            "et0_fao_evapotranspiration," +
            "wind_speed_10m," +
            "wind_direction_10m," +
            "wind_gusts_10m," +
            "soil_temperature_0cm," +
            "soil_moisture_0_to_1cm," +
            "shortwave_radiation," +
            "direct_normal_irradiance";

    /**
     * Uses the same comma-joined format for the daily aggregates. OPEN_WEATHER_PARAM_CURRENT above
     * asks for a single current variable in the same way.
     */
    String OPEN_WEATHER_PARAM_DAILY = "weather_code,temperature_2m_max,temperature_2m_min,sunrise,sunset,uv_index_max,precipitation_probability_max,precipitation_sum";

    // model = best_match
    String OPEN_WEATHER_PARAM_MODEL = "best_match";

    // timezone = auto
    String OPEN_WEATHER_PARAM_TIMEZONE = "auto";

    // Max Area
    double AREA_MAX = 500;

    // App folder pdf
    String APP_FOLDER = "Athmar";

}
