package re.cra_peche.cra_peche.utils.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import re.cra_peche.cra_peche.R;
import re.cra_peche.cra_peche.utils.log.Log;

/**
 * Plays the notification sound on the alarm stream at full stream volume and vibrates, then puts
 * the stream volume back.
 */
public class NotifSound {

    Context context;
    int stream;
    volatile boolean loaded = false;
    private SoundPool soundPool;
    int soundID;
    /**
     * Plays still within their ten seconds, from every NotifSound, and the volume from before the
     * first of them.
     */
    static int playing = 0;
    static int volumeBefore;

    public NotifSound(Context context) {
        this.context = context;
        stream = AudioManager.STREAM_ALARM;
        // Up to 10 simultaneous streams; the sound is loaded once here and replayed by every play
        // call.
        soundPool = new SoundPool(10,stream,0);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                Log.i("NotifSound","loaded");
                loaded = true;
            }
        });
        soundID = soundPool.load(context, R.raw.notification_sound, 1);
    }

    /**
     * playVol applies to both channels; SoundPool expects 0.0 to 1.0. Returns at once because all
     * the work runs on a new thread.
     */
    public void play(final float playVol) {
        new Thread(new Runnable() {
            public void run() {
                // A play requested before loading finishes waits here, polling every 100 ms,
                // rather than being dropped.
                while(!loaded){
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Vibrator vibrator= (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // Captured before the volume is raised so it can be put back afterwards; a play
                // that overlaps another finds it raised and keeps the first one's.
                synchronized (NotifSound.class) {
                    if (playing++ == 0) volumeBefore = audioManager.getStreamVolume(stream);
                }
                audioManager.setStreamVolume(
                        stream,
                        audioManager.getStreamMaxVolume(stream),
                        0
                );

                Log.i("NotifSound","play");
                soundPool.play(soundID, playVol, playVol, 1, 0, 1f);
                vibrator.vibrate(1000);
                // The restore runs only after the full ten-second sleep. If the thread is
                // interrupted, the stream stays at its maximum volume.
                try {
                    // restore the previous volume once the last sound has played
                    Thread.sleep(10000);
                    synchronized (NotifSound.class) {
                        if (--playing == 0) audioManager.setStreamVolume(
                                stream,
                                volumeBefore,
                                0
                        );
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

}
