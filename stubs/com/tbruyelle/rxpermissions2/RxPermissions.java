// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions 0.x, not served by the
// registries here). It shows no request dialog: each permission is answered with what the platform
// reports for it, and is granted where the running API level does not need it (below 23 all
// permissions are granted at install; from 29 the external-storage ones are not needed for the
// app's own folders).
package com.tbruyelle.rxpermissions2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final Context context;

    public RxPermissions(FragmentActivity activity) {
        this.context = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.context = fragment.requireContext();
    }

    public boolean isGranted(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits one value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    return false;
                }
            }
            return true;
        });
    }
}
