package com.bravirex.fireworks.mychat.module.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Plays the bundled audio asset once the service is created; binding gives no interface.
 */
public class FireWorkVideoService extends Service {
    private final String TAG="TestServiceOne";
    private MediaPlayer mediaPlayer;
    private String zhuangtai="0";
    private Vibrator mVibrator;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        Log.e(TAG,"onBind方法被调用");
        // A null binder means bound clients never get an interface to call.
        return null;
    }

    @Override
    public void onCreate() {
        Log.e(TAG,"onCreate方法被调用");
        super.onCreate();
        addMessageListener();
        try {
            //  播放音频
            mediaPlayer=new MediaPlayer();
            // The asset descriptor gives the offset and length of the file inside the APK, so the
            // player reads only that range.
            AssetFileDescriptor fd = getAssets().openFd("magim.mp3");
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(),
                    fd.getLength());
            mediaPlayer.prepare();
            mediaPlayer.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG,"onStartCommand方法被调用");
        // Stays null only once stopMusic has run; each start command resumes playback.
        if(mediaPlayer!=null){
            mediaPlayer.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG,"onDestroy方法被调用");
        super.onDestroy();
        stopMusic();
        //  停止震动
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    /**
     * Stops, resets and releases the player, then nulls it so a second call does nothing.
     */
    private void stopMusic(){
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    private void addMessageListener() {

    }


    public void send(String msg) {

    }
}
