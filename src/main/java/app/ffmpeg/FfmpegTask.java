/*
 * The constructor splits the command string into arguments once. doInBackground registers a
 * session, runs the native command with the id, and removes the session in finally even if the
 * command throws. onPostExecute then hands the id and the return code to the callback on the main
 * thread, and ActionDispatcher.apply is one such callback.
 */
package app.ffmpeg;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

import java.util.ArrayList;
import java.util.List;

/** Runs one FFmpeg command off the main thread and reports its return code on the main thread. */
public class FfmpegTask extends AsyncTask<Void, Void, Integer> {
    final long id;
    final String[] arguments;
    final ExecuteCallback callback;

    public FfmpegTask(long id, String command, ExecuteCallback callback) {
        this.id = id;
        this.arguments = parseArguments(command);
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        FfmpegSession session = new FfmpegSession(id);
        Config.executions.add(session);
        try {
            return Config.nativeFFmpegExecute(id, arguments);
        } finally {
            // finally makes sure that executions never keeps a session after its command returns
            // or throws.
            Config.executions.remove(session);
        }
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        callback.apply(id, returnCode);
    }

    /** Splits on spaces; a part in single or double quotes stays one argument, without the quotes. */
    static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        // The appended space flushes the last argument, so the command -i 'a b.mp4' out gives the
        // three arguments -i, a b.mp4 and out.
        for (char c : (command + " ").toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else current.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c != ' ') {
                current.append(c);
            } else if (current.length() > 0) {
                args.add(current.toString());
                current.setLength(0);
            }
        }
        return args.toArray(new String[0]);
    }
}
