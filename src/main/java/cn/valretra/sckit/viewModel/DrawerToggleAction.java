/*
 * Navigation drawer callback whose behaviour depends on which constructor built it. Kind 0 closes
 * the drawer if it is open and reports whether it did; kind 1 always starts opening it. The drawer
 * change runs as a coroutine launched in the stored scope, so invoke returns before the change
 * completes.
 */
package cn.valretra.sckit.viewModel;

import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * 侧边栏切换动作类
 * 实现Function0接口，负责处理侧边栏的打开和关闭
 */
public final class DrawerToggleAction implements Function0 {
    /**
     * 动作类型：0表示侧边栏打开时将其关闭并返回是否已处理，1表示启动侧边栏协程
     */
    public final int kind;

    /**
     * 协程作用域，用于执行异步操作
     */
    public final CoroutineScope scope;
    /**
     * 侧边栏状态，用于控制侧边栏的打开和关闭
     */
    public final DrawerState drawerState;

    /**
     * 构造方法，初始化侧边栏状态和协程作用域
     *
     * @param drawerState 侧边栏状态对象
     * @param scope 协程作用域
     */
    public DrawerToggleAction(DrawerState drawerState, CoroutineScope scope) {
        // The two constructors take the same types in opposite order, so swapping the arguments
        // silently selects the other kind.
        this.kind = 0;
        this.drawerState = drawerState;
        this.scope = scope;
    }


    public DrawerToggleAction(CoroutineScope scope, DrawerState drawerState) {
        this.kind = 1;
        this.scope = scope;
        this.drawerState = drawerState;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final DrawerState drawerState = this.drawerState;
                final boolean handled;
                // The open state is read before the launch, so true means a close was started, not
                // that it finished; a closed drawer gives false and launches nothing.
                if (drawerState.isOpen()) {
                    CloseDrawerAction block = new CloseDrawerAction(drawerState);
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block::invoke);
                    handled = true;
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                // Any kind other than 0 opens the drawer, and this branch returns Unit rather than
                // a Boolean.
                OpenDrawerAction block = new OpenDrawerAction(this.drawerState);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block::invoke);
                return Unit.INSTANCE;
            }
        }
    }
}
