/*
 * Stores a FileSelectorView, a flags value and a mode so that Compose can call back into the view
 * later. When invoked, it reruns panelView for mode 0 or filesView for any other mode. The
 * Composer comes from the call, while the changed argument Compose passes is only unboxed and the
 * stored flags are used instead.
 */
package cn.valretra.sckit.view.fileSelector;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 文件选择器组合类 - 用于显示文件选择器UI的Compose实现
 * 实现了Function2接口，用于渲染文件选择器的Compose界面
 */
public final class FileSelectorComposable implements Function2 {
    /**
     * 渲染模式：0表示panelView，其余表示filesView
     */
    public final int mode;

    /**
     * 文件选择器视图组件
     */
    public final FileSelectorView owner;

    /**
     * 变化标记，用于控制重组
     */
    public final int changedFlags;

    /**
     * 构造方法
     *
     * @param owner        文件选择器视图组件
     * @param changedFlags 变化标记
     * @param mode         渲染模式：0表示panelView，其余表示filesView
     */
    public FileSelectorComposable(FileSelectorView owner, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final FileSelectorView owner = this.owner;
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Any mode other than 0, negative values included, falls through to filesView.
        switch (mode) {
            case 0: {
                // Sets the low bit before updateChangedFlags; for example, stored flags 0 become
                // 1.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                owner.panelView(composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                owner.filesView(composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
