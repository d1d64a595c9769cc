package com.draremex.academy.spi;

/**
 * Spi interface for App
 */
public interface ISpiApp {

    /**
     * 获取支付窗口显示状态
     *
     * @return true: 支付窗口显示  | false: 支付窗口隐藏
     */
    boolean checkPayWindowVisible();
}
