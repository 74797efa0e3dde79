/*
 * Stand-in for the host app's registry of cores, holding the two cores this library asks for.
 */
package com.yymobile.core;

import com.yy.mobile.sdkwrapper.yylive.media.MediaVideoProtocol;
import com.yymobile.core.mobilelive.IMobileLiveCore;
import com.yymobile.core.mobilelive.MobileLiveInfo;

import java.util.HashMap;
import java.util.Map;

public class CoreFactory {

    private static final Map<Class<?>, Object> CORES = new HashMap<>();

    static {
        MobileLiveInfo currentInfo = new MobileLiveInfo();
        CORES.put(IMobileLiveCore.class, (IMobileLiveCore) () -> currentInfo);
        CORES.put(MediaVideoProtocol.class, new MediaVideoProtocol());
    }

    public static <T> T getCore(Class<T> coreClass) {
        return coreClass.cast(CORES.get(coreClass));
    }
}
