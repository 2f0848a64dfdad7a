/*
 * Builds one ticket-category row. The constructor stores the activity, ticket and click listener,
 * inflates the bound layout into itself, uses the category id as the view id, and renders the
 * ticket. Rendering sets the name and a pending-counts summary, shown only when some count is
 * positive. It also loads a tinted icon with Glide and applies a rounded gradient background.
 */
package app.ticket2;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.TypeTicket;

import app.util.GlideHelper;
import app.util.TranslationManager;

import app.binding.ListCategoryBinding;

import strings.StringDecoder;

public class TicketCategoryView extends LinearLayout {
    private Activity activity;
    private TypeTicket ticket;
    private OnClickListener listener;
    private ListCategoryBinding binding;


    public TicketCategoryView(Activity mActivity, TypeTicket ticket, OnClickListener listener) {
        super(mActivity);
        this.activity = mActivity;
        this.ticket = ticket;
        this.listener = listener;
        initView();
    }


    /**
     * colors goes straight to the background gradient; setTypeOption supplies two whites, giving a
     * flat white fill.
     */
    private void updateView(TypeTicket ticket, int colors[]) {
        binding.optionText.setText(ticket.getName());
        binding.optionText.setTextColor(android.graphics.Color.BLACK);
        // Each positive count adds its number, a decoded separator, and the lowercased
        // translation, plus a closing decoded piece for the first two. Example: created 2, managed
        // 0, planned 1 gives two segments; all zeros leave the buffer empty.
        StringBuffer stringBuffer = new StringBuffer();
        if (ticket.getCategoryCreatedPending() > 0) {
            stringBuffer.append(ticket.getCategoryCreatedPending());
            stringBuffer.append(StringDecoder.decode(1689893524249431358L));
            stringBuffer.append(TranslationManager.getTranslation(StringDecoder.decode(1689893515659496766L)).toLowerCase());
            stringBuffer.append(StringDecoder.decode(1689893477004791102L));
        }
        if (ticket.getCategoryManagedPending() > 0) {
            stringBuffer.append(ticket.getCategoryManagedPending());
            stringBuffer.append(StringDecoder.decode(1689893468414856510L));
            stringBuffer.append(TranslationManager.getTranslation(StringDecoder.decode(1689893459824921918L)).toLowerCase());
            stringBuffer.append(StringDecoder.decode(1689893408285314366L));
        }
        if (ticket.getCategoryManagedPlanned() > 0) {
            stringBuffer.append(ticket.getCategoryManagedPlanned());
            stringBuffer.append(StringDecoder.decode(1689893399695379774L));
            stringBuffer.append(TranslationManager.getTranslation(StringDecoder.decode(1689893391105445182L)).toLowerCase());
        }
        // With all counts zero the pending text is not touched, so it keeps the layout's state or
        // whatever an earlier call set.
        if (!TextUtils.isEmpty(stringBuffer)) {
            binding.pendingText.setVisibility(VISIBLE);
            binding.pendingText.setText(stringBuffer.toString());
            binding.pendingText.setTextColor(getResources().getColor(R.color.profile_incidences_1));
        }
        // The Glide load is skipped for a finishing activity; the tint below is applied
        // regardless.
        if (!activity.isFinishing()) {
            GlideHelper.getAppRequestManager(activity.getApplicationContext())
                    .load(ticket.getIcon())
                    .into(binding.optionIcon);
        }
        binding.optionIcon.setColorFilter(getResources().getColor(R.color.profile_incidences_1), PorterDuff.Mode.SRC_ATOP);
        // mutate() gives this view its own drawable state, so changing colors here does not alter
        // other views sharing the background resource.
        final GradientDrawable gradientDrawable = (GradientDrawable) binding.container.getBackground().mutate();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BL_TR);
        gradientDrawable.setColors(colors);
        // The radius is in pixels, not dp.
        gradientDrawable.setCornerRadius(8F);
    }

    private void initView() {
        // attachToParent is true, so the inflated views become children of this LinearLayout.
        binding = ListCategoryBinding.inflate(
                (LayoutInflater) getContext().getSystemService(
                        StringDecoder.decode(1689893592968908094L)), TicketCategoryView.this, true);
        // The category id doubles as the view id, letting one shared listener tell rows apart
        // through getId().
        setId(ticket.getIdTicketCategory());
        setOnClickListener(listener);
        // Must run after binding is assigned, since updateView writes into it.
        setTypeOption(ticket);
    }

    public TypeTicket getTypeTicket() {
        return ticket;
    }

    /**
     * Re-renders from the given ticket without replacing the stored one, so getTypeTicket still
     * returns the constructor's ticket.
     */
    public void setTypeOption(TypeTicket ticket) {
        updateView(ticket, new int[]{getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorWhite)});
    }
}
