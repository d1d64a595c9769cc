package com.draremex.academy.spi;

import android.app.Activity;

/**
 * Spi interface for ModuleCore
 *
 */

public interface ISpiModuleCore {
    /**
     * 检测支付窗口显示状态
     *
     * @param activity activity
     * @return 支付窗口打开/关闭
     */
    boolean checkPayViewVisible(Activity activity);

    /**
     * 获取播放科目
     *
     * @param subjectId 科目Id
     * @return 科目名字
     */
    String getSubjectLastPlayShowTitle(int subjectId);

    /**
     * 获取播放科目
     *
     * @param subjectId 科目Id
     * @return 科目名字
     */
    String getSubjectLastPlay(int subjectId);
}
