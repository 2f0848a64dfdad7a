package progress;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.binding.WhatsupHeaderViewBinding;

/**
 * The header of a section of the "what's up" list (whatsup_header_view): an icon and a title.
 */
public class ProgressValueView extends FrameLayout {

    private final WhatsupHeaderViewBinding binding;

    public ProgressValueView(Context context) {
        super(context);
        // attachToRoot is true, so the inflated header becomes this FrameLayout's child and needs
        // no addView.
        binding = WhatsupHeaderViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(int icon, String title) {
        binding.icon.setImageResource(icon);
        binding.text.setText(title);
    }
}
