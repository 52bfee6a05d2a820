/*
 * Lazily created single instance of Retrofit's raw Callback whose handlers are empty, so nothing
 * happens for any response or failure of a call enqueued with it.
 */
package ma.ocp.athmar.ws;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//Singleton//
public class WSManager implements Callback {

    private static WSCallBackV2 wsCallBack;
    private static WSManager wsManager;
    private APIInterface mApiInterface;

    public static WSManager getInstance(WSCallBackV2 callBack) {
        if (wsManager == null) {
            wsManager = new WSManager();
        }
        return wsManager;
    }

    @Override
    public void onResponse(Call call, Response response) {

    }

    @Override
    public void onFailure(Call call, Throwable t) {

    }

}
