/*
 * Base fragment that owns one PermissionProcessor and lets subclasses start requests through
 * getPermissionProcessor. Every permission result the fragment receives goes to the parent first
 * and then to that processor. When the fragment is destroyed, the processor is destroyed after the
 * parent's onDestroy has run.
 */
package com.draremex.academy.base;

import com.draremex.academy.utils.PermissionProcessor;

/**
 * 基础处理权限Fragment
 */
public abstract class BasePermissionFragment extends BaseFragment {
    /**
     * 权限辅助类
     */
    private PermissionProcessor permissionProcessor = new PermissionProcessor();

    /**
     * 获取权限处理器
     */
    public PermissionProcessor getPermissionProcessor() {
        return permissionProcessor;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 先调用父类方法
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 继续处理权限方法
        if (permissionProcessor != null) {
            permissionProcessor.continueProcessPermission(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (permissionProcessor != null) {
            permissionProcessor.destroy();
        }
    }
}
