/*
 * Lists scores in a RecyclerView followed by one footer row with a translated label and the total
 * score. getItemCount adds one slot for the footer, and getItemViewType marks that last slot as
 * type 2. onCreateViewHolder inflates a footer binding for type 2 and a score row otherwise, and
 * onBindViewHolder fills whichever holder it receives. setData swaps the list and redraws
 * everything; totalScore keeps the constructor's value.
 */
package app.score;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Score;
import com.valtevel.woworker.customviews.TextViewCF;

import java.util.ArrayList;

import app.util.TranslationManager;
import strings.StringDecoder;

import app.binding.FollowsBinding;
import app.binding.FooterRecyclerviewBinding;

public class ScoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private Context context;
    private ArrayList<Score> scores;
    /**
     * Shown in the footer; setData does not change it.
     */
    private int totalScore;

    public ScoreAdapter(Context context, ArrayList<Score> scores, int totalScore) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.scores = scores;
        this.totalScore = totalScore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer gets bold black text: the translated label, a decoded separator, then
        // totalScore.
        if(holder instanceof FooterViewHolder){
            FooterViewHolder footer = (FooterViewHolder) holder;
            footer.footerText.setTextColor(context.getResources().getColor(android.R.color.black));
            footer.footerText.setTypeface(footer.footerText.getTypeface(), Typeface.BOLD);
            footer.footerText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689956875017047358L)) + StringDecoder.decode(1689956849247243582L) + totalScore);
        }
        else if (holder instanceof ScoreViewHolder) {
            ScoreViewHolder vh = (ScoreViewHolder) holder;

            // Position indexes scores directly because the footer sits after the last score and
            // never shifts the others.
            Score score = scores.get(position);

            vh.totalText.setText(score.getTotal());
            // The row's background must be non-null for the tint; SRC_ATOP colors it with
            // profile_score_1.
            vh.totalText.getBackground().setColorFilter(context.getResources().getColor(R.color.profile_score_1), PorterDuff.Mode.SRC_ATOP);

            vh.nameText.setText(score.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 2 comes only from getItemViewType's footer check; every other type gets a score
        // row.
        if(viewType == 2){
            FooterRecyclerviewBinding binding = FooterRecyclerviewBinding.inflate(inflater, parent, false);
            return new ScoreAdapter.FooterViewHolder(binding);
        }else {
            FollowsBinding binding = FollowsBinding.inflate(inflater, parent, false);
            return new ScoreAdapter.ScoreViewHolder(binding);
        }
    }

    /**
     * scores must be non-null, since getItemCount and isFooter call size() on it.
     */
    public void setData(ArrayList<Score> scores) {
        this.scores = scores;
        notifyDataSetChanged();
    }

    /**
     * Example: with 4 scores, positions 0–3 are rows, position 4 is the footer, and getItemCount
     * returns 5.
     */
    private boolean isFooter(int i){
        return i == scores.size();
    }

    @Override
    public int getItemCount() {
        return scores.size() + 1;
    }

    @Override
    public int getItemViewType(int position) { 
        // the last position holds the total score footer
        if (isFooter(position)) {
            return 2;
        }
        return 1;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder{
        private final View itemView;
        TextViewCF footerText;

        public FooterViewHolder(FooterRecyclerviewBinding binding) {
            super(binding.getRootView());
            itemView = binding.getRootView();
            footerText = binding.text;
        }
    }

    public static class ScoreViewHolder extends RecyclerView.ViewHolder {
        private final View itemView;
        TextViewCF totalText;
        TextViewCF nameText;

        public ScoreViewHolder(FollowsBinding binding) {
            super(binding.getRoot());
            itemView = binding.getRoot();
            totalText = binding.numFollowsMe;
            nameText = binding.text;
        }
    }
}
