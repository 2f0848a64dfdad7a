package app.view;

import android.content.Intent;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.model2.ClientConfig;
import app.model2.CompanyConfig;

import app.mvp.FormMessageView;

/**
 * Screen contract for an item detail screen: details or empty state, intent handling and the
 * client branding.
 */
public interface ItemView extends FormMessageView {

    void showDetails(CompanyConfig config);

    void showEmptyState();

    String getItemId();

    void handleIntent(Intent intent);

    void errorService(HappyException ex);

    void applyBranding(ClientConfig clientConfig);
}
