package app.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.ImageViewCompat;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.ExternalContent;

import java.util.ArrayList;

import app.binding.ActionBarLeftBinding;
import app.model2.UserSession;
import app.util.GlideHelper;

/**
 * Action bar custom view of the main screens (action_bar_layout_left): the area icon, the title,
 * the "tap to change" subtitle and the user availability icon. The screens put getView() in the
 * action bar and fill it through the menu actions.
 */
public class ToolbarView {

    /**
     * Receives a tap on a bound header: the view to anchor the picker to and the entries to pick
     * from (the company areas, then the external contents).
     */
    public interface Header {
        void onHeaderClick(View anchor, ArrayList<Object> data);
    }

    private final Context context;
    private final View view;
    private final ActionBarLeftBinding binding;

    public ToolbarView(Context context) {
        this.context = context;
        // Inflated with no parent, so the layout root's own layout params are dropped and the
        // action bar supplies its own.
        this.view = LayoutInflater.from(context).inflate(R.layout.action_bar_layout_left, null, false);
        this.binding = ActionBarLeftBinding.bind(view);
    }

    public View getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setSubtitle(String subtitle) {
        binding.subtitle.setText(subtitle);
    }

    public void setSubtitleVisibility(boolean visible) {
        binding.subtitle.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setIcon(String url) {
        // Loads through the application context, so the load is tied to the app's lifetime rather
        // than a screen's.
        GlideHelper.getAppRequestManager(context.getApplicationContext()).load(url).into(binding.icon);
    }

    public void setIcon(Drawable icon) {
        binding.icon.setImageDrawable(icon);
    }

    /** A color of 0 clears the tint. */
    public void setIconColor(int color) {
        ImageViewCompat.setImageTintList(binding.icon, color == 0 ? null : ColorStateList.valueOf(color));
    }

    public void setIconUserAvailabilityVisibility(boolean visible) {
        binding.userAvailability.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Shares the view's one click listener with bindHeader, so each call replaces the other's
        // listener.
        getView().setOnClickListener(listener);
    }

    /** A tap on the view hands the header the current session's areas and external contents. */
    public void bindHeader(Header header) {
        // The list is built on every tap and reflects the session at that moment. With no session,
        // the header gets an empty list.
        getView().setOnClickListener(view -> {
            ArrayList<Object> data = new ArrayList<>();
            UserSession session = UserSession.getInstance(context);
            if (session != null) {
                // Once a session exists, its company and both of its lists must be non-null. Areas
                // come before external contents.
                for (CompanyArea area : session.getCompany().getAreas()) {
                    data.add(area);
                }
                for (ExternalContent content : session.getCompany().getExternalContent()) {
                    data.add(content);
                }
            }
            header.onHeaderClick(view, data);
        });
    }
}
