/*
 * Stand-in for the live SDK's start-live callback.
 */
package tv.athena.live.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.athena.live.api.entity.StepResult;

public interface LiveCallback {

    void onSuccess();

    void onStepResult(@NotNull StepResult stepResult);

    void onStepError(int code, @NotNull String error, @Nullable StepResult info);
}
