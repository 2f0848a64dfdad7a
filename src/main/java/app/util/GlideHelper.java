package app.util;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    /**
     * Returns the Glide singleton for the given context.
     */
    public static Glide getRequestManager(Context context) {
        return Glide.get(context);
    }

    /**
     * Returns the request manager bound to the given context.
     */
    public static GlideRequests getAppRequestManager(Context context) {
        // The cast assumes Glide's generated module returns GlideRequests.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * Returns the request manager bound to the given fragment host.
     */
    public static GlideRequests getFragmentRequestManager(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * Returns the request manager bound to the given activity.
     */
    public static GlideRequests getFragmentRequestManager(FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
