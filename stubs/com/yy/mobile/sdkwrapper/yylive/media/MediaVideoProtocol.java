/*
 * Stand-in for the host's media protocol: the header of a speech message is one text line naming
 * its codec, length and flag.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import java.nio.charset.StandardCharsets;

public class MediaVideoProtocol {

    public byte[] getCommonHeader(int audioCodec, long durationMs, int flag) {
        return ("SPEECH codec=" + audioCodec + " ms=" + durationMs + " flag=" + flag + "\n")
                .getBytes(StandardCharsets.UTF_8);
    }
}
