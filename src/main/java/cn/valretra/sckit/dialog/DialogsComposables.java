package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Six shared lambdas, each built once on class load; the keys in the first argument all differ.
 */
public abstract class DialogsComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1300813782, false, ComposableHolderL.dialogsFirstContent);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-494255661, false, ComposableHolderL.dialogsSecondContent);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-665095118, false, ComposableHolderL.dialogsThirdContent);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1072217410, false, ComposableHolderL.dialogsFourthContent);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1156049712, false, ComposableHolderR.dialogsFifthContent);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(2001130137, false, ComposableHolderR.dialogsSixthContent);
}
