/*
 * Plays one YouTube video in a full-screen screen whose orientation follows the device sensor.
 * onCreate reads a video id and a start offset in seconds from the launching intent and attaches
 * the player view to the activity lifecycle. It then initializes the player by hand, and when the
 * player reports ready it loads the video at that offset and installs the default controls. Both
 * ways out, the back key and the controls' full-screen button, set the orientation back to
 * portrait before the activity ends.
 */
package com.valtevel.woworker.ui.wall;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ImmersiveModeController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.resources.BaseActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController;

import strings.StringDecoder;

public class FullScreenActivity extends BaseActivity {

    private YouTubePlayerView playerView;
    private ImmersiveModeController activityHelper;

    @Override
    public void onBackPressed() {
        // Portrait is requested before the default back handling finishes the activity, so the
        // sensor orientation set in onCreate is undone; the full-screen button below does the
        // same.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The sensor picks the orientation while the video plays; both exit paths reset it to
        // portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        String videoId = getIntent().getStringExtra(StringDecoder.decode(1689789298278059326L));
        // Defaults to 0 seconds, so playback starts at the beginning when the intent carries no
        // offset.
        float startSeconds = getIntent().getFloatExtra(StringDecoder.decode(1689789259623353662L), 0.0f);

        playerView = findViewById(R.id.youtube_player_view);
        // As a lifecycle observer the player view receives the activity's lifecycle events, which
        // the library uses to manage the player.
        getLifecycle().addObserver(playerView);

        activityHelper = new ImmersiveModeController(this);

        // Automatic initialization is turned off because initialize is called explicitly below
        // with a custom listener; the library does not accept both.
        playerView.setEnableAutomaticInitialization(false);
        // The trailing true asks the library to handle network events for this player.
        playerView.initialize(new YouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer player) {
                player.loadVideo(videoId, startSeconds);
                // Version 11 of the player builds its default controls once the player is ready.
                DefaultPlayerUiController controller = new DefaultPlayerUiController(playerView, player);
                playerView.setCustomPlayerUi(controller.getRootView());
                // The default UI's full-screen button works as an exit here: it restores portrait
                // and finishes, the same as onBackPressed.
                controller.setFullScreenButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        finish();
                    }
                });
            }

            // The remaining callbacks are left empty; only onReady changes what the screen does.
            @Override
            public void onPlaybackQualityChange(YouTubePlayer player, PlayerConstants.PlaybackQuality quality) {

            }

            @Override
            public void onApiChange(YouTubePlayer player) {

            }

            @Override
            public void onCurrentSecond(YouTubePlayer player, float v) {

            }

            @Override
            public void onVideoId(YouTubePlayer player, String s) {

            }

            @Override
            public void onVideoDuration(YouTubePlayer player, float v) {

            }

            @Override
            public void onVideoLoadedFraction(YouTubePlayer player, float v) {

            }

            @Override
            public void onPlaybackRateChange(YouTubePlayer player, PlayerConstants.PlaybackRate rate) {

            }

            @Override
            public void onError(YouTubePlayer player, PlayerConstants.PlayerError error) {

            }

            @Override
            public void onStateChange(YouTubePlayer player, PlayerConstants.PlayerState state) {

            }
        }, true);

        // Runs right after initialization starts, so the view enters full screen before onReady
        // has necessarily fired.
        playerView.enterFullScreen();

    }

}
