/*
 * Builds a signed-in state for tests by driving the app's sign-up flow against the local server
 * without the UI. signIn starts the server, signs a fresh number up, reads the verification code
 * from the gateway outbox, and validates it to get tokens. It then fetches the profile and the
 * region list and saves the completed profile back. Each request goes through call, which blocks
 * on the reply and fails on an empty body. Prefs are written in flow order, so "connected" is set
 * only after the server accepts the profile.
 */
package ma.ocp.athmar.host;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Random;

import ma.ocp.athmar.bo.region.Province;
import ma.ocp.athmar.bo.region.Region;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataBooleanResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataProfileResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiDataVerificationCodeResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiGenericResponse;
import ma.ocp.athmar.data.graphql.api.model.ApiToken;
import ma.ocp.athmar.data.graphql.api.model.Profile;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.APIInterface;
import ma.ocp.athmar.ws.ApiUtils;
import server.AuthArea;

/**
 * Leaves the app as a finished sign-up leaves it: a user on the server with a profile (first
 * region, province and town of the server's list), and the prefs that CreateAccountStep2..5 store
 * (TOKEN "Bearer …", REFRESH_TOKEN, idUser, "Profile" JSON, connected). It goes through the app's
 * own request builders and client, synchronously; the code comes from the SMS gateway's outbox.
 */
public class Session {

    /**
     * Dialling prefix used in every sign-up request; it is also the first half of the outbox key.
     */
    public static final String INDICATIVE = "+212";

    /**
     * Shared unseeded generator, so the numbers differ from run to run.
     */
    private static final Random RANDOM = new Random();

    /** A new phone number each time (the server keeps its users for the whole JVM). */
    public static String newPhone() {
        // nextInt gives 0 to 99,999,999, padded to eight digits behind a leading 6, so the result
        // always has nine digits: 42 gives "600000042".
        return "6" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** The code the server last sent to the phone, as the SMS body carries it ("1234:…"). */
    public static String smsCode(String indicative, String phone) {
        // The outbox is keyed by prefix plus number, for example "+212" + "612345678"; a number
        // that was never sent a code yields null.
        String sms = AuthArea.OUTBOX.get(indicative + phone);
        // Keeps the text before the first colon: "1234:…" gives "1234". A body with no colon is
        // returned whole.
        return sms == null ? null : sms.split(":")[0];
    }

    /**
     * The order is required: validation needs the code that sign-up puts in the outbox, and later
     * calls need the bearer that validation returns. Any IOException is rethrown unchecked, so a
     * failing step ends the test.
     */
    public static void signIn(Context context) {
        // The server must be up before the client makes its first request.
        AppHost.startServer();
        try {
            String phone = newPhone();
            APIInterface auth = ApiUtils.getAPIAuthService(context);
            // The reply is ignored; this call only matters because it makes the server put the
            // code in the outbox.
            call(context, auth, null, GraphQlRequest.getSignUpRequest(context, INDICATIVE, phone));
            // The code can be read straight after sign-up because call is synchronous, so the SMS
            // is already in the outbox.
            ApiToken token = new Gson().<ApiGenericResponse<ApiDataVerificationCodeResponse>>fromJson(
                    call(context, auth, null, GraphQlRequest.getValidateCodeRequest(context, INDICATIVE, phone, smsCode(INDICATIVE, phone))),
                    new TypeToken<ApiGenericResponse<ApiDataVerificationCodeResponse>>() {
                    }.getType()).getData().getResponse();
            // The stored token carries the "Bearer " prefix, matching the header string built just
            // below.
            SharedPrefsUtils.saveStringToPrefs(context, "TOKEN", "Bearer " + token.getToken());
            SharedPrefsUtils.saveStringToPrefs(context, "REFRESH_TOKEN", token.getRefresh_token());
            SharedPrefsUtils.saveIntToPrefs(context, "idUser", token.getIdUser());
            String bearer = "Bearer " + token.getToken();

            Profile profile = new Gson().<ApiGenericResponse<ApiDataProfileResponse>>fromJson(
                    call(context, auth, bearer, GraphQlRequest.getUserRequest(context, token.getIdUser())),
                    new TypeToken<ApiGenericResponse<ApiDataProfileResponse>>() {
                    }.getType()).getData().getResult();
            // Takes the first region, then its first province and that province's first town; an
            // empty list at any level throws IndexOutOfBoundsException.
            Region region = Utils.getGson().fromJson(call(context, auth, bearer, GraphQlRequest.getRegionRequest(context)),
                    RegionResponse.class).getData().getRegion().get(0);
            Province province = region.getProvinces().get(0);
            // Fixed values that tests compare against, for example the drawer header "Ahmed
            // Fellah".
            profile.setEmail("fellah@example.ma");
            profile.setFirstName("Ahmed");
            profile.setLastName("Fellah");
            profile.setRegionId(region.getId());
            profile.setProvinceId(province.getId());
            profile.setTownId(province.getTowns().get(0).getId());
            // The profile is stored locally before the edit request; if the server then refuses
            // it, "connected" is not set.
            SharedPrefsUtils.saveObjectToPrefs(context, "Profile", profile);

            ApiGenericResponse<ApiDataBooleanResponse> created = new Gson().fromJson(
                    call(context, auth, bearer, GraphQlRequest.getEditProfileRequest(context, token.getIdUser(), profile)),
                    new TypeToken<ApiGenericResponse<ApiDataBooleanResponse>>() {
                    }.getType());
            // A false result means the server did not accept the profile, so the method throws
            // instead of reporting a session.
            if (!created.getData().getResult().isResult()) {
                throw new IllegalStateException("profile not created");
            }
            // Written last, so "connected" is true only after every earlier step succeeded.
            SharedPrefsUtils.saveBooleanToPrefs(context, "connected", true);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends one GraphQL query and returns the raw body. A null bearer selects the overload without
     * an authorization argument, which the sign-up and validation calls use.
     */
    private static String call(Context context, APIInterface api, String bearer, String query) throws IOException {
        String from = Utils.encodedhashKey(context);
        String lang = LocaleHelper.getLocalForServer(context);
        String body = (bearer == null ? api.graphQlRequest(from, lang, query) : api.graphQlRequest(from, bearer, lang, query))
                .execute().body();
        // Retrofit returns a null body for an unsuccessful response, so a server error is reported
        // here together with the query.
        if (body == null) {
            throw new IllegalStateException("no reply to " + query);
        }
        return body;
    }
}
