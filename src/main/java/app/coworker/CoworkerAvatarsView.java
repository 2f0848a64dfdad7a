/*
 * Shows a row of circular coworker avatars inside an inflated layout, with a video-call badge on
 * avatars whose coworker is in a call and a tinted status-door icon. setCoworkers rebuilds the
 * row: each coworker gets its own ConstraintLayout holding a CircleImageView, plus a badge
 * ImageView when needed, and applyConstraints pins them in place before Glide loads the images.
 * Each avatar carries its Coworker as the view tag, so the listener given to setClickListener can
 * tell which coworker was tapped.
 */
package app.coworker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.Coworker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.binding.RoomUserBinding;
import strings.StringDecoder;
import app.screen2.DisplayUtils;
import app.util.GlideHelper;

public class CoworkerAvatarsView extends LinearLayout {

    /**
     * Created once in init; populateAvatars fills its containerUsers row and updateStatusColor
     * tints its statusDoor icon.
     */
    private RoomUserBinding binding;
    /**
     * Receives the tapped avatar view, whose tag is its Coworker; onAvatarClick calls it without a
     * check, so it must be set before any avatar can be tapped.
     */
    private OnClickListener clickListener;

    public CoworkerAvatarsView(Context context) {
        super(context);
        this.init();
    }

    private void applyConstraints(ConstraintLayout container, ImageView avatar, ImageView status) {
        ConstraintSet constraints = new ConstraintSet();
        // Cloning copies the container's current constraints, so the connect calls below add to
        // them instead of starting from an empty set.
        constraints.clone(container);

        // Sides: 3 top, 4 bottom, 6 start, 7 end
        constraints.connect(avatar.getId(), 3, container.getId(), 3);
        // With top, bottom, start and end all pinned to the parent, the opposite pulls cancel and
        // the avatar sits centred in its container.
        constraints.connect(avatar.getId(), 4, container.getId(), 4);
        constraints.connect(avatar.getId(), 6, container.getId(), 6);
        constraints.connect(avatar.getId(), 7, container.getId(), 7);

        // The badge exists only for coworkers in a video call; pinning just bottom and end puts it
        // over the avatar's bottom-end corner.
        if (status != null) {
            constraints.connect(status.getId(), 4, container.getId(), 4);
            constraints.connect(status.getId(), 7, container.getId(), 7);
        }

        container.setConstraintSet(constraints);
    }

    private void init() {
        this.setId(1649816546);
        // Inflating with attachToRoot true adds the layout to this view directly, so no addView
        // call follows.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(1689512882772823358L));
        binding = RoomUserBinding.inflate(inflater, this, true);
    }

    /**
     * The icon gets one of two colour tints, depending on whether the call has finished.
     */
    private void updateStatusColor(boolean finishedCall) {
        if (finishedCall) {
            binding.statusDoor.setColorFilter(getResources().getColor(R.color.survey_finished));
        } else {
            binding.statusDoor.setColorFilter(getResources().getColor(R.color.info_survey));
        }
    }

    private void populateAvatars(ArrayList<Coworker> coworkers) {
        // Clearing first means each setCoworkers call replaces the row rather than appending to
        // it; an empty list leaves the row empty.
        binding.containerUsers.removeAllViews();

        for (Coworker coworker : coworkers) {
            ConstraintLayout container = new ConstraintLayout(getContext());
            // Unique ids are needed because ConstraintSet connects views by id, and each container
            // reuses the same pattern of children.
            container.setId(View.generateViewId());
            container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            ImageView avatar = new CircleImageView(getContext());
            avatar.setId(View.generateViewId());
            avatar.setPaddingRelative(DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(2));
            // The tag is what lets the click listener recover the Coworker from the clicked view.
            avatar.setTag(coworker);
            avatar.setOnClickListener((view) -> onAvatarClick(view));

            // The container joins the row and gets its avatar before the constraints are cloned,
            // so the set already knows both children.
            binding.containerUsers.addView(container);
            container.addView(avatar);

            ImageView status = null;

            if (coworker.isInVideocall()) {
                status = new ImageView(getContext());
                status.setId(View.generateViewId());
                container.addView(status);

                // The badge drawable is decoded at 22dp square, about half the avatar's 42dp.
                GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                     .load(R.drawable.chat_user_video_on)
                     .override(DisplayUtils.dpToPx(22), DisplayUtils.dpToPx(22))
                     .into(status);
            }

            // Runs after every child is added, since the constraint set refers to their ids.
            this.applyConstraints(container, avatar, status);

            GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                 .load(coworker.getImage())
                 .override(DisplayUtils.dpToPx(42), DisplayUtils.dpToPx(42))
                 .into(avatar);
        }
    }

    /**
     * The row is rebuilt first; the status tint does not depend on the list and is applied
     * afterwards.
     */
    public void setCoworkers(ArrayList<Coworker> coworkers, boolean finishedCall) {
        this.populateAvatars(coworkers);
        this.updateStatusColor(finishedCall);
    }

    private void onAvatarClick(View avatar) {
        this.clickListener.onClick(avatar);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

}
