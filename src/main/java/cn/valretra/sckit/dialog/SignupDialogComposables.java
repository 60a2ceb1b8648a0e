/*
 * Caches two composable lambda singletons around the sign-up dialog's first and second content
 * lambdas from DialogLambdaHolder, so every composition reuses the same instances.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SignupDialogComposables {
    public static final ComposableLambda signupLambdaA = ComposableLambdaKt.composableLambdaInstance(692523193, false, DialogLambdaHolder.signupFirstLambda);
    public static final ComposableLambda signupLambdaB = ComposableLambdaKt.composableLambdaInstance(-342841886, false, DialogLambdaHolder.signupSecondLambda);
}
