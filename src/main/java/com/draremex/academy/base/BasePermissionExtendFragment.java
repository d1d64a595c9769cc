package com.draremex.academy.base;

/**
 * Base of the practice question pages (BaseQuestionFragment): a fragment with the permission
 * helper of BasePermissionFragment (camera and album for answer photos) and BaseFragment's
 * lifecycle hooks.
 */
public abstract class BasePermissionExtendFragment extends BasePermissionFragment {
}
