package ma.ocp.athmar.bo.auth;

import j7.c_2;

/**
 * refresh token obj
 */

public class RefreshToken {

    @c_2("token")
    public String token;

    /**
     * The field name differs from the annotated key "refresh_token".
     */
    @c_2("refresh_token")
    public String refreshToken;
}
