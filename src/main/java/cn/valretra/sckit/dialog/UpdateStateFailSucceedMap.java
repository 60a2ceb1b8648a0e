package cn.valretra.sckit.dialog;

// ordinal lookup table for switches over the FAILED and SUCCEED states
public abstract class UpdateStateFailSucceedMap {
    /**
     * FAILED maps to 1 and SUCCEED to 2; DOWNLOADING and unlisted constants stay 0.
     */
    public static final int[] $SwitchMap$cn$valretra$sckit$dialog$UpdateState;

    static {
        int[] mapping = new int[UpdateState.values().length];
        try {
            mapping[UpdateState.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateState.SUCCEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$cn$valretra$sckit$dialog$UpdateState = mapping;
    }
}
