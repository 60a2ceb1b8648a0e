package cn.valretra.sckit.view.fileSelector;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件选择器缓存类
 * 管理文件缓存和线程池，提供异步文件操作能力
 */
public final class FileSelectorCache {
    // 使用线程安全的ConcurrentHashMap存储文件缓存
    public final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    // 创建固定大小的线程池，线程数为CPU核心数的一半（至少1个）
    public final ExecutorService executor = Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors() / 2));
}
