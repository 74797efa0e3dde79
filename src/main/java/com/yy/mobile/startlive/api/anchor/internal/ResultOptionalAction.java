/*
 * Callback that maps one value to a result; StartLiveOptional returns that result, or a default
 * when the value is null.
 */
package com.yy.mobile.startlive.api.anchor.internal;

public interface ResultOptionalAction<T, R> {

    R action(T t);

}
