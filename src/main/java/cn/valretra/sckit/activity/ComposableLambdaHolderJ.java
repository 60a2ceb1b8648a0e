/*
 * Wraps four composable bodies for the function selector in ComposableLambda instances, each under
 * its own fixed key, and creates them once when the class loads.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderJ {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-698316135, false, FunctionSelectorSpacerLambda.instance);

    /**
     * The key 479360023 matches the trace key that CheckIconComposable itself reports.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(479360023, false, CheckIconComposable.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(59137050, false, FunctionSelectorHeaderText.instance);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(791312505, false, FunctionSelectorFooterText.instance);
}
