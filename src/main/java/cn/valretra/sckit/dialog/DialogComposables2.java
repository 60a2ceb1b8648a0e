/*
 * Holds three shared composable lambda singletons for dialogs: one wraps an input decoration and
 * two wrap text composables. Because they are static, each dialog reuses the same lambda instance
 * instead of building a new one on every composition.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposables2 {
    public static final ComposableLambda dialogLambdaA = ComposableLambdaKt.composableLambdaInstance(-1432697353, false, DialogInputDecoration.instance);
    public static final ComposableLambda dialogLambdaB = ComposableLambdaKt.composableLambdaInstance(-1101045993, false, DialogsTextComposable.INSTANCE);
    public static final ComposableLambda dialogLambdaC = ComposableLambdaKt.composableLambdaInstance(363977472, false, DialogTextComposable.INSTANCE);
}
