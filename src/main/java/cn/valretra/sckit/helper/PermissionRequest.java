/*
 * Immutable holder for the permissions requested, the AppStorage to notify and a request code;
 * PermissionUtil passes 0 for a single permission and 1 for several.
 */
package cn.valretra.sckit.helper;

import cn.valretra.sckit.activity.AppStorage;

public final class PermissionRequest {
    public final AppStorage activity;
    public final String[] permissions;
    public final int requestCode;

    public PermissionRequest(String[] strArr, AppStorage appStorage, int requestCode) {
        this.requestCode = requestCode;
        this.permissions = strArr;
        this.activity = appStorage;
    }
}
