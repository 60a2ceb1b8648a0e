/*
 * Checks and requests runtime permissions against the current top activity. When every permission
 * is already held, AppStorage.onPermissionGranted is called at once. Otherwise the request is
 * handed to the library with a PermissionRequest.
 */
package cn.valretra.sckit.helper;

import android.os.Build;

import cn.valretra.sckit.activity.AppStorage;
import app.activity.CommonUtils;

import java.util.Arrays;

public abstract class PermissionUtil {
    public static void requestPermission(String str, AppStorage appStorage) {
        String[] strArr = {str};
        // If the permission is already held, the callback runs right away and no request object is
        // created.
        if (hasPermissions(strArr)) {
            appStorage.onPermissionGranted();
        } else {
            // The copied array and a PermissionRequest with code 0 are stored on a new request
            // object, which is also assigned to the static field h before c is called.
            String[] copy = Arrays.copyOf(strArr, 1);
            com.blankj.utilcode.util.i request = new com.blankj.utilcode.util.i();
            request.a = copy;
            com.blankj.utilcode.util.i.h = request;
            request.b = new PermissionRequest(strArr, appStorage, 0);
            request.c();
        }
    }

    public static void requestPermissions(String[] strArr, AppStorage appStorage) {
        // An empty array passes this check, so onPermissionGranted is called at once.
        if (hasPermissions(strArr)) {
            appStorage.onPermissionGranted();
            return;
        }
        int length = strArr.length;
        String[] copy = Arrays.copyOf(strArr, length);
        com.blankj.utilcode.util.i request = new com.blankj.utilcode.util.i();
        request.a = copy;
        com.blankj.utilcode.util.i.h = request;
        // Same hand-off as requestPermission, but with request code 1 and the full array.
        request.b = new PermissionRequest(strArr, appStorage, 1);
        request.c();
    }

    public static boolean hasPermissions(String[] strArr) {
        // Below API 23, permissions are granted at install time, so the check always succeeds.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String str : strArr) {
            // A non-zero result from checkSelfPermission means not granted, and the first such
            // permission stops the scan.
            if (CommonUtils.getTopActivity().checkSelfPermission(str) != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean shouldShowRationale(String[] strArr) {
        // Returns true as soon as any permission needs a rationale; below API 23, or for an empty
        // array, the result is false.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String str : strArr) {
                if (CommonUtils.getTopActivity().shouldShowRequestPermissionRationale(str)) {
                    return true;
                }
            }
        }
        return false;
    }
}
