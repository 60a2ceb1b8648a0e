/*
 * Holds two composable lambdas, built once at class initialization, that wrap the
 * ApkFileSelectorTabSubtitle and ApkFileSelectorTabTitle singletons for reuse.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;

    static {
        lambda1 = ComposableLambdaKt.composableLambdaInstance(869605660, false, ApkFileSelectorTabSubtitle.instance);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-195422573, false, ApkFileSelectorTabTitle.instance);
    }
}
