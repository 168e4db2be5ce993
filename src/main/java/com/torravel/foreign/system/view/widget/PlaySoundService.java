/*
 * Service that plays a sound resource. startVoiceService puts the resource id in an Intent,
 * onStartCommand reads it, and playVoice swaps in a new MediaPlayer for it. The service holds one
 * player at a time: it releases the old one before each new sound and releases the last one when
 * the service is destroyed.
 */
package com.torravel.foreign.system.view.widget;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

public class PlaySoundService extends Service{
    public class PlaySoundBinder extends Binder {
    }

    MediaPlayer mediaPlayer=null;

    /**
     * Returns true only when startService named a component; an exception while starting is
     * printed and reported as false.
     */
    public static boolean startVoiceService(Context mContext, int resourceId){
        boolean result = false;
        Intent playIntent = new Intent(mContext, PlaySoundService.class);
        playIntent.putExtra("voice_res_id", resourceId);
        try {
            ComponentName name = mContext.startService(playIntent);
            if (name != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
      return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
         // The player made here is released by the next playVoice call before that call creates
         // its own.
         mediaPlayer = new MediaPlayer();

        return new PlaySoundBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra yields 0, which playVoice treats as nothing to play.
            int voiceRedId = intent.getIntExtra("voice_res_id", 0);
            playVoice(voiceRedId);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    public void playVoice(int voiceRedId) {
        if (voiceRedId != 0) {
            try {
                // Any previous player is released, after stopping it if still playing, before
                // the new one replaces it.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.release();
                }
                // MediaPlayer.create builds the player from the resource id; any exception from
                // creating or configuring it is printed by the catch below.
                mediaPlayer = MediaPlayer.create(getBaseContext(), voiceRedId);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop and release are wrapped so an exception from the player does not escape onDestroy.
        if(mediaPlayer != null){
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {

            }
        }
    }
}
