/*
 * Black full-width container that stacks a thumbnail, a play button and a spinner centred over one
 * another, plus a cancel button in the top-right corner, all created hidden in code. The children
 * are added first and the constraints applied afterwards, because ConstraintSet.clone copies only
 * the children already present. Callers switch parts on and off with showControls and hideControls
 * and with showProgress and hideProgress. The cancel button reaches the PlayerListener only while
 * setActiveDownload(true) is in effect.
 */
package app.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;

import app.screen2.DisplayUtils;
import app.ui.player.DrawableIds;

/**
 * Custom view that shows a thumbnail with a centered play button, a progress bar and a corner button, built programmatically.
 */
public class PlayerLayout extends ConstraintLayout {

    /**
     * Generated once, when the class loads, so every PlayerLayout shares the same five ids. They
     * are public, so callers can look up the children with them.
     */
    public static final int ROOT_ID = View.generateViewId();
    public static final int THUMBNAIL_ID = View.generateViewId();
    public static final int PLAY_BUTTON_ID = View.generateViewId();
    public static final int PROGRESS_BAR_ID = View.generateViewId();
    public static final int CANCEL_BUTTON_ID = View.generateViewId();

    private ThumbnailView thumbnail;
    private ImageView playButton;
    private ProgressBar progressBar;
    private ImageView cancelButton;

    private PlayerListener playerListener;

    /**
     * Gates the cancel click and showCancelIfActive. It stays false until setActiveDownload
     * changes it.
     */
    private boolean activeDownload = false;


    public PlayerLayout(Context context) {
        super(context);
        init();
    }

    public PlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(Color.parseColor("#000000"));
        setId(ROOT_ID);
        // The height wraps its content, so the thumbnail's measured height sets the layout's
        // height.
        setLayoutParams(new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // Later children draw on top, so the cancel button sits over the play button and spinner,
        // which sit over the thumbnail. applyConstraints must come last because clone reads the
        // children already added.
        initThumbnail();
        initPlayButton();
        initProgressBar();
        initCancelButton();
        applyConstraints();
    }

    private void applyConstraints() {
        ConstraintSet constraintSet = new ConstraintSet();
        // clone copies each child's existing constraint params, so the sizes and margins set in
        // the init methods carry over.
        constraintSet.clone(this);

        // Pinning all four sides to the parent centres the thumbnail in the layout.
        constraintSet.connect(thumbnail.getId(), ConstraintSet.TOP, this.getId(), ConstraintSet.TOP);
        constraintSet.connect(thumbnail.getId(), ConstraintSet.START, this.getId(), ConstraintSet.START);
        constraintSet.connect(thumbnail.getId(), ConstraintSet.END, this.getId(), ConstraintSet.END);
        constraintSet.connect(thumbnail.getId(), ConstraintSet.BOTTOM, this.getId(), ConstraintSet.BOTTOM);

        // Tying all four sides to the thumbnail centres the play button over it; the spinner below
        // is centred the same way.
        constraintSet.connect(playButton.getId(), ConstraintSet.TOP, thumbnail.getId(), ConstraintSet.TOP);
        constraintSet.connect(playButton.getId(), ConstraintSet.START, thumbnail.getId(), ConstraintSet.START);
        constraintSet.connect(playButton.getId(), ConstraintSet.END, thumbnail.getId(), ConstraintSet.END);
        constraintSet.connect(playButton.getId(), ConstraintSet.BOTTOM, thumbnail.getId(), ConstraintSet.BOTTOM);

        constraintSet.connect(progressBar.getId(), ConstraintSet.TOP, thumbnail.getId(), ConstraintSet.TOP);
        constraintSet.connect(progressBar.getId(), ConstraintSet.START, thumbnail.getId(), ConstraintSet.START);
        constraintSet.connect(progressBar.getId(), ConstraintSet.END, thumbnail.getId(), ConstraintSet.END);
        constraintSet.connect(progressBar.getId(), ConstraintSet.BOTTOM, thumbnail.getId(), ConstraintSet.BOTTOM);

        // Only the top and end are tied, which puts the cancel button in the top-right corner,
        // inset by its margins.
        constraintSet.connect(cancelButton.getId(), ConstraintSet.TOP, this.getId(), ConstraintSet.TOP);
        constraintSet.connect(cancelButton.getId(), ConstraintSet.END, this.getId(), ConstraintSet.END);

        constraintSet.applyTo(this);
    }

    private void initCancelButton() {
        cancelButton = new ImageView(getContext());
        cancelButton.setId(CANCEL_BUTTON_ID);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setBackground(ResourcesCompat.getDrawable(getResources(), DrawableIds.roundIconResId,  null));
        cancelButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        
        ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Margins are raw pixels, not dp: 20 px from the top and end edges.
        params.setMargins(0, 20, 20, 0);
        cancelButton.setLayoutParams(params);
        cancelButton.setOnClickListener(this::onCancelClick);

        addView(cancelButton);
    }

    private void initPlayButton() {
        playButton = new ImageView(getContext());
        playButton.setId(PLAY_BUTTON_ID);
        // A square a quarter of the screen width on each side; for example, a 1080 px wide screen
        // gives a 270 px button.
        int size = DisplayUtils.getScreenWidth(getContext()) / 4;
        ConstraintLayout.LayoutParams playParams = new ConstraintLayout.LayoutParams(size, size);
        playButton.setLayoutParams(playParams);
        playButton.setVisibility(View.GONE);
        playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        playButton.setBackground(ResourcesCompat.getDrawable(getResources(), DrawableIds.badgeResId,  null));
        addView(playButton);
    }

    private void initProgressBar() {
        // progressBarStyle gives the circular indeterminate spinner.
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyle);
        progressBar.setId(PROGRESS_BAR_ID);
        ConstraintLayout.LayoutParams progressParams = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        progressBar.setLayoutParams(progressParams);
        progressBar.setVisibility(View.GONE);
        addView(progressBar);
    }

    private void initThumbnail() {
        thumbnail = new ThumbnailView(getContext());
        thumbnail.setId(THUMBNAIL_ID);
        thumbnail.setBackgroundColor(Color.parseColor("#ffffff"));
        // Stays hidden until showControls is called.
        thumbnail.setVisibility(View.GONE);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        thumbnail.setAdjustViewBounds(true);
        addView(thumbnail);
    }

    /**
     * Stores the ratio in ThumbnailView, which uses it in its next measure pass.
     */
    public void setThumbnailAspect(int width, int height) {
        thumbnail.setAspectRatio(width, height);
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    public View getPlayButton() {
        return playButton;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Clicks do nothing without a listener or while no download is active, even if the button is
     * visible.
     */
    private void onCancelClick(View view) {
        if (playerListener != null && activeDownload) {
            playerListener.onCancelClicked();
        }
    }

    public void setActiveDownload(boolean activeDownload) {
        this.activeDownload = activeDownload;
    }

    public void hideControls() {
        thumbnail.setVisibility(GONE);
        playButton.setVisibility(GONE);
    }

    public void showControls() {
        thumbnail.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
    }

    /**
     * Shows the cancel button only while a download is active. It does not hide the button when no
     * download is active.
     */
    public void showCancelIfActive() {
        if (activeDownload) {
            cancelButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the cancel button whatever the download state, but clicks still pass through only
     * while a download is active.
     */
    public void showCancelButton() {
        cancelButton.setVisibility(VISIBLE);
    }


    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }
}
