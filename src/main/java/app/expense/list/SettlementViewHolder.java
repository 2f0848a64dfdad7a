/*
 * Binds a Settlement into a header with a translated title and hint, an editable name field and a
 * label, and writes every edit of the field straight back into the settlement's name.
 */
package app.expense.list;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Settlement;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.ItemSettlementHeaderBinding;
import strings.StringDecoder;
import app.util.TranslationManager;

public class SettlementViewHolder extends RecyclerView.ViewHolder {
    private final ItemSettlementHeaderBinding binding;
    private TextWatcher nameWatcher;

    public SettlementViewHolder(ItemSettlementHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(Settlement settlement, String label) {
        binding.labelTitle.setText(TranslationManager.getTranslation(StringDecoder.decode(1689440048717417790L)));
        binding.fieldEditText.setHint(TranslationManager.getTranslation(StringDecoder.decode(1689440027242581310L)));
        // Detaching comes first because setText below fires watchers; the old one would copy this
        // settlement's name into the previously bound settlement.
        if (nameWatcher != null) {
            binding.fieldEditText.removeTextChangedListener(nameWatcher);
        }
        // The field always shows the bound settlement's name, empty when it has none.
        binding.fieldEditText.setText(settlement.getName());

        // The previous watcher is removed before rebinding, so edits go only to the bound settlement.
        nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                settlement.setName(editable.toString());
            }
        };
        // Attached after setText, so the initial fill does not call setName; from here on each
        // change stores the full field text in the settlement, with no separate save step.
        binding.fieldEditText.addTextChangedListener(nameWatcher);

        AppUtils.applyTintWithAlpha(binding.fieldEditText, binding.getRoot().getContext()
                .getResources().getColor(R.color.profile_expenses_1));

        // The label comes from the adapter's Listener.
        binding.text.setText(label);
    }
}
