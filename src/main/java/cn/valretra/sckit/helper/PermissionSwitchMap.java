/*
 * Maps each WindowPermission ordinal to a switch case number: STORAGE maps to 1, INTERNET to 2 and
 * every other constant to 0.
 */
package cn.valretra.sckit.helper;

public abstract class PermissionSwitchMap {
    public static final int[] $SwitchMap$cn$valretra$sckit$helper$WindowPermission;

    static {
        int[] iArr = new int[WindowPermission.values().length];
        // If a constant is missing at run time, the catch leaves its slot at 0 and the table is
        // still built.
        try {
            iArr[WindowPermission.STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[WindowPermission.INTERNET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$cn$valretra$sckit$helper$WindowPermission = iArr;
    }
}
