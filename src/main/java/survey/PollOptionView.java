/*
 * Draws one horizontal vote bar with its label, either for a poll option (bindPollOption) or for a
 * tallied vote (bindVoteResult). Both bind paths set a touch listener that consumes every touch,
 * set the icons, write the label into two text views, size the bar against the total vote count,
 * and then either highlight or dim the bar. One label is drawn in white and the other in the
 * highlight color, and after layout the first is given the second's width.
 */
package survey;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.PollOptions;

import strings.StringDecoder;
import app.util.AppUtils;
import app.util.TranslationManager;

import app.binding.VoteResultBinding;

public class PollOptionView extends LinearLayout {

    private static final String TAG = StringDecoder.decode(1689468661789543742L);

    // Data
    private ViewHolder holder;

    //-----------------------------------------------------------------
    // Inicialización
    //-----------------------------------------------------------------
    public PollOptionView(Context context) {

        super(context);
        initViews();
    }

    //-----------------------------------------------------------------
    // Lógica (privado)
    //-----------------------------------------------------------------
    private String buildLabel(String label, int votes, int selected) {

        // Builds an optional label plus separator, then the vote count, a separator and a
        // translated word, then two more decoded pieces when selected is 1. Example: a null label,
        // 4 votes and selected 0 give just the count and the translated word with their separator.
        StringBuilder voteText = new StringBuilder();

        if (!TextUtils.isEmpty(label)) {

            voteText.append(label);
            voteText.append(StringDecoder.decode(1689468790638562622L));
        }

        voteText.append(votes);
        voteText.append(StringDecoder.decode(1689468777753660734L));
        voteText.append(TranslationManager.getTranslation(StringDecoder.decode(1689468769163726142L)));

        if (selected == 1) {

            voteText.append(StringDecoder.decode(1689468743393922366L));
            voteText.append(StringDecoder.decode(1689468734803987774L));
        }

        return voteText.toString();
    }

    private void applyTypefaceAndIcon(int icon) {

        // An icon of -1 hides both image views and leaves the typefaces alone. Any other value is
        // set as the image resource at both ends, and a typeface is loaded from assets for both
        // labels on each call. bindPollOption always passes -1.
        if (icon != -1) {


            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), StringDecoder.decode(1689468726214053182L));
            holder.primaryLabel.setTypeface(typeface);
            holder.secondaryLabel.setTypeface(typeface);

            holder.iconStart.setImageResource(icon);
            holder.iconEnd.setImageResource(icon);
        } else {

            holder.iconStart.setVisibility(View.GONE);
            holder.iconEnd.setVisibility(View.GONE);
        }
    }

    private void setBarWeights(int totalVotes, int votes, boolean finished, boolean selected, boolean correct) {

        // The weight sum is the total vote count, so a weighted bar fills votes/total of the
        // width: with 10 votes in all, an option with 3 takes three tenths. A finished option that
        // is selected or correct fills the whole width, and one with no votes gets a fixed 4 dp
        // sliver.
        holder.container.setWeightSum(totalVotes);

        if (finished && (selected || correct)) {

            // Mostrando resultados y esta opción está marcada como correcta ó ha sido seleccionada
            holder.barView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (votes == 0) {

            // Al no tener votos, se muestra solo un pellizquito de barra
            holder.barView.setLayoutParams(new LinearLayout.LayoutParams(
                    AppUtils.dpToPx(4),
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {

            // Se muestra sin ninguna marca, por lo que cuenta su número de votos
            holder.barView.setLayoutParams(new LinearLayout.LayoutParams(
                    0,
                    LayoutParams.MATCH_PARENT,
                    votes));
        }
    }

    private void setLabelText(String pollText) {

        // Utilizamos un text 100% adaptable, pero necesitamos saber la longitud para terminar de centrar
        holder.primaryLabel.setText(pollText);
        holder.secondaryLabel.setText(pollText);

        // The listener removes itself on its first layout pass, so the width is copied once per
        // call, after the second label has been measured.
        holder.secondaryLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                holder.secondaryLabel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                holder.primaryLabel.setWidth(holder.secondaryLabel.getWidth());
            }
        });
    }

    private void initViews() {

        // Inflates the layout into this view through the inflater from getSystemService and keeps
        // its children in holder, which every other method reads.
        VoteResultBinding binding = VoteResultBinding.inflate(
                (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689468859358039358L)), this, true);
        holder = new ViewHolder(binding);
    }

    private void setHighlightColor(int color) {

        // SRC mode replaces the bar background's own color with this one; both labels are also
        // made bold.
        holder.barView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        // Contrastes según se pasa el texto por encima de la barra o bien por debajo
        holder.primaryLabel.setTextColor(getResources().getColor(R.color.text_white));
        holder.primaryLabel.setTypeface(holder.primaryLabel.getTypeface(), Typeface.BOLD);
        holder.secondaryLabel.setTextColor(color);
        holder.secondaryLabel.setTypeface(holder.secondaryLabel.getTypeface(), Typeface.BOLD);
    }

    //-----------------------------------------------------------------
    // Pública
    //-----------------------------------------------------------------
    public void bindPollOption(PollOptions pollOption, int totalVotes, boolean canRespond, boolean finished) {

        // Replaces any earlier listener on the scroller; because it returns true, touches are
        // consumed there and the user cannot scroll the text.
        holder.scroller.setOnTouchListener((view, event) -> consumeTouchForPoll(view, event));

        applyTypefaceAndIcon(-1);
        setLabelText(buildLabel(pollOption.getText(), pollOption.getVotes(), pollOption.getSelected()));

        setBarWeights(
                totalVotes,
                pollOption.getVotes(),
                finished,
                pollOption.getSelected() == 1,
                pollOption.isCorrect());

        // Finished polls highlight the correct option first, then the user's selection, and dim
        // the rest. Open polls are dimmed when the user cannot respond or nobody has voted, and
        // otherwise use the primary color.
        if (finished) {

            if (pollOption.isCorrect()) {

                setHighlightColor(getResources().getColor(R.color.info_survey));

            } else if (pollOption.getSelected() == 1) {

                setHighlightColor(getResources().getColor(R.color.survey_finished));
            } else {

                dim();
            }
        } else {

            if (!canRespond || totalVotes == 0) {

                dim();
            } else {

                setHighlightColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
            }
        }
    }

    public void bindVoteResult(VoteCount vote, int iconResId, int totalVotes, boolean winner) {

        // A tally row has no label and is never finished or selected, so its bar width follows the
        // vote count alone; only a winner in a poll with at least one vote is highlighted.
        holder.scroller.setOnTouchListener((view, event) -> consumeTouchForResult(view, event));

        applyTypefaceAndIcon(iconResId);
        setLabelText(buildLabel(null, vote.getVotes(), 0));
        setBarWeights(totalVotes, vote.getVotes(), false, false, false);

        if (winner && totalVotes != 0) {

            setHighlightColor(com.valtevel.woworker.utils.AppUtils.colorPrimary);
        } else {

            dim();
        }
    }

    private static boolean consumeTouchForPoll(View v, MotionEvent event) {

        return true;
    }

    private static boolean consumeTouchForResult(View v, MotionEvent event) {
        return true;
    }

    /**
     * Only the bar is faded, to 30% alpha; the labels are left unchanged.
     */
    private void dim() {

        // Atenuamos la barra de esta opción
        holder.barView.setAlpha(0.3f);
    }

    //-----------------------------------------------------------------
    // Clases estáticas
    //-----------------------------------------------------------------
    public static class ViewHolder {

        /**
         * Direct references to the inflated binding's children, filled once in initViews.
         */
        ImageView iconStart;
        ImageView iconEnd;
        TextView primaryLabel;
        TextView secondaryLabel;
        LinearLayout container;
        LinearLayout barView;
        HorizontalScrollView scroller;

        public ViewHolder(VoteResultBinding binding) {

            this.iconStart = binding.imageVoteFront;
            this.iconEnd = binding.imageVoteBack;
            this.primaryLabel = binding.textVotesFront;
            this.secondaryLabel = binding.textVotesBack;
            this.container = binding.votesPercentageContainer;
            this.barView = binding.votesPercentage;
            this.scroller = binding.scrollText;
        }
    }
}
