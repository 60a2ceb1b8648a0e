/*
 * Holds two composable lambdas, built once at class initialization, that wrap the
 * VipHistorySpacerSmall and VipHistorySpacerLarge singletons for reuse across compositions.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolderX {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;

    static {
        lambda1 = ComposableLambdaKt.composableLambdaInstance(528654172, false, VipHistorySpacerSmall.instance);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-2050073965, false, VipHistorySpacerLarge.instance);
    }
}
