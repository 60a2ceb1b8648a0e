/*
 * Holds one composable lambda, built at class initialization, that delegates to
 * SavedClassesSpacerItem.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class SingleComposableHolder {
    public static final ComposableLambda lambda1;

    static {
        lambda1 = ComposableLambdaKt.composableLambdaInstance(431334811, false,
                (Function2<Composer, Integer, Unit>) (composer, changed) -> {
                    // The incoming changed value is ignored and 0 is always passed, so the spacer
                    // gets no change information from its caller.
                    SavedClassesSpacerItem.INSTANCE.invoke(composer, 0);
                    return Unit.INSTANCE;
                });
    }
}
