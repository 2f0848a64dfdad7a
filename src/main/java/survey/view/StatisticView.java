/*
 * Builds one statistic row for a SurveyStatistic, entirely in the constructor. bindContent
 * inflates the layout into this view, wraps the bound children in a StatisticViewHolder, loads or
 * hides the group icon and fills two labels from the title and participation. It then sizes the
 * coloured bar by layout weight and, after the first layout pass, matches the front label's width
 * to the back label's width. The statistic is never rebound after construction.
 */
package survey.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.SurveyStatistic;

import de.hdodenhof.circleimageview.CircleImageView;

import app.binding.SurveyStatisticBinding;
import strings.StringDecoder;
import app.util.AppUtils;
import app.util.GlideHelper;

public class StatisticView extends LinearLayout {

    /**
     * Short names for the inflated children, filled once in bindContent.
     */
    private StatisticViewHolder views;

    private SurveyStatistic statistic;

    public StatisticView(Context context, SurveyStatistic statistic) {
        super(context);
        this.statistic = statistic;
        bindContent();
    }

    private void bindContent() {
        // Inflation attaches the layout to this view, so it fills the holder before any child is
        // used.
        SurveyStatisticBinding layoutBinding = SurveyStatisticBinding.inflate((LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689480107877387582L)), this, true);
        views = new StatisticViewHolder(layoutBinding);
        // Consume touches so the text scroll view cannot be scrolled by the user
        views.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // The icon loads through the app's Glide manager with the application context; an empty
        // icon hides it as INVISIBLE, which keeps its space in the row, unlike GONE.
        if (!TextUtils.isEmpty(statistic.getGroupIcon()) && getContext() != null) {
            GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                    .load(statistic.getGroupIcon())
                    .into(views.groupIcon);
        } else {
            views.groupIcon.setVisibility(View.INVISIBLE);
        }
        // Both labels are built the same way from the title and total participation, but with
        // different decoded separators and suffixes.
        views.titleLabel.setText(statistic.getTitle() + StringDecoder.decode(1689480039157910846L) + statistic.getTotalParticipation() + StringDecoder.decode(1689480026273008958L));
        views.subtitleLabel.setText(statistic.getTitle() + StringDecoder.decode(1689480017683074366L) + statistic.getTotalParticipation() + StringDecoder.decode(1689480004798172478L));
        // With a weight sum of 100 on both containers, the bar's weight equal to total
        // participation gives it that share of the width; for example, 40 gives 40 of 100 parts.
        views.trackBackground.setWeightSum(100f);
        // SRC mode replaces the background pixels with the flat colour outright.
        views.trackBackground.getBackground().setColorFilter(getResources().getColor(R.color.grey_documents), PorterDuff.Mode.SRC);
        views.barContainer.setWeightSum(100f);
        views.progressBar.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, statistic.getTotalParticipation()));
        views.progressBar.getBackground().setColorFilter(com.valtevel.woworker.utils.AppUtils.colorPrimary, PorterDuff.Mode.SRC);
        views.titleLabel.setTextColor(getResources().getColor(R.color.text_white));
        views.titleLabel.setTypeface(views.titleLabel.getTypeface(), Typeface.BOLD);
        views.subtitleLabel.setTextColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        views.subtitleLabel.setTypeface(views.subtitleLabel.getTypeface(), Typeface.BOLD);
        // A weight of 0 would give the bar no width, so zero participation swaps in fixed 4dp
        // params to still show a sliver.
        if (statistic.getTotalParticipation() == 0) {
            views.progressBar.setLayoutParams(new LayoutParams(AppUtils.dpToPx(4), LayoutParams.MATCH_PARENT));
        }
        // Widths are only known after layout, so this waits for the first global layout and
        // removes itself so it runs once, then gives the title the subtitle's measured width.
        views.subtitleLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                views.subtitleLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                views.titleLabel.setWidth(views.subtitleLabel.getWidth());
            }
        });
    }

    /**
     * Maps binding fields to the names bindContent uses; built right after inflation.
     */
    public static class StatisticViewHolder {
        CircleImageView groupIcon;
        TextView titleLabel;
        TextView subtitleLabel;
        LinearLayout trackBackground;
        LinearLayout barContainer;
        LinearLayout progressBar;
        HorizontalScrollView scrollView;

        public StatisticViewHolder(SurveyStatisticBinding layoutBinding) {
            groupIcon = layoutBinding.imageVote;
            titleLabel = layoutBinding.textVotesFront;
            subtitleLabel = layoutBinding.textVotesBack;
            trackBackground = layoutBinding.votesPercentageContainerBack;
            barContainer = layoutBinding.votesPercentageContainer;
            progressBar = layoutBinding.votesPercentage;
            scrollView = layoutBinding.scrollText;
        }
    }
}
