/*
 * Reads the stored user profile and user id from shared preferences. getProfile parses the JSON
 * string under KEY_PROFILE with Gson. getProfileId returns the int under KEY_ID_USER, or
 * EMPTY_VALUE (-1) when none is stored.
 */
package ma.ocp.athmar.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ma.ocp.athmar.data.graphql.api.model.Profile;

public class ProfileSharedPrefs {
    public static Profile getProfile(Context context) {
        Profile profile = null;

        try {
            String profileStr = SharedPrefsUtils.getStringFromPrefs(context, Constants.KEY_PROFILE, null);
            // A missing string makes Gson return null, and malformed JSON is caught below, so
            // callers must handle a null profile.
            profile = new Gson().fromJson(profileStr, Profile.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return profile;
    }

    public static int getProfileId(Context context) {
        int profileId = Constants.EMPTY_VALUE;

        try {
            profileId = SharedPrefsUtils.getIntFromPrefs(context, Constants.KEY_ID_USER, Constants.EMPTY_VALUE);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return profileId;
    }
}
