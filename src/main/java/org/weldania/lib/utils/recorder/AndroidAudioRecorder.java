/*
 * Records microphone audio to a WAV file through OmRecorder, counts recorded seconds with a
 * one-second timer, and plays audio files with MediaPlayer. startRecording builds the file name
 * from the two usernames and a timestamp, stops any earlier recorder, starts a new one and resets
 * the counter. The timer thread adds to the count only while isRecording is true. stopRecording
 * halts recorder and timer, then renames the file so its name carries the counted length.
 * destroyRecorder halts both without renaming.
 */
package org.weldania.lib.utils.recorder;

import android.media.MediaPlayer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import omrecorder.OmRecorder;
import omrecorder.PullTransport;
import omrecorder.Recorder;

import org.weldania.lib.utils.recorder.model.AudioChannel;
import org.weldania.lib.utils.recorder.model.AudioSampleRate;
import org.weldania.lib.utils.recorder.model.AudioSource;
import org.weldania.lib.utils.utils.CSTimeUtils;
import org.weldania.lib.utils.utils.CSUtils;
import org.weldania.lib.utils.utils.KFFileUtils;

public class AndroidAudioRecorder {
    private Recorder recorder;
    private MediaPlayer player;
    private Timer timer;

    private String voiceFileName;
    private String voiceFilePath;
    private int voiceLengthInSecond;
    private boolean isRecording;

    // Audio Recording Setting
    private AudioSource source = AudioSource.MIC;
    private AudioChannel channel = AudioChannel.STEREO;
    private AudioSampleRate sampleRate = AudioSampleRate.HZ_44100;

    private String VOICE_EXT = ".wav";

    private PullTransport.OnAudioChunkPulledListener mAudioChunkPulledListener;
    private String mMyUsername;
    private String mToUsername;

    public AndroidAudioRecorder(PullTransport.OnAudioChunkPulledListener audioChunkPulledListener){
        mAudioChunkPulledListener = audioChunkPulledListener;
    }

    // Properties
    public Boolean isRecording(){
        return isRecording;
    }

    public String getVoiceFilePath(){
        return voiceFilePath;
    }

    public String getVoiceFileName(){
        return voiceFileName;
    }

    /**
     * The counter is turned into text, so 7 becomes "7".
     */
    public String getVoiceLengthInSecond(){
        return voiceLengthInSecond + "";
    }

    public int getVoiceLengthInt(){
        return voiceLengthInSecond;
    }

    // Recording API
    public void startRecording(String myUsername, String toUsername){
        mMyUsername = myUsername;
        mToUsername = toUsername;
        // The name looks like "a_to_b_<timestamp>.wav". The path is kept so stopRecording can find
        // this file to rename it.
        voiceFileName = mMyUsername + "_to_" + mToUsername + "_" + CSTimeUtils.getVoiceTimestamp() + VOICE_EXT;
        voiceFilePath = KFFileUtils.getVoiceWritePath(voiceFileName);

        // Stopping the earlier recorder keeps a repeated start from leaving two recorders writing
        // at once.
        if(recorder != null){
            recorder.stopRecording();
        }
        recorder = OmRecorder.wav(
                new PullTransport.Default(CSUtils.getMic(source, channel, sampleRate),mAudioChunkPulledListener),
                new File(voiceFilePath)
        );
        recorder.startRecording();

        isRecording = true;
        // The timer's first run comes at once, with delay 0, and isRecording is already true. So
        // after 3.5 seconds of recording the count reads 4.
        voiceLengthInSecond = 0;
        startTimer();
    }

    public void destroyRecorder(){
        if(recorder != null){
            recorder.stopRecording();
            recorder = null;
        }
        isRecording = false;
        stopTimer();
    }

    public void stopRecording(){
        if(recorder != null){
            recorder.stopRecording();
            recorder = null;
        }
        // This uses the same lock as updateTimer, so a tick cannot overlap the flag change.
        synchronized (this) {
            isRecording = false;
        }
        stopTimer();

        // Rename the recorded file so its name carries the recorded length
        String newFileName = mMyUsername + "_to_" + mToUsername + "_" + CSTimeUtils.getVoiceTimestamp() + "_" + voiceLengthInSecond + VOICE_EXT;
        String newFilePath = KFFileUtils.getVoiceWritePath(newFileName);
        File fileOld = new File(voiceFilePath);
        File fileNew = new File(newFilePath);
        fileOld.renameTo(fileNew);

        // Set whether or not renameTo succeeded.
        voiceFileName = newFileName;
        voiceFilePath = newFilePath;
    }

    // Play Voice API
    public void startPlaying(String voicePath){
        try {
            if (player != null) {
                // The previous player is released before a new one replaces it.
                player.release();
            }
            player = new MediaPlayer();
            player.setDataSource(voicePath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlaying(){
        if (player != null) {
            try {
                player.stop();
                // reset returns the player to its idle state. startPlaying still releases it
                // before the next file.
                player.reset();
            }catch (Exception e){

            }
        }
    }

    private boolean isPlaying(){
        boolean isPlaying = false;
        try{
            // This reports false while recording even if a player is running. Any exception also
            // yields false.
            isPlaying = player != null && player.isPlaying() && !isRecording;
        }catch (Exception e){

        }
        return isPlaying;
    }

    // Timer
    private void startTimer() {
        // The running timer is cancelled first, so only one task ever ticks.
        stopTimer();
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                updateTimer();
            }
        }, 0, 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            // Clearing the field makes repeated stopTimer calls do nothing.
            timer = null;
        }
    }

    /**
     * This is synchronized on this, matching the block in stopRecording, so the read and increment
     * happen as one step.
     */
    private synchronized void updateTimer() {
        if (this.isRecording) {
            voiceLengthInSecond += 1;
        }
    }
}
