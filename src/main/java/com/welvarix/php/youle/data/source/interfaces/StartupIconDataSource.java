package com.welvarix.php.youle.data.source.interfaces;

/**
 * 首页图标和类型信息数据源
 */
public interface StartupIconDataSource {
    /**
     * Takes the model value explicitly as a string.
     */
    void getStartUpIcon(String model);
}
