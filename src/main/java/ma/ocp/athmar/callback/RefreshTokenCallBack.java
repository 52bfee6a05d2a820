/*
 * Argument-free callback pair that reports either success or failure to its implementer.
 */
package ma.ocp.athmar.callback;

public interface RefreshTokenCallBack {

    void onSuccess();

    void onFailed();
}
