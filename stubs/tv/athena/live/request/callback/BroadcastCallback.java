/*
 * Stand-in for the live SDK's receiver of a pushed message.
 */
package tv.athena.live.request.callback;

import tv.athena.live.streambase.services.core.Unpack;

public interface BroadcastCallback<T> {

    void onBroadcast(SuccessBody<T> successBody);

    boolean onBroadcastUnpack(Unpack unpack);
}
