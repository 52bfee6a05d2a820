/*
 * Caches response strings under a key made from the MD5 hex digest of a query concatenated with a
 * report id, and stores them through CasheSharedPrefs. A read hits the entry only when it uses the
 * same query text and id as the save. The region and culture readers rebuild their query through
 * GraphQlRequest, parse the stored JSON with Gson and return null on any exception. getInstance
 * creates one shared instance lazily.
 */
package ma.ocp.athmar.ws;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ma.ocp.athmar.bo.npk.CultureResponse;
import ma.ocp.athmar.bo.region.RegionResponse;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.utils.CasheSharedPrefs;

import com.google.gson.reflect.TypeToken;

public class CasheManager {


    private static CasheManager casheManager;

    public static CasheManager getInstance() {
        if (casheManager == null) {
            casheManager = new CasheManager();
        }
        return casheManager;
    }

    /**
     * Masking with 0xFF stops negative bytes from sign-extending, and padding keeps two digits per
     * byte, so 0x0A gives 0a and 0xF3 gives f3. MD5's 16 bytes therefore always give 32
     * characters. getBytes uses the platform default charset.
     */
    private static String md5(final String s) throws NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("MD5");
        digest.update(s.getBytes());
        byte messageDigest[] = digest.digest();

        // Create Hex String
        StringBuilder hexString = new StringBuilder();
        for (byte aMessageDigest : messageDigest) {
            String h = Integer.toHexString(0xFF & aMessageDigest);
            while (h.length() < 2)
                h = "0" + h;
            hexString.append(h);
        }
        return hexString.toString();

    }

    public String getCashe(Context ctx, String query, String rapportId) {
        try {
            // Query and id are joined with no separator, so query ab with id c and query a with id
            // bc produce the same key.
            return CasheSharedPrefs.getCashe(ctx, md5(query + rapportId));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveCashe(Context ctx, String query, String rapportId, String response) {
        try {
            CasheSharedPrefs.saveCashe(ctx, md5(query + rapportId), response);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public RegionResponse getRegionFromCashe(Context ctx, String rapportId) {
        Type type = new TypeToken<RegionResponse>() {
        }.getType();
        try {
            String json = getCashe(ctx, GraphQlRequest.getRegionRequest(ctx), rapportId);
            // Gson returns null for null JSON text; malformed JSON throws and is caught below,
            // which also gives null.
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public CultureResponse getFarmingFromCashe(Context ctx, String rapportId) {
        Type type = new TypeToken<CultureResponse>() {
        }.getType();
        try {
            String json = getCashe(ctx, GraphQlRequest.getCultureRequest(ctx), rapportId);
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}
