/*
 * RecyclerView adapter that shows each Competence as a row with its name, a validation count, an
 * action icon and a bar whose filled width grows with the number of validations. Bar colours come
 * from a WordPicker given the competence name. The row root carries the validations listener and
 * the icon carries the action listener, and both views are tagged with the bound Competence.
 * setData swaps the list and redraws every row.
 */
package com.valtevel.woworker.ui.profile.detail_option.detail_skills_competences;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Competence;
import com.valtevel.woworker.customviews.TextViewCF;

import app.binding.SkillOptionBinding;
import app.model2.UserSession;
import app.util.TranslationManager;
import app.util.WordPicker;

import java.util.ArrayList;

import strings.StringDecoder;

public class ProfileCompetencesAdapter extends RecyclerView.Adapter<ProfileCompetencesAdapter.AppViewHolder> {

    /**
     * Attached to the action icon only on rows where that icon is shown.
     */
    private View.OnClickListener listenerAction;

    /**
     * Attached to each row's root view when its holder is created.
     */
    private View.OnClickListener listenerValidations;

    private ArrayList<Competence> data;

    private final LayoutInflater mInflater;

    private Context context;

    private UserSession userData;

    /**
     * Picks a colour string for a competence name; it colours both the filled bar and its faded
     * track.
     */
    private WordPicker colorExtractor;

    /**
     * When true, the action icon is hidden on every row.
     */
    private boolean myProfile;


    public ProfileCompetencesAdapter(Context context, UserSession userData, ArrayList<Competence> data, View.OnClickListener listenerAction, View.OnClickListener listenerValidations, boolean myProfile) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.userData = userData;
        this.data = data;
        this.listenerAction = listenerAction;
        this.listenerValidations = listenerValidations;
        colorExtractor = new WordPicker();
        this.myProfile = myProfile;
    }

    @Override
    public ProfileCompetencesAdapter.AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SkillOptionBinding binding = SkillOptionBinding.inflate(mInflater, parent, false);
        // Attached once per holder rather than on each bind, since this listener does not depend
        // on the row.
        binding.getRoot().setOnClickListener(listenerValidations);
        return new ProfileCompetencesAdapter.AppViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        Competence skill = data.get(position);

        // Both the row and the icon are tagged with the Competence, so the shared listeners can
        // read which item was clicked.
        holder.setTag(skill);
        holder.actionSkill.setTag(skill);
        holder.skillName.setText(skill.getName());

        // A null or empty validation list shows a single translated text; otherwise the count is
        // placed between two translated texts.
        if (skill.getValidations() != null && skill.getValidations().size() > 0) {
            ArrayList validares = skill.getValidations();
            holder.skillValidations.setText(TranslationManager.getTranslation(StringDecoder.decode(1689949191320554814L)) + StringDecoder.decode(1689949135485979966L) + validares.size() + StringDecoder.decode(1689949126896045374L) + TranslationManager.getTranslation(StringDecoder.decode(1689949118306110782L)));
        } else {
            holder.skillValidations.setText(TranslationManager.getTranslation(StringDecoder.decode(1689949032406764862L)));
        }

        // The icon shows only when interactive mode is on and myProfile is false. It then shows a
        // selected or a plain check, depending on isValidated.
        if (userData.getConfig().isInteractiveEnabled()) {
            holder.actionSkill.setVisibility(View.VISIBLE);
            if(!myProfile){
                holder.actionSkill.setVisibility(View.VISIBLE);
                if (skill.isValidated()) {
                    holder.actionSkill.setImageResource(R.drawable.check_selected);
                } else {
                    holder.actionSkill.setImageResource(R.drawable.check);
                }
                holder.actionSkill.setOnClickListener(listenerAction);
            }else
                holder.actionSkill.setVisibility(View.INVISIBLE);
        } else
            holder.actionSkill.setVisibility(View.INVISIBLE);

        // Ten validations fill the bar: e.g. 4 gives 0.4, and 15 is capped at 1. A null
        // validations list counts as no validations, as above.
        float percentageSkill = skill.getValidations() != null ? skill.getValidations().size() / 10f : 0f;
        if (percentageSkill > 1) {
            percentageSkill = 1.f;
        }

        // Holders are recycled, so the previous row's bar is removed before the new one is added.
        holder.percentageContainer.removeAllViews();
        holder.percentageContainer.addView(createPercentageLayoutColor(skill, percentageSkill));

        GradientDrawable left = new GradientDrawable();
        // The track uses the same colour at alpha 25 of 255, making it a faint version of the
        // filled part.
        left.setColor(ColorUtils.setAlphaComponent(Color.parseColor(getRandomColor(skill.getName())), 25));
        // Eight radii of 50 px give x and y values for each of the four corners, rounding all of
        // them.
        left.setCornerRadii(new float[]{50.f, 50.f, 50.f, 50.f, 50.f, 50.f, 50.f, 50.f});
        holder.percentageContainer.setBackground(left);
    }

    private LinearLayout createPercentageLayoutColor(Competence skill, float percentageSkill) {
        LinearLayout percentageContainer = new LinearLayout(context);
        // Zero width with a weight of percentageSkill lets the parent LinearLayout size the bar by
        // weight.
        percentageContainer.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, percentageSkill));
        percentageContainer.setOrientation(LinearLayout.HORIZONTAL);

        GradientDrawable right = new GradientDrawable();
        right.setColor(Color.parseColor(getRandomColor(skill.getName())));
        // Below 1, only the top-left and bottom-left pairs are rounded, so the bar's right edge
        // stays square; at 1, every corner is rounded.
        if (percentageSkill < 1) {
            right.setCornerRadii(new float[]{50.f, 50.f, 0, 0, 0, 0, 50.f, 50.f});
        } else
            right.setCornerRadii(new float[]{50.f, 50.f, 50.f, 50.f, 50.f, 50.f, 50.f, 50.f});

        percentageContainer.setBackground(right);

        return percentageContainer;
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {

        private final View view;

        TextViewCF skillName;

        TextViewCF skillValidations;

        LinearLayout percentageContainer;

        ImageView actionSkill;


        public AppViewHolder(SkillOptionBinding binding) {
            super(binding.getRoot());
            view = binding.getRoot();
            skillName = binding.skillName;
            skillValidations = binding.skillValidations;
            actionSkill = binding.actionSkill;
            percentageContainer = binding.percentageContainer;
        }

        /**
         * Returns the row tag set in onBindViewHolder, which is the bound Competence.
         */
        public Object getTag() {
            return view.getTag();
        }

        public void setTag(Object data) {
            view.setTag(data);
        }
    }

    /**
     * Actualiza los datos del RecyclerView
     *
     * @param data Tipo de dato ArrayList<Competencias> con la información
     *             para actualizar la lista de competencias
     */
    public void setData(ArrayList<Competence> data) {
        // The adapter keeps the list it is given, and notifyDataSetChanged rebinds every row.
        this.data = data;
        notifyDataSetChanged();
    }

    private String getRandomColor(String baseName) {
        return colorExtractor.pickWord(context, baseName);
    }

    @Override
    public int getItemCount() {
        // data must be non-null, or this call throws.
        return data.size();
    }
}
