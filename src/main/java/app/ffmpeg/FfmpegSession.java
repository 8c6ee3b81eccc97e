/*
 * Holds only its command's id; FfmpegTask adds one session to the list and removes it on each run.
 */
package app.ffmpeg;

/** One running FFmpeg command, listed in Config.executions while it runs so it can be cancelled. */
public class FfmpegSession {
    public final long sessionId;

    public FfmpegSession(long sessionId) {
        this.sessionId = sessionId;
    }
}
