/*
 * A shared stateless listener that switches a media player to looping once it is prepared.
 */
package app.effects;

import android.media.MediaPlayer;

public final class LoopingPlayerListener implements MediaPlayer.OnPreparedListener {
    public static final LoopingPlayerListener instance = new LoopingPlayerListener();
    @Override
    public final void onPrepared(final MediaPlayer player) {
        player.setLooping(true);
    }
}
