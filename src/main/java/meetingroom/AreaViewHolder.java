/*
 * Fills the icon and title of one group row from an AreaHeader, a small immutable pair of title
 * and icon URL. With no icon URL, a bundled home drawable is loaded and tinted with the app's
 * primary colour. Otherwise the remote icon is loaded with an extra URL parameter injected and the
 * tint removed.
 */
package meetingroom;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.GroupNotificationBinding;
import app.util.GlideHelper;
import app.util.UrlConstants;
import strings.StringDecoder;

public class AreaViewHolder {
    private final ImageView iconView;
    private final TextView titleText;

    public AreaViewHolder(GroupNotificationBinding binding) {
        this.iconView = binding.icon;
        this.titleText = binding.title;
    }

    public void bind(AreaHeader item) {
        titleText.setText(item.getTitle());

        // Empty or null icon text both take the bundled-drawable branch.
        if (TextUtils.isEmpty(item.getIcon())) {
            GlideHelper.getAppRequestManager(iconView.getContext().getApplicationContext())
                    .load(ResourcesCompat.getDrawable(iconView.getResources(), R.drawable.grouppickercell_icon_home, null))
                    .into(iconView);
            // The tint is set here and cleared in the other branch because a holder is reused
            // across rows; without the clear, a recycled row would keep the home-icon tint on a
            // remote image.
            iconView.setColorFilter(AppUtils.colorPrimary);
        } else {
            GlideHelper.getAppRequestManager(iconView.getContext().getApplicationContext())
                    .load(UrlConstants.injectParam(item.getIcon(), StringDecoder.decode(1689451928596958526L)))
                    .into(iconView);
            iconView.setColorFilter(null);
        }

    }

    /**
     * Only carries the two values bind needs, so the holder does not depend on the area bean.
     */
    public static class AreaHeader {
        private final String title;
        private final String icon;

        public AreaHeader(String title, String icon) {
            this.title = title;
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
