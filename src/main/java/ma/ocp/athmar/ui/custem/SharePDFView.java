/*
 * Shows a share icon that asks the GraphQL API, when tapped, for a PDF link to the held
 * FinSimResult and then opens a chooser with that link as plain text. setFinSimResult must be
 * called first or a tap does nothing; setTitle supplies both the subject and the chooser's
 * heading. The request sends the stored token, the encoded key and the server locale, runs
 * asynchronously through Retrofit, and calls share only once the reply yields a URL.
 */
package ma.ocp.athmar.ui.custem;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ma.ocp.athmar.data.graphql.api.model.ApiDataURLResponse;
import ma.ocp.athmar.data.graphql.pathbuilder.model.FinSimResult;
import ma.ocp.athmar.ui.GraphQlRequest;
import ma.ocp.athmar.utils.LocaleHelper;
import ma.ocp.athmar.utils.ProfileSharedPrefs;
import ma.ocp.athmar.utils.SharedPrefsUtils;
import ma.ocp.athmar.utils.Utils;
import ma.ocp.athmar.ws.ApiUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The share action of a saved simulation. A tap asks the server for the simulation's PDF
 * (PdfProfitabilitySimulator) and hands its link to the system share sheet, under the title.
 */
public class SharePDFView extends AppCompatImageView {

    private static final String TAG = "SharePDFView";

    private FinSimResult finSimResult;
    private String title;

    public SharePDFView(Context context) {
        this(context, null);
    }

    public SharePDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A drawable set in XML is kept; only a view without one gets the system share icon.
        if (getDrawable() == null) {
            setImageResource(android.R.drawable.ic_menu_share);
        }
        setOnClickListener(this::requestPdf);
    }

    public void setFinSimResult(FinSimResult finSimResult) {
        this.finSimResult = finSimResult;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void requestPdf(View view) {
        // Without a simulation there is no id to request, so the tap is ignored.
        if (finSimResult == null) {
            return;
        }
        Context context = getContext();
        // The token is null when none is stored, and the request is sent anyway.
        String token = SharedPrefsUtils.getStringFromPrefs(context, "TOKEN", null);
        ApiUtils.getAPIService(context)
                .graphQlRequest(Utils.encodedhashKey(context), token, LocaleHelper.getLocalForServer(context),
                        GraphQlRequest.getFinSimPDFRequest(context, finSimResult.getId(), ProfileSharedPrefs.getProfileId(context)))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            // Only the data object of the body is mapped; a reply without data or
                            // without a result throws in these lines and ends in the catch.
                            JsonObject data = JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonObject("data");
                            ApiDataURLResponse urlResponse = Utils.getGson().fromJson(data, ApiDataURLResponse.class);
                            share(urlResponse.getResult().getUrl());
                        } catch (Exception e) {
                            // No link came back: nothing is shared.
                            Log.d(TAG, "no pdf link: " + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Network or conversion failures are only logged, so nothing is shown to
                        // the user.
                        Log.d(TAG, "onFailure() called with: call = [" + call + "], t = [" + t + "]");
                    }
                });
    }

    private void share(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser makes the system list the apps every time, under the title, which may be
        // null.
        getContext().startActivity(Intent.createChooser(intent, title));
    }
}
