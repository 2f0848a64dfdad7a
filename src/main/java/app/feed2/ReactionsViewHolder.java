/*
 * Binds the summary row under a post's comments: a permission-dependent status title, a reaction
 * or comment counter, a prompt shown while nobody has commented, and a load-more link. bindItem
 * reads permissions from FeedActions and the post's review and validation flags. Each visibility
 * is set explicitly on every bind because holders are recycled. Tapping load-more shows the local
 * spinner and asks the host to show progress, and bindItem hides the spinner again at its end.
 */
package app.feed2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ReactionsItemBinding;
import app.model2.PostComments;
import app.util.TranslationManager;

import com.valtevel.woworker.customviews.CountReactionView;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class ReactionsViewHolder extends RecyclerView.ViewHolder {

    CountReactionView reactionsView;

    TextViewCF statusText;

    TextViewCF actionText;

    TextViewCF moreText;

    ProgressBar progressBar;

    public ReactionsViewHolder(ReactionsItemBinding binding) {
        super(binding.getRoot());
        reactionsView = binding.countReactions;
        statusText = binding.titleCommentsReactions;
        actionText = binding.empty;
        moreText = binding.loadMore;
        progressBar = binding.progressLoadMore;
    }

    private void showLoading(FeedActions actions, View v) {
        progressBar.setVisibility(View.VISIBLE);
        actions.showProgress();
    }

    public void bindItem(PostComments model, FeedActions actions, boolean canInteract, boolean showAll) {
        itemView.setTag(this);
        // With canInteract true the four views are hidden and nothing else is bound: no listeners,
        // colours or texts are set, and the progress bar keeps its current visibility.
        if (canInteract) {
            statusText.setVisibility(View.GONE);
            actionText.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            reactionsView.setVisibility(View.GONE);
            return;
        }
        statusText.setTextColor(AppUtils.colorPrimary);

        boolean statusVisible = actions.canValidate() && (actions.canManage() || actions.canReview() || model.getComments().size() > 0);
        // The manual-validation test reduces to "not manually validated, or valid". Example: a
        // post that needs manual validation and is not yet valid hides the title even for
        // managers.
        if (statusVisible && (!model.getPost().isManualValidation() || (model.getPost().isManualValidation() && model.getPost().isValid()))) {
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
        }

        // Reactions take precedence; only a null reactions list falls back to counting comments.
        if (model.getReactions() == null)
            reactionsView.bindComments(model.getComments(), showAll);
        else
            reactionsView.bindReactions(model.getReactions(), showAll);
        reactionsView.setOnClickListener(v -> showReactionsList(actions, v));

        // Shown only for posts with no comments that are not yet reviewed, to users who can
        // validate and can also manage or review, under the same validation rule as the title.
        if (model.getComments().size() == 0 && actions.canValidate() && (actions.canManage() || actions.canReview()) && !model.getPost().isReviewed()
                && (!model.getPost().isManualValidation() || (model.getPost().isManualValidation() && model.getPost().isValid()))) {
            actionText.setVisibility(View.VISIBLE);
        } else {
            actionText.setVisibility(View.GONE);
        }

        // When the user can neither manage nor review, the text keeps its earlier value, but the
        // check above has already hidden the view in that case.
        if (actions.canManage() && actions.canReview()) {
            actionText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689823563527146814L)));
        } else if (actions.canManage()) {
            actionText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689823511987539262L)));
        } else if (actions.canReview()) {
            actionText.setText(TranslationManager.getTranslation(StringDecoder.decode(1689823438973095230L)));
        }

        // Example: 12 comments in total with 5 loaded shows the link; 5 of 5 hides it and clears
        // its listener.
        if (model.getTotalComments() > model.getComments().size()) {
            moreText.setVisibility(View.VISIBLE);
            moreText.setOnClickListener(v -> showLoading(actions, v));
        } else {
            moreText.setVisibility(View.GONE);
            moreText.setOnClickListener(null);
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Passes the host's reactions flag to the counter view; the clicked view is unused.
     */
    private void showReactionsList(FeedActions actions, View v) {
        reactionsView.setReactionsText(actions.getReactionsText());
    }
}
