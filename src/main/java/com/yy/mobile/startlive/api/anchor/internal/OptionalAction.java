/*
 * Callback that takes one value and returns nothing; StartLiveOptional runs it only for a non-null
 * value.
 */
package com.yy.mobile.startlive.api.anchor.internal;

public interface OptionalAction<T>{

    void action(T t);

}
