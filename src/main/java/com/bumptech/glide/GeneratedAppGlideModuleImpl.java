package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.util.GlideRequests;

/**
 * The app's generated Glide module, which Glide looks up by this name: it hands Glide the
 * factory that makes the app's GlideRequests, so that GlideHelper's casts of Glide.with(...) hold.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The manifest is not scanned for modules, so only this class configures Glide.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Glide builds every request manager through this factory, so each one is a GlideRequests.
        return GlideRequests::new;
    }
}
