/*
 * Provides static helpers for lesson goods. They save chosen goods ids and subjects to shared
 * config, read the stored ids back, and filter goods by expiry, category and chosen ids. They also
 * build pager tab indicators and titles, and open the agreement dialog. Goods ids are stored as
 * one comma-separated string; getGoodsSet parses it back, and getValidateGoods and getSelectGoods
 * depend on that stored string. toSign shows the dialog whose OK button opens the agreement web
 * page.
 */
package com.draremex.academy.lesson;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.listener.OnBtnClickListener;
import com.draremex.academy.main.WebActivity;
import com.draremex.academy.network.URL;
import com.draremex.academy.network.databean.CategoryGoodsVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.SubjectVo;
import com.draremex.academy.network.databean.UserGoodsVo;
import com.draremex.academy.utils.DimentionUtils;
import com.draremex.academy.utils.ListUtils;
import com.draremex.academy.utils.Ln;
import com.draremex.academy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import com.draremex.app.android.DraremexAcademy.h4.R;

/**
 * 课程相关
 */
public class CommonLesson {

    /**
     * 保存课程科目下的科目ID信息
     */
    public static void saveSubjectsIds(List<GoodsVo> data) {
        // An empty or null list returns without saving, so any subjects stored earlier stay.
        if (ListUtils.isEmpty(data)) {
            return;
        }

        // Duplicate subjects collapse by SubjectVo equality, and the iteration order is not kept.
        HashSet<SubjectVo> set = new HashSet<>();

        for (GoodsVo goodsVo : data) {
            if (goodsVo == null) {
                continue;
            }

            List<SubjectVo> list = goodsVo.getSubjects();
            if (ListUtils.isEmpty(list)) {
                continue;
            }

            for (SubjectVo subjectVo : list) {
                if (subjectVo == null) {
                    continue;
                }
                set.add(subjectVo);
            }
        }

        // Replaces the stored subjects with this set, even when it is empty because no goods had
        // subjects.
        SharedConfig.getInstance().setLessonSubjects(set);
    }

    /**
     * Saves only the checked goods.
     */
    public static void saveGoodsIds(List<GoodsVo> data) {
        saveGoodsIds(data,true);
    }
    /**
     * 保存商品ID信息,isCheck为true时只存选中的
     */
    public static void saveGoodsIds(List<GoodsVo> data,boolean isCheck) {
        // An empty or null list clears the stored ids by passing null.
        if (ListUtils.isEmpty(data)) {
            SharedConfig.getInstance().setGoodsIds(null);
            return;
        }

        StringBuilder sb = new StringBuilder();

        // Joins ids with commas, skipping null goods, unchecked goods when isCheck is true, and id
        // 0. For example, checked ids 5, 0 and 7 give "5,7".
        for (int i = 0; i < data.size(); i++) {
            GoodsVo goodsVo = data.get(i);
            if (goodsVo == null) {
                continue;
            }
            if (isCheck&&!goodsVo.isChecked()) {
                continue;
            }
            if (goodsVo.getGoodsId() == 0) {
                continue;
            }

            // A comma goes before every id except the first.
            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }

            sb.append(goodsVo.getGoodsId());
        }

        //没有可保存的商品ID时，不设置goodsids
        if (!TextUtils.isEmpty(sb)) {
            // When every goods is skipped, the stored string stays as it was.
            SharedConfig.getInstance().setGoodsIds(sb.toString());
        }
    }
    /**
     * 保存商品ID信息,只存选中的
     */
    public static void saveGoodsIdsIgnoreCheck(List<GoodsVo> data) {
        // Works like saveGoodsIds(data, true), except that an empty or null list returns without
        // clearing the stored ids.
        if (ListUtils.isEmpty(data)) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < data.size(); i++) {
            GoodsVo goodsVo = data.get(i);
            if (goodsVo == null) {
                continue;
            }
            if (!goodsVo.isChecked()) {
                continue;
            }
            if (goodsVo.getGoodsId() == 0) {
                continue;
            }

            if (!TextUtils.isEmpty(sb)) {
                sb.append(",");
            }

            sb.append(goodsVo.getGoodsId());
        }

        //没有可保存的商品ID时，不设置goodsids
        if (!TextUtils.isEmpty(sb)) {
            SharedConfig.getInstance().setGoodsIds(sb.toString());
        }
    }

    public static Set<Integer> getGoodsSet() {
        // Insertion order keeps the stored order, and repeated ids collapse. For example,
        // "3,,x,0,3" gives {3}: x is logged, and the blank and 0 are dropped.
        Set<Integer> set = new LinkedHashSet<>();

        String goodsIds = SharedConfig.getInstance().getGoodsIds();
        // A null or blank stored string gives an empty set.
        if (StringUtils.isBlank(goodsIds)) {
            return set;
        }

        String[] goodsIdList = goodsIds.split(",");

        List<String> list = Arrays.asList(goodsIdList);

        for (String goodsId : list) {
            if (StringUtils.isNotBlank(goodsId)) {
                try {
                    int intVal = Integer.parseInt(goodsId);
                    if (intVal != 0) {
                        set.add(intVal);
                    }
                } catch (NumberFormatException e) {
                    Ln.e(e);
                }
            }
        }

        return set;
    }


    /**
     * Returns goods in the configured category that are not over time. With isCheckFilter, it
     * keeps only goods whose ids are in the stored set. If no goods ids were ever set, the result
     * is empty even without the filter.
     */
    public static List<GoodsVo> getValidateGoods(UserGoodsVo userGoodsVo,boolean isCheckFilter) {

        SharedConfig defaultconfig = SharedConfig.getInstance();

        //筛选当前科目
        int categoryId = defaultconfig.getCategoryId();

        List<GoodsVo> temp = new ArrayList<>();

        if (defaultconfig.hasSetGoodsIds()) {
            Set<Integer> goodsIds = getGoodsSet();

            // userGoodsVo must not be null, because it is dereferenced here.
            List<CategoryGoodsVo> allGoods = userGoodsVo.getGoodsInfo();

            if (ListUtils.isNotEmpty(allGoods)) {
                for (CategoryGoodsVo everyCategory : allGoods) {
                    // Every category entry whose id matches adds its goods.
                    if (everyCategory != null && everyCategory.getCategoryId() == categoryId) {
                        //该分类下所有商品
                        List<GoodsVo> list = everyCategory.getGoodsList();
                        if (ListUtils.isNotEmpty(list)) {
                            for (GoodsVo vo : list) {
                                if (vo != null && !vo.isOverTime()) {
                                    if (isCheckFilter) {
                                        if (goodsIds.contains(vo.getGoodsId())) {
                                            temp.add(vo);
                                        }
                                    } else {
                                        temp.add(vo);
                                    }
                                }
                            }
                        }
                    }
                }
            }


        }
        return temp;
    }

    //取商品中所有试卷科目
    public static List<SubjectVo> getSubjectsFromGoods(List<GoodsVo> datas) {
        // The linked set keeps first-seen order and drops subjects repeated across goods.
        Set<SubjectVo> lisTemp = new LinkedHashSet<>();
        if (ListUtils.isNotEmpty(datas)) {
            for (GoodsVo each : datas) {
                if (each != null) {
                    List<SubjectVo> subjectVos = each.getSubjects();
                    if (ListUtils.isNotEmpty(subjectVos)) {
                        for (SubjectVo subjectVo : subjectVos) {
                            // Only subjects with a nonzero module count are kept.
                            if (subjectVo.getModuleCount() != 0) {
                                lisTemp.add(subjectVo);
                            }
                        }
                    }
                }
            }
        }
        List<SubjectVo> ret = new ArrayList<>(lisTemp);
        return ret;
    }

    /**
     * 返回商品中当前时间在有效期内的商品
     */
    public static List<GoodsVo> getInTimeGoods(List<GoodsVo> allGoods) {
        // Null goods are dropped, and an empty or null input gives a new empty list.
        List<GoodsVo> temp = new ArrayList<>();
        if (ListUtils.isEmpty(allGoods)) {
            return temp;
        }

        for (GoodsVo each : allGoods) {
            if (each != null && !each.isOverTime()) {
                temp.add(each);
            }
        }
        return temp;
    }

    /**
     * 返回已勾选的商品
     */
    public static List<GoodsVo> getSelectGoods(List<GoodsVo> allGoods) {
        List<GoodsVo> temp = new ArrayList<>();

        Set<Integer> set = getGoodsSet();
        if (ListUtils.isEmpty(allGoods)) {
            return temp;
        }

        for (GoodsVo good : allGoods) {
            // Matches by goods id against the stored set, keeping the input order. With no stored
            // ids nothing matches, so the result is empty.
            if (set.contains(good.getGoodsId())) {
                temp.add(good);
            }
        }

        return temp;
    }


    public static LinePagerIndicator getPagerIndicator(Context context, int colorRes) {
        // Returns null when there is no context or no resources, so callers must handle null.
        if (context == null || context.getResources() == null) {
            return null;
        }
        LinePagerIndicator tabIndicator = new LinePagerIndicator(context);
        tabIndicator.setRoundRadius(6);
        tabIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The line is a fixed 20 dp wide and 2 dp high, with corner radius 6; colorRes is a color
        // resource id resolved below.
        tabIndicator.setLineWidth(DimentionUtils.convertDpToPx(20));
        tabIndicator.setLineHeight(DimentionUtils.convertDpToPx(2));
        tabIndicator.setColors(context.getResources().getColor(colorRes));
        return tabIndicator;
    }

    public static LinePagerIndicator getPagerIndicatorNew(Context context) {
        return getPagerIndicator(context, R.color.color_DBBA6E);
    }

    public static LinePagerIndicator getPagerIndicator(Context context) {
        return getPagerIndicator(context, R.color.text_blue_color);
    }

    /**
     * Uses normal weight, size 15, the body color when unselected and the blue color when
     * selected.
     */
    public static SimplePagerTitleView getPagerTitle(Context context) {
        return getPagerTitle(context, false, 15);
    }

    /**
     * normalColor and selectColor are color resource ids, resolved in the full overload.
     */
    public static SimplePagerTitleView getPagerTitle(Context context,int normalColor,int selectColor) {
        return getPagerTitle(context, false, 15,normalColor,selectColor);
    }

    /**
     * @param boldFont true:粗体，false:普通字体
     * @param textSize 文字大小
     */
    public static SimplePagerTitleView getPagerTitle(Context context,  boolean boldFont,
            int textSize) {
        return getPagerTitle(context,boldFont,textSize,R.color.text_body_color,R.color.text_blue_color);
    }
    /**
     * @param boldFont true:粗体，false:普通字体
     * @param textSize 文字大小
     * @param normalColor 未选中颜色
     * @param selectColor 选中颜色
     */
    public static SimplePagerTitleView getPagerTitle(Context context,  boolean boldFont,
            int textSize,int normalColor,int selectColor) {
        // Same null rule as getPagerIndicator.
        if (context == null || context.getResources() == null) {
            return null;
        }
        SimplePagerTitleView tabTitle = new SimplePagerTitleView(context);
        tabTitle.setNormalColor(context.getResources().getColor(normalColor));
        tabTitle.setSelectedColor(context.getResources().getColor(selectColor));
        tabTitle.setTextSize(textSize);
        // Keeps each tab title to a single line.
        tabTitle.setLines(1);
        // Bold is faked on the paint rather than set through a typeface.
        if (boldFont) {
            TextPaint paint = tabTitle.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
        }
        return tabTitle;
    }

    /**
     * Uses the color-transition title type with the same colors and size as
     * getPagerTitle(context).
     */
    public static ColorTransitionPagerTitleView getCTPagerTitle(Context context) {
        if (context == null || context.getResources() == null) {
            return null;
        }
        ColorTransitionPagerTitleView tabTitle = new ColorTransitionPagerTitleView(context);
        tabTitle.setNormalColor(context.getResources().getColor(R.color.text_body_color));
        tabTitle.setSelectedColor(context.getResources().getColor(R.color.text_blue_color));
        tabTitle.setTextSize(15);
        tabTitle.setLines(1);

        return tabTitle;
    }

    /**
     * Does nothing for null goods. Otherwise it shows the agreement dialog for the goods, and its
     * OK button opens the web screen with the agreement URL, a title, the scroller flag and FROM
     * set to 2.
     */
    public static void toSign(final Context context,final GoodsVo vo) {

        if (vo == null) {
            return;
        }

        AgreementDialog dialog = new AgreementDialog(context, vo, new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("WEB_URL", URL.USER_AGREEMENT);
                intent.putExtra("WEB_TITLE", "激活协议");
                intent.putExtra("WEB_SCROLLER_SHOW", true);
                intent.putExtra("FROM", 2);
                context.startActivity(intent);
            }

            @Override
            public void onNegativeClick() {

            }
        });

        dialog.show();
        // Reports the shown dialog to the GrowingIO agent after show.
        VdsAgent.showDialog((Dialog) dialog);
    }

}
