/*
 * Builds one row of a group picker: a LinearLayout holding the group's icon and an on/off switch
 * whose label is the group's name. The constructor stores the group and the click listener, then
 * init inflates the bound layout into this view and fills the text and icon. It then sets the
 * switch from the group's enabled flag and wires the switch so every change retints it and calls
 * the listener with this cell as the view. The listener can then read isChecked and getGroup from
 * the cell it receives.
 */
package app.grouppicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.utils.AppUtils;

import com.androidquery.AQuery;
import strings.StringDecoder;
import app.util.UrlConstants;
import app.util.TranslationManager;

import app.binding.GroupHomeContentViewBinding;

public class GroupPickerCell extends LinearLayout {

    private final GroupContentHome group;
    private GroupPickerHolder holder;
    private final View.OnClickListener listener;

    public GroupPickerCell(Context context, GroupContentHome group, OnClickListener listener) {
        super(context);
        this.group = group;
        this.listener = listener;
        init();
    }

    private void init() {
        // Inflates with this view as parent and attaches the result, so the row's children sit
        // directly inside this LinearLayout.
        GroupHomeContentViewBinding binding = GroupHomeContentViewBinding.inflate((LayoutInflater)getContext().getSystemService(StringDecoder.decode(1689532820011011390L)), this, true);

        AQuery imgLoader = new AQuery(getContext());

        this.holder = new GroupPickerHolder(binding);

        // Long group names wrap to at most two lines and then end in an ellipsis.
        holder.toggle.setEllipsize(TextUtils.TruncateAt.END);
        holder.toggle.setMaxLines(2);


        // Id "-2" gets a translated label and a bundled drawable tinted with the primary colour
        // instead of the group's own name and remote icon. Calling equals on the constant keeps a
        // null id on the ordinary branch.
        if (String.valueOf(-2).equals(group.getId())) {
            holder.toggle.setText(TranslationManager.getTranslation(StringDecoder.decode(1689532751291534654L)));
            imgLoader.id(holder.icon).image(getResources().getDrawable(R.drawable.grouppickercell_icon_network));
            holder.icon.setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        }
        else {
            holder.toggle.setText(group.getName());
            imgLoader.id(holder.icon).image(UrlConstants.injectParam(group.getIcon(), StringDecoder.decode(1689532704046894398L)));
        }

        // The initial check state is set before the change listener is attached below, so filling
        // the row does not fire the click listener.
        if (AppUtils.isTypeOne(group.getEnabled()))
        {
            this.holder.toggle.setChecked(true);
            AppUtils.tintSwitch(this.holder.toggle,AppUtils.colorPrimary);
        }
        else
        {
            this.holder.toggle.setChecked(false);
            AppUtils.tintSwitch(this.holder.toggle,Color.GRAY);
        }

        this.holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) AppUtils.tintSwitch(GroupPickerCell.this.holder.toggle,AppUtils.colorPrimary);
                else AppUtils.tintSwitch(GroupPickerCell.this.holder.toggle,Color.GRAY);
                listener.onClick(GroupPickerCell.this);
            }
        });
    }

    public boolean isChecked() {
        return holder.toggle.isChecked();
    }

    public GroupContentHome getGroup() {
        return group;
    }

    /**
     * Keeps the two bound views the cell reads back later: the icon and the switch.
     */
    public static class GroupPickerHolder {
        ImageView icon;
        Switch toggle;

        public GroupPickerHolder(GroupHomeContentViewBinding itemView) {
            this.icon = itemView.iconGroup;
            this.toggle = itemView.groupVisible;
        }
    }
}
