/*
 * Stand-in for the live SDK's failed answer.
 */
package tv.athena.live.request.callback;

public class FailureBody {

    private final int mCode;
    private final String mMessage;

    public FailureBody(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    @Override
    public String toString() {
        return "FailureBody{code=" + mCode + ", message=" + mMessage + "}";
    }
}
