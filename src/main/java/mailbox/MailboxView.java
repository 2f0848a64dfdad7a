/*
 * Header view that lays out a row of number boxes and, for the box with id 1, toggles a details
 * panel about the current category. Construction inflates the layout, computes the usable width
 * and calls refresh, which rebuilds the row from items, and setData swaps category and items
 * before rebuilding. Clicking box 1, or calling selectItem, tints the box, shows the panel with a
 * stroked background and fills it through bindMailbox from the category's anonymity type, target
 * and procedure. findItemView looks boxes up by item id within the counter row.
 */
package mailbox;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.DashboardHeaderViewContainerBinding;
import app.screen2.DisplayUtils;
import app.ui.wallcell.BoxItem;
import app.ui.wallcell.NumberBoxView;
import app.util.ListTagHandler;
import app.screen2.DisplayUtils;
import app.util.TranslationManager;

import strings.StringDecoder;

import java.util.ArrayList;

public class MailboxView extends RelativeLayout {

    private DashboardHeaderViewContainerBinding binding;
    private ArrayList<BoxItem> items;
    private final Context context;
    /**
     * Screen width minus 24dp, set once in initView and split evenly among the boxes.
     */
    private int columnWidth;
    private Category category;

    public MailboxView(Context context, Category category, ArrayList<BoxItem> items) {
        super(context);
        this.context = context;
        this.category = category;
        this.items = items;

        initView();
    }


    private void addItem(BoxItem item, OnClickListener listener) {
        NumberBoxView boxView = new NumberBoxView(context, item, listener);
        addItemView(boxView);
    }

    private void addItemView(LinearLayout view) {
        // Only reached from the item loop, so items is non-empty; for example 1056px over 3 items
        // gives 352px each, and integer division drops any remainder.
        view.setLayoutParams(new ViewGroup.LayoutParams(columnWidth / items.size(), ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.counterBox.addView(view);
    }

    private void setHtmlText(TextView view, String text){
        // Text runs through AppUtils.stripTrailingMarkers and normalizeMarkup, then Html.fromHtml
        // with a ListTagHandler, then AppUtils.trimTrailing.
        final CharSequence spanned = AppUtils.trimTrailing(Html.fromHtml(AppUtils.normalizeMarkup(AppUtils.stripTrailingMarkers(text)), null, new ListTagHandler()));
        view.setText(spanned);
    }

    private void bindMailbox() {
        binding.mailboxTypeIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        binding.mailboxTypeTitle.setTextColor(AppUtils.colorPrimary);

        // Only types 0, 1 and 2 set the icon and label, with 1 and 2 sharing the anonymous icon;
        // any other value leaves what was shown before.
        switch (category.getAnonymityType()) {
            case 0:
                binding.mailboxTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mailbox_info_nominal));
                binding.mailboxType.setText(TranslationManager.getTranslation(StringDecoder.decode(1689473261699517758L)));
                break;
            case 1:
                binding.mailboxTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mailbox_info_anonymous));
                binding.mailboxType.setText(TranslationManager.getTranslation(StringDecoder.decode(1689473175800171838L)));
                break;
            case 2:
                binding.mailboxTypeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mailbox_info_anonymous));
                binding.mailboxType.setText(TranslationManager.getTranslation(StringDecoder.decode(1689473094195793214L)));
                break;
        }

        // Each section and its tinted header appear only for non-empty text, otherwise GONE so
        // they take no space.
        if(!TextUtils.isEmpty(category.getMailboxTarget())){
            binding.targetLayout.setVisibility(View.VISIBLE);
            binding.mailboxTarget.setVisibility(View.VISIBLE);

            binding.mailboxTargetIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.mailboxTargetTitle.setTextColor(AppUtils.colorPrimary);

            setHtmlText(binding.mailboxTarget, category.getMailboxTarget());
        } else {
            binding.targetLayout.setVisibility(View.GONE);
            binding.mailboxTarget.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(category.getMailboxProcedure())){
            binding.procedureLayout.setVisibility(View.VISIBLE);
            binding.mailboxProcedure.setVisibility(View.VISIBLE);

            binding.mailboxProcedureIcon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.mailboxProcedureTitle.setTextColor(AppUtils.colorPrimary);

            setHtmlText(binding.mailboxProcedure, category.getMailboxProcedure());
        } else {
            binding.procedureLayout.setVisibility(View.GONE);
            binding.mailboxProcedure.setVisibility(View.GONE);
        }
    }

    private void initView() {
        binding = DashboardHeaderViewContainerBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689473330418994494L)), this, true);

        // Must be set before refresh, which sizes each box from it.
        columnWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(24);
        refresh();
    }

    private void hideLastDivider() {
        // The guard avoids fetching a child from an empty row; the last box's divider is hidden so
        // the row does not end with a line.
        if (items.size() > 0) {
            LinearLayout lastItem = (LinearLayout) binding.counterBox.getChildAt(binding.counterBox.getChildCount() - 1);
            FrameLayout divider = lastItem.findViewById(R.id.line_box);
            divider.setVisibility(View.GONE);
        }
    }

    public void refresh() {
        // Clearing first keeps repeated refreshes from stacking old boxes, and the panel stays
        // hidden until a box is selected.
        binding.counterBox.removeAllViews();
        binding.counterInfo.setVisibility(View.GONE);
        for (final BoxItem item : items) {
            // Only the box with id 1 gets a click handler.
            if (item.getId() == 1) {
                addItem(item, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NumberBoxView itemView = (NumberBoxView) findItemView(item.getId());
                        // A selected box goes back to white and hides the panel; otherwise it is
                        // tinted and the panel is bound and shown.
                        if (item.isSelected()) {
                            item.setSelected(false);
                            itemView.setBackgroundCorners(0, 4, 4, 0, Color.WHITE);
                            binding.counterInfo.setVisibility(View.GONE);
                        } else {
                            item.setSelected(true);
                            // Alpha 25 of 255 gives the primary color at about 10% opacity.
                            itemView.setBackgroundCorners(0, 4, 4, 0, ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 25));
                            binding.counterInfo.setVisibility(View.VISIBLE);
                            // mutate gives this background its own state so the stroke does not
                            // change other users of the same drawable.
                            GradientDrawable drawable = (GradientDrawable) binding.counterInfo.getBackground().mutate();
                            drawable.setStroke(4, AppUtils.colorPrimary);

                            bindMailbox();
                        }
                    }
                });
            } else {
                addItem(item, null);
            }
        }

        hideLastDivider();
    }

    public void selectItem(BoxItem item){
        // Selects without toggling, and the item's id must match a box in the current row or the
        // cast view is null.
        NumberBoxView itemView = (NumberBoxView) findItemView(item.getId());
        item.setSelected(true);
        itemView.setBackgroundCorners(0, 4, 4, 0, ColorUtils.setAlphaComponent(AppUtils.colorPrimary, 25));
        binding.counterInfo.setVisibility(View.VISIBLE);

        GradientDrawable drawable = (GradientDrawable) binding.counterInfo.getBackground().mutate();
        drawable.setStroke(4, AppUtils.colorPrimary);
        bindMailbox();
    }

    public void setData(Category category, ArrayList<BoxItem> items){
        // refresh hides the panel again after the swap.
        this.category = category;
        this.items = items;
        refresh();
    }

    private LinearLayout findItemView(int itemId) {
        return binding.counterBox.findViewById(itemId);
    }
}
