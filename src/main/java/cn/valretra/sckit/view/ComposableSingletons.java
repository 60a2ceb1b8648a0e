package cn.valretra.sckit.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Compose内容单例类 - 管理可复用的Composable内容单例
 */
public abstract class ComposableSingletons {
    /**
     * 可复用的Composable内容单例，包装SpacerItem实例
     */
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(532372169, false, SpacerItem.instance);
}
