/*
 * Holds one composable lambda, built once at class initialization, that wraps the
 * SearchFieldDecoration singleton for reuse.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingleton {
    public static final ComposableLambda lambda1;

    static {
        lambda1 = ComposableLambdaKt.composableLambdaInstance(-2123480439, false, SearchFieldDecoration.INSTANCE);
    }
}
