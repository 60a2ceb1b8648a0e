/*
 * Wraps a no-argument callback so that invoke runs it only when the flag fixed at construction is
 * true. When the flag is false nothing happens, and Unit is returned either way.
 */
package cn.valretra.sckit.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 条件动作封装类 - 实现Function0接口
 * 用于创建一个有条件地执行操作的回调
 * 只有当enabled为true时，才会执行传入的action
 */
public final class ConditionalAction implements Function0 {
    /**
     * 控制操作是否执行的条件
     */
    public final boolean enabled;

    /**
     * 实际要执行的操作回调
     */
    public final Function0 action;

    /**
     * 构造方法
     *
     * @param enabled 控制action是否执行的条件
     * @param owner   当enabled为true时要执行的操作
     */
    public ConditionalAction(boolean enabled, Function0 owner) {
        this.enabled = enabled;
        this.action = owner;
    }

    /**
     * 执行条件操作
     * 只有当enabled为true时才会调用action.invoke()
     */
    @Override
    public final Object invoke() {
        // enabled is final, so one instance either always forwards or never does; build a new
        // instance to change this.
        if (this.enabled) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
