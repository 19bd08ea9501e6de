// Stand-in for XXPermissions (com.hjq.permissions, not served here).
// Result of XXPermissions.request(): onGranted with the granted permissions (all = every one asked
// for), onDenied with the refused ones (never = refused for good, only the settings screen helps).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
