/*
 * Wraps three composable bodies in ComposableLambda instances, each under its own fixed key, and
 * creates them once when the class loads.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolderB {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-901266192, false, SingletonComposables.lambdaNeg901266192);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1404831750, false, SingletonComposables.lambdaNeg1404831750);

    /**
     * Unlike the other two, this body comes from InnerTextFieldLambda rather than
     * SingletonComposables.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(747745720, false, InnerTextFieldLambda.INSTANCE);
}
