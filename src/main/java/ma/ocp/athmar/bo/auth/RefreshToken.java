/*
 * Carries a token and its refresh token as Gson reads them from JSON.
 */
package ma.ocp.athmar.bo.auth;

import com.google.gson.annotations.SerializedName;

/**
 * refresh token obj
 */

public class RefreshToken {

    @SerializedName("token")
    public String token;

    @SerializedName("refresh_token")
    public String refreshToken;
}
