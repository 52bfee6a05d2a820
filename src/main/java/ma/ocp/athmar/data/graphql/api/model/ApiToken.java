/*
 * Holds a token, a refresh token and a user id read from the JSON, and extends
 * AthmarResponseObject. The refresh token field keeps its snake_case name, so its accessors are
 * getRefresh_token and setRefresh_token.
 */
package ma.ocp.athmar.data.graphql.api.model;

import com.google.gson.annotations.SerializedName;

import ma.ocp.athmar.bo.AthmarResponseObject;

public class ApiToken extends AthmarResponseObject {

    @SerializedName("token")
    private String token;

    @SerializedName("refresh_token")
    private String refresh_token;

    /**
     * Primitive int, so a missing idUser reads as 0 and cannot be told apart from an actual 0.
     */
    @SerializedName("idUser")
    private int idUser;

    public int getIdUser() {
        return idUser;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getToken() {
        return token;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
