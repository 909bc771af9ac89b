// Small stand-in for the XXPermissions library (com.hjq.permissions): collects permissions and asks Android for
// the ones not yet granted through a headless fragment (PermissionFragment), which reports the user's answer.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /**
     * With everything already granted, call.hasPermission(all, true) runs at once; otherwise the system asks the
     * user. The activity must be a FragmentActivity, which receives the answer for the fragment.
     */
    public void request(OnPermission call) {
        if (isHasPermission(activity, permissions.toArray(new String[0]))) {
            call.hasPermission(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment.request((FragmentActivity) activity, permissions.toArray(new String[0]), call);
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
