/*
 * Creates two untracked composable lambdas once at class load from the signup content functions in
 * ComposableHolderR, each keyed separately.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SignupComposables {
    public static final ComposableLambda okLambda = ComposableLambdaKt.composableLambdaInstance(1481582034, false, ComposableHolderR.signupOkContent);
    public static final ComposableLambda closeLambda = ComposableLambdaKt.composableLambdaInstance(-902886021, false, ComposableHolderR.signupCloseContent);
}
