// Small working replacement for mobile-ffmpeg's Config: runs the system's ffmpeg program as a process.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Config {
    /** Sessions of the executions now running (added and removed by the caller around nativeFFmpegExecute). */
    public static final List<Object> executions = Collections.synchronizedList(new ArrayList<>());
    static final Map<Long, Process> processes = new HashMap<>();
    static final Set<Long> cancelled = new HashSet<>();

    /** Runs ffmpeg with these arguments; returns its exit code, 255 when cancelled, 1 when it could not start. */
    public static int nativeFFmpegExecute(long executionId, String[] arguments) {
        // Unlike mobile-ffmpeg, whose native call runs its bundled FFmpeg library inside the app's
        // process, this starts an external ffmpeg program, which must be on the device's path. Its
        // merged output goes line by line to logcat.
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-hide_banner"));
        Collections.addAll(command, arguments);
        Process process;
        synchronized (processes) {
            if (cancelled.remove(executionId)) return 255;
            try {
                process = new ProcessBuilder(command).redirectErrorStream(true).start();
            } catch (Exception e) {
                Log.e("mobile-ffmpeg", "Cannot run ffmpeg", e);
                return 1;
            }
            processes.put(executionId, process);
        }
        try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = out.readLine()) != null; ) Log.d("mobile-ffmpeg", line);
        } catch (IOException e) {
            // output closed, e.g. by a cancel
        }
        try {
            int code = process.waitFor();
            synchronized (processes) {
                return cancelled.remove(executionId) ? 255 : code;
            }
        } catch (InterruptedException e) {
            // Interrupting the waiting thread also ends the child process, so no ffmpeg is left
            // running.
            process.destroy();
            return 255;
        } finally {
            synchronized (processes) {
                processes.remove(executionId);
            }
        }
    }

    /** Ends the ffmpeg process of that execution (or keeps it from starting). */
    public static void nativeFFmpegCancel(long executionId) {
        synchronized (processes) {
            cancelled.add(executionId);
            Process process = processes.get(executionId);
            if (process != null) process.destroy();
        }
    }
}
