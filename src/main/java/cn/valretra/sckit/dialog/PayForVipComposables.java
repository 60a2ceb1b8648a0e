/*
 * Creates four untracked composable lambdas once at class load, each with a fixed key: two from
 * ComposableHolderL, one from ComposableHolderR and one from LoginDialogContent2.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PayForVipComposables {
    public static final ComposableLambda pageLambda = ComposableLambdaKt.composableLambdaInstance(523652349, false, ComposableHolderR.vipPageContent);
    public static final ComposableLambda confirmLambda = ComposableLambdaKt.composableLambdaInstance(-1362311614, false, LoginDialogContent2.INSTANCE);
    public static final ComposableLambda cancelLambda = ComposableLambdaKt.composableLambdaInstance(1353039335, false, ComposableHolderL.vipCancelContent);
    public static final ComposableLambda infoLambda = ComposableLambdaKt.composableLambdaInstance(1069355408, false, ComposableHolderL.vipInfoContent);
}
