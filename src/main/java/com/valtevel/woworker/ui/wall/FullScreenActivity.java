package com.valtevel.woworker.ui.wall;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ImmersiveModeController;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.resources.BaseActivity;

import eo.a_2;
import eo.b_2;
import eo.c_2;
import eo.d_2;
import eo.e_2;

import strings.StringDecoder;

/**
 * Full-screen video screen. It plays the video id passed in the intent from the given start time
 * and always returns to portrait when it is left.
 */
public class FullScreenActivity extends BaseActivity {

    private YouTubePlayerView playerView;
    private ImmersiveModeController activityHelper;

    @Override
    public void onBackPressed() {
        // Portrait is requested before leaving, because onCreate switched to sensor orientation
        // and the rotation would otherwise carry over to the previous screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // The video may rotate with the device only while this screen is shown. Both exit paths
        // put portrait back.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        String videoId = getIntent().getStringExtra(StringDecoder.decode(1689789298278059326L));
        // When the extra is absent, playback starts at 0 seconds.
        float startSeconds = getIntent().getFloatExtra(StringDecoder.decode(1689789259623353662L), 0.0f);

        playerView = findViewById(R.id.youtube_player_view);
        // The view is registered with the lifecycle so that it follows the activity's lifecycle
        // events.
        getLifecycle().a(playerView);

        activityHelper = new ImmersiveModeController(this);

        // Automatic initialization is turned off because the view is initialized by hand below
        // with a listener. If it were left on, the view would set itself up without loading the
        // video.
        playerView.setEnableAutomaticInitialization(false);
        playerView.l(new fo.d_2() {
            @Override
            public void o(e_2 player) {
                // The video is loaded only once the player reports it is ready. Calling it earlier
                // would have no player to act on.
                player.g(videoId, startSeconds);
            }

            @Override
            public void m(e_2 player, b_2 quality) {

            }

            @Override
            public void t(e_2 player) {

            }

            @Override
            public void b(e_2 player, float v) {

            }

            @Override
            public void j(e_2 player, String s) {

            }

            @Override
            public void f(e_2 player, float v) {

            }

            @Override
            public void e(e_2 player, float v) {

            }

            @Override
            public void i(e_2 player, c_2 rate) {

            }

            @Override
            public void p(e_2 player, a_2 error) {

            }

            @Override
            public void c(e_2 player, d_2 state) {

            }
        }, true);

        // This runs after the listener is registered, so the ready callback cannot be missed.
        playerView.k();

        // The player's own UI button closes the screen the same way back does, including the reset
        // to portrait.
        playerView.getPlayerUiController().l(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                finish();
            }
        });

    }

}
