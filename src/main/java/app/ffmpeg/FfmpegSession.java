package app.ffmpeg;

/** One running FFmpeg command, listed in Config.c while it runs so it can be cancelled. */
public class FfmpegSession {
    public final long sessionId;
    public final String[] arguments;

    public FfmpegSession(long sessionId, String[] arguments) {
        this.sessionId = sessionId;
        this.arguments = arguments;
    }
}
