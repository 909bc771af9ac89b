// Small stand-in for the XXPermissions library (com.hjq.permissions): a fragment without a view that asks for the
// permissions once added, hands the answer to the OnPermission and removes itself.
package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionFragment extends Fragment {

    private static final String KEY_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 0x5a1;

    private OnPermission callback;

    static void request(FragmentActivity activity, String[] permissions, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(KEY_PERMISSIONS, permissions);
        fragment.setArguments(args);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored after its activity was recreated has lost its callback; the first one asks.
        if (savedInstanceState == null) {
            requestPermissions(getArguments().getStringArray(KEY_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (callback == null) {
            return;
        }
        // The removal above runs later, so the fragment can still ask about rationales below.
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        if (grantResults.length == 0) {
            // The request was cancelled: nothing was granted.
            denied.addAll(Arrays.asList(getArguments().getStringArray(KEY_PERMISSIONS)));
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        OnPermission call = callback;
        callback = null;
        if (!granted.isEmpty()) {
            call.hasPermission(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            boolean quick = false;
            for (String permission : denied) {
                // After a denial the system offers a rationale unless the user chose not to be asked again.
                if (!shouldShowRequestPermissionRationale(permission)) {
                    quick = true;
                }
            }
            call.noPermission(denied, quick);
        }
    }
}
