/*
 * Shows one chat voice message as a play or download button, a waveform and a duration label, and
 * plays the audio from a local cache file. setupViews inflates the layout and, when the message
 * has both an audio URL and a duration, calls setupPlayButton. If the cached file exists, that
 * method wires a MediaPlayer, feeds the file's bytes to the waveform and installs
 * PlayClickListener. Otherwise it installs DownloadClickListener, whose download reports back
 * through onSaved or onError. The player, progressAnimator, playPosition and restartOnPlay are
 * shared by the click handler and the completion callback. Progress is shown by animating a
 * waveform property from 0 to 100 over the clip's duration.
 */
package com.valtevel.woworker.customviews;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.binding.AudioChatViewBinding;
import app.resources.BaseActivity;
import app.storage.ExternalCacheDirs;
import app.util.DateUtils;
import app.util.FileDownloader;
import app.util.Logger2;
import app.util.TranslationManager;
import strings.StringDecoder;
import com.androidquery.AQuery;
import rm.com.audiowave.AudioWaveView;
import dialogs.DialogUtils;

public class AudioMessageView extends LinearLayout implements FileDownloader.SaveCallback {
    private static final String CLASS_TEXT = StringDecoder.decode(1689518504885013822L);

    private MsgChat msg;
    private AQuery imageLoader;
    private ExternalCacheDirs fileCache;
    private ViewHolder holder;
    private MediaPlayer player;
    private String fileName;
    private int durationSeconds;
    private ObjectAnimator progressAnimator;
    /**
     * Elapsed animator time in milliseconds at the last pause; it is reapplied to progressAnimator
     * on resume and reset to 0 on completion.
     */
    private long playPosition = 0;
    /**
     * True when the next play must prepare the player from scratch (first play or after
     * completion); false after a pause, so play only resumes.
     */
    private boolean restartOnPlay = true;

    public AudioMessageView(Activity activity, MsgChat msg) {
        super(activity);
        this.msg = msg;
        this.imageLoader = new AQuery(getContext());
        setupViews();
    }






    /**
     * Holds the binding's play icon, waveform and duration label so the rest of the class reaches
     * them without the binding.
     */
    public class ViewHolder {
        ImageView playIcon;
        AudioWaveView waveView;
        TextViewCF durationText;


        public ViewHolder(AudioChatViewBinding binding) {
            playIcon = binding.playButton;
            waveView = binding.audioWave;
            durationText = binding.duration;
        }
    }

    /**
     * Reads the cached audio file into an array sized from File.length() cast to int; on an I/O
     * error the errors are logged and the array is returned as filled so far, with zeros in the
     * rest.
     */
    private byte[] readFileBytes() {
        File file = new File(fileCache.getCacheUri(fileName).toString());
        byte[] audioBytes = new byte[(int)file.length()];

        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            while(fileInputStream.read(audioBytes ) > 0) {

            }
        } catch (IOException e) {
            Logger2.error(StringDecoder.decode(1689518985921350974L), StringDecoder.decode(1689518925791808830L), e);

            Logger2.error(StringDecoder.decode(1689518869957233982L), StringDecoder.decode(1689518809827691838L), e);
        } finally {
            try {
                if(fileInputStream != null)
                    fileInputStream.close();
            } catch (IOException e) {
                Logger2.error(StringDecoder.decode(1689519123360304446L), StringDecoder.decode(1689519063230762302L), e);
            }
        }
        return audioBytes;
    }

    /**
     * Returns the clip length in whole seconds. When the cached file exists it comes from the
     * file's metadata, where milliseconds are divided by 1000, so 65400 ms gives 65. Otherwise it
     * is parsed from the message's own duration text. A parse or retriever failure is logged and
     * yields 0.
     */
    private int getDurationSound() {
        MediaMetadataRetriever metaRetriever = null;
        try {
            File file = new File(fileCache.getCacheUri(fileName).toString());

            int duration = 0;
            if (file.exists()) {
                metaRetriever = new MediaMetadataRetriever();
                metaRetriever.setDataSource(getContext(), Uri.parse(file.getPath()));
                duration = Integer.parseInt(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
            } else
                duration = Integer.parseInt(msg.getAudioDuration());
            return duration;
        } catch (RuntimeException e) {
            Logger2.error(StringDecoder.decode(1689519363878473022L), StringDecoder.decode(1689519303748930878L), e);
        } finally {
            // The retriever is released whether or not reading succeeded; close() is called only
            // on Android Q and later, and its IOException is ignored.
            if (metaRetriever != null) {
                try {
                    metaRetriever.release();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        metaRetriever.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return 0;
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689519471252655422L));
        AudioChatViewBinding binding = AudioChatViewBinding.inflate(inflater, this, true);
        fileCache = new ExternalCacheDirs(getContext());
        holder = new ViewHolder(binding);
        // Without an audio URL or a duration, the view stays as the bare inflated layout, with no
        // listener, player or animator set up.
        if(msg.getAudioUrl() == null || msg.getAudioDuration() == null)
            return;
        fileName = msg.getNameFile();

        holder.waveView.setWaveColor(AppUtils.colorPrimary);
        holder.waveView.setTouchable(false);
        setupPlayButton();
        holder.playIcon.setColorFilter(getContext().getResources().getColor(R.color.text_tab_unselected), PorterDuff.Mode.SRC_ATOP);
        durationSeconds = getDurationSound();
        holder.durationText.setMaxLines(2);
        holder.durationText.setText(DateUtils.formatMinutesAsTime(durationSeconds));
        // Animates the waveform property from 0 to 100; with durationSeconds 30 the duration
        // becomes 30000 ms, so the animation ends when the clip does.
        progressAnimator = ObjectAnimator.ofFloat(holder.waveView, StringDecoder.decode(1689519402533178686L), 0, 100);
        //Duración total en mili segundos
        progressAnimator.setDuration(durationSeconds * 1000L);
    }


    /**
     * Picks the button's role from whether the cached file exists, and runs again after a download
     * and after playback completes, each time building a new player.
     */
    private void setupPlayButton() {
        File file = new File(fileCache.getCacheUri(fileName).toString());
        if(file.exists()) {
            imageLoader.id(holder.playIcon).image(getContext().getResources().getDrawable(R.drawable.chatcell_icon_play));
            holder.playIcon.setOnClickListener(new PlayClickListener());
            // The player only gets a data source here; it is prepared later, in the click handler,
            // on the first play.
            player = new MediaPlayer();
            try {
                player.setDataSource(file.getPath());
                player.setLooping(false);
            } catch (IOException e) {
                Logger2.error(StringDecoder.decode(1689519239324421438L), StringDecoder.decode(1689519179194879294L), e);
            }
            byte[] fileBytes = readFileBytes();
            holder.waveView.setRawData(fileBytes);
            // A live message plays by itself once: the flag is cleared before the simulated click,
            // so rebuilds after completion don't start it again.
            if(msg.isLiveMsg()) {
                msg.setLiveMsg(false);
                holder.playIcon.callOnClick();
            }
        } else {
            imageLoader.id(holder.playIcon).image(getContext().getResources().getDrawable(R.drawable.documentcell_icon_cloud));
            holder.playIcon.setOnClickListener(new DownloadClickListener());
            // The flag stays set here, so when onSaved rebuilds the button with the file present,
            // the branch above starts playback.
            if(msg.isLiveMsg()) {
                holder.playIcon.callOnClick();
            }
        }
    }

    /**
     * Listener del botón de play del audio
     */
    public class PlayClickListener implements OnClickListener {
        /**
         * Toggles between pause and play from the player's own isPlaying state; any exception
         * thrown by the player or animator is swallowed.
         */
        @Override
        public void onClick(View view) {
            try {
                if(player.isPlaying()) {
                    player.pause();
                    // The animator's elapsed time is saved before cancel, so the waveform progress
                    // can continue from the same point on resume.
                    playPosition = progressAnimator.getCurrentPlayTime();
                    progressAnimator.cancel();
                    imageLoader.id(holder.playIcon).image(getContext().getResources().getDrawable(R.drawable.chatcell_icon_play));
                    restartOnPlay = false;
                } else {
                    // On first play, or play after completion, the player is prepared
                    // asynchronously, and player and animator start only once it reports that it
                    // is ready.
                    if(restartOnPlay) {
                        //Preparar el archivo
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                progressAnimator.setCurrentPlayTime(playPosition);
                                progressAnimator.start();
                            }
                        });
                        player.prepareAsync();
                    } else {
                        //Reanudar la reproducción del sonido
                        player.start();
                        // Start comes before the seek, because starting the animator begins it
                        // from zero; the saved position is applied afterwards.
                        progressAnimator.start();
                        progressAnimator.setCurrentPlayTime(playPosition);
                    }
                    imageLoader.id(holder.playIcon).image(getContext().getResources().getDrawable(R.drawable.chatcell_icon_pause));

                    //Listener de cuando se termine de reproducir el audio completo
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            imageLoader.id(holder.playIcon).image(getContext().getResources().getDrawable(R.drawable.chatcell_icon_play));
                            mp.release();
                            playPosition = 0;
                            setupPlayButton();
                            progressAnimator.setCurrentPlayTime(playPosition);

                            restartOnPlay = true;
                        }
                    });
                }
            } catch (Exception ignored) { }
        }
    }

    /**
     * Listener del botón de download del audio
     */
    public class DownloadClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Downloads the message's audio URL with this view as callback; success arrives in
            // onSaved and failure in onError.
            new FileDownloader(getContext(), msg.getAudioUrl(), AudioMessageView.this).download();
        }
    }

    /**
     * Runs after the download is stored: it rebuilds the button for playback and recomputes the
     * duration from the file now present, keeping the animator length and label in step.
     */
    @Override
    public void onSaved() {
        setupPlayButton();
        durationSeconds = getDurationSound();
        progressAnimator.setDuration(durationSeconds * 1000L);
        holder.durationText.setText(DateUtils.formatMinutesAsTime(durationSeconds));
    }

    /**
     * Libera el reproductor de audio
     */
    public void releasePlayer() {
        // Stops and releases the current player; any exception, including one from a null or
        // already released player, is ignored.
        try {
            player.stop();
            player.release();
        } catch(Exception ignore) { }
    }

    @Override
    public void onError(String message) {
        // Shows the downloader's message in a dialog whose title comes from the translation table;
        // the cast requires the view's context to be a BaseActivity.
        DialogUtils.showMessageDialog((BaseActivity)getContext(), TranslationManager.getTranslation(StringDecoder.decode(1689518530654817598L)), message);
    }
}
