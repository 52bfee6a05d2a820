/*
 * Retrofit Callback that passes each response and each failure unchanged to the callback it wraps.
 */
package ma.ocp.athmar.ws;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WSCallback<T> implements Callback<T> {

    private final static String TAG = "RetrofitCallback";

    /**
     * Both methods call this without a null check, so the constructor must receive a non-null
     * callback.
     */
    private final Callback<T> mCallback;

    public WSCallback(Context context, Callback<T> callback) {
        this.mCallback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        mCallback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        mCallback.onFailure(call, t);
    }
}
