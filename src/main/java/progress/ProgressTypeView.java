/*
 * Inflates the what's-up row layout into itself and fills it from a LegalUtils.Item. The item's
 * image and group icon load through the app's Glide request manager, its four texts go to their
 * text views, and its percentage drives the progress bar. Each bind sets the visibility of every
 * view it touches, so rebinding a reused row never leaves a stale view showing.
 */
package progress;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageView;

import app.binding.WhatsupItemViewBinding;
import app.util.GlideHelper;

/**
 * A row of the "what's up" list (whatsup_item_view) showing one LegalUtils.Item.
 */
public class ProgressTypeView extends LinearLayout {

    private final WhatsupItemViewBinding binding;

    public ProgressTypeView(Context context) {
        super(context);
        binding = WhatsupItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /** Empty texts and images hide their views; a negative percentage hides the progress bar. */
    public void bind(LegalUtils.Item item) {
        loadImage(binding.imagePot, item.getImage());
        loadImage(binding.iconCategory, item.getGroupImage());
        setText(binding.text, item.getTitle());
        setText(binding.categoryName, item.getGroupName());
        setText(binding.info, item.getStatus());
        setText(binding.time, item.getDate());
        if (item.getPercent() < 0) {
            binding.progressBar.setVisibility(GONE);
        } else {
            binding.progressBar.setVisibility(VISIBLE);
            // Rounded to the nearest whole percent: 42.5 becomes 43 and 42.4 becomes 42.
            binding.progressBar.setProgress((int) Math.round(item.getPercent()));
        }
    }

    private void setText(android.widget.TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            GlideHelper.getAppRequestManager(getContext().getApplicationContext()).load(url).into(view);
        }
    }
}
