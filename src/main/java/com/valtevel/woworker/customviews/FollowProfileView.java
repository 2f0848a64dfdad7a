/*
 * Compound view that inflates a follow-button layout into itself and switches it between a
 * followed and a not-followed look. setFollowed is the only state switch: it sets the button's
 * alpha and background and the label's translated, upper-cased text and colour. The view stores no
 * flag of its own, so callers call setFollowed again whenever the state changes.
 */
package com.valtevel.woworker.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.util.TranslationManager;
import strings.StringDecoder;
import app.binding.FollowProfileBinding;

public class FollowProfileView extends LinearLayout {

    private FollowProfileHolder holder;

    public FollowProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews(){
        // The inflater comes from a system service named by a decoded string; attaching to this
        // view makes the inflated layout its child.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689473643951607102L));
        FollowProfileBinding binding = FollowProfileBinding.inflate(inflater, this, true);
        holder = new FollowProfileHolder(binding);
    }

    /**
     * Followed: alpha 1, primary-colour label and the background_follow_white drawable; not
     * followed: alpha 0.3 (30% opaque), the text_white colour and the background_follow_gray
     * drawable.
     */
    public void setFollowed(boolean isFollowed){
        if(isFollowed){
            holder.followButton.setAlpha(1);
            holder.followLabel.setText(TranslationManager.getTranslation(StringDecoder.decode(1689473575232130366L)).toUpperCase());
            holder.followLabel.setTextColor(AppUtils.colorPrimary);
            holder.followButton.setBackground(getResources().getDrawable(R.drawable.background_follow_white));
        } else {
            holder.followButton.setAlpha(0.3f);
            holder.followLabel.setText(TranslationManager.getTranslation(StringDecoder.decode(1689473502217686334L)).toUpperCase());
            holder.followLabel.setTextColor(getContext().getResources().getColor(R.color.text_white));
            holder.followButton.setBackground(getResources().getDrawable(R.drawable.background_follow_gray));
        }
    }


    /**
     * Caches the bound child views so setFollowed can reach them directly.
     */
    public class FollowProfileHolder{

        RelativeLayout container;
        RelativeLayout followButton;
        TextViewCF followLabel;

        public FollowProfileHolder(FollowProfileBinding binding){
            container = binding.followMe;
            followButton = binding.buttonFollow;
            followLabel = binding.labelFollow;
        }
    }
}
