package net.fenrito.user.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time; a new sound stops the one playing.
 */
public class MediaUtil {
    private static MediaUtil instance;
    private final Context context;
    private MediaPlayer player;

    private MediaUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MediaUtil getInstance(Context context) {
        if (instance == null) {
            instance = new MediaUtil(context);
        }
        return instance;
    }

    public void PlaySound(int rawId) {
        Release();
        player = MediaPlayer.create(context, rawId);
        if (player != null) {
            player.start();
        }
    }

    public void Release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
