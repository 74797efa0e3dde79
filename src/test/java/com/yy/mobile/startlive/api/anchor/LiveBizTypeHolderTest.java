/*
 * Drives the shared LiveBizTypeHolder singleton through each LiveBizType and checks its four
 * predicates against a table of expected results. It also checks that the holder's change stream
 * skips a set that repeats the current type.
 */
package com.yy.mobile.startlive.api.anchor;

import static org.junit.Assert.*;

import org.junit.Test;

import io.reactivex.observers.TestObserver;

public class LiveBizTypeHolderTest {

    @Test
    public void predicatesFollowTheType() {
        LiveBizTypeHolder holder = LiveBizTypeHolder.getInstance();
        // type: isLinkMic, isLinkMicSecond, isYiQiBo, isDoubleLinkMic
        Object[][] table = {
                {LiveBizType.NORMAL_LIVE, false, false, false, false},
                {LiveBizType.LINK_MIC_FIRST, true, false, false, true},
                {LiveBizType.LINK_MIC_SECOND, true, true, false, false},
                {LiveBizType.YI_QI_BO, false, false, true, true},
                {LiveBizType.HUAN_LE_DOU, false, false, false, true},
                {LiveBizType.TIAN_MING_QUAN, false, false, false, true},
        };
        // The holder is a singleton, so each row overwrites the type left by the row before it.
        for (Object[] row : table) {
            holder.setLiveBizType((LiveBizType) row[0]);
            assertEquals(row[0], holder.getLiveBizType());
            assertEquals(row[0] + " isLinkMic", row[1], holder.isLinkMic());
            assertEquals(row[0] + " isLinkMicSecond", row[2], holder.isLinkMicSecond());
            assertEquals(row[0] + " isYiQiBo", row[3], holder.isYiQiBo());
            assertEquals(row[0] + " isDoubleLinkMic", row[4], holder.isDoubleLinkMic());
        }
    }

    @Test
    public void changeStreamEmitsOnlyRealChanges() {
        LiveBizTypeHolder holder = LiveBizTypeHolder.getInstance();
        // Two different sets make sure NORMAL_LIVE is the latest change before subscribing,
        // whatever an earlier test left in the holder.
        holder.setLiveBizType(LiveBizType.YI_QI_BO);
        holder.setLiveBizType(LiveBizType.NORMAL_LIVE);
        TestObserver<LiveBizType> changes = holder.onLiveBizTypeChange().test();

        // This set repeats the current type and adds nothing, and so does the second
        // LINK_MIC_FIRST. The expected three values are the replayed NORMAL_LIVE, then
        // LINK_MIC_FIRST, then NORMAL_LIVE.
        holder.setLiveBizType(LiveBizType.NORMAL_LIVE);
        holder.setLiveBizType(LiveBizType.LINK_MIC_FIRST);
        holder.setLiveBizType(LiveBizType.LINK_MIC_FIRST);
        holder.setLiveBizType(LiveBizType.NORMAL_LIVE);

        // the latest change is replayed to a new subscriber
        changes.assertValues(LiveBizType.NORMAL_LIVE, LiveBizType.LINK_MIC_FIRST, LiveBizType.NORMAL_LIVE);
        changes.dispose();
    }
}
