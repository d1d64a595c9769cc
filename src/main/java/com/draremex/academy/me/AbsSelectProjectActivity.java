/*
 * Declares only an Intent extra key and a protected flag for subclasses to read and set.
 */
package com.draremex.academy.me;

import com.draremex.academy.base.BaseTitleActivity;

public abstract class AbsSelectProjectActivity extends BaseTitleActivity {
    //用于其它界面弹出选择项目，选择完项目后关闭掉
    public static final String JUST_FINISH_AFTER_CHOOSE = "JUST_FINISH_AFTER_CHOOSE";
    protected boolean justFinish;
}
