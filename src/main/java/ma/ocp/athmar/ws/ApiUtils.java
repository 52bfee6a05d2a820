/*
 * Creates APIInterface instances, each on a fresh client from APIClient.getClient and so with the
 * same pinning, timeouts and converters. getAPIServiceMock is the exception and uses the cached
 * mock client. Most base URLs are the base_url resource followed by one of the segment constants,
 * so the interface's relative paths land under that segment. getAPIWeather uses the weather_url
 * resource on its own, and two methods use one fixed literal address.
 */
package ma.ocp.athmar.ws;

import android.content.Context;

import ma.ocp.athmar.R;

public class ApiUtils {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private ApiUtils() {
    }

    /**
     * Every segment ends in a slash because Retrofit rejects a base URL without a trailing slash.
     * It also resolves relative paths after that slash, so with the auth segment a path of api
     * ends in /auth/api.
     */
    public static final String END_POINT_NPK2 = "/npk/";
    public static final String END_POINT = "/atmar/";
    public static final String END_POINT_SP = "/sp/";
    public static final String END_POINT_AUTH = "/auth/";
    /**
     * Same value as END_POINT, so the image base is the same as the main service base.
     */
    public static final String END_POINT_IMG = "/atmar/";
    public static final String END_POINT_VERSION = "/supervision/";
    public static final String END_POINT_WEATHER = "/weather/";
    public static final String END_POINT_DEMANDE_FINANCEMENT = "/finance/";
    public static final String END_POINT_TEXT_TO_SPEECH = "/speech/";
    public static final String END_POINT_FINANCIAL_INFO = "/price/";
    public static final String END_POINT_DR_CROP = "/crops/";

    public static APIInterface getAPINPKMock(Context context) {
        return APIClient.getClient(context, "https://run.mocky.io/v3/158009eb-8eb4-42af-97bb-b99d7d641f45/").create(APIInterface.class);
    }

    /**
     * Identical to getAPINPKMock: both build on the same fixed address.
     */
    public static APIInterface getAPINPK(Context context) {
        return APIClient.getClient(context, "https://run.mocky.io/v3/158009eb-8eb4-42af-97bb-b99d7d641f45/").create(APIInterface.class);
    }

    public static APIInterface getAPINPK2(Context context) {
        // The only NPK factory built on base_url; its calls resolve under the npk segment.
        return APIClient.getClient(context, context.getString(R.string.base_url) + END_POINT_NPK2).create(APIInterface.class);
    }

    public static APIInterface getAPIAuthService(Context context) {
        return APIClient.getClient(context, context.getString(R.string.base_url) + END_POINT_AUTH).create(APIInterface.class);
    }

    public static APIInterface getAPISPService(Context context) {
        return APIClient.getClient(context, context.getString(R.string.base_url) + END_POINT_SP).create(APIInterface.class);
    }

    public static APIInterface getAPIService(Context context) {
        return APIClient.getClient(context, context.getString(R.string.base_url) + END_POINT).create(APIInterface.class);
    }

    public static APIInterface getAPIServiceMock() {
        // Goes through the cached mock client, so only the first call's base URL takes effect.
        return APIClient.getClientMock(END_POINT_DR_CROP).create(APIInterface.class);
    }

    public static APIInterface getAPITVersion(Context context) {
        return APIClient.getClient(context, context.getString(R.string.base_url) + END_POINT_VERSION).create(APIInterface.class);
    }

    public static APIInterface getAPIWeatherService(Context context) {
        return APIClient.getClient(context, context.getString(R.string.base_url) + END_POINT_WEATHER).create(APIInterface.class);
    }

    public static APIInterface getAPIDemandeFinancement(Context context) {
        return APIClient.getClient(context, context.getString(R.string.base_url) + END_POINT_DEMANDE_FINANCEMENT).create(APIInterface.class);
    }

    public static APIInterface getAPITextToSpeech(Context context) {
        return APIClient.getClient(context, context.getString(R.string.base_url) + END_POINT_TEXT_TO_SPEECH).create(APIInterface.class);
    }

    public static APIInterface getAPIFinancialInfo(Context context) {
        return APIClient.getClient(context, context.getString(R.string.base_url) + END_POINT_FINANCIAL_INFO).create(APIInterface.class);
    }

    public static APIInterface getAPIDrCrops(Context context) {
        return APIClient.getClient(context, context.getString(R.string.base_url) + END_POINT_DR_CROP).create(APIInterface.class);
    }

    public static APIInterface getAPIWeather(Context context) {
        // The resource is used exactly as stored with nothing appended, so it must end in a slash
        // itself.
        return APIClient.getClient(context, context.getString(R.string.weather_url)).create(APIInterface.class);
    }
}
