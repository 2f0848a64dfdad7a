// Stand-in for Merlin (com.novoda:merlin), which no registry here serves: called members only.
// bind() listens to the platform's default network through ConnectivityManager callbacks and
// tells the registered callbacks on the main thread: Bindable gets the current status at once,
// Connectable hears each network that becomes available, Disconnectable each one that is lost.
package com.novoda.merlin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Merlin {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Connectable> connectables = new ArrayList<>();
    private final List<Disconnectable> disconnectables = new ArrayList<>();
    private final List<Bindable> bindables = new ArrayList<>();
    private ConnectivityManager.NetworkCallback networkCallback;

    private Merlin(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerConnectable(Connectable connectable) {
        connectables.add(connectable);
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        disconnectables.add(disconnectable);
    }

    public void registerBindable(Bindable bindable) {
        bindables.add(bindable);
    }

    public void bind() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || networkCallback != null) {
            return;
        }
        NetworkInfo active = manager.getActiveNetworkInfo();
        NetworkStatus status = active != null && active.isConnected()
                ? NetworkStatus.newAvailableInstance() : NetworkStatus.newUnavailableInstance();
        for (Bindable bindable : new ArrayList<>(bindables)) {
            mainHandler.post(() -> bindable.onBind(status));
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                for (Connectable connectable : new ArrayList<>(connectables)) {
                    mainHandler.post(connectable::onConnect);
                }
            }

            @Override
            public void onLost(Network network) {
                for (Disconnectable disconnectable : new ArrayList<>(disconnectables)) {
                    mainHandler.post(disconnectable::onDisconnect);
                }
            }
        };
        manager.registerDefaultNetworkCallback(networkCallback);
    }

    public void unbind() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null && networkCallback != null) {
            manager.unregisterNetworkCallback(networkCallback);
        }
        networkCallback = null;
    }

    public static class Builder {
        /**
         * The with...Callbacks methods only return the builder, so a callback kind can be
         * registered whether or not they were called, while the library expects them to be called
         * first.
         */
        public Builder withConnectableCallbacks() {
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            return this;
        }

        public Builder withBindableCallbacks() {
            return this;
        }

        public Merlin build(Context context) {
            return new Merlin(context);
        }
    }
}
