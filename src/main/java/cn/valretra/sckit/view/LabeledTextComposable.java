/*
 * Captures a title, two sizes and a flags value so that Compose can call this object later and
 * have it call ProgressDialogView.ProgressDialog again with the same arguments. The changed
 * argument Compose passes at call time is only unboxed; the stored flags are used instead.
 */
package cn.valretra.sckit.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 标签文本组合类 - 重组时重新调用ProgressDialogView.ProgressDialog
 * 实现Function2接口，表示Composable内容
 */
public final class LabeledTextComposable implements Function2 {
    /**
     * 标签文本内容
     */
    public final String title;
    /**
     * 最小宽度，控制标签的最小显示宽度
     */
    public final int minWidth;
    /**
     * 最小高度，控制标签的最小显示高度
     */
    public final int minHeight;
    /**
     * 变化标记，用于优化重组性能
     */
    public final int changedFlags;

    /**
     * 构造方法
     * 
     * @param title 标签文本内容
     * @param minWidth 最小宽度，控制标签的最小显示宽度
     * @param minHeight 最小高度，控制标签的最小显示高度
     * @param changedFlags 变化标记，用于优化重组性能
     */
    public LabeledTextComposable(String title, int minWidth, int minHeight, int changedFlags) {
        this.title = title;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.changedFlags = changedFlags;
    }

    /**
     * Composable内容渲染入口
     * 
     * @param composerArg Compose编译器实例，用于管理重组过程
     * @param changedArg 变化标记（未使用）
     * @return Unit表示Composable内容无返回值
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Sets the low bit of the stored flags and runs them through updateChangedFlags before the
        // call; for example, stored flags 4 go in as 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ProgressDialogView.ProgressDialog(this.title, this.minWidth, this.minHeight, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
