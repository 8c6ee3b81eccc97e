package app.ffmpeg;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Static atomic counter shared by all threads, starting at 3000.
 */
public final class TaskCounter {
    /** Last FFmpeg task id handed out. */
    public static final AtomicLong counter = new AtomicLong(3000);
}
