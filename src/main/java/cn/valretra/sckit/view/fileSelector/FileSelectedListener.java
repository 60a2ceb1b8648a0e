package cn.valretra.sckit.view.fileSelector;

import java.io.File;

/**
 * 文件选择监听器接口
 * 用于处理文件选择事件
 */
public interface FileSelectedListener {
    /**
     * 当文件被选中时调用
     * 
     * @param file 选中的文件
     */
    void onFileSelected(File file);
}
