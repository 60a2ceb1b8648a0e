/*
 * Caches the yes/cancel dialog's two content lambdas from DialogLambdaHolder and the license
 * dialog's content as shared composable lambda singletons, reused on every composition.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class YesCancelComposables {
    public static final ComposableLambda yesCancelLambdaA = ComposableLambdaKt.composableLambdaInstance(344073144, false, DialogLambdaHolder.yesCancelFirstLambda);
    public static final ComposableLambda yesCancelLambdaB = ComposableLambdaKt.composableLambdaInstance(141633377, false, DialogLambdaHolder.yesCancelSecondLambda);
    public static final ComposableLambda yesCancelLambdaC = ComposableLambdaKt.composableLambdaInstance(-495507518, false, LicenseDialogContent.instance);
}
