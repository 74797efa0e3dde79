package tv.athena.live.streambase.avptoken;

/**
 * Stand-in for the live SDK's token manager.
 */
public class AvpTokenManager {

    public interface AuthTokenCallBack {
        String getAuthWebToken();
    }
}
