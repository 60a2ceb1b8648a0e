/*
 * On each invocation, hands a new drawer-content block for the captured drawer state, together
 * with the captured scope, to e0.B, then returns Unit.
 */
package cn.valretra.sckit.view;

import androidx.compose.material3.DrawerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenDrawerAction implements Function0 {
    public final kotlinx.coroutines.c0_2 scope;
    public final DrawerState drawerState;

    public OpenDrawerAction(kotlinx.coroutines.c0_2 scope, DrawerState drawerState) {
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke() {
        // A fresh block is built per call, with null as its second argument.
        MainViewKt$drawerContent$1$1$1 block = new MainViewKt$drawerContent$1$1$1(this.drawerState, null);
        kotlinx.coroutines.e0.B(this.scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
