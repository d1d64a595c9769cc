/*
 * Global mutable static flags; both stay false until code elsewhere sets them.
 */
package com.draremex.academy.common;

public class Constants {

    public static boolean COMMIT_ANSWER = false;

    /** 跳转到修改密码页面时, 是否来自设置页面 */
    public static boolean CHANGE_PASSWORD_FOR_SETTING = false;
}
