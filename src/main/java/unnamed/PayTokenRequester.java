/*
 * Builds a pay-token request from the bound card and global settings and sends it through
 * RequestManager with the slow timeout. The card's kind, or failing that its type, decides the
 * request's c field, and one kind can stop the request with a toast before anything is sent. When
 * no listener is given, a default callback ignores errors and on success opens
 * DisplayViewPayActivity with the token details.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chinaums.pppay.DialogInputPwdActivity;
import com.chinaums.pppay.DisplayViewPayActivity;
import com.chinaums.pppay.WelcomeActivity;
import com.chinaums.pppay.net.action.GetStrCodeAndTokenAction;
import com.chinaums.pppay.net.base.BaseResponse;

public class PayTokenRequester
{
	/**
	 * 获取支付令牌
	 * @param context
	 * @param bindCardInfo  卡信息
	 * @param listener  返回结果
	 */
    public static void requestPayToken(final Context context, final BindCardInfo bindCardInfo, RequestCallback listener){
        // Values come from PayConfig, WelcomeActivity statics and the card. The two optional
        // fields below are set only when their source is non-empty and are left untouched
        // otherwise.
        GetStrCodeAndTokenAction.a par = new GetStrCodeAndTokenAction.a();
        par.o = "71000686";
        par.F= PayConfig.posId;
        par.a=PayConfig.mobileAppId;
        par.d=bindCardInfo.cardNum;
        par.e=bindCardInfo.bankCode;
        par.f= WelcomeActivity.d;
        par.m=PayConfig.version;
        par.l="1000";
        par.j= WelcomeActivity.b_3;
        if(!PayUtils2.isEmptyString(WelcomeActivity.e))
        {
            par.i= WelcomeActivity.e;
        }
        if(!PayUtils2.isEmptyString(WelcomeActivity.D))
        {
            par.k= WelcomeActivity.D;
        }
        // c is chosen in this order: kind "9" gives "1", kind "8" gives "5", and kind "6" gives
        // "4". Otherwise cardType "1" or "c" gives "2", and "0" or "d" gives "3", letters in
        // either case. Any other type leaves c unset, and this last branch needs a non-null
        // cardType.
        if(!TextUtils.isEmpty(bindCardInfo.cardKind)&&bindCardInfo.cardKind.equals("9"))
        {
            par.c = "1";
        }
        else if(!TextUtils.isEmpty(bindCardInfo.cardKind)&& bindCardInfo.cardKind.equals("8"))
        {
            // With kind "8" and any other bank code, a toast is shown and no request is sent.
            if(TextUtils.isEmpty(bindCardInfo.bankCode) || !bindCardInfo.bankCode.equals("9901"))
            {
                DialogUtils.showToast(context, context.getResources().getString(R.string.ppplugin_dialog_purse_bankcode_error));
                return;
            }
            else
            {
                par.c = "5";
            }
        }
        else if(!TextUtils.isEmpty(bindCardInfo.cardKind) &&"6".equals(bindCardInfo.cardKind))
        {
            par.c = "4";
        }
        else
        {
            if(bindCardInfo.cardType.equals("1") || bindCardInfo.cardType.equalsIgnoreCase("c"))
            {
                par.c = "2";
            }
            else if(bindCardInfo.cardType.equals("0") || bindCardInfo.cardType.equalsIgnoreCase("d"))
            {
                par.c = "3";
            }
        }

        // The default callback captures bindCardInfo so the card number can go into the intent. A
        // listener supplied by the caller replaces all of this handling.
        RequestCallback l = listener == null ? new RequestCallback(){
            @Override public void onError(Context context, String arg1, String arg2, BaseResponse arg3){}
            @Override
            public void onSuccess(Context ctx, BaseResponse response) {
                GetStrCodeAndTokenAction.Response res = (GetStrCodeAndTokenAction.Response)response;
                // Only a response whose a field equals "0000" opens the next screen. Any other
                // value is dropped without notice.
                if(res.a.equals("0000")){
                    // WelcomeActivity.h_2 is replaced only by a non-empty list, so an empty or
                    // null i keeps the earlier value.
                    if(res.i != null && res.i.size() > 0) {
                        WelcomeActivity.h_2 = res.i;
                    }

                    Intent intent = new Intent(ctx, DisplayViewPayActivity.class);
                    intent.putExtra("pageFrom", DialogInputPwdActivity.class.getSimpleName());
                    intent.putExtra("isUseParamCode", true);
                    intent.putExtra("cardNum", bindCardInfo.cardNum);

                    intent.putExtra("paySn", res.d);
                    intent.putExtra("payToken", res.c);
                    intent.putExtra("payOrderId", res.g);
                    intent.putExtra("payTokenInvalidTime", res.e);
                    // The password-less amount is read from PaySettings when the response arrives,
                    // not when the request is built.
                    intent.putExtra("passwordLessAmt", PaySettings.getPasswordLessAmt(ctx));
                    intent.putExtra("merchantUserId", WelcomeActivity.d);
                    intent.putExtra("defaultPayCard",res.h);

                    ctx.startActivity(intent);
                }
            }
        } : listener;

        RequestManager.sendRequest(context, par, RequestManager.TimeoutLevel.SLOW, GetStrCodeAndTokenAction.Response.class, l);
    }
}
