package com.happydonia.exoplayer.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import wall.WallItemInfo;

/**
 * Stand-in for com.happydonia.exoplayer's MediaContainerFull (outside code that no package
 * registry serves). It has only the members the app calls and plays no video: it is a plain
 * frame that shows the video's thumbnail; a tap on it tells the player listener.
 */
public class MediaContainerFull extends FrameLayout {

    public interface PlayerListener {
        void onPlay();
    }

    private final ImageView thumbnail;
    private PlayerListener playerListener;
    private WallItemInfo media;
    private boolean activeDownload;

    public MediaContainerFull(Context context) {
        super(context);
        thumbnail = new ImageView(context);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setAdjustViewBounds(true);
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    /** Puts the thumbnail in the frame; the tap on it is handed to the player listener. */
    public void preparePlayer() {
        if (thumbnail.getParent() == null) {
            addView(thumbnail, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        thumbnail.setOnClickListener(v -> {
            if (playerListener != null) {
                playerListener.onPlay();
            }
        });
    }

    public void setActiveDownload(boolean activeDownload) {
        this.activeDownload = activeDownload;
    }

    public boolean isActiveDownload() {
        return activeDownload;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setMedia(WallItemInfo media) {
        this.media = media;
    }

    public WallItemInfo getMedia() {
        return media;
    }

    /** No player is held, so there is nothing to pause. */
    public void pausePlayer() {
    }

    /** No player is held, so there is nothing to resume. */
    public void resumePlayer() {
    }

    public void releasePlayer() {
        playerListener = null;
    }
}
