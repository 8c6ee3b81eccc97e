// Stand-in for mobile-ffmpeg's execute callback: the execution id and FFmpeg's return code.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
