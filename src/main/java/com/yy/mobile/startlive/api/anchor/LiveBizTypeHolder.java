/*
 * Holds the current live business type in a lazily created singleton and answers checks on it.
 * setLiveBizType publishes each change through a BehaviorSubject. A subscriber therefore gets the
 * latest changed value at once and later changes as they happen.
 */
package com.yy.mobile.startlive.api.anchor;

import com.yy.mobile.util.log.MLog;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public class LiveBizTypeHolder {

    private static final String TAG = "LiveBizTypeHolder";

    private LiveBizTypeHolder() {
    }

    public static LiveBizTypeHolder getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final LiveBizTypeHolder INSTANCE = new LiveBizTypeHolder();
    }

    /**
     * Starts as NORMAL_LIVE, but this starting value is never pushed to the subject.
     */
    private LiveBizType mLiveBizType = LiveBizType.NORMAL_LIVE;

    public void setLiveBizType(LiveBizType liveBizType) {
        MLog.info(TAG, "setLiveBizType called, from: " + mLiveBizType + " to: " + liveBizType);
        // Only real changes are emitted: setting LINK_MIC_FIRST twice in a row emits once, and the
        // field is stored after the emission.
        if (liveBizType != mLiveBizType) {
            mLiveBizTypeSubject.onNext(liveBizType);
        }
        mLiveBizType = liveBizType;
    }

    public LiveBizType getLiveBizType() {
        MLog.info(TAG, "getLiveBizType called, liveBizType = " + mLiveBizType);
        return mLiveBizType;
    }

    public boolean isLinkMic() {
        return mLiveBizType == LiveBizType.LINK_MIC_FIRST || mLiveBizType == LiveBizType.LINK_MIC_SECOND;
    }

    public boolean isLinkMicSecond() {
        return mLiveBizType == LiveBizType.LINK_MIC_SECOND;
    }

    public boolean isYiQiBo() {
        return mLiveBizType == LiveBizType.YI_QI_BO;
    }

    /**
     * Counts LINK_MIC_FIRST but not LINK_MIC_SECOND, unlike isLinkMic.
     */
    public boolean isDoubleLinkMic() {
        boolean ret = mLiveBizType == LiveBizType.YI_QI_BO
                || mLiveBizType == LiveBizType.LINK_MIC_FIRST
                || mLiveBizType == LiveBizType.HUAN_LE_DOU
                || mLiveBizType == LiveBizType.TIAN_MING_QUAN;
        MLog.info(TAG, "isDoubleLinkMic =" + ret);
        return ret;
    }

    /**
     * Created empty, so a subscriber receives nothing before the first change.
     */
    private Subject<LiveBizType> mLiveBizTypeSubject = BehaviorSubject.create();

    public Subject<LiveBizType> onLiveBizTypeChange() {
        return mLiveBizTypeSubject;
    }

}
