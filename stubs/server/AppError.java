// Part of the replacement of the app's server (stubs/server), which can't be had here.
package server;

/**
 * An error the app checks for: answered in the envelope's "errors" as {"code", "message"}.
 */
public class AppError extends RuntimeException {

    public final int code;

    public AppError(int code, String message) {
        super(message);
        this.code = code;
    }

    /** The operation needs a signed-in user and no valid token came: the reply is HTTP 401. */
    public static class Unauthorized extends AppError {
        public Unauthorized() {
            super(401, "Unauthorized");
        }
    }
}
