/*
 * Inflates the settings layout and wires seven rows, each of which starts one settings or
 * favourites activity with getActivity() as the context. The fragment keeps no state of its own:
 * the binding lives only inside onCreateView, and every listener captures nothing but the
 * fragment.
 */
package home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.valtevel.woworker.ui.favourites.FavouritesActivity;
import com.valtevel.woworker.ui.settings.block_user.BlockUserActivity;
import com.valtevel.woworker.ui.settings.content_home.ContentHomeActivity;
import com.valtevel.woworker.ui.settings.legal.SettingsLegalActivity;
import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.ui.settings.security.change_pin.ChangePinActivity;
import com.valtevel.woworker.ui.settings_notifications.SettingsNotificationsActivity;

import app.binding.SettingsBinding2;
import strings.StringDecoder;

/**
 * The settings page SettingsActivity hosts in its container. Rows whose screen is in the tree open
 * it; the others have no handler.
 */
public class WallView extends Fragment {

    /**
     * Takes no arguments and sets no Bundle, so a recreated fragment has nothing to restore.
     */
    public static WallView newInstance() {
        return new WallView();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; attaching here as well would leave the view with a parent already and
        // make that add fail.
        SettingsBinding2 binding = SettingsBinding2.inflate(inflater, container, false);
        // Each click starts a new activity on top of the host; no result comes back to this
        // fragment.
        binding.changePassword.setOnClickListener(v -> startActivity(new Intent(getActivity(), ChangePasswordActivity.class)));
        binding.changeSecurityPin.setOnClickListener(v -> startActivity(new Intent(getActivity(), ChangePinActivity.class)));
        binding.blockUser.setOnClickListener(v -> startActivity(new Intent(getActivity(), BlockUserActivity.class)));
        // ContentHomeActivity reads this flag to title itself as a settings page.
        binding.homeContent.setOnClickListener(v -> startActivity(new Intent(getActivity(), ContentHomeActivity.class)
                .putExtra(StringDecoder.decode(1689459882876390718L), true)));
        // These rows open their screens with a plain intent that carries no extras, unlike the
        // home content row above.
        binding.reviewLegal.setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingsLegalActivity.class)));
        binding.setupNotifications.setOnClickListener(v -> startActivity(new Intent(getActivity(), SettingsNotificationsActivity.class)));
        binding.layoutFavourites.setOnClickListener(v -> startActivity(new Intent(getActivity(), FavouritesActivity.class)));
        // The root is returned so the fragment manager can place it in the host's container.
        return binding.getRoot();
    }
}
