/*
 * Form field that shows one chosen product, sometimes with a typed quantity, in a row built in
 * code from a thumbnail card, a name label and a number box, which are found later by the fixed
 * view ids 1 to 4. setField must run before setAnswer, because setAnswer reads the field's id.
 * Tapping the row calls clearAnswer, which puts the field and colour into AppCache and launches
 * the product list. onActivityResultSelect then reads the chosen product back from AppCache and
 * routes it through setAnswer and the listener. A quantity box appears only when the product's min
 * and max differ, and each typed edit or setAnswer with a product asks the section to recompute
 * its total price.
 */
package app.form2;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;
import com.valtevel.woworker.ui.forms.GenericListProductsActivity;

import java.util.ArrayList;
import java.util.UUID;

import app.binding.GenericFieldBinding;
import app.cache.AppCache;
import app.form.FieldItem;
import app.form.FormSection;
import app.form.SectionListener;
import app.resources.BaseActivity;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.GlideHelper;
import app.util.TranslationManager;
import app.util.UrlConstants;

/**
 * Compound form field for product options that also lets you pick how many you want of it.
 */
public class ProductQuantityField implements FieldItem {

    protected final GenericFieldBinding binding;
    private final SectionListener listener;
    private final FormSection callback;
    private GenericFieldAnswer answer;
    /**
     * field is the definition given to setField. currentField is the product from the last answer,
     * and null means nothing is chosen, which isFilled and isValid both report as false.
     */
    private GenericField field;
    private GenericField currentField;
    /**
     * Returned by getError. isValid overwrites it with a translated message naming the bound that
     * failed.
     */
    protected String error = StringDecoder.decode(1689525789149547838L);
    /**
     * Stamped on each answer by getAnswer and returned as the field id. refresh replaces it with a
     * random UUID string.
     */
    public String formAlias = StringDecoder.decode(1689525784854580542L);

    public ProductQuantityField(Context context, SectionListener listener, FormSection callback) {
        this.listener = listener;
        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(1689525780559613246L));
        // Inflated with no parent, so the root only gets layout params when initViews sets them.
        binding = GenericFieldBinding.inflate(inflater, null, false);

        // Add a reference for the ViewHolder to read back data
        binding.getRootView().setTag(this);

        // Must run here: setField, setAnswer, getAnswer and isValid look up the child views by id
        // and would get null before they are added.
        initViews();
    }

    /**
     * Only result code 146 is handled. Any other code, or no product in AppCache, leaves the
     * current answer unchanged.
     */
    private void onActivityResultSelect(ActivityResult result) {
        if (result.getResultCode() == 146) {
            // The chosen product comes back through the shared AppCache rather than through the
            // result intent.
            GenericField selectedProduct = (GenericField) AppCache.get(StringDecoder.decode(1689525600170986814L));
            if (selectedProduct != null) {
                // Create a single-option list to apply the selection
                ArrayList<GenericField> selected = new ArrayList<>();
                selected.add(selectedProduct);

                // Update the answer with the selected product
                GenericFieldAnswer newAnswer = new GenericFieldAnswer();
                newAnswer.setOriginalField(selectedProduct);
                // setAnswer fills in the field id, option id and count, and updates the price and
                // form listeners, before the listener hears of the selection.
                setAnswer(newAnswer);

                // Notify the listener about the new selection
                listener.onFieldsSelected(getField(), selected);
                listener.openField(getField());
            }
        }
    }

    /**
     * A conditional of 0 always shows the section. Any other value leaves the choice to
     * listener.isFieldAllowed.
     */
    private void updateConditionalState() {
        if (field.getConditional() == 0) {
            callback.setSectionShown(true);
        } else {
            callback.setSectionShown(listener.isFieldAllowed(field));
        }
    }

    /**
     * The listener removes this item from the section first, then the section recomputes its total
     * without it.
     */
    private void onDeleteClick(View view) {
        listener.onFieldRemoved(callback, this);
        callback.updateTotalPrice();
    }

    /**
     * Builds a 28 by 28 dp card with an 8 dp start margin and 5 dp corners around an image. The
     * ids 4 (card) and 3 (image) are how setAnswer finds them, and the placeholder drawable shows
     * until Glide loads the product image.
     */
    private CardView createThumbnailView() {
        CardView thumbnailCard = new CardView(binding.getRootView().getContext());
        thumbnailCard.setId(4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                AppUtils.dpToPx(28),
                AppUtils.dpToPx(28)
        );
        params.setMargins(AppUtils.dpToPx(8), 0, 0, 0);
        thumbnailCard.setLayoutParams(params);
        thumbnailCard.setElevation(0f);
        thumbnailCard.setRadius(AppUtils.dpToPx(5));
        ImageView thumbnail = new ImageView(binding.getRootView().getContext());
        thumbnail.setId(3);
        thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        thumbnail.setImageDrawable(ResourcesCompat.getDrawable(binding.getRootView().getResources(), R.drawable.image_placeholder, null));
        thumbnailCard.addView(thumbnail);
        return thumbnailCard;
    }

    private void initViews() {
        // Build the thumbnail container
        FrameLayout thumbnailCard = createThumbnailView();
        thumbnailCard.setVisibility(View.GONE);

        // Product name label
        TextView nameView = new TextView(binding.getRootView().getContext());
        // The ids 1 and 2 are looked up only through binding.container, so they need to be unique
        // within that container.
        nameView.setId(1);
        // Zero width with weight 1 lets the name take all the space left after the thumbnail and
        // the quantity box.
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                0, // weight determines width
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
        );
        nameParams.setMargins(AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8), 0);
        nameView.setLayoutParams(nameParams);

        // Quantity selector
        EditText quantityEdit = new EditText(binding.getRootView().getContext());
        quantityEdit.setId(2);
        quantityEdit.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // A number input class with no signed or decimal flags limits keyboard entry to digits, so
        // parsing sees digits or an empty string.
        quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        quantityEdit.setMinWidth(AppUtils.dpToPx(44));
        // Stays hidden until setAnswer picks a product whose min and max differ.
        quantityEdit.setVisibility(View.GONE);
        quantityEdit.setLayoutParams(
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );

        // Attach elements to the base layout
        binding.container.addView(thumbnailCard);
        binding.container.addView(nameView);
        binding.container.addView(quantityEdit);
        binding.container.setGravity(Gravity.CENTER);

        // Style the container
        binding.container.setBackground(ResourcesCompat.getDrawable(binding.getRootView().getResources(), R.drawable.background_layout_white_border, null));
        binding.container.setMinimumHeight(AppUtils.dpToPx(44));
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        containerParams.setMargins(0, 0, 0, AppUtils.dpToPx(4));
        // The params go on the root: full width, with a 4 dp bottom margin between stacked rows.
        binding.getRootView().setLayoutParams(containerParams);
    }


    @Override
    public void init() {

    }

    @Override
    public GenericFieldAnswer getAnswer() {
        // The count is read back from the box only for range products. Fixed products keep the
        // count of 0 that setAnswer set.
        if (answer != null && currentField != null && isRangeField(currentField)) {
            EditText quantity = binding.container.findViewById(2);
            // An emptied box gives a count of 0 here, while isValid treats the same state as an
            // error.
            if (TextUtils.isEmpty(quantity.getText())) {
                answer.setCount(0);
            } else {
                // Digits that overflow int count as Integer.MAX_VALUE.
                answer.setCount(parseQuantity(quantity));
            }
        }
        // The alias is stamped on every read, so a refresh between reads shows up in the returned
        // answer.
        if (answer != null)
            answer.setAlias(formAlias);
        return answer;
    }

    @Override
    public ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    /**
     * Forgets the answer and the chosen product but leaves the views as they are, so isFilled and
     * isValid return false afterwards.
     */
    @Override
    public void clear() {
        answer = null;
        currentField = null;
    }

    @Override
    public String getError() {
        return error;
    }

    @Override
    public View getView() {
        return binding.getRootView();
    }

    @Override
    public boolean isFilled() {
        // Filled only means a product has been chosen; the quantity is not checked.
        return currentField != null;
    }

    @Override
    public boolean isValid() {
        // The checks run in the order empty, below min, above max, and the first failure sets
        // error. For example, with min 1 and max 5, typing 7 fails the max check, and digits too
        // long for int parse as Integer.MAX_VALUE and fail it too.
        if (currentField != null) {
            if(isRangeField(currentField)) {
                EditText quantity = binding.container.findViewById(2);
                if (TextUtils.isEmpty(quantity.getText().toString())) {
                    // An empty box sets the message but shows no toast, unlike the two bound
                    // checks.
                    this.error = TranslationManager.getTranslation(StringDecoder.decode(1689525479911902526L)) + StringDecoder.decode(1689525394012556606L) + currentField.getMin() + StringDecoder.decode(1689525385422622014L) + currentField.getName();
                    return false;
                } else if (parseQuantity(quantity) < currentField.getMin()) {
                    this.error = TranslationManager.getTranslation(StringDecoder.decode(1689525376832687422L)) + StringDecoder.decode(1689525290933341502L) + currentField.getMin() + StringDecoder.decode(1689525282343406910L) + currentField.getName();
                    Toast.makeText(binding.getRootView().getContext(), this.error, Toast.LENGTH_SHORT).show();
                    return false;
                } else if (parseQuantity(quantity) > currentField.getMax()) {
                    this.error = TranslationManager.getTranslation(StringDecoder.decode(1689525273753472318L)) + StringDecoder.decode(1689525187854126398L) + currentField.getMax() + StringDecoder.decode(1689525179264191806L) + currentField.getName();
                    Toast.makeText(binding.getRootView().getContext(), this.error, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
            // Products whose min equals max have no quantity box and are valid as soon as they are
            // chosen.
            return true;
        }
        return false;
    }

    @Override
    public void setAnswer(GenericFieldAnswer answer) {
        // A null product sets currentField to null and skips everything else. Otherwise the answer
        // passed in is updated in place and kept.
        this.currentField = answer.getOriginalField();
        if (currentField != null) {
            CardView cv = binding.container.findViewById(4);
            ImageView avatar = binding.container.findViewById(3);
            // The image URL goes through UrlConstants.injectParam, and Glide loads it with the
            // application context. A product with no image hides the card.
            if (!TextUtils.isEmpty(currentField.getImage()) && binding.getRootView().getContext() != null) {
                cv.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.VISIBLE);
                GlideHelper.getAppRequestManager(binding.getRootView().getContext().getApplicationContext())
                        .load(UrlConstants.injectParam(currentField.getImage(), StringDecoder.decode(1689525552926346558L)))
                        .into(avatar);
            } else {
                cv.setVisibility(View.GONE);
            }
            String productText = this.currentField.getName();
            // Append price if present
            if (!TextUtils.isEmpty(currentField.getPrice())) {
                // Appends the price after the product name, with a translated label between them.
                productText += StringDecoder.decode(1689525527156542782L) + TranslationManager.getTranslation(StringDecoder.decode(1689525518566608190L)) + StringDecoder.decode(1689525492796804414L) + currentField.getPrice();
            }
            TextView tv = binding.container.findViewById(1);
            tv.setText(productText);
            tv.setTextColor(binding.getRootView().getResources().getColor(R.color.text_normal));
            tv.setGravity(Gravity.START | Gravity.LEFT);

            EditText quantity = binding.container.findViewById(2);
            // Each selection resets the box to the product's minimum, so a changed product never
            // keeps the old count. For example, min 2 and max 10 shows 2.
            if (isRangeField(currentField)) {
                quantity.setVisibility(View.VISIBLE);
                quantity.setText(String.valueOf(currentField.getMin()));
                // A new focus listener replaces the previous one on each selection. When focus
                // leaves, it checks the typed value against currentField's bounds and only warns
                // by toast, without correcting the value; an empty box counts as 0.
                quantity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (!b) {
                            int value = 0;
                            if (!TextUtils.isEmpty(quantity.getText().toString())) value = parseQuantity(quantity);
                            if (value < currentField.getMin()) {
                                Toast.makeText(binding.getRootView().getContext(), TranslationManager.getTranslation(StringDecoder.decode(1689520892886830398L)) + StringDecoder.decode(1689520806987484478L) + currentField.getMin() + StringDecoder.decode(1689520798397549886L) + currentField.getName(), Toast.LENGTH_SHORT).show();
                            } else if (value > currentField.getMax()) {
                                Toast.makeText(binding.getRootView().getContext(), TranslationManager.getTranslation(StringDecoder.decode(1689520789807615294L)) + StringDecoder.decode(1689520703908269374L) + currentField.getMax() + StringDecoder.decode(1689520695318334782L) + currentField.getName(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                // When the delete icon is visible, the box gets a 35 dp end margin to keep clear
                // of it. The icon's visibility at selection time decides this.
                if (binding.iconDelete.getVisibility() == View.VISIBLE) {
                    setEditTextMarginEnd(quantity);
                }
            } else {
                quantity.setVisibility(View.GONE);
            }

            // field must already be set by setField, because its id becomes the answer's field id.
            answer.setFieldId(field.getId());
            answer.setOptionId(currentField.getId());
            answer.setOriginalField(currentField);
            // The count comes from the text just set to the minimum, so a range product starts at
            // its min and a fixed product at 0.
            if(isRangeField(currentField)){
                answer.setCount(Integer.parseInt(quantity.getText().toString()));
            }else{
                answer.setCount(0);
            }
            this.answer = answer;
            // The price update and the form-change notice run after the answer is stored, so both
            // see the new selection.
            callback.updateTotalPrice();
            listener.onFormChanged();
        }
    }

    @Override
    public void setRequired(boolean isRequired) {
        // Required shows the delete icon and not required hides it. setField hides it again, so
        // setRequired must come after setField to take effect.
        if (isRequired) {
            binding.iconDelete.setVisibility(View.VISIBLE);
        } else {
            binding.iconDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void setField(GenericField field) {
        this.field = field;

        // Respect conditional visibility rules
        updateConditionalState();

        // The placeholder label is a translated prefix plus the lowercased field name, centred and
        // in the listener's colour. setAnswer later switches it to the product name with normal
        // text colour and start gravity.
        String labelText = TranslationManager.getTranslation(StringDecoder.decode(1689525711840136510L)) + StringDecoder.decode(1689525681775365438L) + field.getName().toLowerCase();
        TextView nameView = binding.container.findViewById(1);
        nameView.setText(labelText);
        nameView.setTextColor(listener.getViewColor());
        nameView.setGravity(Gravity.CENTER);

        // Tapping anywhere on the row opens product selection through clearAnswer.
        binding.getRootView().setOnClickListener(this::onFieldClick);

        EditText quantity = binding.container.findViewById(2);
        com.valtevel.woworker.utils.AppUtils.applyTintWithAlpha(quantity, listener.getViewColor());
        // When the box is empty, its hint shows the field's minimum.
        quantity.setHint(String.valueOf(field.getMin()));

        // Each text change recomputes the section total. Each setField call adds another watcher
        // to the same box.
        quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                callback.updateTotalPrice();
            }
        });

        binding.iconDelete.setVisibility(View.GONE);
        binding.iconDelete.setOnClickListener(this::onDeleteClick);
    }

    @Override
    public GenericField getField() {
        return field;
    }

    /**
     * Does not clear the stored answer. It clears all of AppCache, stores the field and view
     * colour for the product list, and launches it; the answer changes only when
     * onActivityResultSelect receives a product.
     */
    @Override
    public void clearAnswer() {
        // Open the product selection activity to pick a new answer
        Intent intent = new Intent(binding.getRootView().getContext(), GenericListProductsActivity.class);
        AppCache.clear();
        AppCache.put(StringDecoder.decode(1689525673185430846L), field);
        AppCache.put(StringDecoder.decode(1689525625940790590L), listener.getViewColor());
        ((BaseActivity) binding.getRootView().getContext()).launchIntent(
                intent,
                this::onActivityResultSelect
        );
    }


    /** The typed quantity; digits that overflow int count as Integer.MAX_VALUE. */
    private static int parseQuantity(EditText quantity) {
        // Because of the fallback, isValid rejects oversized input through its max check instead
        // of throwing.
        return com.valtevel.woworker.utils.AppUtils.parseIntOrDefault(quantity.getText().toString(), Integer.MAX_VALUE);
    }
    @Override
    public void showApiError(String error) {

    }

    @Override
    public String getFieldId() {
        return formAlias;
    }

    @Override
    public void refresh() {
        // After this, getAnswer and getFieldId report the new UUID as the alias.
        formAlias = UUID.randomUUID().toString();
    }

    @Override
    public void showApiBadge(GenericFormBadge badge) {

    }

    @Override
    public FormSection getSection() {
        return callback;
    }

    /**
     * Sets only the end margin and resets the other three margins to 0.
     */
    private void setEditTextMarginEnd(EditText text) {
        ((LinearLayout.LayoutParams) text.getLayoutParams()).setMargins(0, 0, AppUtils.dpToPx(35), 0);
    }

    private void onFieldClick(View view) {
        clearAnswer();
    }

    /**
     * Equal min and max means a fixed amount with no quantity box. For example, min 1 and max 1 is
     * fixed, while min 1 and max 5 is a range.
     */
    protected boolean isRangeField(GenericField field) {
        return field.getMin() != field.getMax();
    }
}
