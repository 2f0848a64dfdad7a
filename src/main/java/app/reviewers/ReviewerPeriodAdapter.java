/*
 * Binds ReviewerPeriod items to rows built from a generated binding, showing the evaluation and
 * period titles, the evaluator and evaluated names, and a translated, coloured state label. All
 * rows share one click listener, and each bind puts the item on its row as the tag so that the
 * listener can tell which period was tapped. setData swaps the whole list and redraws every row.
 */
package app.reviewers;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.ReviewerPeriod;

import java.util.ArrayList;

import app.util.TranslationManager;
import strings.StringDecoder;
import app.binding.ReviewEvaluationItemBinding;

public class ReviewerPeriodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeps the caller's list itself rather than a copy; it must not be null, because getItemCount
     * reads its size.
     */
    private ArrayList<ReviewerPeriod> reviewerPeriods;
    private final Context context;
    private final View.OnClickListener clickListener;

    public ReviewerPeriodAdapter(Context context, ArrayList<ReviewerPeriod> periods, View.OnClickListener listener) {
        this.context = context;
        this.reviewerPeriods = periods;
        this.clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, since RecyclerView adds the row itself. The
        // shared listener is set once for each created holder, not on each bind.
        ReviewEvaluationItemBinding binding = ReviewEvaluationItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(clickListener);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The tag is set again on every bind because recycled holders are reused for other
        // positions.
        ReviewerPeriod item = reviewerPeriods.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setTag(item);

        viewHolder.evaluationTitleText.setText(item.getTitleEvaluation());
        viewHolder.titleText.setText(item.getTitle());
        // Each label joins a translated prefix, a StringDecoder separator and the name.
        viewHolder.evaluatorText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689418054189894974L)) + StringDecoder.decode(1689418011240222014L) + item.getEvaluatorName());
        viewHolder.evaluatedText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417998355320126L)) + StringDecoder.decode(1689417955405647166L) + item.getEvaluatedName());

        // Tints the state icon with the same colour whatever the state.
        viewHolder.stateIcon.setColorFilter(context.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);

        // States 0 to 9 each set their own translated text and colour, and some colours repeat (3
        // and 7, 4 and 9, 5 and 8). For any other state the text and colour are left as the row
        // last had them.
        switch (item.getState()) {
            case 0:
                viewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417942520745278L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.blue));
                break;
            case 1:
                viewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417908161006910L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.turquoise));
                break;
            case 2:
                viewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417835146562878L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.orange));
                break;
            case 3:
                viewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417753542184254L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 4:
                viewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417671937805630L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.green));
                break;
            case 5:
                viewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417633283099966L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 6:
                viewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417590333427006L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.pink));
                break;
            case 7:
                viewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417560268655934L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 8:
                viewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417495844146494L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.red));
                break;
            case 9:
                viewHolder.stateText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689417405649833278L)));
                viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.green));
                break;
        }
    }

    /**
     * Replaces the list reference and redraws every row, without per-item change notices.
     */
    public void setData(ArrayList<ReviewerPeriod> reviewerPeriods) {
        this.reviewerPeriods = reviewerPeriods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return reviewerPeriods.size();
    }

    /**
     * Keeps the binding's child views in fields so that a bind needs no lookups; stateIcon is the
     * binding's next view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;

        TextView evaluationTitleText;
        TextView titleText;
        TextView evaluatorText;
        TextView evaluatedText;
        TextView stateText;
        ImageView stateIcon;

        public ViewHolder(ReviewEvaluationItemBinding binding) {
            super(binding.getRoot());

            this.rootView = binding.getRoot();

            this.evaluationTitleText = binding.evaluation;
            this.titleText = binding.period;
            this.evaluatorText = binding.evaluator;
            this.evaluatedText = binding.evaluated;
            this.stateText = binding.status;
            this.stateIcon = binding.next;
        }

        /**
         * Puts the tag on the row root, the same view that receives the shared click listener.
         */
        public void setTag(Object tag) {
            rootView.setTag(tag);
        }
    }
}
