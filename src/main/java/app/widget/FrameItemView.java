package app.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.ProfileFrame;

import app.binding.ProfileFrameViewBinding;
import app.util.GlideHelper;

/**
 * One choice in the cropper's row of profile frames: the frame's picture (none for the empty
 * frame) over its name. The selected choice is shown opaque, the others faded.
 */
public class FrameItemView extends LinearLayout {

    private final ProfileFrameViewBinding binding;

    public FrameItemView(Context context, ProfileFrame frame) {
        super(context);
        // Inflated into this layout (attach is true), so the frame's views become children of this
        // LinearLayout.
        binding = ProfileFrameViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.frameText.setText(frame.getName());
        // The empty frame has no picture, so its image view is left as inflated.
        if (!frame.isEmptyFrame()) {
            GlideHelper.getAppRequestManager(context.getApplicationContext())
                    .load(frame.getUrl())
                    .into(binding.frameImage);
        }
        // Every choice starts faded; the row marks the chosen one through setFrameSelected.
        setFrameSelected(false);
    }

    public void setFrameSelected(boolean selected) {
        setSelected(selected);
        setAlpha(selected ? 1f : 0.5f);
    }
}
