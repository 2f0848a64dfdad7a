/*
 * Gives typed access to the profile-card screen: a ViewPager of cards with a page indicator, a
 * close icon, an empty-card text, and an image inside its own container, all under a
 * RelativeLayout root. inflate creates the tree and hands it to bind. bind resolves the children
 * by id in a fixed order and throws on the first one that is absent. The root is exposed twice,
 * through getRoot and through the contentRoot field, and both refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ComponentViewPagerPoints;
import com.valtevel.woworker.customviews.TextViewCF;

/** Profile card activity. */
public final class ActivityProfileCardBinding {
    /**
     * Same object as contentRoot; both come from one cast in bind.
     */
    private final RelativeLayout rootView;

    public final ViewPager cards;

    public final ImageView close;

    /**
     * Not a child lookup: it is the root view itself, so it is never null once bind returns.
     */
    public final RelativeLayout contentRoot;

    public final TextViewCF emptyCard;

    public final ImageView imageCode;

    public final RelativeLayout imageCodeContainer;

    public final ComponentViewPagerPoints indicator;

    private ActivityProfileCardBinding(
            RelativeLayout rootView,
            ViewPager cards,
            ImageView close,
            RelativeLayout contentRoot,
            TextViewCF emptyCard,
            ImageView imageCode,
            RelativeLayout imageCodeContainer,
            ComponentViewPagerPoints indicator
    ) {
        this.rootView = rootView;
        this.cards = cards;
        this.close = close;
        this.contentRoot = contentRoot;
        this.emptyCard = emptyCard;
        this.imageCode = imageCode;
        this.imageCodeContainer = imageCodeContainer;
        this.indicator = indicator;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Children are checked in the order cards, close, empty card, image, image container,
     * indicator. A layout missing both the close icon and the indicator reports only the close
     * icon.
     */
    public static ActivityProfileCardBinding bind(View rootView) {
        // Each required child is looked up in turn; the first one missing leaves its id in "id".
        int id;
        missingId: {
            id = R.id.cards;
            ViewPager cards = ViewBindings.findChildViewById(rootView, R.id.cards);
            if (cards == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
            if (close == null) {
                break missingId;
            }

            // The root is taken by cast rather than by lookup because findChildViewById searches
            // only below the view it is given, never the view itself. A root that is not a
            // RelativeLayout throws ClassCastException here, after the first two lookups have
            // already passed.
            RelativeLayout contentRoot = (RelativeLayout) rootView;

            id = R.id.empty_card;
            TextViewCF emptyCard = ViewBindings.findChildViewById(rootView, R.id.empty_card);
            if (emptyCard == null) {
                break missingId;
            }

            id = R.id.image_code;
            ImageView imageCode = ViewBindings.findChildViewById(rootView, R.id.image_code);
            if (imageCode == null) {
                break missingId;
            }

            id = R.id.image_code_container;
            RelativeLayout imageCodeContainer = ViewBindings.findChildViewById(rootView, R.id.image_code_container);
            if (imageCodeContainer == null) {
                break missingId;
            }

            id = R.id.indicator;
            ComponentViewPagerPoints indicator = ViewBindings.findChildViewById(rootView, R.id.indicator);
            if (indicator == null) {
                break missingId;
            }

            // contentRoot fills both the rootView and the contentRoot parameter, so getRoot() ==
            // contentRoot holds for every binding this returns.
            return new ActivityProfileCardBinding(contentRoot, cards, close, contentRoot, emptyCard, imageCode,
                    imageCodeContainer, indicator);
        }
        // Only reached after a break, when id holds the resource id of the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ActivityProfileCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while still letting a non-null
        // parent supply its layout params.
        View root = inflater.inflate(R.layout.activity_profile_card, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityProfileCardBinding inflate(LayoutInflater inflater) {
        // Suited to an activity's content view, where no parent exists yet. The returned root is
        // attached to nothing.
        return inflate(inflater, null, false);
    }
}
