package holders;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Process;

import java.util.ArrayList;

import app.binding.ItemProcessBinding;

/**
 * A process card: its area, name, date, progress and image. In the process list it also takes a
 * long press, which hands the process (as the view's tag) to the given listener where the list may
 * edit; the detail screen shows it as its header.
 */
public class ProcessHeaderHolder extends RecyclerView.ViewHolder {

    private final ItemProcessBinding binding;

    public ProcessHeaderHolder(ItemProcessBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Process process) {
        binding.groupStory.setStringContent(process.getGroupName(), process.getGroupImage(), 1);
        binding.body.setText(process.getName());
        // A completed process shows when it was completed, any other its due date.
        String date = !TextUtils.isEmpty(process.getCompletedDate()) ? process.getCompletedDate() : process.getFinishDate();
        binding.time.setText(date);
        // Hidden only when both the completed date and the due date are empty.
        binding.time.setVisibility(TextUtils.isEmpty(date) ? View.GONE : View.VISIBLE);
        // The percent is rounded to the nearest whole number, so 66.5 shows as 67.
        binding.progressBar.setProgress((int) Math.round(process.getPercent()));
        if (!TextUtils.isEmpty(process.getImage())) {
            // setImages takes a list, so the single image is wrapped in one.
            ArrayList<String> images = new ArrayList<>();
            images.add(process.getImage());
            binding.mediaPost.setVisibility(View.VISIBLE);
            binding.mediaPost.setImages(images, false);
        } else {
            binding.mediaPost.setVisibility(View.GONE);
        }
        // The start button is always hidden on this card.
        binding.startButton.setVisibility(View.GONE);
    }

    public void bindProcess(final Process process, int listType, final View.OnClickListener longClickListener, boolean canEdit) {
        bind(process);
        // Without edit rights or a listener the long press is cleared, so a recycled view does not
        // keep the handler of an earlier process.
        if (canEdit && longClickListener != null) {
            itemView.setOnLongClickListener(v -> {
                // The process travels as the view's tag because the listener is a plain
                // OnClickListener; returning true consumes the long press.
                v.setTag(process);
                longClickListener.onClick(v);
                return true;
            });
        } else {
            itemView.setOnLongClickListener(null);
        }
    }
}
