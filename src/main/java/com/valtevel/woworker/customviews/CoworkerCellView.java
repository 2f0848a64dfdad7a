/*
 * Shows one coworker cell, with an avatar, a name and a small status icon, inflated from
 * CoworkerGroupBinding into this LinearLayout. Both constructors store their arguments and call
 * bindViews, which picks one of three looks. A real coworker gets a URL-loaded avatar and its
 * name. A null coworker marked selected gets a fixed icon and a translated label, and an
 * unselected null coworker gets an add-user icon and another translated label. In both null cases
 * the status icon is hidden, and setIconStatus can replace that icon later.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.CoworkerGroupBinding;
import app.util.TranslationManager;
import app.util.UrlConstants;

import strings.StringDecoder;

import com.androidquery.AQuery;

public class CoworkerCellView extends LinearLayout {
    /**
     * Holds the three child views taken from the inflated binding, so each is looked up once.
     */
    public class CoworkerCellHolder {
        CircleImageView avatarView;
        TextViewCF nameView;
        ImageView iconView;

        public CoworkerCellHolder(CoworkerGroupBinding coworkerGroupBinding) {

            nameView = coworkerGroupBinding.name;
            avatarView = coworkerGroupBinding.image;
            iconView = coworkerGroupBinding.remove;
        }
    }

    private CoworkerCellHolder holder;

    private Coworker coworker;
    private AQuery imageLoader;
    private boolean selected;

    public CoworkerCellView(Context context, Coworker coworker, boolean selected) {
        super(context);
        this.coworker = coworker;
        this.imageLoader = new AQuery(context);
        this.selected = selected;
        this.bindViews();
    }

    private void bindViews() {
        // attachToRoot true makes the inflated layout a child of this cell.
        CoworkerGroupBinding view = CoworkerGroupBinding.inflate(((LayoutInflater) this.getContext().getSystemService(StringDecoder.decode(1689493151693065534L))),
                this,
                true);
        this.holder = new CoworkerCellHolder(view);
        // A present coworker takes priority: the selected flag is read only when coworker is null.
        if(this.coworker != null) {
            AQuery avatarLoader = this.imageLoader.id(this.holder.avatarView);
            // The image URL gets an extra parameter injected before loading, and both loader flags
            // are true, turning on memory and file caching.
            String coworkerImage = UrlConstants.injectParam(this.coworker.getImage(), StringDecoder.decode(1689493082973588798L));
            avatarLoader.image(coworkerImage, true, true);
            this.holder.nameView.setText(this.coworker.getName());
            return;
        }

        if(this.selected) {
            this.imageLoader.id(this.holder.avatarView).image(this.getResources().
                    getDrawable(R.drawable.selectedcoworkercell_icon_all));
            // SRC_ATOP tints only the icon's opaque pixels with the separator color.
            this.holder.avatarView.setColorFilter(this.getResources().
                    getColor(R.color.line_separator), PorterDuff.Mode.SRC_ATOP);
            this.holder.nameView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689493048613850430L)));
            this.holder.iconView.setVisibility(View.GONE);
            return;
        }

        this.imageLoader.id(this.holder.avatarView).image(this.getResources().
                getDrawable(R.drawable.menucell_icon_add_user));
        // SRC_OUT instead paints the separator color where the icon is transparent, leaving the
        // icon's shape cut out, and a 30-pixel border of the same color frames it.
        this.holder.avatarView.setColorFilter(this.getResources().
                getColor(R.color.line_separator), PorterDuff.Mode.SRC_OUT);
        this.holder.avatarView.setBorderColor(this.getResources().
                getColor(R.color.line_separator));
        this.holder.avatarView.setBorderWidth(30);
        this.holder.nameView.setText(TranslationManager.getTranslation(StringDecoder.decode(1689493009959144766L)));
        this.holder.iconView.setVisibility(View.GONE);
    }

    public CoworkerCellView(Context context, Coworker coworker) {
        super(context);
        this.coworker = coworker;
        this.imageLoader = new AQuery(context);
        this.selected = false;
        this.bindViews();
    }

    /**
     * Replaces the status icon; it relies on holder, which both constructors set through
     * bindViews.
     */
    public void setIconStatus(Drawable drawable) {
        this.holder.iconView.setImageDrawable(drawable);
    }

}
