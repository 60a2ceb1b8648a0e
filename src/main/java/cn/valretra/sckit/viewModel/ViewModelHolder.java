package cn.valretra.sckit.viewModel;

/**
 * ViewModel容器类
 * 持有默认值管理器
 */
public final class ViewModelHolder {
    /**
     * 默认值管理器，用于存储和管理任务的默认参数值
     */
    public final ConfigStore state;
    /**
     * 构造方法
     * 
     * @param state 默认值管理器实例
     */
    public ViewModelHolder(ConfigStore state) {
        // Keeps the reference passed in; null is accepted without a check.
        this.state = state;
    }
}
