/*
 * Assigns case numbers by ordinal: DOWNLOADING 1, FAILED 2, SUCCEED 3, and 0 for any other
 * constant. Each assignment is guarded, so a missing constant leaves its slot at 0 instead of
 * failing class initialisation.
 */
package cn.valretra.sckit.dialog;

// ordinal lookup table for switches over UpdateState
public abstract class UpdateStateSwitchMap {
    public static final int[] $SwitchMap$cn$valretra$sckit$dialog$UpdateState;

    static {
        int[] mapping = new int[UpdateState.values().length];
        try {
            mapping[UpdateState.DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateState.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateState.SUCCEED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cn$valretra$sckit$dialog$UpdateState = mapping;
    }
}
