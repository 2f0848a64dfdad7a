/*
 * Binds the screen where a verification code is entered: a toolbar, a logo, a label, a code input
 * inside a content row, and a verify button, all under a ConstraintLayout root. inflate creates
 * the tree from the layout resource and calls bind. bind finds each of the six children by id and
 * returns them as public final fields, or throws NullPointerException naming the first missing
 * one. Callers read the code from verificationCode and attach the verify action to buttonVerify.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

/** Forgot verification code layout. */
public final class ForgotVerificationCodeBinding {
    /**
     * Exposed through getRoot; it is the same object passed to bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ButtonView buttonVerify;

    public final LinearLayout contentLayoutEmail;

    public final TextViewCF labelRegister;

    public final ImageView registerLogo;

    public final Toolbar toolbar;

    /**
     * Custom edit text from which callers read the entered code.
     */
    public final EditTextCF verificationCode;

    private ForgotVerificationCodeBinding(
            ConstraintLayout rootView,
            ButtonView buttonVerify,
            LinearLayout contentLayoutEmail,
            TextViewCF labelRegister,
            ImageView registerLogo,
            Toolbar toolbar,
            EditTextCF verificationCode
    ) {
        this.rootView = rootView;
        this.buttonVerify = buttonVerify;
        this.contentLayoutEmail = contentLayoutEmail;
        this.labelRegister = labelRegister;
        this.registerLogo = registerLogo;
        this.toolbar = toolbar;
        this.verificationCode = verificationCode;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checked in the order verify button, content row, label, logo, toolbar, code input. If only
     * the toolbar and the input are absent, the exception names the toolbar.
     */
    public static ForgotVerificationCodeBinding bind(View rootView) {
        // Each required child is looked up in turn; the first one missing leaves its id in "id".
        int id;
        missingId: {
            id = R.id.button_verify;
            ButtonView buttonVerify = ViewBindings.findChildViewById(rootView, R.id.button_verify);
            if (buttonVerify == null) {
                break missingId;
            }

            id = R.id.contentLayoutEmail;
            LinearLayout contentLayoutEmail = ViewBindings.findChildViewById(rootView, R.id.contentLayoutEmail);
            if (contentLayoutEmail == null) {
                break missingId;
            }

            id = R.id.labelRegister;
            TextViewCF labelRegister = ViewBindings.findChildViewById(rootView, R.id.labelRegister);
            if (labelRegister == null) {
                break missingId;
            }

            id = R.id.register_logo;
            ImageView registerLogo = ViewBindings.findChildViewById(rootView, R.id.register_logo);
            if (registerLogo == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.verificationCode;
            EditTextCF verificationCode = ViewBindings.findChildViewById(rootView, R.id.verificationCode);
            if (verificationCode == null) {
                break missingId;
            }

            // Runs only after all six lookups succeed. The ConstraintLayout cast throws
            // ClassCastException for a root of another type.
            return new ForgotVerificationCodeBinding((ConstraintLayout) rootView, buttonVerify, contentLayoutEmail,
                    labelRegister, registerLogo, toolbar, verificationCode);
        }
        // The failing step's id becomes a package:type/name string for the exception, which is
        // easier to match against the layout than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ForgotVerificationCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that attachment is decided below while a non-null parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.forgot_verification_code, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForgotVerificationCodeBinding inflate(LayoutInflater inflater) {
        // No parent, so the root is returned unattached, as an activity content view expects.
        return inflate(inflater, null, false);
    }
}
