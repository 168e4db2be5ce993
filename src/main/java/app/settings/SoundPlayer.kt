/*
 * Plays one sound resource at a time through a single stored MediaPlayer: play releases the stored
 * player, then startSound builds a new one from the application context, starts it and keeps it so
 * the next call can release it.
 */
package app.settings

import android.content.Context
import android.media.MediaPlayer

object SoundPlayer {
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Each call releases the stored player before startSound runs.
     */
    fun play(context: Context, resId: Int) {
        mediaPlayer?.release()
        mediaPlayer = null
        startSound(context, resId)
    }

    private fun startSound(context: Context, resId: Int) {
        // Resource id 0 names no resource, so nothing plays.
        if (resId == 0) return

        try {
            val player = mediaPlayer
            if (player != null && player.isPlaying) {
                player.stop()
                player.release()
            }
            mediaPlayer = MediaPlayer.create(context.applicationContext, resId).also { newPlayer ->
                newPlayer?.let { started ->
                    startPlayback(started)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPlayback(player: MediaPlayer) {
        player.start()
    }
}
