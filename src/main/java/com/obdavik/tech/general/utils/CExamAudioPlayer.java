/*
 * Plays short sound effects and spoken feedback for quiz screens. Each sound gets its own
 * MediaPlayer, created from a raw resource, and released by default when playback completes. Most
 * play methods post their work to a Handler on the calling thread's looper, so the player is
 * created after the current message is handled. A static switch silences every instance. The
 * correct- and incorrect-answer clips are picked at random from word lists and turned into
 * resource ids by LanguageService. playRawAudioFiles plays a list in order, starting each clip
 * from the previous clip's completion.
 */
package com.obdavik.tech.general.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.obdavik.tech.forqanserviceslib.R;

public class CExamAudioPlayer
{
    private static RandomService  s_RandomService = new RandomService();
    /**
     * Static, so turning sound off through any instance silences all of them; it is checked each
     * time a player would be created.
     */
    private static boolean        s_soundIsTurnedOff = false;

    /**
     * Shared by all instances and overwritten by every playRawAudioFile call, so it refers only to
     * the most recently created player.
     */
    private static MediaPlayer m_mediaPlayer = null;
    MediaPlayer m_corrrectAnswerAudio = null;
    MediaPlayer m_applause = null;
    private Context               m_context;
    private LanguageService m_languageService;
    /**
     * Set when an incorrect-answer clip starts and cleared by its completion listener, so only one
     * such clip plays at a time.
     */
    private boolean m_incorrectSoundPlayInProgress ;

    public CExamAudioPlayer(Activity context, LanguageService languageService) {
        // The application context is stored so that this object does not hold on to the activity.
        m_context = context.getApplicationContext();
        m_languageService = languageService;
        m_incorrectSoundPlayInProgress = false;

    }


    public void playCardFlip()
    {
        playRawAudioInNewThread(R.raw.camera_shutter_take_picture_03);
    }
    public void playCorrectDrop()
    {
        playRawAudioInNewThread(R.raw.correct_drop);
    }
    public void playFirstQuestionStart()
    {
        playRawAudioInNewThread(R.raw.bell_01);
    }
    public MediaPlayer playIncorrectPeeb()
    {
        // Runs directly on the caller's thread rather than through a Handler, and returns the
        // player so the caller can adjust it.
        return playRawAudioFile(R.raw.cartoon_sounds_bong_spring_01);
    }
    public void playIncorrectAnswer()
    {
        // A second wrong answer while the first clip is still playing is ignored until the flag is
        // cleared.
        if (m_incorrectSoundPlayInProgress)
            return;

        m_incorrectSoundPlayInProgress = true;
        MediaPlayer.OnCompletionListener onCompletionListener =
                new MediaPlayer.OnCompletionListener()
        {
            @Override
            public void onCompletion(MediaPlayer mp)
            {
                // mp is null when the listener is called directly because no player was created.
                if (mp != null)
                {
                    mp.release();
                }
                m_incorrectSoundPlayInProgress = false;
            }
        };
        playRawAudioInNewThread(randomlySelectIncorrectAnswerFile(), onCompletionListener);

    }
    public Integer playCorrectAnswer()
    {

        // Returns 0 when sound is off. Otherwise it returns the chosen resource id at once, before
        // the posted runnable has created the player.
        if (!isSoundOn())
            return 0;

        final Integer fileId = randomlySelectCorrectAnswerFile();

        Handler handler = new Handler();
        handler.post(new Runnable()
        {
            public void run()
            {
                // The field is assigned only when the posted runnable runs, after
                // playCorrectAnswer has already returned.
                m_corrrectAnswerAudio = playRawAudioFileLocally(fileId);
            }
        });

        return fileId;
    }
    /**
     * Unlike playRawAudioFile, this does not store the player in the shared static field and does
     * not filter out an id of 0.
     */
    private MediaPlayer playRawAudioFileLocally(Integer audioFileId)
    {

        if(s_soundIsTurnedOff)
            return null;

        MediaPlayer mediaPlayer =
                MediaPlayer.create(m_context, audioFileId);
        if (mediaPlayer == null)
            return null;

        mediaPlayer.setOnPreparedListener
                (new MediaPlayer.OnPreparedListener()
                {
                    @Override
                    public void onPrepared(MediaPlayer player)
                    {
                        player.start();
                    }
                });



        // Completion releases the player, so the returned reference must not be used after the
        // sound ends.
        mediaPlayer.setOnCompletionListener
                (new MediaPlayer.OnCompletionListener()
                {
                    public void onCompletion(MediaPlayer mp)
                    {
                        if (mp != null)
                        {
                            mp.release();
                        }
                    }
                });

        return mediaPlayer;
    }
    public void playBeep()
    {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run()
            {
                MediaPlayer beep = playRawAudioFile(R.raw.beep_04);
                if  (beep != null)
                    beep.setVolume(0.05f,0.05f);
            }
        });
    }
    public void playApplause()
    {
        Handler handler = new Handler();
        handler.post(new Runnable()
        {
            public void run()
            {
                m_applause = playRawAudioFileLocally(R.raw.applause1);
            }
        });
    }

    public void playClickQuestionIcon() {playRawAudioInNewThread(R.raw.button_click_1);}
    public void playClickExit() {playRawAudioInNewThread(R.raw.button_click_5);}
    public void playCongrats() {playRawAudioInNewThread(m_languageService.audio("congrats"));}

    public void playClickSectionIcon() {playRawAudioInNewThread(R.raw.button_click_2);}
    public void playRotateSectionIcon() {playRawAudioInNewThread(R.raw.button_click_4);}
    public void playSimpleClickSound() {playRawAudioInNewThread(R.raw.button_click_1);}
    public void playTimeOutAlarm() {playRawAudioInNewThread(R.raw.time_out_alarm);}

    public static void turnSoundOn() {s_soundIsTurnedOff = false;}
    public static void turnSoundOff() {s_soundIsTurnedOff = true;}

    /**
     * Plays the resources in order, recursively: the first now, the rest after it completes plus
     * fixedDuration milliseconds. Example: [A, B, C] with 500 plays A; when A ends it waits 500 ms
     * and calls itself with [B, C], which plays B, and so on. An array of one entry just plays
     * that entry.
     */
    public void playRawAudioFiles( final Integer audioResources[], final long fixedDuration)
    {

        if(s_soundIsTurnedOff)
            return;


        Handler handler = new Handler();
        handler.post(new Runnable()
        {
            public void run()
            {

                if (audioResources.length == 0)
                    return;

                // Checked again when the runnable runs, so switching sound off during a sequence
                // stops the remaining clips.
                if (!CExamAudioPlayer.isSoundOn())  return;

                MediaPlayer currentSound = playRawAudioFile(audioResources[0]);

                if(audioResources.length == 1)  return;

                /** remove the first entry **/

                final Integer rest_of_audio_files[] = new Integer[audioResources.length-1];
                // Copies the tail: for three resources, a new array of two holds entries 1 and 2.
                for(int i = 1; i < audioResources.length; i++)
                    rest_of_audio_files[i-1] = audioResources[i];

                if(currentSound != null)
                {
                    currentSound.setOnCompletionListener
                            (new MediaPlayer.OnCompletionListener()
                            {
                                public void onCompletion(MediaPlayer mp)
                                {
                                    if (mp != null)
                                    {
                                        // The player is released before the next step is
                                        // scheduled, so the fixed gap is measured from the end of
                                        // the clip.
                                        mp.release();
                                        Handler handler = new Handler();

                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                playRawAudioFiles(rest_of_audio_files, fixedDuration);
                                            }
                                        }, fixedDuration);

                                    }
                                }
                            });
                }
                else
                {
                    // If no player was created (id 0 or a resource that failed to load), the next
                    // clip follows at once without the fixed gap.
                    playRawAudioFiles(rest_of_audio_files, fixedDuration);
                }

            }
        });

    }
    /**
     * Creates a temporary player only to read its duration in milliseconds and releases it at
     * once; returns 0 for id 0 or a resource that fails to load.
     */
    public long getRawFileLength(Integer rawfile)
    {
        if (rawfile == 0)
            return 0;

        MediaPlayer soundFilePlayer = MediaPlayer.create(m_context, rawfile);
        if(soundFilePlayer == null)
            return 0;

        long duration = soundFilePlayer.getDuration();
        soundFilePlayer.release();
        return duration;
    }
    public MediaPlayer playRawAudioFile(Integer audioFileId)
    {
        return playRawAudioFile(audioFileId, null);

    }
    public MediaPlayer playRawAudioFile(Integer audioFileId,
                                        MediaPlayer.OnCompletionListener onCompletionListener)
    {
        if (  s_soundIsTurnedOff)
            return null;
        // An id of 0 is treated as no sound, and null is returned.
        if(audioFileId == 0)
            return null;

        m_mediaPlayer =
                MediaPlayer.create(m_context, audioFileId);
        if (m_mediaPlayer == null)
            return null;

        m_mediaPlayer.setOnPreparedListener
                (new MediaPlayer.OnPreparedListener()
                {
                    @Override
                    public void onPrepared(MediaPlayer player)
                    {
                        player.start();
                    }
                });
        // Without a caller listener, a default one releases the player when it finishes; a
        // caller-supplied listener takes over that release, as in playIncorrectAnswer.
        if (onCompletionListener == null)
            onCompletionListener = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mp != null) {
                        mp.release();
                    }

                }
            };
        m_mediaPlayer.setOnCompletionListener(onCompletionListener);
        return m_mediaPlayer;

    }
    void playRawAudioInNewThread(Integer audioFileId)
    {
        playRawAudioInNewThread(audioFileId, null);
    }
    /**
     * No thread is started here; new Handler() binds to the calling thread's Looper, so this must
     * be called from a thread that has one, such as the main thread.
     */
    void playRawAudioInNewThread(final Integer audioFileId, final MediaPlayer.OnCompletionListener  completeListener)
    {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run()
            {
                // no player (sound off, no file): the sound is over at once
                if (playRawAudioFile(audioFileId, completeListener) == null && completeListener != null)
                    completeListener.onCompletion(null);
            }
        });
    }
    public static boolean isSoundOn() {return !s_soundIsTurnedOff;}

    /**
     * Names passed to LanguageService.audio to get a resource id; index 0 to 8.
     */
    private String[] m_correctAnswerAudioFiles = new String[]
            {
                    new String("well_done"),
                    new String("awesome"),
                    new String("excellent"),
                    new String("great"),
                    new String("fantastic"),
                    new String("super_v"),
                    new String("correct"),
                    new String("remarkable"),
                    new String("marvelous")
    };

    /**
     * Incorrect-answer names, index 0 to 3, resolved the same way.
     */
    private String[] m_incorrectAnswerAudioFiles = new String[]
    {
            new String("not_like_this"),
            new String("no_no_no"),
            new String("try_again"),
            new String("try_once_more")
    };

    private Integer randomlySelectCorrectAnswerFile()
    {
        // Asks RandomService for an index between 0 and length − 1 and takes Math.abs of the
        // result.
        int index =
                Math.abs(RandomService.rand(0, m_correctAnswerAudioFiles.length -1));
        return m_languageService.audio(m_correctAnswerAudioFiles[index]);
    }

    private Integer randomlySelectIncorrectAnswerFile()
    {
        int index =
                Math.abs(RandomService.rand(0, m_incorrectAnswerAudioFiles.length -1));
        return m_languageService.audio(m_incorrectAnswerAudioFiles[index]);
    }
}
