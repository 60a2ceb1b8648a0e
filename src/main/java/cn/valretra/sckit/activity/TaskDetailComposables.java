/*
 * Holds four composable lambdas for the task-detail screen, built once at class initialization.
 */
package cn.valretra.sckit.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TaskDetailComposables {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    public static final ComposableLambda lambda3;
    public static final ComposableLambda lambda4;

    static {
        // The first two keys equal the numbers that RefreshIconComposable and
        // AndroidIconComposable pass to traceEventStart; the other two lambdas wrap content held
        // in TaskDetailLambdaContent.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1880333346, false, RefreshIconComposable.INSTANCE);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(1828495549, false, AndroidIconComposable.INSTANCE);
        lambda3 = ComposableLambdaKt.composableLambdaInstance(741245481, false, TaskDetailLambdaContent.lambda3);
        lambda4 = ComposableLambdaKt.composableLambdaInstance(-218543776, false, TaskDetailLambdaContent.lambda4);
    }
}
