/*
 * Caches two composable lambda singletons around the reset-password dialog's first and second
 * content lambdas from DialogLambdaHolder, so every composition reuses the same instances.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ResetDialogComposables {
    public static final ComposableLambda resetLambdaA = ComposableLambdaKt.composableLambdaInstance(-2039503493, false, DialogLambdaHolder.resetPasswordFirstLambda);
    public static final ComposableLambda resetLambdaB = ComposableLambdaKt.composableLambdaInstance(1985702894, false, DialogLambdaHolder.resetPasswordSecondLambda);
}
