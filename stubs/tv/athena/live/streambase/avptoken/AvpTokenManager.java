/*
 * Stand-in for the live SDK's token manager.
 */
package tv.athena.live.streambase.avptoken;

public class AvpTokenManager {

    public interface AuthTokenCallBack {
        String getAuthWebToken();
    }
}
