/*
 * A LinearLayout that inflates its info layout into itself when constructed. setValue then shows a
 * translated title in the primary colour above the given summary text.
 */
package workhours;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valtevel.woworker.utils.AppUtils;

import app.binding.WorkinghoursAdditionalInfoBinding;
import strings.StringDecoder;
import app.util.TranslationManager;

public class SummaryView extends LinearLayout {

    private WorkinghoursAdditionalInfoBinding binding;

    public SummaryView(Context context) {
        super(context);

        initBinding();
    }

    private void initBinding() {
        // The layout is inflated and attached into this view during construction, so binding is
        // ready before any setValue call.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689493276247117118L));
        binding = WorkinghoursAdditionalInfoBinding.inflate(inflater, this, true);
    }

    public void setValue(String summaryValue) {
        String title = TranslationManager.getTranslation(StringDecoder.decode(1689493207527640382L));
        binding.title.setText(title);
        binding.title.setTextColor(AppUtils.colorPrimary);

        binding.text.setText(summaryValue);
    }
}
