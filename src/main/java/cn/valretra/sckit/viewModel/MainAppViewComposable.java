/*
 * Composable body that fills the drawer area by calling DrawerContentKt.drawerContent with the
 * coroutine scope and drawer state captured at construction. When the changed value's low bits
 * equal 2 and the composer is skipping, it does nothing; otherwise it draws, with trace start and
 * end events sent only while tracing is on.
 */
package cn.valretra.sckit.viewModel;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cn.valretra.sckit.view.DrawerContentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * 主应用视图Composable类
 * 实现Function2接口，用于构建主应用界面
 * 包含侧边栏内容
 */
public final class MainAppViewComposable implements Function2 {
    /**
     * 协程作用域，用于执行异步操作
     */
    public final CoroutineScope scope;

    /**
     * Drawer state passed on to drawerContent; it is not read or changed here.
     */
    public final DrawerState drawerState;

    /**
     * 构造方法，初始化主应用视图Composable
     *
     * @param scope 协程作用域
     * @param drawerState 侧边栏状态对象
     */
    public MainAppViewComposable(CoroutineScope scope, DrawerState drawerState) {
        this.scope = scope;
        this.drawerState = drawerState;
    }

    /**
     * 实现Function2接口，构建侧边栏内容
     *
     * @param composerArg Compose编译器，用于构建Composable内容
     * @param changedArg 变化标志，用于优化重组性能
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // For example, changed 2 with skipping allowed skips, while changed 0 always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(3529982, changed, -1, "cn.valretra.sckit.viewModel.MainAppViewModel.view.<anonymous> (MainAppViewModel.kt:55)");
            }

            DrawerState drawerState = this.drawerState;
            // Passes 0 as drawerContent's changed value instead of forwarding changed.
            DrawerContentKt.drawerContent(this.scope, drawerState,
                    composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
