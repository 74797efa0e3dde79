/*
 * Stand-in for the live SDK's successful answer, carrying the response.
 */
package tv.athena.live.request.callback;

public class SuccessBody<T> {

    private final T mRsp;

    public SuccessBody(T rsp) {
        mRsp = rsp;
    }

    public T getRsp() {
        return mRsp;
    }
}
