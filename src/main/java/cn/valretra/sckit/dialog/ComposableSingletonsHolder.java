/*
 * Builds four composable lambdas once, when the class loads, so every composition reuses the same
 * instances instead of allocating new ones. Each wraps a content function from elsewhere in the
 * package, gets its own fixed integer key and is created with tracking off.
 */
package cn.valretra.sckit.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletonsHolder {
   public static final ComposableLambda settingsLambda = ComposableLambdaKt.composableLambdaInstance(-809500210, false, TextFieldInnerLambda.INSTANCE);
   public static final ComposableLambda aboutLambda = ComposableLambdaKt.composableLambdaInstance(40666574, false, ComposableHolderR.singletonsAboutContent);
   public static final ComposableLambda helpLambda = ComposableLambdaKt.composableLambdaInstance(33218423, false, ComposableHolderR.singletonsHelpContent);
   public static final ComposableLambda versionLambda = ComposableLambdaKt.composableLambdaInstance(661717154, false, PayForVipDialogContent.INSTANCE);
}
