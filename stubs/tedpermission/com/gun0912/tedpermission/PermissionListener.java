// Stand-in for TedPermission (gun0912), which no registry here serves: the callback of a
// permission check. Written from the callers only.
package com.gun0912.tedpermission;

import java.util.ArrayList;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(ArrayList<String> deniedPermissions);
}
