/*
 * Stand-in for the live SDK's player preferences.
 */
package tv.athena.live.player.vodplayer;

public class VodPlayerPreference {

    public static final VodPlayerPreference INSTANCE = new VodPlayerPreference();
    private int mLocalP2pOption;

    public int getLocalP2pOption() {
        return mLocalP2pOption;
    }

    public void setLocalP2pOption(int option) {
        mLocalP2pOption = option;
    }
}
