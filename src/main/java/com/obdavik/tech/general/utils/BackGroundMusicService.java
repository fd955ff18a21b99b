/*
 * Base class for a started service that plays one looping music track, chosen by the subclass
 * through getMusicResource. onCreate builds the player but does not start it. Each start command
 * then chooses an action by looking for turn_on, turn_off, low_volume, high_volume or exit, in
 * that order, as a substring of the intent's action. A missing action, or one that matches none of
 * these, starts playback. onDestroy stops and releases the player.
 */
package com.obdavik.tech.general.utils;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;
import android.util.TypedValue;

import com.obdavik.tech.forqanserviceslib.R;

public abstract class BackGroundMusicService extends Service
{
    /**
     * Static and initially true; it gates the two volume commands below.
     */
    private static boolean isMusicOn = true;

    public float    getHighVolume() {
        TypedValue    typedValue = new TypedValue();
        getResources().getValue(R.dimen.high_volume, typedValue, true);
        return typedValue.getFloat();
    }
    public float    getLowVolume() {
        TypedValue    typedValue = new TypedValue();
        getResources().getValue(R.dimen.low_volume, typedValue, true);
        return typedValue.getFloat();
    }

    private   MediaPlayer player;

    @Override
    public void onCreate()
    {
        Log.i("","create background music");
        super.onCreate();
        // MediaPlayer.create returns null if the resource cannot be prepared, which is why every
        // later use checks player for null.
        player           = MediaPlayer.create(this,getMusicResource());
        Log.i("","start background music");
        if(player != null) {
            // The player starts at the high volume level; playback itself waits for a start
            // command.
            player.setVolume(getHighVolume(), getHighVolume());
            player.setLooping(true);
        }
    }
    abstract public int getMusicResource();
    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    public IBinder onUnBind(Intent intent)
    {
        return null;
    }
    @Override   public void onLowMemory() {}
    @Override   public void onStart(Intent intent, int startId) {}
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The checks use contains and run in order, so an action such as "turn_on_high_volume" is
        // taken as turn_on and only starts playback.
        if((intent != null) && (intent.getAction() != null) && intent.getAction().contains("turn_on"))
        {
            if (player != null)
                player.start();
        }
        else
        if((intent != null) && (intent.getAction() != null) && intent.getAction().contains("turn_off"))
        {
            if (player != null)
                player.pause();
        }
        else
        if((intent != null) && (intent.getAction() != null) && intent.getAction().contains("low_volume"))
        {
            Log.i("", "low_volume = " + getLowVolume());
            if (isMusicOn && (player != null))
                player.setVolume(getLowVolume(), getLowVolume());
        }
        else
        if((intent != null) && (intent.getAction() != null) && intent.getAction().contains("high_volume"))
        {
            Log.i("", "high_volume = " + getHighVolume());
            if (isMusicOn && (player != null))
                player.setVolume(getHighVolume(), getHighVolume());
        }
        else
        if((intent != null) && (intent.getAction() != null) && intent.getAction().contains("exit"))
        {
            stopSelf();
        }
        else
        if(player != null) player.start();
        // With NOT_STICKY, the system does not recreate the service after killing its process
        // until a new start request arrives.
        return START_NOT_STICKY;
    }
    public void onPause() {}
    /**
     * onStop is not a Service lifecycle callback, so it runs only when called directly; like
     * onDestroy, it stops and releases the player.
     */
    public void onStop() {
        if(player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
    @Override
    public void onDestroy() {
        if(player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
