/*
 * Holds four composable lambdas, each built once when the class loads and registered untracked
 * under a fixed key. Each key also appears in the trace call of the block it wraps.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AppBarComposables {
    public static final ComposableLambda titleLambda = ComposableLambdaKt.composableLambdaInstance(-468941193, false, ScKitTitleText.INSTANCE);
    public static final ComposableLambda menuIconLambda = ComposableLambdaKt.composableLambdaInstance(870816482, false, MenuIconComposable.INSTANCE);
    public static final ComposableLambda actionLambda = ComposableLambdaKt.composableLambdaInstance(2071183034, false, ComposableLambda2.appBarRowLambda);
    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(-766915624, false, BackIconComposable.INSTANCE);
}
