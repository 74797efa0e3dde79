package com.yy.mobile.startlive.api.anchor.internal;

/**
 * 用于返回当前YYLiveApi的null包装器.
 * API调用时需要先判断IYYLiveApi是否为null.
 * 使用该Optional来判断无法调用的业务场景。
 */
public class StartLiveOptional {

    /**
     * The wrapper captures t once, so later changes to the field passed in are not seen by it. A
     * new wrapper is made on every call.
     */
    public static <T> Optional<T> wrapper(final T t) {
        return new Optional<T>() {
            @Override
            public T get() {
                return t;
            }

            @Override
            public void ifNotNull(OptionalAction<T> action) {
                // When t is null the action is silently skipped, with no log and no error.
                if (t != null) {
                    action.action(t);
                }
            }

            @Override
            public <R> R ifNotNullWithBack(ResultOptionalAction<T, R> action) {
                // When t is null the action is not run and the result is null, whatever type R is.
                return ifNotNullWithBack(action, null);
            }

            @Override
            public <R> R ifNotNullWithBack(ResultOptionalAction<T, R> action, R defaultValue) {
                // When t is null the action is not run and the result is defaultValue, so a
                // primitive result is never unboxed from null.
                if (t != null) {
                    return action.action(t);
                }
                return defaultValue;
            }
        };
    }


    /**
     * Wrapper that runs an action only when the wrapped value is not null.
     */
    public interface Optional<T> {
        /**
         * 获取被包装的对象
         *
         * @return 被包装的对象，可能为null
         */
        T get();

        void ifNotNull(OptionalAction<T> action);

        <R> R ifNotNullWithBack(ResultOptionalAction<T, R> action);

        <R> R ifNotNullWithBack(ResultOptionalAction<T, R> action, R defaultValue);
    }
}
