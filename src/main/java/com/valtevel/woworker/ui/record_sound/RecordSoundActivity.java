/*
 * Records microphone audio to an MPEG-4/AAC file in the external cache, shows the running time,
 * and pulses a background view with the input level; then it uploads the file and returns its URL
 * and length to the caller. onCreate calls startRecording, which fixes the file URI, builds and
 * starts the recorder, and schedules the amplitude task every 16 ms. The send button, or reaching
 * maxDurationSeconds, calls stopAndUpload, and the upload's onComplete sets the result and
 * finishes. Back and cancel go through discardRecording, which stops the recorder and timer,
 * deletes the file and finishes; recorder, timer and audioFileUri are shared by all these paths.
 */
package com.valtevel.woworker.ui.record_sound;

import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;

import app.model2.AttachedFile;
import app.model2.UserSession;

import app.resources.BaseActivity;

import app.storage.ExternalCacheDirs;
import app.storage.UploadTask;

import app.binding.RecordSoundBinding;

import app.util.AppUtils;
import app.util.Logger2;
import app.util.TranslationManager;

import events.UploadEvent;

import com.valtevel.woworker.customviews.AudioPulseView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import strings.StringDecoder;

public class RecordSoundActivity extends BaseActivity implements UploadTask.UploadListener {

    private MediaRecorder recorder;
    private Uri audioFileUri;
    private Timer timer;

    private RecordSoundBinding binding;

    /**
     * Recording cap in seconds, checked on every chronometer tick; 180 is shown to the user as a
     * limit of 3 minutes and 0 seconds.
     */
    private int maxDurationSeconds = 180;

    /**
     * Whole seconds since startTimeMillis, refreshed on each tick and returned to the caller as a
     * result extra.
     */
    private int elapsedSeconds = 0;

    /**
     * Wall-clock start of the recording, used both in the file name, so each recording gets its
     * own name, and as the base for elapsedSeconds.
     */
    private long startTimeMillis;

    private static final String TAG = StringDecoder.decode(1689753508315581758L);


    /**
     * When the upload reports a file with a URL, the local file is renamed to the uploaded file's
     * name and the URL and duration go back with RESULT_OK; otherwise the local recording is
     * deleted and the activity finishes without setting a result.
     */
    @Override
    public void onComplete(UploadEvent event) {

        if(event.getFile() != null && event.getFile().getFileUrl() != null) {
            renameRecordFile(event.getFile());
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decode(1689753615689764158L), event.getFile().getFileUrl());
            intent.putExtra(StringDecoder.decode(1689753572740091198L), elapsedSeconds);
            setResult(RESULT_OK, intent);
            finish();
        }else {
            deleteRecording();
            finish();
        }

    }

    @Override
    public void onProgress(long progress) {


    }


    /**
     * Runs on the Timer's background thread every 16 ms and posts the scale update to the UI
     * thread, because views may only be animated there.
     */
    private class AmplitudeUpdateTask extends TimerTask {

        private MediaRecorder recorder;

        public AmplitudeUpdateTask(MediaRecorder recorder) {
            this.recorder = recorder;
        }

        // Scales the pulse view with the current input level in decibels
        private void updateScale() {



            // getMaxAmplitude gives the peak since its previous call, so each tick measures a
            // fresh 16 ms window; a peak of 0 gives log10(0), negative infinity, which stays under
            // the threshold below.
            double dbValue =  20 * Math.log10(Math.abs(recorder.getMaxAmplitude()));

            double adjustedDbValue = 0;


            // Levels of 30 dB or less count as silence; anything above is measured as the excess
            // over 30 within a 70 dB span (maxDb).
            if(dbValue > 30)
                adjustedDbValue = dbValue - 30;



            float maxDb = 100 - 30;
            float scale = 1;
            long duration = 50;
            // Example: 65 dB gives 35 over the floor, normalized 0.5, cubed 0.125, divided by 0.5
            // gives scale 1.25, applied at once; at 100 dB the scale is 3, and silence eases back
            // to 1 over 50 ms.
            if(adjustedDbValue > 0) {
                float normalizedDb = ((float)adjustedDbValue) / maxDb;
                scale  = 1 + (normalizedDb * normalizedDb * normalizedDb)/ 0.5f;
                duration = 0;
            }


            binding.backgroundButton.animate()
                    .scaleY(scale)
                    .scaleX(scale)
                    .setDuration(duration).start();
        }
        @Override
        public void run() {
            runOnUiThread(()->{
                updateScale();
            });


        }
    }


    /**
     * Back stops and deletes the recording before the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        discardRecording();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set; the dim flag is added with a
        // dim amount of 0, so the window behind is not visibly darkened.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().dimAmount = 0;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        super.onCreate(savedInstanceState);
        binding = RecordSoundBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Example: 180 s gives 180000 / 60000 = 3 minutes and 180 % 60 = 0 seconds for the maximum
        // label.
        int maxMinutes = maxDurationSeconds * 1000 / 60000;
        int maxSeconds = maxDurationSeconds * 1000 / 1000 % 60;

        binding.maximum.setText(TranslationManager.getTranslation(StringDecoder.decode(1689753890567671102L))
                + StringDecoder.decode(1689753873387801918L)
                + String.format(StringDecoder.decode(1689753864797867326L), maxMinutes, maxSeconds));

        binding.cancel.setOnClickListener(this::onDiscardClick);
        binding.send.setOnClickListener(this::onStopClick);

        binding.time.setFormat(StringDecoder.decode(1689753821848194366L));
        binding.time.setOnChronometerTickListener(this::onChronometerTick);


        // Recording starts as soon as the screen is created, with no extra user action.
        startRecording();
    }

    private void onDiscardClick(View view) {
        discardRecording();

    }

    /**
     * If prepare or start throws, the error is only logged, and the chronometer, amplitude timer
     * and pulse view are never started.
     */
    private void startRecording() {

        startTimeMillis = System.currentTimeMillis();
        ExternalCacheDirs extCacheDir = new ExternalCacheDirs(getApplicationContext());
        String audioFileName  = StringDecoder.decode(1689753808963292478L)+startTimeMillis+StringDecoder.decode(1689753778898521406L);
        audioFileUri = extCacheDir.getCacheUri(audioFileName);
        setupRecorder();
        try {
            recorder.prepare();
            recorder.start();
            binding.time.start();
            timer = new Timer();
            // First run at once, then about 60 updates a second, each reading the same recorder
            // this activity started.
            timer.scheduleAtFixedRate(new AmplitudeUpdateTask(recorder), 0, 16);
            binding.backgroundButton.addView(new AudioPulseView(this));

        } catch (IllegalStateException | IOException e) {
            Logger2.error(StringDecoder.decode(1689753757423684926L), StringDecoder.decode(1689753671524339006L), e);
        }
    }

    /**
     * The calls follow MediaRecorder's required order (source, output format, encoder, output
     * file) before prepare; setting them out of order throws IllegalStateException.
     */
    private void setupRecorder() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(audioFileUri.toString());
    }

    /**
     * stop throws a RuntimeException when nothing valid was recorded or the recorder never
     * started; it is swallowed so the timer is still cancelled and the file is still deleted.
     */
    private void discardRecording() {
        try {
            recorder.stop();
        } catch (RuntimeException stopException) {
        }
        binding.time.stop();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        File fl = new File(audioFileUri.toString());
        fl.delete();
        finish();
    }


    private void onStopClick(View view) {
        stopAndUpload();


    }

    /**
     * Stops the amplitude timer and chronometer, then stops the recorder and starts an UploadTask
     * with this activity as listener so onComplete gets the outcome; if stop throws or no session
     * exists, nothing is uploaded and the screen stays open.
     */
    private void stopAndUpload() {
        timer.cancel();
        timer.purge();
        binding.time.stop();
        try {
            recorder.stop();
            Uri uri = audioFileUri;
            UserSession sess = UserSession.getInstance(getApplicationContext());

            if (sess != null) {

                new UploadTask(RecordSoundActivity.this,  this,  sess.getSessionId(), AppUtils.getVersionCode(RecordSoundActivity.this)).execute(uri, UploadTask.typeFile, null);
            }

        }catch(RuntimeException stopException){

        }
    }
    private void deleteRecording() {

        File fl = new File(audioFileUri.toString());
        fl.delete();


    }

    /**
     * Example: 180500 ms after the start gives 180 seconds, which meets the 180 cap.
     */
    private void onChronometerTick(Chronometer chronometer) {
        elapsedSeconds = (int)(System.currentTimeMillis()- startTimeMillis) / 1000;

        // Reaching the cap stops the ticks and uploads automatically.
        if(elapsedSeconds >= maxDurationSeconds) {
            stopAndUpload();
        }
    }

    /**
     * Renames the local file named by the upload result's URI, if it still exists, to that
     * result's file name in the same directory.
     */
    private void renameRecordFile(AttachedFile attached) {
        File fl = new File(attached.getUri().getPath());
        if(fl.exists()) {

            File parentDir = fl.getParentFile();
                File newName = new File(parentDir, attached.getFileName());
                fl.renameTo(newName);

        }
    }
}
