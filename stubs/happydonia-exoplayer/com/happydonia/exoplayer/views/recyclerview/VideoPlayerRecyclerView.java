package com.happydonia.exoplayer.views.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import autoplay.AutoplayStatus;
import media.ChatItem;

/**
 * Stand-in for com.happydonia.exoplayer's VideoPlayerRecyclerView (outside code that no package
 * registry serves). It has only the members the app calls and plays no video: it is a plain
 * RecyclerView that keeps the rows handed to it and the autoplay setting, so the lists show.
 */
public class VideoPlayerRecyclerView extends RecyclerView {

    private ArrayList<ChatItem> mediaObjects = new ArrayList<>();
    private AutoplayStatus autoplayStatus = AutoplayStatus.AUTOPLAY_STATE_AUTO;

    public VideoPlayerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMediaObjects(ArrayList<ChatItem> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    public ArrayList<ChatItem> getMediaObjects() {
        return mediaObjects;
    }

    public void setAutoplayStatus(AutoplayStatus autoplayStatus) {
        this.autoplayStatus = autoplayStatus;
    }

    public AutoplayStatus getAutoplayStatus() {
        return autoplayStatus;
    }

    /** No player is held, so there is nothing to pause. */
    public void pausePlayer() {
    }

    /** No player is held, so there is nothing to resume. */
    public void resumePlayer() {
    }

    /** Drops the rows; no player is held. */
    public void releasePlayer() {
        mediaObjects = new ArrayList<>();
    }
}
