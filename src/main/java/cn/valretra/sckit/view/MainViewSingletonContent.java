/*
 * Composable body, shared through the single instance, that draws a Tooltip labelled with the
 * select-file string around the content held in ComposeLambdas.lambdaC. It skips its work when the
 * changed value marks nothing as changed and the composer is skipping. Trace events surround the
 * drawing only while tracing is on.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.locale.StringResources;

/**
 * 主界面单例内容组合类
 * 用于定义主界面的单例UI内容，提供提示框功能
 * 实现Function2接口，表示Composable内容
 * 使用单例模式，确保全局只有一个实例
 */
public final class MainViewSingletonContent implements Function2 {

    /**
     * 单例实例
     * 使用公开的常量，确保全局唯一性
     */
    public static final MainViewSingletonContent instance = new MainViewSingletonContent();

    /**
     * Composable内容渲染入口
     * 定义提示框的UI元素
     * 
     * @param composerArg Compose编译器实例，用于管理重组过程
     * @param changedArg 变化标记，用于优化重组性能
     * @return Unit表示Composable内容无返回值
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // Skips only when the two low bits of changed equal 2 and the composer allows skipping;
        // for example, changed 6 has low bits 2 and may skip, while 7 has low bits 3 and always
        // draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(498799966, changed, -1, "cn.valretra.sckit.view.ComposableSingletons$MainViewKt.lambda$498799966.<anonymous> (MainView.kt:280)");
            }

            // The label is looked up from StringResources.current() each time this body runs, not
            // kept in a field.
            TooltipKt.Tooltip(StringResources.current().selectFile(), ComposeLambdas.lambdaC, composer, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
