/*
 * Hooks a login screen uses to hide a label, show or hide a link, and react to changes in its two
 * text fields.
 */
package ui.login.links;

import android.widget.EditText;
import android.widget.TextView;

import com.valtevel.woworker.customviews.TextViewCF;

public interface LoginFieldStyler {
    void hideField(TextViewCF textView);
    void bindLink(boolean visible, TextView link);
    void onFieldsChanged(EditText userEmail, EditText user);
}
