package cn.valretra.sckit.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SingleComposableHolder {
    public static final ComposableLambda lambda1;

    static {
        // Single shared instance. Its key must not collide with any other composable lambda key.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(431334811, false, SavedClassesSpacerItem.INSTANCE);
    }
}
