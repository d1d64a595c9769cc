/*
 * Generic envelope for a server reply: status code s, message m, a payload of type T, optional
 * pagination, the server's current date and a flag marking a reply that came from cache. isSuccess
 * and isKick read s through getS and compare it with the code constants, where 1 means success and
 * 41 means the account was signed in elsewhere. The other constants name further values of s for
 * login, order, coupon and account-closing errors; nothing in this class turns them into text.
 * data and pagination are public fields and also have accessors, so either path may set them.
 */
package com.draremex.academy.network.databean;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {

    //"s":1,"m":"成功"
    @SuppressWarnings("unused") private static final long serialVersionUID = 5213230387175987834L;
    /**
     * 客户端登录需要增加的返回码定义.
     */
    public static final int RETURN_CODE_PHONE_REGISTER = 107;//// 已申请注册
    public static final int RETURN_CODE_PHONE_3TIMES = 303; // not allowed login more than three times
    public static final int RETURN_CODE_PHONE_MULTI = 304;  // multi Phones login in one device.

    public static final int ACCOUNT_NON_EXISTENT = 104;       //账号不存在
    public static final int PASSWORD_ERROR = 100;           //密码错误

    public static final int ACCOUNT_DISABLE = 117;          //账号被禁用

    public static final int CAPTCHA_CODE_ERROR = 112;        //验证码错误

    public static final int RETURN_CODE_KICK = 41;          //此账号在其他地方登陆, 当前账号被踢－比较特别,不能调用相应接口

    /**
     * These order codes are Integer, not int; comparing one with getS() unboxes it, but comparing
     * two Integer values with == tests identity, so use equals or intValue there.
     */
    public static final Integer SAVE_ORDER_ERROR_CODE = 60; // 打印订单失败
    public static final Integer ORDER_PAY_TYPE_UNSUPPORT_CODE = 61; // 不支持的支付方式
    public static final Integer ORDER_CANCEL_CODE = 62; // 订单已经取消
    public static final Integer ORDER_PAY_ERROR_CODE = 63; // 订单支付失败
    public static final Integer ORDER_NOT_EXITS_CODE = 64; // 订单不存在
    public static final Integer ORDER_ORDER_ADDRESS_EXITS_CODE = 65; // 存在订单地址
    public static final Integer ORDER_ADDRESS_ORDER_CODE = 66; // 此订单不能修改地址
    public static final Integer ORDER_GOODS_STATE_ERROR_CODE = 67; // 订单的商品状态异常
    public static final Integer CHILD_ORDER_NOT_EXITS_CODE = 68; // 子订单已经不存在
    public static final Integer CHILD_ORDER_PAY_ERROR_CODE = 69; // 子订单已经支付成功或失败
    //优惠券
    public static final int COUPON_NOT_THIS_APPLICATION = 704;//卡券不适用该sku
    public static final int COUPON_EXPIRE = 705;//卡券过期
    public static final int COUPON_BATCH_EXCEPTION = 706;//批次不存在，或者批次过期
    public static final int COUPON_NOT_EXIST = 707;//卡券不存在
    public static final int COUPON_USED = 708;//卡券被使用
    public static final int COUPON_COVERT_ERROR = 709;//卡券转化异常
    //优惠券
    public static final int COUPON_STATE_EXCEPTION = 703;

    public static final int RETURN_CODE_SUCCESS = 1;    //成功
    /**
     * Stays 0 if never set, which is neither success nor kick.
     */
    private int s;          //状态码 成功: S=1 NULL－客户端判断网络情况, 失败: 其他
    private String m;         //错误信息
    public T data;
    private long currServerDate;
    /**
     * False unless setFormCache is called; toString does not show it.
     */
    private boolean isFormCache=false;

    public static final int INVOICE_PAY_SUCCESS = 10010;
    public static final int PASSWORD_WRONG_OUT_CODE = 130;//密码连续错误3次，请使用图形验证码
    public static final int MOBILE_IS_USED_CODE = 132;//手机号已经绑定其他微信号
    public static final int PIC_AUTHCODE_EMPTY_CODE = 129;//验证码为空
    public static final int PIC_AUTHCODE_WRONG_CODE = 131;//图形验证码错误
    public static final int MOBILE_AUTH_CODE_OUT_TIME_CODE = 133;//SMS_Code_Timeout手机验证码超时，请重试
    public static final int MOBILE_AUTH_CODE_ERROR_CODE = 134;//SMS_Code_Error 手机验证码错误，请重新输入
    public static final int PIC_AUTH_CODE_OUT_CODE = 135; // 图形验证码超时

    public static final int LOGOFF_ACCOUNT_NONE_MOBILE = 1500; // 无手机号
    public static final int LOGOFF_ACCOUNT_VERIFICATION_ERROR = 1501; //验证码错误
    public static final int LOGOFF_ACCOUNT_PWD_ERROR = 1502; // 密码错误
    public static final int LOGOFF_ACCOUNT_EXIST_ORDER_RECORDS = 1503; // 存在购买记录  无法注销
    public static final int LOGOFF_ACCOUNT_FAILURE = 1504; // 注销账号失败

    public static final int COFFEE_EASE_APPLY_ERROR = 2001;//暂无购买记录，无法申请延期

    public long getCurrServerDate() {
        return currServerDate;
    }

    public boolean isFormCache() {
        return isFormCache;
    }

    public void setFormCache(boolean formCache) {
        isFormCache = formCache;
    }

    public void setCurrServerDate(final long currServerDate) {
        this.currServerDate = currServerDate;
    }

    /**
     * 获取具体类型
     *
     * @return T 具体类型，可能为null
     */
    public T getData() {
        return data;
    }

    public void setData(final T data) {
        this.data = data;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(final Pagination pagination) {
        this.pagination = pagination;
    }

    public Pagination pagination;

    /**
     * Any code other than 1, including the default 0, counts as failure.
     */
    public boolean isSuccess() {
        return getS() == RETURN_CODE_SUCCESS;
    }

    /**
     * Tested apart from isSuccess; a kicked reply also gives isSuccess false.
     */
    public boolean isKick() {
        return getS() == RETURN_CODE_KICK;
    }

    public int getS() {
        return s;
    }

    public void setS(final int s) {
        this.s = s;
    }

    public String getM() {
        return m;
    }

    public void setM(final String m) {
        this.m = m;
    }

    /**
     * Leaves out pagination and the cache flag.
     */
    @Override
    public String toString() {
        return "LzyResponse{" +
            "currServerDate=" + currServerDate +
            ", s=" + s +
            ", m='" + m + '\'' +
            ", data=" + data +
            '}';
    }
}
