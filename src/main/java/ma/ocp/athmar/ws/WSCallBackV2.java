/*
 * Contract for receiving web-service results: the listener gets either the raw response text, a
 * cache flag and the request code it answers, or a failure with no details.
 */
package ma.ocp.athmar.ws;

public interface WSCallBackV2 {

    /**
     * Some codes repeat: 9005, 9006, 9007 and 9008 each name two requests, and 9019 names both
     * REQUEST_LOCATION and REQUEST_FINANCE_ETABLISSEMENT. A handler that branches on requestCode
     * therefore cannot tell those pairs apart.
     */
    int REQUEST_CULTURE = 9002;
    int REQUEST_REG = 9003;
    int REQUEST_LIST_FIN_SIM = 9004;
    int REQUEST_WEATHER = 9005;
    int REQUEST_SAVE_SIM_FIN = 9005;
    int REQUEST_SAVE_UPDATE_FIN = 9006;
    int REQUEST_UPDATE_PROFILE = 9006;
    int REQUEST_WEATHER_DETAILS = 9007;
    int REQUEST_FINANCIAL_INFO_PRODUCT = 9007;
    int REQUEST_FINANCIAL_INFO = 9008;
    int REQUEST_LIST_SUIVI_PARCEL = 9010;
    int REQUEST_SUIVI_PARCEL_QA = 9011;
    int REQUEST_SUIVI_PARCEL_GET = 9012;
    int REQUEST_SUIVI_PARCEL_DELETE = 9013;
    int REQUEST_SUIVI_PARCEL_UPDATE = 9014;
    int REQUEST_LIST_NPK_SIM = 9001;
    int REQUEST_SUIVI_PARCEL_UPDATE_SEMI = 9015;
    int REQUEST_SUIVI_PARCEL_CLOSE = 9016;
    int REQUEST_LOCATION = 9019;
    int REQUEST_FINANCE_OBJET_FINANCEMENT = 9017;
    int REQUEST_FINANCE_NEW_REQUEST = 9018;
    int REQUEST_FINANCE_CANCEL_REQUEST = 9021;
    int REQUEST_FINANCE_ETABLISSEMENT = 9019;
    int REQUEST_FINANCE_PRODUCT = 9020;
    int REQUEST_NPK_SPEC = 9008;


    /**
     * Receives the raw response text, whether it was read from the cache rather than the network,
     * and the code of the request it answers.
     */
    void onResponse(String responseModel, boolean isFromCache, int requestCode);

    /**
     * Takes no arguments, so the listener learns neither which request failed nor why.
     */
    void onFailure();

}
