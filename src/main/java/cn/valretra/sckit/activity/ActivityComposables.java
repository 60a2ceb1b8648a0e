/*
 * Holds four composable lambdas built once when the class initializes, each wrapping a singleton
 * content block, so callers reuse the same instances instead of creating new ones in each
 * composition.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ActivityComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;

    static {
        // The second argument, false, makes each lambda untracked, and the first argument is the
        // group key the runtime stores for it.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-1057555996, false, AddIconComposable.INSTANCE);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-1721033124, false, KeystoreTitleText.instance);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(272203411, false, KeystoreSubtitleText.instance);
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-1233044045, false, KeystoreDialogContent.instance);
    }
}
