/*
 * Stand-in for the live SDK's observer of encoded microphone frames.
 */
package tv.athena.live.thunderapi.callback;

import java.nio.ByteBuffer;

public interface IAthAudioEncodedFrameObserver {

    void onAudioEncodedFrame(ByteBuffer buffer, int length, int audioCodecType, int channelCount, long timestamp,
                             int sampleRate);
}
