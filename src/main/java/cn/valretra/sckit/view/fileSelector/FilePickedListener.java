package cn.valretra.sckit.view.fileSelector;

import java.io.File;

/**
 * 文件挑选监听器接口
 * 用于处理文件挑选事件
 */
public interface FilePickedListener {
    /**
     * 当文件被挑选时调用
     * 
     * @param file 挑选的文件
     */
    void onFilePicked(File file);
}
