/*
 * Stand-in for the host's speech-message recorder: it copies the encoded frames pushed to it and,
 * on finish, writes the header frame then the frames to its file and reports to its callback.
 */
package com.yy.mobile.sdkwrapper.yylive.media;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class AudioByteBufferRecordConsumer {

    public interface Callback {
        void onRecordResult(boolean finish, long totalTs, long maxTs, String fileName, String message);
    }

    /**
     * Milliseconds of sound in one encoded frame.
     */
    private static final int FRAME_MS = 20;
    private final List<byte[]> mFrames = new ArrayList<>();
    private byte[] mHeader = new byte[0];
    private String mFileName;
    private Callback mCallback;
    private int mMaxTime;

    public void setSaveFileName(String fileName) {
        mFileName = fileName;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setMaxTime(int maxTime) {
        mMaxTime = maxTime;
    }

    public synchronized void pushFrame(ByteBuffer buffer, int length) {
        mFrames.add(copy(buffer, length));
    }

    public synchronized int getTotalFrameCount() {
        return mFrames.size();
    }

    public synchronized void setHeaderFrame(ByteBuffer buffer, int length) {
        mHeader = copy(buffer, length);
    }

    public synchronized void finish() {
        AudioByteBufferRecordHolder.INSTANCE.release(this);
        long totalTs = (long) mFrames.size() * FRAME_MS;
        String message = "saved " + mFrames.size() + " frames";
        boolean finished = true;
        try (OutputStream out = new FileOutputStream(mFileName)) {
            out.write(mHeader);
            for (byte[] frame : mFrames) {
                out.write(frame);
            }
        } catch (IOException e) {
            finished = false;
            message = e.toString();
        }
        if (mCallback != null) {
            mCallback.onRecordResult(finished, totalTs, mMaxTime, mFileName, message);
        }
    }

    private static byte[] copy(ByteBuffer buffer, int length) {
        byte[] bytes = new byte[length];
        buffer.duplicate().get(bytes);
        return bytes;
    }
}
