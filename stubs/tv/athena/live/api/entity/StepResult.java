/*
 * Stand-in for the live SDK's result of one start-live step.
 */
package tv.athena.live.api.entity;

public class StepResult {

    public static class YySpecialParam {
        public String pid;
    }

    private final int mChannelType;
    private final YySpecialParam mYySpecialParam;

    public StepResult(int channelType, YySpecialParam yySpecialParam) {
        mChannelType = channelType;
        mYySpecialParam = yySpecialParam;
    }

    public int getChannelType() {
        return mChannelType;
    }

    public YySpecialParam getYySpecialParam() {
        return mYySpecialParam;
    }
}
