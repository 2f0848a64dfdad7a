/*
 * Gives the login screen code typed references to its eighteen child views: credential inputs, the
 * login button, language choices, a progress bar, the version label and others. bind looks each
 * one up by ID in a fixed sequence and throws a NullPointerException naming the first missing ID.
 * Only when all eighteen are present does it pass them, with the root, to the private constructor.
 * The one-argument inflate builds a detached tree, the three-argument one may attach it to a
 * parent, and both end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ecoveritas.veritaspeople.R;
import com.valtevel.woworker.customviews.ButtonViewCF;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.login.PasswordView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for login.xml
 */
public final class LoginBinding {
    /**
     * Private root. Every other field is found beneath it, and getRootView returns it.
     */
    private final ConstraintLayout rootView;
    public final TextViewCF codeClient;
    /**
     * Typed as the custom EditTextCF, so the view with ID email must be that class or a subclass
     * of it for the cast in bind to pass.
     */
    public final EditTextCF email;
    public final TextViewCF forgotPassword;
    public final TextViewCF help;
    /**
     * language is a LinearLayout, while languageEn, languageEs and languageVa are TextViewCF views
     * found by separate lookups; bind does not check that they sit inside it.
     */
    public final LinearLayout language;
    public final TextViewCF languageEn;
    public final TextViewCF languageEs;
    public final TextViewCF languageVa;
    public final LinearLayout layoutOptions;
    /**
     * Bound like any other view; bind leaves its visibility exactly as the layout declares it.
     */
    public final ProgressBar loading;
    public final ButtonViewCF login;
    public final ImageView loginLogo;
    public final TextViewCF manageAccount;
    /**
     * Typed as the custom PasswordView, so the ID password must refer to that class, not to a
     * plain EditText.
     */
    public final PasswordView password;
    public final TextViewCF publicLogin;
    public final TextViewCF register;
    public final Toolbar toolbar;
    public final TextViewCF version;

    /**
     * Private, so instances come only from bind, which has already checked every child against
     * null before calling it.
     */
    private LoginBinding(
            final ConstraintLayout rootView,
            final TextViewCF codeClient,
            final EditTextCF email,
            final TextViewCF forgotPassword,
            final TextViewCF help,
            final LinearLayout language,
            final TextViewCF languageEn,
            final TextViewCF languageEs,
            final TextViewCF languageVa,
            final LinearLayout layoutOptions,
            final ProgressBar loading,
            final ButtonViewCF login,
            final ImageView loginLogo,
            final TextViewCF manageAccount,
            final PasswordView password,
            final TextViewCF publicLogin,
            final TextViewCF register,
            final Toolbar toolbar,
            final TextViewCF version) {
        this.rootView = rootView;
        this.codeClient = codeClient;
        this.email = email;
        this.forgotPassword = forgotPassword;
        this.help = help;
        this.language = language;
        this.languageEn = languageEn;
        this.languageEs = languageEs;
        this.languageVa = languageVa;
        this.layoutOptions = layoutOptions;
        this.loading = loading;
        this.login = login;
        this.loginLogo = loginLogo;
        this.manageAccount = manageAccount;
        this.password = password;
        this.publicLogin = publicLogin;
        this.register = register;
        this.toolbar = toolbar;
        this.version = version;
    }

    /**
     * Eighteen lookups, each followed by the same null check, run in the order of the
     * constructor's parameters. The first absent ID aborts binding with its resource name in the
     * message, and the lookups after it never run.
     */
    public static LoginBinding bind(final View rootView) {
        // Holds the ID under lookup so each error branch reports the right name.
        int k;

        k = R.id.codeClient;
        final TextViewCF codeClient = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (codeClient == null) {
            // getResourceName gives a string such as package:id/codeClient. It throws
            // Resources.NotFoundException if the ID is unknown to the resources.
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.email;
        final EditTextCF email = (EditTextCF) ViewBindings.findChildViewById(rootView, k);
        if (email == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.forgotPassword;
        final TextViewCF forgotPassword = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (forgotPassword == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.help;
        final TextViewCF help = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (help == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.language;
        final LinearLayout language = (LinearLayout) ViewBindings.findChildViewById(rootView, k);
        if (language == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // The three language options are independent lookups, so a layout missing any one of them
        // fails even when the others exist.
        k = R.id.language_en;
        final TextViewCF languageEn = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (languageEn == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.language_es;
        final TextViewCF languageEs = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (languageEs == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.language_va;
        final TextViewCF languageVa = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (languageVa == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.layoutOptions;
        final LinearLayout layoutOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, k);
        if (layoutOptions == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.loading;
        final ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, k);
        if (loading == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.login;
        // Cast to ButtonViewCF. A view of another class under ID login fails with
        // ClassCastException rather than reaching the null check.
        final ButtonViewCF login = (ButtonViewCF) ViewBindings.findChildViewById(rootView, k);
        if (login == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.login_logo;
        final ImageView loginLogo = (ImageView) ViewBindings.findChildViewById(rootView, k);
        if (loginLogo == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.manage_account;
        final TextViewCF manageAccount = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (manageAccount == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.password;
        final PasswordView password = (PasswordView) ViewBindings.findChildViewById(rootView, k);
        if (password == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.publicLogin;
        final TextViewCF publicLogin = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (publicLogin == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.register;
        final TextViewCF register = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (register == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.toolbar;
        // This is the androidx.appcompat Toolbar, so the layout must use that widget; the platform
        // android.widget.Toolbar under this ID would fail the cast.
        final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, k);
        if (toolbar == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        k = R.id.version;
        final TextViewCF version = (TextViewCF) ViewBindings.findChildViewById(rootView, k);
        if (version == null) {
            final String name = rootView.getResources().getResourceName(k);
            final String missingId = "Missing required view with ID: ".concat(name);
            throw new NullPointerException(missingId);
        }

        // Arguments follow the constructor's parameter order. Many share the type TextViewCF, so
        // two of them swapped would still compile but would bind the wrong views to the fields.
        return new LoginBinding((ConstraintLayout) rootView, codeClient, email, forgotPassword, help, language,
                languageEn, languageEs, languageVa, layoutOptions, loading, login, loginLogo, manageAccount,
                password, publicLogin, register, toolbar, version);
    }

    /**
     * Shortcut for a screen root: no parent, no layout params from a container, and no attachment.
     */
    public static LoginBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginBinding inflate(final LayoutInflater inflater, final ViewGroup container, final boolean addToRoot) {
        // attachToRoot stays false so the inflater returns the login root itself, which bind
        // expects; attaching is done by hand below.
        final View rootView = inflater.inflate(R.layout.login, container, false);
        // Requires a non-null container, since addView is called on it.
        if (addToRoot) {
            container.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the root ConstraintLayout, the same object bind cast from its argument.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }
}
