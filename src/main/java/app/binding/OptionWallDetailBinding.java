/*
 * Binds the option_wall_detail layout, a LinearLayout root with eighteen named children of several
 * view types, to public fields. inflate inflates the layout detached, attaches it on request, and
 * delegates to bind. bind finds each child in one fixed sequence and builds the binding only after
 * all eighteen lookups succeed. It passes the root twice, so rootView and contentRoot hold the
 * same object. A missing child raises a NullPointerException that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OptionWallDetailBinding {
    public final ActionsView actionsView;

    public final TextViewCF body;

    public final TextView confirmRead;

    public final LinearLayout containerAdditionalInfo;

    public final LinearLayout containerBelowBody;

    public final TextViewCF date;

    public final TextViewCF editDate;

    public final LinearLayout eventDateLocation;

    public final GroupStory groupStory;

    public final RelativeLayout imagesLayout;

    private final LinearLayout rootView;

    // Same view as rootView
    public final LinearLayout contentRoot;

    public final RelativeLayout reactionsLayout;

    public final TextViewCF statusEvent;

    public final ImageView statusImage;

    public final TextViewCF title;

    public final ImageView userAvailability;

    public final LinearLayout userDataLayout;

    public final CircleImageView userImage;

    public final TextViewCF userName;

    /**
     * Parameter order must match the argument list in bind exactly. Neighbouring parameters often
     * share a type (TextViewCF six times, LinearLayout six times counting both roots,
     * RelativeLayout and ImageView twice each), so a transposition still compiles and silently
     * swaps fields.
     */
    private OptionWallDetailBinding(LinearLayout rootView, ActionsView actionsView,
            TextViewCF body, TextView confirmRead,
            LinearLayout containerAdditionalInfo, LinearLayout containerBelowBody,
            TextViewCF date, TextViewCF editDate,
            LinearLayout eventDateLocation, GroupStory groupStory,
            RelativeLayout imagesLayout, LinearLayout rootView2,
            RelativeLayout reactionsLayout, TextViewCF statusEvent,
            ImageView statusImage, TextViewCF title,
            ImageView userAvailability, LinearLayout userDataLayout,
            CircleImageView userImage, TextViewCF userName) {
        this.rootView = rootView;
        this.actionsView = actionsView;
        this.body = body;
        this.confirmRead = confirmRead;
        this.containerAdditionalInfo = containerAdditionalInfo;
        this.containerBelowBody = containerBelowBody;
        this.date = date;
        this.editDate = editDate;
        this.eventDateLocation = eventDateLocation;
        this.groupStory = groupStory;
        this.imagesLayout = imagesLayout;
        this.contentRoot = rootView2;
        this.reactionsLayout = reactionsLayout;
        this.statusEvent = statusEvent;
        this.statusImage = statusImage;
        this.title = title;
        this.userAvailability = userAvailability;
        this.userDataLayout = userDataLayout;
        this.userImage = userImage;
        this.userName = userName;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookups nest eighteen deep in a fixed order from actions_view to userName, and i is
     * reassigned just before each one. The thrown message therefore names the first child in that
     * order that is absent. For example, if group_story and userName are both missing, the message
     * names group_story and the later lookups never run.
     */
    public static OptionWallDetailBinding bind(View rootView) {
        int i = R.id.actions_view;
        ActionsView actionsView = (ActionsView) ViewBindings.findChildViewById(rootView, i);
        if (actionsView != null) {
            i = R.id.body;
            TextViewCF textViewCF = (TextViewCF) ViewBindings.findChildViewById(rootView, i);
            if (textViewCF != null) {
                i = R.id.confirm_read;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    i = R.id.container_additional_info;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                    if (linearLayout != null) {
                        i = R.id.container_below_body;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (linearLayout2 != null) {
                            i = R.id.date;
                            TextViewCF textViewCF2 = (TextViewCF) ViewBindings.findChildViewById(rootView, i);
                            if (textViewCF2 != null) {
                                i = R.id.editDate;
                                TextViewCF textViewCF3 = (TextViewCF) ViewBindings.findChildViewById(rootView, i);
                                if (textViewCF3 != null) {
                                    i = R.id.event_date_location;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (linearLayout3 != null) {
                                        i = R.id.group_story;
                                        GroupStory groupStory = (GroupStory) ViewBindings.findChildViewById(rootView, i);
                                        if (groupStory != null) {
                                            i = R.id.imagesLayout;
                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (relativeLayout != null) {
                                                // The root is cast here, partway through the chain,
                                                // not at construction. A root that is not a
                                                // LinearLayout still gets a missing-id error for any
                                                // of the first ten children. If those ten are
                                                // present, it throws ClassCastException here, before
                                                // reactionsLayout is checked.
                                                LinearLayout linearLayout4 = (LinearLayout) rootView;
                                                i = R.id.reactionsLayout;
                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                                if (relativeLayout2 != null) {
                                                    i = R.id.status_event;
                                                    TextViewCF textViewCF4 = (TextViewCF) ViewBindings.findChildViewById(rootView, i);
                                                    if (textViewCF4 != null) {
                                                        i = R.id.statusImage;
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (imageView != null) {
                                                            // The fully qualified R here is the same class as
                                                            // the imported R.
                                                            i = com.ecoveritas.veritaspeople.R.id.title;
                                                            TextViewCF textViewCF5 = (TextViewCF) ViewBindings.findChildViewById(rootView, i);
                                                            if (textViewCF5 != null) {
                                                                i = R.id.user_availability;
                                                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                if (imageView2 != null) {
                                                                    i = R.id.userDataLayout;
                                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                                                    if (linearLayout5 != null) {
                                                                        i = R.id.userImage;
                                                                        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (circleImageView != null) {
                                                                            i = R.id.userName;
                                                                            TextViewCF textViewCF6 = (TextViewCF) ViewBindings.findChildViewById(rootView, i);
                                                                            if (textViewCF6 != null) {
                                                                                // linearLayout4 fills both the rootView and the
                                                                                // contentRoot slots, which is what makes the two
                                                                                // fields refer to one view.
                                                                                return new OptionWallDetailBinding(linearLayout4, actionsView, textViewCF, textView, linearLayout, linearLayout2, textViewCF2, textViewCF3, linearLayout3, groupStory, relativeLayout, linearLayout4, relativeLayout2, textViewCF4, imageView, textViewCF5, imageView2, linearLayout5, circleImageView, textViewCF6);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns i, the id of the failed lookup,
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates detached, so the parent only contributes layout parameters. The view is added to
     * viewGroup only when attachToParent is true, which then requires a non-null viewGroup.
     */
    public static OptionWallDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.option_wall_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
