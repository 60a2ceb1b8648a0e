package cn.valretra.sckit.view.fileSelector;

import java.io.File;

/**
 * 文件项数据类
 * 包含文件的基本信息和属性
 */
public final class FileItem {
    // 文件对象
    public File file;
    // 文件名
    public String name = "";
    // 文件路径
    public String path = "";
    // 文件扩展名
    public String extension = "";
    // 文件大小（字节）
    public long size;
    // 文件最后修改时间
    public long lastModified;
    // 文件修改时间
    public long modifiedTime;
    // 文件MIME类型
    public String mimeType = "";
}
