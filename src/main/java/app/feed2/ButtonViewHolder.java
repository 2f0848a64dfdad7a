/*
 * Binds the footer row that holds a single action button below a post. bindButton shows the button
 * only when the post passes every status check and its company area allows interactive comments. A
 * click opens the post through FeedActions.openStory. In every other case both the button and its
 * container are hidden.
 */
package app.feed2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.VoteFooterBinding;
import app.model2.PostComments;
import app.util.TranslationManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class ButtonViewHolder extends RecyclerView.ViewHolder {

    ButtonView actionButton;

    LinearLayout actionContainer;

    public ButtonViewHolder(VoteFooterBinding binding) {
        super(binding.getRoot());
        actionButton = binding.buttonVote;
        actionContainer = binding.contentLayout;
    }

    public void bindButton(PostComments model, FeedActions actions) {
        itemView.setTag(this);
        actionButton.setText(TranslationManager.getTranslation(StringDecoder.decode(1689823911419497790L)));
        actionButton.setColorButton(AppUtils.colorPrimary);

        // Example: a post with disabled 0 that is valid and not reviewed, with category type 6 and
        // voted 0, qualifies; category type 5 or voted 1 hides the button.
        boolean showButton = model.getPost().getDisabled() != 1
                && model.getPost().isValid()
                && !model.getPost().isReviewed()
                && (model.getPost().getCategoryType() == 6 || model.getPost().getCategoryType() == 7)
                && model.getPost().getVoted() != 1;

        if (showButton) {
            CompanyArea area = actions.getArea();
            // A null area counts as allowed; otherwise both the interactive-comment flag and its
            // enabled flag must be set.
            if (area == null || (area.isInteractiveComment() && area.isInteractiveEnabled())) {
                actionContainer.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setClickListener(view -> onButtonClick(actions, model, view));
            } else {
                actionContainer.setVisibility(View.GONE);
                actionButton.setVisibility(View.GONE);
                // The listener is cleared when the button is hidden because holders are recycled
                // and would otherwise keep the previous post's handler.
                actionButton.setClickListener(null);
            }
        } else {
            actionContainer.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            actionButton.setClickListener(null);
        }
    }

    /**
     * The clicked view is unused; only the post is passed on.
     */
    private static void onButtonClick(FeedActions actions, PostComments model, View v) {
        actions.openStory(model.getPost());
    }
}
