package toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.screen2.DisplayUtils;
import app.util.GlideHelper;

/**
 * Action bar custom view of a chat or meeting room: the round icon, the title with the member
 * count or status as subtitle, and the user availability icon. It is its own view, so the screen
 * that set it as the custom view gets it back from ActionBar.getCustomView().
 */
public class ChatToolbarView extends LinearLayout {

    private final ImageView iconView;
    private final ImageView userAvailabilityView;
    private final TextView titleView;
    private final TextView subtitleView;

    /**
     * Children are added in order from start to end: icon, text column, availability icon.
     */
    public ChatToolbarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // 36dp converted to pixels for this display; the icon box is square.
        int iconSize = DisplayUtils.dpToPx(36);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Width 0 with weight 1 gives the text column all space left between the two icons, so a
        // long title is cut with an ellipsis instead of pushing the icons out.
        LayoutParams textsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textsParams.setMarginStart(DisplayUtils.dpToPx(8));
        addView(texts, textsParams);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        texts.addView(titleView);

        subtitleView = new TextView(context);
        subtitleView.setSingleLine(true);
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        // Hidden until setSubtitle gets text, so a lone title sits centred in the row.
        subtitleView.setVisibility(GONE);
        texts.addView(subtitleView);

        int availabilitySize = DisplayUtils.dpToPx(12);
        userAvailabilityView = new ImageView(context);
        // Hidden until setIconUserAvailabilityVisibility(true).
        userAvailabilityView.setVisibility(GONE);
        addView(userAvailabilityView, new LayoutParams(availabilitySize, availabilitySize));
    }

    public View getView() {
        return this;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** An empty subtitle hides the second line. */
    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        // TextUtils.isEmpty treats null and "" alike, so both hide the line.
        subtitleView.setVisibility(TextUtils.isEmpty(subtitle) ? GONE : VISIBLE);
    }

    public void setIcon(String url) {
        // circleCrop makes the square 36dp box show a round picture.
        GlideHelper.getAppRequestManager(getContext().getApplicationContext())
                .load(url)
                .circleCrop()
                .into(iconView);
    }

    public void setIconUserAvailabilityVisibility(boolean visible) {
        userAvailabilityView.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getUserAvailabilityView() {
        return userAvailabilityView;
    }
}
