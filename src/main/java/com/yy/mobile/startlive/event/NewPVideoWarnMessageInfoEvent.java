/*
 * Turns a JSON object string into string-to-string pairs kept in extendInfo. Each successful parse
 * replaces the previous entries, and a failed parse leaves them untouched.
 */
package com.yy.mobile.startlive.event;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

public class NewPVideoWarnMessageInfoEvent {
    /**
     * Parses with Gson into a HashMap type, then copies the result into the shared map.
     */
    public void parse(String extendString) {
        try {
            Map<String, String> map = new Gson().fromJson(extendString, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // Gson returns null for null or empty input, so in that case the old entries stay
            // rather than being cleared.
            if (map != null) {
                extendInfo.clear();
                extendInfo.putAll(map);
            }
        } catch (Exception e) {
            // fromJson throws before clear runs, so a failed parse is only logged, with the input
            // and stack trace.
            MLog.error("NewPVideoWarnMessageInfoEvent", "Invalid extendString parse: extendString=" + extendString
                    + " error: \n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Final, so the map instance is the same for the event's whole life; parse only refills it.
     */
    public final Map<String, String> extendInfo = new HashMap<>();

    @Override
    public String toString() {
        return "NewPVideoWarnMessageInfoEvent{" +
                "extendInfo=" + extendInfo +
                '}';
    }
}
