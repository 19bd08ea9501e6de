// Stand-in for XXPermissions (com.hjq.permissions, not served here).
// Headless fragment that asks for permissions: first each missing special permission through its
// settings screen, then the runtime ones through RequestMultiplePermissions; then it reports to the
// callback and removes itself. Public with a no-argument constructor only so the FragmentManager
// can recreate it; a recreated instance has no callback and just removes itself.
package com.hjq.permissions;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PermissionFragment extends Fragment {
    private List<String> permissions;
    private OnPermissionCallback callback;
    private final List<String> pendingSpecial = new ArrayList<>();
    private ActivityResultLauncher<Intent> settingsLauncher;
    private ActivityResultLauncher<String[]> runtimeLauncher;
    private boolean started;

    static void start(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> askNextSpecial());
        runtimeLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onRuntimeResult);
        if (callback == null) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started || callback == null) {
            return;
        }
        started = true;
        for (String p : permissions) {
            if (XXPermissions.isSpecial(p) && !XXPermissions.granted(requireContext(), p)) {
                pendingSpecial.add(p);
            }
        }
        askNextSpecial();
    }

    private void askNextSpecial() {
        if (!pendingSpecial.isEmpty()) {
            Intent intent = XXPermissions.specialIntent(requireContext(), pendingSpecial.remove(0));
            try {
                settingsLauncher.launch(intent);
                return;
            } catch (RuntimeException e) {
                askNextSpecial();
                return;
            }
        }
        List<String> runtime = new ArrayList<>();
        for (String p : permissions) {
            if (!XXPermissions.isSpecial(p) && !XXPermissions.granted(requireContext(), p)) {
                runtime.addAll(XXPermissions.runtimePermissions(p));
            }
        }
        if (runtime.isEmpty()) {
            report();
        } else {
            runtimeLauncher.launch(runtime.toArray(new String[0]));
        }
    }

    private void onRuntimeResult(Map<String, Boolean> result) {
        report();
    }

    private void report() {
        FragmentActivity activity = requireActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String p : permissions) {
            if (XXPermissions.granted(activity, p)) {
                granted.add(p);
                continue;
            }
            denied.add(p);
            if (!XXPermissions.isSpecial(p)) {
                for (String r : XXPermissions.runtimePermissions(p)) {
                    if (!XXPermissions.granted(activity, r) && !shouldShowRequestPermissionRationale(r)) {
                        never = true;
                    }
                }
            }
        }
        OnPermissionCallback cb = callback;
        finish();
        if (denied.isEmpty()) {
            cb.onGranted(granted, true);
            return;
        }
        if (!granted.isEmpty()) {
            cb.onGranted(granted, false);
        }
        cb.onDenied(denied, never);
    }

    private void finish() {
        callback = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
