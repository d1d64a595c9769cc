/*
 * Starts SelectCourseCategoryActivity for a result, passing a selection index and a category id as
 * extras, with no transition animation.
 */
package com.draremex.android.draremex.utils;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.draremex.android.draremex.activity.SelectCourseCategoryActivity;

public class IntentUtils {
    
    /**
     * 跳转到选择分类
     * @param mActivity
     * @param selectIndex
     * @param categoryId
     */
    public static void toSelectGoodsCategoryIntent(FragmentActivity mActivity, int selectIndex, int categoryId) {
        Intent mIntent = new Intent(mActivity, SelectCourseCategoryActivity.class);
        mIntent.putExtra(SelectCourseCategoryActivity.SELECT_GOODS_INDEX, selectIndex);
        mIntent.putExtra(SelectCourseCategoryActivity.SELECT_CAREGORY_INDEX, categoryId);
        // The caller's onActivityResult must check for request code 200 to receive the reply.
        mActivity.startActivityForResult(mIntent, 200);
        // Zero for both animations makes the switch instant; it must come right after the start
        // call.
        mActivity.overridePendingTransition(0, 0);
    }
}
