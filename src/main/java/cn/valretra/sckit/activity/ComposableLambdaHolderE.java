/*
 * Wraps a text-field body from the file selector and one SingletonComposables body in
 * ComposableLambda instances, each under its own fixed key.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderE {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(122509921, false, FileSelectInnerTextFieldLambda.instance);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(16757012, false, SingletonComposables.lambda16757012);
}
