/*
 * Stand-in for the host's event-binding contract: a class binds its bus events in onEventBind and
 * releases them in onEventUnBind.
 */
package com.yy.android.sniper.api.event;

public interface EventCompat {

    void onEventBind();

    void onEventUnBind();
}
