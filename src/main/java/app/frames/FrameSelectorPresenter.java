/*
 * Drives a frame picker screen. It reads the frame URI, size and auto-load flag from the launching
 * intent, pushes them to the view, and asks a FramePresenter for the user's frames when auto-load
 * is set. When frames arrive it prepends a named empty choice and builds one FrameItemView per
 * frame. Clicking the empty entry hides the preview image, while clicking a real frame shows the
 * image and loads the frame's URL into it.
 */
package app.frames;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtevel.woworker.beans.ProfileFrame;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.widget.FrameItemView;

import java.util.ArrayList;

import app.util.GlideHelper;
import app.util.TranslationManager;
import strings.StringDecoder;

public class FrameSelectorPresenter implements FrameCallback {

    private final FrameSelectorView view;
    private Uri frameUri;
    private boolean autoLoad;
    private int frameWidth, frameHeight;
    private final FrameLoader presenter;

    /**
     * Holds every item built so far, so that selectFrame can update their selected state together.
     */
    private ArrayList<FrameItemView> frameItems = new ArrayList<>();

    public FrameSelectorPresenter(FrameSelectorView frameView, Intent intent) {
        view = frameView;
        presenter = new FramePresenter(view.getContext());
        // Attaching comes before loadUserFrames, because FramePresenter discards results that
        // arrive with no view attached.
        presenter.attachView(this);
        readIntent(intent);
        view.setFrameUri(frameUri);
        view.setFrameSize(frameWidth, frameHeight);
        if (autoLoad) {
            presenter.loadUserFrames();
        }
    }

    private void showEmptyFrame(View view) {
        this.view.getFrameImage().setVisibility(View.INVISIBLE);
        selectFrame((FrameItemView) view);
    }

    private void showFrame(ProfileFrame frame, View view) {
        this.view.getFrameImage().setVisibility(View.VISIBLE);
        selectFrame((FrameItemView) view);
        // With no activity the image load is skipped, but the selection and visibility changes
        // above still apply.
        if (this.view.getActivity() != null) {
            GlideHelper.getAppRequestManager(this.view.getActivity().getApplicationContext())
                    .load(frame.getUrl())
                    .into(this.view.getFrameImage());
        }
    }

    private void readIntent(Intent intent) {
        // Missing size extras default to 0, and a missing auto-load flag defaults to false, in
        // which case the constructor starts no load.
        frameUri = intent.getParcelableExtra(StringDecoder.decode(1689751128903699774L));
        frameWidth = intent.getIntExtra(StringDecoder.decode(1689751111723830590L), 0);
        frameHeight = intent.getIntExtra(StringDecoder.decode(1689751055889255742L), 0);
        autoLoad = intent.getBooleanExtra(StringDecoder.decode(1689751000054680894L), false);
    }

    private void selectFrame(FrameItemView selection) {
        // Items are compared by reference, so the given item is marked and every other item in
        // frameItems is cleared.
        for (FrameItemView frame : frameItems) {
            frame.setFrameSelected(frame == selection);
        }
    }

    @Override
    public void onFramesLoaded(ArrayList<ProfileFrame> frames) {
        // The empty choice is added only when at least one frame came back. For an empty list,
        // showFrames is not called and the loop below adds nothing.
        if (frames.size() > 0) {
            view.showFrames();
            ProfileFrame emptyFrame = new ProfileFrame();
            emptyFrame.setEmptyFrame(true);
            emptyFrame.setName(TranslationManager.getTranslation(StringDecoder.decode(1689750952810040638L)));
            // Inserted at index 0 so it is listed first. This changes the list that was passed in.
            frames.add(0, emptyFrame);
        }
        for (ProfileFrame frame : frames) {
            FrameItemView item = new FrameItemView(view.getActivity(), frame);
            frameItems.add(item);
            if (frame.isEmptyFrame()) {
                item.setOnClickListener(v -> showEmptyFrame(v));
                // The empty entry is marked as the initial selection.
                selectFrame(item);
            } else {
                item.setOnClickListener(v -> showFrame(frame, v));
            }
            view.addFrameView(item);
        }
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }
}
