/*
 * Lets a ViewGroup size and place children as fractions of its own size. parseInfo turns percent
 * XML attributes into a PercentLayoutInfo that each child's layout params provide. measureChildren
 * saves each child's original size and margins and replaces them with pixels computed from the
 * parent's size. adjustWrapContent resets to wrap_content those children that were measured too
 * small, and restoreChildrenSizes writes the saved values back. Restoring reads what
 * measureChildren saved, so the two must run in that order.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

public class PercentLayoutHelper {
    /**
     * The layout whose direct children this helper walks.
     */
    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup viewGroup) {
        this.host = viewGroup;
    }

    /**
     * 解析布局参数，返回一个PercentLayoutInfo对象，里面记录了百分比布局的信息
     * 当属性中有百分比相关的属性时，该对象才不为空，否则返回null
     * @param context 当前上下文
     * @param attributeSet 布局参数集合
     * @return 百分比布局信息
     */
    public static PercentLayoutInfo parseInfo(Context context, AttributeSet attributeSet) {
        // Each attribute is read as a fraction with base and parent base 1, so both 50% and 50%p
        // give 0.5; -1 marks an absent attribute. result is created at the first attribute found,
        // so null means the view has none.
        PercentLayoutInfo result = null;

        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.PercentLayout_Layout);

        float value = array.getFraction(R.styleable.PercentLayout_Layout_layout_widthPercent, 1, 1, -1f);
        if (value != -1) {
            result = new PercentLayoutInfo();
            result.widthPercent = value;
        }

        float heightValue = array.getFraction(R.styleable.PercentLayout_Layout_layout_heightPercent, 1, 1, -1f);
        if (heightValue != -1) {
            if(result == null) result = new PercentLayoutInfo();
            result.heightPercent = heightValue;
        }

        // The shared margin fills all four sides first, and the per-side attributes read
        // afterwards override it. With marginPercent 10% and marginLeftPercent 5%, left becomes
        // 0.05 while top, right and bottom stay 0.1. Start and end are not set by the shared
        // value.
        float marginValue = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginPercent, 1, 1, -1f);
        if (marginValue != -1) {
            if(result == null) result = new PercentLayoutInfo();
            result.leftMarginPercent = marginValue;
            result.topMarginPercent = marginValue;
            result.rightMarginPercent = marginValue;
            result.bottomMarginPercent = marginValue;
        }

        float leftMargin = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginLeftPercent, 1, 1, -1f);
        if (leftMargin != -1) {
            if(result == null) result = new PercentLayoutInfo();
            result.leftMarginPercent = leftMargin;
        }

        float topMargin = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginTopPercent, 1, 1, -1f);
        if (topMargin != -1) {
            if(result == null) result = new PercentLayoutInfo();
            result.topMarginPercent = topMargin;
        }

        float rightMargin = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginRightPercent, 1, 1, -1f);
        if (rightMargin != -1) {
            if(result == null) result = new PercentLayoutInfo();
            result.rightMarginPercent = rightMargin;
        }

        float bottomMargin = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginBottomPercent, 1, 1, -1f);
        if (bottomMargin != -1) {
            if(result == null) result = new PercentLayoutInfo();
            result.bottomMarginPercent = bottomMargin;
        }

        float startMargin = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginStartPercent, 1, 1, -1f);
        if (startMargin != -1) {
            if(result == null) result = new PercentLayoutInfo();
            result.startMarginPercent = startMargin;
        }

        float endMargin = array.getFraction(R.styleable.PercentLayout_Layout_layout_marginEndPercent, 1, 1, -1f);
        if (endMargin != -1) {
            if(result == null) result = new PercentLayoutInfo();
            result.endMarginPercent = endMargin;
        }

        // Returns the TypedArray for reuse; it must not be read afterwards.
        array.recycle();
        return result;
    }

    /**
     * Reads width and height from the given indexes, falling back to 0 instead of throwing when
     * either is missing.
     */
    public static void setLayoutDimensions(ViewGroup.LayoutParams layoutParams, TypedArray array, int widthIndex, int heightIndex) {
        layoutParams.width = array.getLayoutDimension(widthIndex, 0);
        layoutParams.height = array.getLayoutDimension(heightIndex, 0);
    }

    /**
     * -16777216 is 0xFF000000, the measured-state mask, and 16777216 is 0x01000000,
     * View.MEASURED_STATE_TOO_SMALL; -2 is WRAP_CONTENT. The result is true only when the child
     * was measured too small, has a width percent, and had wrap_content as its saved original
     * width.
     */
    private static boolean shouldExpandWidth(View view, PercentLayoutInfo info) {
        return (ViewCompat.getMeasuredWidthAndState(view) & -16777216) == 16777216 && info.widthPercent >= 0.0F && info.originalParams.width == -2;
    }

    /**
     * Same test on the height axis.
     */
    private static boolean shouldExpandHeight(View view, PercentLayoutInfo info) {
        return (ViewCompat.getMeasuredHeightAndState(view) & -16777216) == 16777216 && info.heightPercent >= 0.0F && info.originalParams.height == -2;
    }

    /**
     * Writes back the sizes and margins saved by the last measureChildren. Children whose params
     * do not provide info, or provide null, are skipped.
     */
    public void restoreChildrenSizes() {
        int i = 0;
        for(int count = this.host.getChildCount(); i < count; i++) {
            ViewGroup.LayoutParams layoutParams = this.host.getChildAt(i).getLayoutParams();
            if (layoutParams instanceof PercentLayoutInfoProvider) {
                PercentLayoutInfo info = ((PercentLayoutInfoProvider)layoutParams).getPercentLayoutInfo();
                if (info != null) {
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        info.restoreMargins((ViewGroup.MarginLayoutParams) layoutParams);
                    } else {
                        info.restoreParams(layoutParams);
                    }
                }
            }
        }
    }

    /**
     * Takes only the size parts of the parent's specs, ignoring their modes, and converts each
     * child's percentages into pixels against them. MarginLayoutParams children get size and
     * margins, and other children get size only. With a 1080-pixel width, a width percent of 0.333
     * gives (int)(359.64 + 0.5) = 360.
     */
    public void measureChildren(int width, int height) {
        int wSize = View.MeasureSpec.getSize(width);
        int hSize = View.MeasureSpec.getSize(height);

        int i = 0;

        for(int count = this.host.getChildCount(); i < count; i++) {
            ViewGroup.LayoutParams layoutParams = this.host.getChildAt(i).getLayoutParams();
            if (layoutParams instanceof PercentLayoutInfoProvider) {
                PercentLayoutInfo info = ((PercentLayoutInfoProvider)layoutParams).getPercentLayoutInfo();
                if(info != null) {
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        info.applyPercentMargins((ViewGroup.MarginLayoutParams) layoutParams, wSize, hSize);
                    } else {
                        info.applyPercentSize(layoutParams, wSize, hSize);
                    }
                }
            }
        }
    }

    /**
     * Returns true if any child was switched back to WRAP_CONTENT, which tells the caller to
     * measure again.
     */
    public boolean adjustWrapContent() {
        boolean result = false;

        int i = 0;

        for(int count = this.host.getChildCount(); i < count; i++) {
            View frameView = this.host.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = frameView.getLayoutParams();
            if (layoutParams instanceof PercentLayoutInfoProvider) {
                PercentLayoutInfo info = ((PercentLayoutInfoProvider)layoutParams).getPercentLayoutInfo();
                if(info != null) {
                    if (shouldExpandWidth(frameView, info)) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        result = true;
                    }

                    if (shouldExpandHeight(frameView, info)) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        result = true;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Implemented by layout params that carry percent info.
     */
    public interface PercentLayoutInfoProvider {

        /**
         * 返回当前的百分比布局信息对象，该对象可为空
         * @return 当前的百分比布局信息对象
         */
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /**
     * 百分比布局辅助器，记录当前View的百分比信息，并提供操作当前View的方法
     */
    public static class PercentLayoutInfo {
        /**
         * -1 marks an unset value; every apply step checks that a value is at least 0 before using
         * it.
         */
        public float widthPercent = -1;
        public float heightPercent = -1;
        public float leftMarginPercent = -1.0F;
        public float topMarginPercent = -1.0F;
        public float rightMarginPercent = -1.0F;
        public float bottomMarginPercent = -1.0F;
        public float startMarginPercent = -1.0F;
        public float endMarginPercent = -1.0F;
        /**
         * Copy of the child's values taken before the percentages overwrite them. The restore
         * methods write it back, and shouldExpandWidth and shouldExpandHeight read its width and
         * height.
         */
        final ViewGroup.MarginLayoutParams originalParams = new ViewGroup.MarginLayoutParams(0,0);

        public void restoreParams(ViewGroup.LayoutParams layoutParams) {
            layoutParams.width = this.originalParams.width;
            layoutParams.height = this.originalParams.height;
        }

        /**
         * Saves the current width and height, then overwrites them with any set percentage. Each
         * call saves whatever is current, so a restore must come between two applies, or else
         * computed pixels would be saved as originals. For example, 1920 × 0.25 + 0.5 = 480.5
         * truncates to 480.
         */
        public void applyPercentSize(ViewGroup.LayoutParams layoutParams, int maxWidth, int maxHeight) {
            this.originalParams.width = layoutParams.width;
            this.originalParams.height = layoutParams.height;
            if (this.widthPercent >= 0.0F) {
                layoutParams.width = (int) (maxWidth * this.widthPercent + 0.5F);
            }

            if (this.heightPercent >= 0.0F) {
                layoutParams.height = (int) (maxHeight * this.heightPercent + 0.5F);
            }

        }

        /**
         * Restores the size first, then the four side margins, then start and end through the
         * compat helpers.
         */
        public void restoreMargins(ViewGroup.MarginLayoutParams marginLayoutParams) {
            this.restoreParams(marginLayoutParams);
            marginLayoutParams.leftMargin = this.originalParams.leftMargin;
            marginLayoutParams.topMargin = this.originalParams.topMargin;
            marginLayoutParams.rightMargin = this.originalParams.rightMargin;
            marginLayoutParams.bottomMargin = this.originalParams.bottomMargin;
            MarginLayoutParamsCompat.setMarginStart(marginLayoutParams, MarginLayoutParamsCompat.getMarginStart(this.originalParams));
            MarginLayoutParamsCompat.setMarginEnd(marginLayoutParams, MarginLayoutParamsCompat.getMarginEnd(this.originalParams));
        }

        /**
         * Saves the size and all six margins, then overwrites each margin that has a percentage.
         * Left, right, start and end are fractions of the width, and top and bottom are fractions
         * of the height. For example, a top percent of 0.05 on a 1920-pixel height becomes 96.
         */
        public void applyPercentMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int maxWidth, int maxHeight) {
            this.applyPercentSize(marginLayoutParams, maxWidth, maxHeight);
            this.originalParams.leftMargin = marginLayoutParams.leftMargin;
            this.originalParams.topMargin = marginLayoutParams.topMargin;
            this.originalParams.rightMargin = marginLayoutParams.rightMargin;
            this.originalParams.bottomMargin = marginLayoutParams.bottomMargin;
            MarginLayoutParamsCompat.setMarginStart(this.originalParams, MarginLayoutParamsCompat.getMarginStart(marginLayoutParams));
            MarginLayoutParamsCompat.setMarginEnd(this.originalParams, MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams));
            if (this.leftMarginPercent >= 0.0F) {
                marginLayoutParams.leftMargin = (int) (maxWidth * this.leftMarginPercent + 0.5F);
            }

            if (this.topMarginPercent >= 0.0F) {
                marginLayoutParams.topMargin = (int) (maxHeight * this.topMarginPercent + 0.5F);
            }

            if (this.rightMarginPercent >= 0.0F) {
                marginLayoutParams.rightMargin = (int) (maxWidth * this.rightMarginPercent + 0.5F);
            }

            if (this.bottomMarginPercent >= 0.0F) {
                marginLayoutParams.bottomMargin = (int) (maxHeight * this.bottomMarginPercent + 0.5F);
            }

            if (this.startMarginPercent >= 0.0F) {
                MarginLayoutParamsCompat.setMarginStart(marginLayoutParams, (int) (maxWidth * this.startMarginPercent + 0.5F));
            }

            if (this.endMarginPercent >= 0.0F) {
                MarginLayoutParamsCompat.setMarginEnd(marginLayoutParams, (int) (maxWidth * this.endMarginPercent + 0.5F));
            }

        }
    }
}
