/*
 * Binds a list of Skill rows plus one trailing footer row to a RecyclerView. Each row shows the
 * name, a validation label, an action icon and a bar sized by weight from its validation count and
 * coloured from its name through WordPicker. The caller's listeners are set once per holder:
 * listenerValidations on the row root and listenerAction on the icon. onBindViewHolder tags both
 * views with the Skill so the listeners can read it. When a row is attached at a position beyond
 * any animated before, its bar is hidden and then grown from weight 0 by an ObjectAnimator working
 * on a ViewWeightAnimationWrapper.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Skill;
import com.valtevel.woworker.customviews.TextViewCF;

import app.model2.UserSession;

import java.util.ArrayList;

import app.util.WordPicker;
import app.util.TranslationManager;

import strings.StringDecoder;

import app.binding.SkillOptionBinding;
import app.binding.FooterEmptyBinding;

public class ProfileSkillsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater mInflater;
    private Context                    context;
    private UserSession userData;
    private ArrayList<Skill> data;

    private View.OnClickListener       listenerAction;
    private View.OnClickListener       listenerValidations;
    private WordPicker colorExtractor;
    private boolean myProfile;

    /**
     * The highest position already animated; -1 means none yet, so position 0 animates on its
     * first attach.
     */
    private int lastPosition = -1;
    private static final int TYPE_ITEM   = 1;
    private static final int TYPE_FOOTER = 2;

    public ProfileSkillsAdapter(Context context, UserSession userData, ArrayList<Skill> data, View.OnClickListener listenerAction, View.OnClickListener listenerValidations, boolean isMyProfile) {
        this.mInflater  = LayoutInflater.from(context);
        this.context    = context;
        this.userData   = userData;
        this.data       = data;
        this.listenerAction = listenerAction;
        this.listenerValidations = listenerValidations;
        colorExtractor  = new WordPicker();
        this.myProfile = isMyProfile;
    }

    /**
     * The returned string must be parseable by Color.parseColor, which throws
     * IllegalArgumentException otherwise.
     */
    private String getRandomColor(String text) {
        return colorExtractor.pickWord(context, text);
    }

    private LinearLayout createPercentageLayoutColor(Skill skill, float percent) {
        LinearLayout percentageLayoutColor = new LinearLayout(context);
        // Width 0 with weight equal to percent, so the parent LinearLayout sizes the bar from its
        // weight.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, percent);
        percentageLayoutColor.setLayoutParams(params);
        percentageLayoutColor.setOrientation(LinearLayout.HORIZONTAL);
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(Color.parseColor(getRandomColor(skill.getName())));
        // Radii come as x,y pairs from top-left clockwise, so a partial bar rounds only its left
        // corners and a full bar rounds all four.
        if ( percent < 1 ) {
            myGrad.setCornerRadii(new float[]{50, 50, 0, 0, 0, 0, 50, 50});
        } else {
            myGrad.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
        }
        percentageLayoutColor.setBackground(myGrad);
        return percentageLayoutColor;
    }

    //**********************************************************************************************
    // ADAPTER OVERRIDES

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if ( holder instanceof AppViewHolder ) {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            // Child 0 is the bar that onBindViewHolder put in as the container's only child.
            final LinearLayout progressLayout = (LinearLayout) viewHolder.percentageContainer.getChildAt(0);
            progressLayout.setVisibility(View.INVISIBLE);
            // For example, the first pass animates positions 0 to 5 in turn; scrolling back to
            // position 2 finds 2 not above 5, so its bar shows at once.
            if (viewHolder.getPosition() > lastPosition) {
                progressLayout.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressLayout.setVisibility(View.VISIBLE);
                        ViewWeightAnimationWrapper animationWrapper = new ViewWeightAnimationWrapper(progressLayout);
                        // Animates from 0 up to the weight set at bind time; ObjectAnimator calls
                        // the wrapper's setter that matches the given property name.
                        ObjectAnimator anim = ObjectAnimator.ofFloat(animationWrapper, StringDecoder.decode(1689949371709181246L), 0f, ((LinearLayout.LayoutParams) progressLayout.getLayoutParams()).weight);
                        anim.setDuration(400);
                        anim.setInterpolator(new DecelerateInterpolator());
                        anim.start();
                    }
                }, 200);

                // Updated right away rather than after the 200 ms delay, so a re-attach during the
                // delay does not animate again.
                lastPosition = viewHolder.getPosition();
            } else {
                progressLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if( holder instanceof AppViewHolder ) {
            AppViewHolder viewHolder = (AppViewHolder) holder;

            // Only item holders get here, so position is below data.size().
            Skill skill = data.get(position);
            // The root and the icon both carry the Skill, because listenerValidations reads the
            // root's tag and listenerAction reads the icon's tag.
            viewHolder.setTag(skill);
            viewHolder.actionSkill.setTag(skill);

            viewHolder.skillName.setText(skill.getName());
            if ( skill.getValidations() != null && skill.getValidations().size() > 0 ) {
                ArrayList val = skill.getValidations();
                int validationsCount = val.size();

                viewHolder.skillValidations.setText(
                        TranslationManager.getTranslation(StringDecoder.decode(1689949633702186302L)) + StringDecoder.decode(1689949577867611454L) + validationsCount + StringDecoder.decode(1689949569277676862L) + TranslationManager.getTranslation(StringDecoder.decode(1689949560687742270L)));
            } else {
                viewHolder.skillValidations.setText(TranslationManager.getTranslation(StringDecoder.decode(1689949474788396350L)));
            }
            // With interactive mode on, another user's profile shows a checked or unchecked icon
            // from getValidated(), and the user's own profile shows a delete icon. Both use
            // listenerAction, which tells the cases apart. Otherwise INVISIBLE hides the icon but
            // keeps its space.
            if ( userData.getConfig().isInteractiveEnabled() ) {
                viewHolder.actionSkill.setVisibility(View.VISIBLE);
                if ( !myProfile ) {
                    if (skill.getValidated() == 1) {
                        viewHolder.actionSkill.setImageResource(R.drawable.check_selected);
                    } else {
                        viewHolder.actionSkill.setImageResource(R.drawable.check);
                    }
                    viewHolder.actionSkill.setOnClickListener(listenerAction);
                } else {
                    viewHolder.actionSkill.setImageResource(R.drawable.wow_icon_delete);
                    viewHolder.actionSkill.setOnClickListener(listenerAction);
                }
            } else {
                viewHolder.actionSkill.setVisibility(View.INVISIBLE);
            }

            // Ten validations fill the bar: 3 gives 0.3, a null list gives 0, and 14 gives 1.4,
            // which is capped to 1.
            float percentage = skill.getValidations() != null ? ((float)skill.getValidations().size())/10 : 0;
            if ( percentage > 1 ) percentage = 1;

            // Clearing first keeps one child in a recycled container, which onViewAttachedToWindow
            // expects at index 0.
            viewHolder.percentageContainer.removeAllViews();
            LinearLayout percentageLayout = createPercentageLayoutColor(skill, percentage);
            viewHolder.percentageContainer.addView(percentageLayout);
            GradientDrawable myGrad = new GradientDrawable();
            // The track uses the bar's colour at alpha 25 of 255, with all corners rounded.
            myGrad.setColor(ColorUtils.setAlphaComponent(Color.parseColor(getRandomColor(skill.getName())), 25));
            myGrad.setCornerRadii(new float[]{50, 50, 50, 50, 50, 50, 50, 50});
            viewHolder.percentageContainer.setBackground(myGrad);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if ( viewType == TYPE_ITEM ) {
            SkillOptionBinding binding = SkillOptionBinding.inflate(mInflater, parent, false);
            // Set once per holder, so it relies on the root tag being refreshed at each bind.
            binding.getRoot().setOnClickListener(listenerValidations);

            AppViewHolder viewHolder = new AppViewHolder(binding);

            return viewHolder;
        } else {
            FooterEmptyBinding dataBinding = FooterEmptyBinding.inflate(mInflater, parent, false);
            return new FooterHolder (dataBinding);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer; data must not be null.
        int count = data.size() + 1;
        return count;
    }
    @Override
    public int getItemViewType(int position) {
        // The slot just after the last skill is the footer.
        if ( data.size() == position ) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;

        }
    }

    /**
     * lastPosition is not reset, so rows at positions already animated show their bars without
     * animating.
     */
    public void setData(ArrayList<Skill> skills) {
        this.data = skills;
        notifyDataSetChanged();
    }

    //**********************************************************************************************
    // CUSTOM HOLDER

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        TextViewCF skillName;
        TextViewCF skillValidations;
        ImageView actionSkill;
        LinearLayout percentageContainer;
        public AppViewHolder(SkillOptionBinding binding) {
            super(binding.getRoot());
            view = binding.getRoot();
            skillName   = binding.skillName;
            skillValidations = binding.skillValidations;
            actionSkill = binding.actionSkill;
            percentageContainer = binding.percentageContainer;
        }

        public Object getTag() {
            return view.getTag();
        }

        public void setTag(Object tag){
            this.view.setTag(tag);
        }
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(FooterEmptyBinding binding){
            super (binding.getRoot());
        }
    }

    public class ViewWeightAnimationWrapper {
        private View view;
        public ViewWeightAnimationWrapper(View view) {
            // Rejects views without LinearLayout params, since setWeight and getWeight cast to
            // them.
            if(!(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                throw new IllegalArgumentException(StringDecoder.decode(1689948787593628990L));
            }

            this.view = view;
        }

        public void setWeight(float weight) {
            // Changes the weight only while the view has a parent, and asks the parent to lay out
            // again so each animation frame takes effect.
            if(view.getParent() != null) {
                ((LinearLayout.LayoutParams)view.getLayoutParams()).weight = weight;
                view.getParent().requestLayout();
            }
        }

        public float getWeight() {
            return ((LinearLayout.LayoutParams)view.getLayoutParams()).weight;
        }
    }
}
