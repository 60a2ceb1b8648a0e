/*
 * Calls back into a FileListWidget, chosen by a stored mode: 0 reruns view, 1 reruns filesView and
 * any other value reruns backItemView. Each run gets the Composer from the call and the stored
 * flags with the low bit set. Those flags pass through updateChangedFlags once, before the switch,
 * so all three branches receive the same value.
 */
package cn.valretra.sckit.view.fileSelector;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 文件选择器面板组合类 - 用于显示文件选择器面板UI的Compose实现
 * 实现了Function2接口，用于渲染文件选择器的Compose界面
 */
public final class FileSelectorPanelComposable implements Function2 {
    /**
     * 渲染模式：0表示view，1表示filesView，其余表示backItemView
     */
    public final int mode;

    /**
     * 文件列表组件，提供文件列表、当前目录等信息
     */
    public final FileListWidget owner;

    /**
     * 变化标记，用于控制重组
     */
    public final int changedFlags;

    /**
     * 构造方法
     *
     * @param owner        文件列表组件
     * @param changedFlags 变化标记
     * @param mode         渲染模式：0表示view，1表示filesView，其余表示backItemView
     */
    public FileSelectorPanelComposable(FileListWidget owner, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.changedFlags = changedFlags;
    }

    /**
     * 渲染面板组合内容
     * 根据mode选择不同的渲染方式
     * 
     * @param composerArg Composer实例
     * @param changedArg 变化标记（未使用）
     * @return Unit表示Composable内容无返回值
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final FileListWidget owner = this.owner;
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Mode 2, or any value other than 0 or 1, reaches backItemView.
        switch (this.mode) {
            case 0:
                owner.view(composer, changedFlags);
                break;
            case 1:
                owner.filesView(composer, changedFlags);
                break;
            default:
                owner.backItemView(composer, changedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
