/*
 * A RecyclerView cell that renders one meeting room and hands all logic to its own RoomPresenter.
 * It implements RoomItemView so the presenter can drive it. bind tags the root with the room and
 * passes it on; the presenter then calls showImage, setTitle, setClosed, setStatus and
 * setJoinData. Taps on the info view and the leave button go to the presenter. The leave button's
 * confirm dialog calls confirmJoin on accept and onDialogDismissed on cancel. The Activity is cast
 * to BaseActivity for dialogs and error handling.
 */
package meetings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.resources.BaseActivity;
import app.binding.MeetingRoomItemBinding;
import dialogs.DialogUtils;
import rooms.RoomDetailsDialog;
import strings.StringDecoder;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import app.util.GlideHelper;
import app.util.TranslationManager;

public class RoomViewHolder extends RecyclerView.ViewHolder implements RoomItemView {

    private final RoomView presenter;
    private final Activity activity;
    private final MeetingRoomItemBinding binding;

    public RoomViewHolder(final Activity activity, final MeetingRoomItemBinding binder) {
        super(binder.getRoot());
        this.binding = binder;
        this.activity = activity;
        // Each holder owns one presenter for its whole life; rebinding swaps the room inside that
        // presenter instead of creating a new one.
        this.presenter = new RoomPresenter(this);
    }

    @Override
    public void showImage(final String url, final int screenWidth) {
        // The image is sized to screenWidth by screenWidth and only its top two corners are
        // rounded by 5dp. dontAnimate stops a fade when a recycled cell gets a new image.
        GlideHelper.getAppRequestManager(binding.getRoot().getContext())
                .load(url)
                .dontAnimate()
                .override(screenWidth, screenWidth)
                .transform(new GranularRoundedCorners(app.util.AppUtils.dpToPx(5), app.util.AppUtils.dpToPx(5), 0.0F, 0.0F))
                .into(binding.icon);
        // The info listener is attached here, so it exists only after showImage has run.
        binding.info.setOnClickListener(view -> onRoomClick(view));
    }

    @Override
    public void showRoomDetails(final MeetingRoom room) {
        RoomDetailsDialog dialog = new RoomDetailsDialog(binding.getRoot().getContext(), room);
        dialog.show();
    }

    @Override
    public void setStatus(boolean closed, final String users) {
        // The users line disappears for closed rooms and whenever the name text is empty.
        if (closed || TextUtils.isEmpty(users)) {
            binding.users.setVisibility(View.GONE);
            return;
        }
        binding.users.setVisibility(View.VISIBLE);
        binding.users.setText(users);
    }

    @Override
    public void setClosed(boolean closed) {
        int colorRes;
        // Starts with the open label and colour, and the closed branch replaces both.
        String statusText = TranslationManager.getTranslation(StringDecoder.decode(1689512732448967998L));
        if (closed) {
            statusText = TranslationManager.getTranslation(StringDecoder.decode(1689512689499295038L));
            colorRes = R.color.survey_finished;
        }
        else {
            colorRes = R.color.info_survey;
        }
        binding.closed.setText(statusText);
        binding.closed.setTextColor(binding.getRoot().getContext().getResources().getColor(colorRes));
    }

    @Override
    public void setJoinData(String joinData) {
        // Setting the height to 1 and the minimum to 0 collapses the button, while INVISIBLE still
        // keeps its place in the layout.
        if (TextUtils.isEmpty(joinData)) {
            // Hidden but kept in the layout with a minimal height
            binding.leaveButton.setVisibility(View.INVISIBLE);
            binding.leaveButton.setText(StringDecoder.decode(1689512814053346622L));
            binding.leaveButton.setMinimumHeight(0);
            binding.leaveButton.setHeight(1);
            binding.leaveButton.setOnClickListener(null);
        } else {
            binding.leaveButton.setVisibility(View.VISIBLE);
            String leaveButtonText = TranslationManager.getTranslation(StringDecoder.decode(1689512809758379326L));
            binding.leaveButton.setText(leaveButtonText);
            // The 38dp minimum and the wrap-content height restore the full size after a collapse
            // left over from an earlier bind of this recycled holder.
            binding.leaveButton.setMinimumHeight(app.util.AppUtils.dpToPx(38));
            binding.leaveButton.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            binding.leaveButton.getBackground().setColorFilter(AppUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
            binding.leaveButton.setOnClickListener(view -> onLeaveClick(view));
        }
    }

    public void bind(MeetingRoom room, int index) {
        // The tag lets code outside this class read the room from the root view.
        binding.getRoot().setTag(room);
        presenter.bindRoom(room, index);
    }

    @Override
    public void errorService(HappyException error) {
        // Errors are dropped when no activity was given; otherwise the activity must be a
        // BaseActivity, or the cast throws.
        if (activity == null)
            return;
        ((BaseActivity) activity).handleError(error);
    }

    /**
     * The dialog and button index are ignored; any accept simply forwards to the presenter.
     */
    private void onConfirmClick(DialogInterface dialogInterface, int ix) {
        presenter.confirmJoin();
    }

    private void onCancelClick(DialogInterface dialogInterface, int ix) {
        presenter.onDialogDismissed();
    }

    private void onRoomClick(View view) {
        presenter.onRoomClick();
    }

    private void onLeaveClick(View view) {
        presenter.onLeaveClick();
    }

    @Override
    public void setTitle(String title) {
        binding.name.setText(title);
    }

    @Override
    public Context getContext() {
        return binding.getRoot().getContext();
    }

    @Override
    public void showConfirmDialog(String roomName) {
        // The activity must be a BaseActivity. The room name is substituted into the translated
        // join text, and the dialog is shown with the flag value false.
        final BaseActivity baseActivity = (BaseActivity) activity;
        final String title = StringDecoder.decode(1689512637959687486L);
        String joinText = TranslationManager.getTranslation(StringDecoder.decode(1689512633664720190L));
        final String message = AppUtils.replaceTokens(joinText, roomName);
        final String acceptText = TranslationManager.getTranslation(StringDecoder.decode(1689512496225766718L));
        final String cancelText = TranslationManager.getTranslation(StringDecoder.decode(1689512466160995646L));
        DialogUtils.showConfirmDialog(baseActivity, title, message, acceptText, cancelText, this::onConfirmClick, this::onCancelClick, false);
    }
}
