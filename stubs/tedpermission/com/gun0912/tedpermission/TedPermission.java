// Stand-in for TedPermission (gun0912), which no registry here serves. Written from the callers
// only: checks the permissions with ContextCompat; when all are held the listener hears
// onPermissionGranted, otherwise the missing ones are requested from the activity (when the
// context is one), the denied message is shown and the listener hears onPermissionDenied.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class TedPermission {
    private static final int REQUEST_CODE = 0x7ED;

    private final Context context;
    private PermissionListener listener;
    private String deniedMessage;
    private String[] permissions = new String[0];

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (listener != null) listener.onPermissionGranted();
            return;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), REQUEST_CODE);
        }
        if (!TextUtils.isEmpty(deniedMessage)) {
            Toast.makeText(context, deniedMessage, Toast.LENGTH_LONG).show();
        }
        // Called at once, before the user answers the request; TedPermission waits for that answer
        // and reports only permissions still denied.
        if (listener != null) listener.onPermissionDenied(denied);
    }
}
