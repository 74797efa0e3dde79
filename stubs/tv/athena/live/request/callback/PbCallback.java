/*
 * Stand-in for the live SDK's answer callback of one request.
 */
package tv.athena.live.request.callback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.live.streambase.model.Channel;

public interface PbCallback<T> {

    void onMessageSuccess(@NotNull SuccessBody<T> successBody);

    void onMessageFail(@NotNull FailureBody failureBody);

    @Nullable
    Channel getChannel();
}
