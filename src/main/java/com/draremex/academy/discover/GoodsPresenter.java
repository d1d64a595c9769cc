/*
 * Connects the goods-detail screens to the network layer. It loads goods and course data and
 * reports the results to one GoodsView, one CourseView and any number of registered DetailViews.
 * Category sync finds the goods' category and direction in the cached category list, fetching the
 * list if it is absent. It then asks the server to switch, and on success either opens the lesson
 * screen or notifies the detail views. The coupon flow caches the filtered coupon list and picks
 * the best enabled coupon of each type; claiming a coupon flags its cached entry. Every callback
 * reads the view fields when the response arrives, so the views must be set by then.
 */
package com.draremex.academy.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draremex.academy.common.SharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.event.ChangeCategoryOrDirectionEvent;
import com.draremex.academy.event.CouponEvent;
import com.draremex.academy.lesson.LessonActivity;
import com.draremex.academy.network.DataProvider;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.CategoryVo;
import com.draremex.academy.network.databean.CouponsBatchVo;
import com.draremex.academy.network.databean.DirectionVo;
import com.draremex.academy.network.databean.Goods4SaleVo;
import com.draremex.academy.network.databean.GoodsVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.requests.GoodsDetailRequest;
import com.draremex.academy.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsPresenter {

    /**
     * Receives the loading toggle and the goods result; when null, those updates are dropped.
     */
    private GoodsView goodsView;
    private CourseView courseView;
    /**
     * Registered detail screens; every category-sync and coupon callback is sent to each entry in
     * registration order.
     */
    private List<DetailView> detailViews = new ArrayList<>();

    /**
     * Coupons of type 1 or 2 from the last successful getAvailableCouponsForGoods response; null
     * until then. getGoodsCouponsForCustomer flags entries in this list as got.
     */
    private List<CouponsBatchVo> couponsBatchVos;

    public List<CouponsBatchVo> getCouponsBatchVos() {
        return couponsBatchVos;
    }

    public void setGoodsView(GoodsView goodsView) {
        this.goodsView = goodsView;
    }

    public void setCourseView(CourseView courseView) {
        this.courseView = courseView;
    }

    public void addDetailView(DetailView detailView) {
        // The contains check keeps a view from being registered twice, so it is notified once per
        // event; null is ignored.
        if (detailView != null && !detailViews.contains(detailView)) {
            detailViews.add(detailView);
        }
    }

    public void removeDetailView(DetailView detailView) {
        if (detailView != null) {
            detailViews.remove(detailView);
        }
    }

    /**
     * Shows loading, then fetches the goods detail. Success and failure both hide loading and then
     * pass the data to goodsView, or null on failure.
     */
    public void getGoods(final Context context, long goodsId) {
        if (goodsView != null) {
            goodsView.loading(true);
        }
        GoodsDetailRequest request = new GoodsDetailRequest(goodsId);
        RequestExcutor.execute(context, request, new HxJsonCallBack<Goods4SaleVo>(context) {
            @Override
            public void onSuccess(LzyResponse<Goods4SaleVo> response) {
                if (goodsView != null) {
                    goodsView.loading(false);
                    goodsView.goods(response.getData());
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                if (goodsView != null) {
                    goodsView.loading(false);
                    goodsView.goods(null);
                }
            }
        });
    }

    /**
     * Fetches the same goods detail as a GoodsVo. goodsView only gets the loading toggle, while
     * courseView gets the data or the failure signal.
     */
    public void getCourses(final Context context, long goodsId) {
        if (goodsView != null) {
            goodsView.loading(true);
        }
        DataProvider.OnRespondListener<GoodsVo> listener = new DataProvider.OnRespondListener<GoodsVo>() {
            @Override
            public void onSuccess(GoodsVo goodsVo) {
                if (goodsView != null) {
                    goodsView.loading(false);
                }
                if (courseView != null) {
                    courseView.onCourseSuccess(goodsVo);
                }
            }

            @Override
            public void onFail(String msg) {
                // Only this listener forwards the failure to the base listener's onFail before
                // notifying the views.
                super.onFail(msg);
                if (goodsView != null) {
                    goodsView.loading(false);
                }
                if (courseView != null) {
                    courseView.onCourseFail();
                }
            }
        };
        DataProvider.getGoodsDetail(context, listener, goodsId);
    }

    /**
     * Fills the shared category cache only when ListUtils reports it empty; the result is stored
     * with no other effect, and a failure is not handled here.
     */
    public void getCategories(final Activity activity) {
        final SharedConfig sharedConfig = SharedConfig.getInstance();
        if (ListUtils.isEmpty(sharedConfig.getCategories())) {
            DataProvider.getCategoryList(activity, new DataProvider.OnRespondListener<List<CategoryVo>>() {
                @Override
                protected void onSuccess(List<CategoryVo> categoryVos) {
                    sharedConfig.setCategories(categoryVos);
                }
            });
        }
    }

    /**
     * Starts the chain syncCategory, switchCategory, switchDirection, changeCategory. Only a null
     * cache triggers a fetch, whose result is stored before use. A cached empty list goes straight
     * to switchCategory, matches nothing, and so sends no request and calls no view.
     */
    public void syncCategory(final Activity activity, final Goods4SaleVo goods4SaleVo, final boolean isAudition) {
        final List<CategoryVo> categories = SharedConfig.getInstance().getCategories();
        if (categories == null) {
            DataProvider.OnRespondListener<List<CategoryVo>> listener = new DataProvider.OnRespondListener<List<CategoryVo>>() {
                @Override
                protected void onSuccess(List<CategoryVo> categoryVos) {
                    SharedConfig.getInstance().setCategories(categoryVos);
                    if (categoryVos != null) {
                        switchCategory(activity, goods4SaleVo, categoryVos, isAudition);
                    }
                }

                @Override
                public void onFail(String msg) {
                    if (detailViews != null) {
                        for (DetailView tmp : detailViews) {
                            tmp.syncCategoryFail();
                        }
                    }
                }
            };
            DataProvider.getCategoryList(activity, listener);
        } else {
            switchCategory(activity, goods4SaleVo, categories, isAudition);
        }
    }

    /**
     * Hands on the first non-null category whose id equals the goods' category id; with no match
     * the chain stops and no view is called.
     */
    private void switchCategory(Activity activity, Goods4SaleVo goods4SaleVo, List<CategoryVo> categories, boolean isAudition) {
        for (CategoryVo categoryVo : categories) {
            if (categoryVo != null && (goods4SaleVo.getCategoryId() == categoryVo.getCategoryId())) {
                switchDirection(activity, goods4SaleVo, categoryVo, categoryVo.getDirectionList(), isAudition);
                break;
            }
        }
    }

    /**
     * If no direction matches, the names passed on are null but the goods' own direction id is
     * still used. For example, direction 7 missing from the list still syncs 7, with null names.
     */
    private void switchDirection(Activity activity, Goods4SaleVo goods4SaleVo, CategoryVo categoryVo, List<DirectionVo> directions, boolean isAudition) {
        int directionId = goods4SaleVo.getDirectionId();
        DirectionVo targetDirection = null;
        for (DirectionVo tmp : directions) {
            if (tmp != null && (tmp.getDirectionId() == directionId)) {
                targetDirection = tmp;
                break;
            }
        }
        String directionName = targetDirection == null ? null : targetDirection.getDirectionName();
        String directionShortName = targetDirection == null ? null : targetDirection.getDirectionShortName();
        changeCategory(activity, goods4SaleVo, isAudition, categoryVo.getCategoryId(), directionId, categoryVo.getCategoryName(), directionName, directionShortName);
    }

    /**
     * Asks the server to switch the user's category and direction, and applies the change locally
     * only on success.
     */
    private void changeCategory(final Activity activity, final Goods4SaleVo goods4SaleVo, final boolean isAudition, final int categoryId, final int directionId, final String categoryName, final String directionName, final String directionShortName) {
        DataProvider.OnRespondListener listener = new DataProvider.OnRespondListener() {
            @Override
            public void onSuccess(Object result) {
                SharedSession sharedSession = SharedSession.getInstance();
                if (!isAudition) { // 非试听
                    Intent intent = new Intent(activity, LessonActivity.class);
                    intent.putExtra("GOODS_SALE_VO", goods4SaleVo);
                    intent.putExtra("CATEGORY_CHANGE_DIALOG_DISPLAY", true);
                    // The old name must be read here, before setCategoryName below overwrites the
                    // session value; otherwise both extras would carry the new name.
                    intent.putExtra("OLD_CATEGORY", sharedSession.getCategoryName());
                    intent.putExtra("NEW_CATEGORY", categoryName);
                    intent.putExtra("COURSE_TYPE", 212);
                    activity.startActivity(intent);
                } else { // 试听
                    if (detailViews != null) {
                        for (DetailView tmp : detailViews) {
                            tmp.syncCategorySuccess(categoryName);
                        }
                    }
                }
                // The session update and the reset of the exam subject index to 0 run in both
                // branches.
                sharedSession.setCategoryName(categoryName);
                SharedConfig.getInstance().setExamSubjectIndex(0);
                sharedSession.setCategoryId(categoryId);
                sharedSession.setDirectionId(directionId);
                sharedSession.setDirectionName(directionName);
                sharedSession.setDirectionShortName(directionShortName);
                // Posted after every session field is written, so subscribers reading
                // SharedSession see the new values.
                EventBus.getDefault().post(new ChangeCategoryOrDirectionEvent());
            }

            @Override
            public void onFail(String msg) {
                if (detailViews != null) {
                    for (DetailView tmp : detailViews) {
                        tmp.syncCategoryFail();
                    }
                }
            }
        };
        // goods4SaleVo.getDirectionId() is the same value as directionId passed in.
        DataProvider.syncCateAndDirection(activity, categoryId, goods4SaleVo.getDirectionId(), listener);
    }

    /**
     * Returns at most one label, present only when the stage point flag is set; a null goods gives
     * an empty list.
     */
    public List<String> getGoodsLabel(Goods4SaleVo goods4SaleVo) {
        List<String> list = new ArrayList<>();
        if (goods4SaleVo != null && goods4SaleVo.isShowStagePoint()) {
            list.add("该商品可享受分期免息");
        }
        return list;
    }

    /**
     * Four fixed service labels always come first, followed by up to four labels driven by the
     * goods' flags in a fixed order. A null goods yields only the four fixed ones.
     */
    public List<String> getGoodsService(Goods4SaleVo goods4SaleVo) {
        List<String> list = new ArrayList<>();
        list.add("24小时退费");
        list.add("配套下载");
        list.add("开班电话");
        list.add("电子发票");
        if (goods4SaleVo != null) {
            if (goods4SaleVo.isSupportRefund()) {
                list.add("包含退费");
            }
            if (goods4SaleVo.isSupportRebuild()) {
                list.add("包含重修");
            }
            if (goods4SaleVo.isRelationProtocol()) {
                list.add("电子协议");
            }
            if (goods4SaleVo.isFreeFreight()) {
                list.add("免运费");
            }
        }
        return list;
    }

    /**
     * Fetches the coupon batches usable for this goods. On success the filtered list replaces
     * couponsBatchVos, each view gets onEnableCoupon first and then the full list through
     * onCouponList. On failure the views get a null list, onEnableCoupon is not called, and the
     * cached list is kept.
     */
    public void getAvailableCouponsForGoods(Activity activity, int goodsId) {
        DataProvider.OnRespondListener listener = new DataProvider.OnRespondListener<List<CouponsBatchVo>>() {
            @Override
            protected void onSuccess(List<CouponsBatchVo> couponsBatchVoList) {
                couponsBatchVos = filterAmountOrRebate(couponsBatchVoList);
                filterCouponsBatch(couponsBatchVos);
                if (detailViews != null) {
                    for (DetailView tmp : detailViews) {
                        tmp.onCouponList(couponsBatchVos);
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                if (detailViews != null) {
                    for (DetailView tmp : detailViews) {
                        tmp.onCouponList(null);
                    }
                }
            }
        };
        DataProvider.getAvailableCouponsForGoods(activity, goodsId, listener);
    }

    /**
     * Keeps only non-null batches of type 1 or 2, in their original order. For example, types [1,
     * 3, 2, null] give [1, 2]. It builds a new list and leaves the input unchanged.
     */
    private List<CouponsBatchVo> filterAmountOrRebate(List<CouponsBatchVo> list) {
        ArrayList<CouponsBatchVo> result = new ArrayList<>();
        for (CouponsBatchVo tmp : list) {
            if (tmp != null) {
                int couponsType = tmp.getCouponsType();
                if (couponsType != 1 && couponsType != 2) { // 金额、折扣
                    continue;
                }
                result.add(tmp);
            }
        }
        return result;
    }

    /**
     * Splits the batches by type, sorts each group, and sends the first enabled entry of each
     * group to every detail view; an empty group yields null for its slot. Sorting works on the
     * split copies, so the order of couponsBatchVos sent to onCouponList is untouched.
     */
    private void filterCouponsBatch(List<CouponsBatchVo> couponsBatchVos) {
        List<CouponsBatchVo> amountCoupons = new ArrayList<>();
        List<CouponsBatchVo> rebateCoupons = new ArrayList<>();
        for (CouponsBatchVo couponsBatchVo : couponsBatchVos) {
            if (couponsBatchVo != null) {
                int couponsType = couponsBatchVo.getCouponsType();
                if (couponsType == 1) {
                    amountCoupons.add(couponsBatchVo);
                } else  if (couponsType == 2) {
                    rebateCoupons.add(couponsBatchVo);
                }
            }
        }
        CouponsBatchVo amountCoupon = null;
        if (ListUtils.isNotEmpty(amountCoupons)) {
            // Type 1 sorts by face value from highest to lowest, so face values 5, 20, 10 become
            // 20, 10, 5 and the largest enabled one is chosen.
            Collections.sort(amountCoupons, new Comparator<CouponsBatchVo>() {
                @Override
                public int compare(CouponsBatchVo o1, CouponsBatchVo o2) {
                    if (o2 == null) {
                        return -1;
                    }
                    return Double.compare(o2.getFaceValue(), o1.getFaceValue());
                }
            });
            amountCoupon = filterEnabledCouponsBatch(amountCoupons);
        }
        CouponsBatchVo rebateCoupon = null;
        if (ListUtils.isNotEmpty(rebateCoupons)) {
            // Type 2 sorts from lowest to highest, so face values 0.9, 0.7, 0.8 become 0.7, 0.8,
            // 0.9 and the smallest enabled one is chosen.
            Collections.sort(rebateCoupons, new Comparator<CouponsBatchVo>() {
                @Override
                public int compare(CouponsBatchVo o1, CouponsBatchVo o2) {
                    if (o2 == null) {
                        return -1;
                    }
                    return Double.compare(o1.getFaceValue(), o2.getFaceValue());
                }
            });
            rebateCoupon = filterEnabledCouponsBatch(rebateCoupons);
        }
        if (detailViews != null) {
            for (DetailView tmp : detailViews) {
                tmp.onEnableCoupon(amountCoupon == null ? null : amountCoupon, rebateCoupon == null ? null : rebateCoupon);
            }
        }
    }

    /**
     * Returns the first non-null batch whose status equals Enabled, ignoring case, so the caller's
     * sort order decides which one wins. Returns null for an empty list or when nothing matches.
     */
    private CouponsBatchVo filterEnabledCouponsBatch(List<CouponsBatchVo> couponsBatchVos) {
        if (ListUtils.isEmpty(couponsBatchVos)) {
            return null;
        }
        for (CouponsBatchVo couponsBatchVo : couponsBatchVos) {
            if (couponsBatchVo == null) {
                continue;
            }
            if ("Enabled".equalsIgnoreCase(couponsBatchVo.getCouponsBatchStatus())) {
                return couponsBatchVo;
            }
        }
        return null;
    }

    /**
     * Claims one coupon batch for the user. Only a result equal to success, ignoring case, counts:
     * the matching cached batch is flagged as got, a CouponEvent is posted and each detail view is
     * told. Any other result, or a failure, changes nothing.
     */
    public void getGoodsCouponsForCustomer(Activity activity, final long couponsBatchId) {
        DataProvider.OnRespondListener listener = new DataProvider.OnRespondListener<String>() {
            @Override
            protected void onSuccess(String result) {
                if ("success".equalsIgnoreCase(result)) {
                    if (couponsBatchVos != null) {
                        for (CouponsBatchVo couponsBatchVo : couponsBatchVos) {
                            if (couponsBatchVo != null && couponsBatchVo.getId() == couponsBatchId) {
                                // Only the first batch with this id is flagged.
                                couponsBatchVo.setIsGot(1);
                                break;
                            }
                        }
                    }
                    EventBus.getDefault().post(new CouponEvent());
                    if (detailViews != null) {
                        for (DetailView tmp : detailViews) {
                            tmp.onCouponGetSuccess();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        };
        DataProvider.getGoodsCouponsForCustomer(activity, couponsBatchId, listener);
    }

    /**
     * After this, coupon and category callbacks reach no detail view until views are added again.
     */
    public void clearDetailViews() {
        detailViews.clear();
    }

    public interface GoodsView {
        void goods(Goods4SaleVo goods4SaleVo);
        void loading(boolean loading);
    }

    public interface CourseView {
        void onCourseSuccess(GoodsVo goodsVo);
        void onCourseFail();
    }

    /**
     * onEnableCoupon receives the chosen type 1 and type 2 batches, and either one may be null.
     */
    public interface DetailView {
        void syncCategorySuccess(String categoryName);
        void syncCategoryFail();
        void onCouponGetSuccess();
        void onCouponList(List<CouponsBatchVo> list);
        void onEnableCoupon(CouponsBatchVo amountCoupon, CouponsBatchVo rebateCoupon);
    }

}
