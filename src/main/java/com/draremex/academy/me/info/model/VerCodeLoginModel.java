/*
 * Drives SMS-code and account login through chained network calls and reports the results through
 * two LiveData objects. getVerCode requests an SMS code and posts the parsed VerCodeVo.
 * loginByVerCode and loginByAccountPwd get tokens directly, while bindTelephone binds the phone
 * first and then calls authToken to get them. Each path stores the tokens, then runs findSk,
 * findUserInfo and querySku, and each of these starts only from the previous step's success
 * callback. The last step posts a LoginByVerCodeVo holding an assembled UserInfoV2, and any
 * failure along the way posts an error vo through postLoginByVerCodeError, which also wipes the
 * stored tokens.
 */
package com.draremex.academy.me.info.model;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.draremex.academy.base.AbsViewModel;
import com.draremex.academy.base.BaseActivity;
import com.draremex.academy.base.utils.JetpackSharedConfig;
import com.draremex.academy.common.SharedSession;
import com.draremex.academy.main.AppContext;
import com.draremex.academy.network.HxJsonCallBack;
import com.draremex.academy.network.HxStringCallBack;
import com.draremex.academy.network.RequestExcutor;
import com.draremex.academy.network.databean.BaseLiveDataVo;
import com.draremex.academy.network.databean.CategoryEntity;
import com.draremex.academy.network.databean.FindUserInfoVo;
import com.draremex.academy.network.databean.LoginByVerCodeVo;
import com.draremex.academy.network.databean.LoginTokenInfoVo;
import com.draremex.academy.network.databean.LzyResponse;
import com.draremex.academy.network.databean.QuerySkuVo;
import com.draremex.academy.network.databean.UserInfoV2;
import com.draremex.academy.network.databean.VerCodeVo;
import com.draremex.academy.network.requests.AuthTokenRequest;
import com.draremex.academy.network.requests.BindMobileBody;
import com.draremex.academy.network.requests.BindTelephoneRequest;
import com.draremex.academy.network.requests.FindSkRequest;
import com.draremex.academy.network.requests.FindUserInfoRequest;
import com.draremex.academy.network.requests.GetVerCodeRequest;
import com.draremex.academy.network.requests.LoginByAccountPwdRequest;
import com.draremex.academy.network.requests.LoginByVerCodeRequest;
import com.draremex.academy.network.requests.LoginPhoneCodeBody;
import com.draremex.academy.network.requests.LoginPwdBody;
import com.draremex.academy.network.requests.QuerySkuRequest;
import com.draremex.academy.network.requests.SKBody;
import com.draremex.academy.utils.DevelopmentDeviceUtil;
import com.draremex.academy.utils.EncryptUtils;

import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.cache.CacheMode;

public class VerCodeLoginModel extends AbsViewModel implements LifecycleObserver {

    /**
     * Code placed in error vos for failures on the client side, meaning a failed request or a
     * reply Gson cannot parse, as opposed to codes copied from a server reply.
     */
    private static final int FAIL_ERROR_CODE = 1004;
    private static final String FAIL_ERROR_MSG = "请求失败";

    /**
     * 获取验证码
     */
    private MutableLiveData<VerCodeVo> verCode;

    /**
     * Holds a UserInfoV2 set by callers; the login chain builds its own instance with the private
     * overload and posts it instead of storing it here.
     */
    public UserInfoV2 getUserInfoV2() {
        return userInfoV2;
    }

    public void setUserInfoV2(UserInfoV2 userInfoV2) {
        this.userInfoV2 = userInfoV2;
    }

    private UserInfoV2 userInfoV2;

    /**
     * Flag kept for callers to record which login mode is in use; no method in this class reads or
     * sets it.
     */
    public boolean isVerCodeLogin() {
        return isVerCodeLogin;
    }

    public void setVerCodeLogin(boolean verCodeLogin) {
        isVerCodeLogin = verCodeLogin;
    }

    private boolean isVerCodeLogin;

    /**
     * 获取验证码结果
     * @return
     */
    public MutableLiveData<VerCodeVo> getVerCode() {
        // Created on first call. The getVerCode request callbacks and postVerCodeError call
        // setValue on this field directly, so this getter must run before a code is requested.
        if (verCode == null) {
            verCode = new MutableLiveData<>();
        }
        return verCode;
    }

    /**
     * 验证码登录的
     */
    private MutableLiveData<LoginByVerCodeVo> loginByVerCodeVo;

    public MutableLiveData<LoginByVerCodeVo> getLoginByVerCode() {
        // Created on first call. Every login, bind and error path calls setValue on this field
        // directly, so fetch it before starting loginByVerCode, loginByAccountPwd or
        // bindTelephone.
        if (loginByVerCodeVo == null) {
            loginByVerCodeVo = new MutableLiveData<>();
        }
        return loginByVerCodeVo;
    }

    private String captchaUuid;

    private String getCaptchaUuid() {
        // Null and empty both give an empty string, so loginByVerCode never puts null into the
        // body or into the captcha_uuid value.
        return TextUtils.isEmpty(captchaUuid) ? "" : captchaUuid;
    }

    public void setCaptchaUuid(String captchaUuid) {
        this.captchaUuid = captchaUuid;
    }


    //=============================图形验证码=========================================
    /**
     * 图形验证码
     */
    private String graphicVerCode;

    /**
     * Read by getLoginUserNamePwdBody as the body's code, so set it before building an account
     * login body.
     */
    public String getGraphicVerCode() {
        return graphicVerCode;
    }

    public void setGraphicVerCode(String graphicVerCode) {
        this.graphicVerCode = graphicVerCode;
    }

    /**
     * 图形验证码uuid，账号密码登录的时候一起提交。
     */
    private String uuid;

    /**
     * Used twice in account login: inside the body built by getLoginUserNamePwdBody, and as the
     * captcha_uuid value in loginByAccountPwd.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 图形验证码uuid,绑定手机号的时候，用来验证的uuid
     */
    private String bindUuid;

    /**
     * Read only by bindTelephone as its captcha_uuid value; the uuid inside BindMobileBody comes
     * separately from getBindMobileBody's imgUuid argument.
     */
    public String getBindUuid() {
        return bindUuid;
    }

    public void setBindUuid(String bindUuid) {
        this.bindUuid = bindUuid;
    }
    //===========================================================================

    public VerCodeLoginModel(Application application) {
        super(application);
    }

    /**
     * 获取验证码
     *
     * @param activity
     * @param phone          phone
     * @param captcha        图形验证码
     * @param captchaUuid    验证码返回uuid
     * @param sendVCodeBzCod 验证码发送类型
     */
    public void getVerCode(BaseActivity activity, String phone, String captcha, String captchaUuid, String sendVCodeBzCod) {

        // Uses the captchaUuid argument, not the field set by setCaptchaUuid, as the captcha_uuid
        // value. The reply is parsed as a whole VerCodeVo and posted as it is, with no code check
        // here, so observers see server error codes too.
        RequestExcutor.execute(activity, new GetVerCodeRequest(phone, sendVCodeBzCod, captcha), "captcha_uuid", captchaUuid, new HxStringCallBack(activity) {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                try {
                    VerCodeVo vo = gson.fromJson(s, VerCodeVo.class);
                    verCode.setValue(vo);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A reply that is not valid VerCodeVo JSON is reported the same way as a
                    // network failure, with FAIL_ERROR_CODE.
                    postVerCodeError();
                }
            }

            @Override
            public void onFail(Throwable e) {
                postVerCodeError();
            }
        });
    }

    /**
     * 验证码错误
     */
    private void postVerCodeError() {
        // Builds a VerCodeVo locally so observers handle client-side failures through the same
        // code and msg fields as server replies.
        VerCodeVo vo = new VerCodeVo();
        vo.setCode(FAIL_ERROR_CODE);
        vo.setMsg(FAIL_ERROR_MSG);
        verCode.setValue(vo);
    }

    /**
     * 验证码登录错误
     *
     * @param code
     * @param msg
     */
    private void postLoginByVerCodeError(int code, String msg) {
        LoginByVerCodeVo vo = new LoginByVerCodeVo();
        vo.setCode(code);
        // An empty or null server message falls back to FAIL_ERROR_MSG; for example, code 500 with
        // an empty msg posts 500 with the generic text.
        vo.setMsg(TextUtils.isEmpty(msg) ? FAIL_ERROR_MSG : msg);
        // Tokens are cleared because authToken, loginByVerCode and loginByAccountPwd store them
        // before findSk. A failure in a later step would otherwise leave the tokens of an
        // unfinished login in JetpackSharedConfig.
        JetpackSharedConfig.getInstance().setAccessToken("");
        JetpackSharedConfig.getInstance().setRefreshToken("");
        loginByVerCodeVo.setValue(vo);
    }


    /**
     * 绑定手机号
     *
     * @param context
     * @param body
     */
    public void bindTelephone(Context context, BindMobileBody body) {

        // Only RESPONSE_CODE_SUCCESS (200) leads on to authToken and the rest of the login chain.
        // Any other code goes to the login error path, so bind results arrive on
        // getLoginByVerCode() and not on a separate LiveData.
        RequestExcutor.execute(context, new BindTelephoneRequest(body), "captcha_uuid", getBindUuid(), new HxStringCallBack(context) {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                try {
                    BaseLiveDataVo dataVo = gson.fromJson(s, BaseLiveDataVo.class);
                    int code = dataVo.getCode();
                    String msg = dataVo.getMsg();
                    if (code == BaseCons.RESPONSE_CODE_SUCCESS) {
                        authToken(context);
                    } else {
                        postLoginByVerCodeError(code, msg);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
                }

            }

            @Override
            public void onFail(Throwable e) {

                postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
            }
        });
    }

    /**
     * 首先获取token
     *
     * @param context
     */
    private void authToken(Context context) {
        // Fetches tokens after a successful bind. A 200 reply without data still counts as a
        // failure and is reported with the server's code and message.
        RequestExcutor.execute(context, new AuthTokenRequest("CLIENT_ID_PLACEHOLDER"), new HxStringCallBack(context) {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                try {
                    LoginTokenInfoVo loginTokenInfoVo = gson.fromJson(s, LoginTokenInfoVo.class);
                    int code = loginTokenInfoVo.getCode();
                    String msg = loginTokenInfoVo.getMsg();

                    if (code == BaseCons.RESPONSE_CODE_SUCCESS) {
                        LoginTokenInfoVo.DataBean dataBean = loginTokenInfoVo.getData();
                        if (dataBean == null) {
                            postLoginByVerCodeError(code, msg);
                            return;
                        }
                        String accessToken = dataBean.getAccessToken();
                        String refreshToken = dataBean.getRefreshToken();

                        // Stored before findSk runs; if a later step fails,
                        // postLoginByVerCodeError clears them again.
                        cacheToken(accessToken, refreshToken);

                        // The refresh token becomes the second SKBody value passed to findSk.
                        findSk(context, dataBean.getCustomerId(), refreshToken);
                    } else {
                        // 登录失败
                        postLoginByVerCodeError(code, msg);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
                }

            }

            @Override
            public void onFail(Throwable e) {
                postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
            }
        });
    }

    /**
     * 账号密码登录
     */
    public void loginByAccountPwd(BaseActivity context, LoginPwdBody body) {

        // Both this captcha_uuid value and the uuid inside a body built by getLoginUserNamePwdBody
        // come from getUuid().
        RequestExcutor.execute(context, new LoginByAccountPwdRequest(body), "captcha_uuid", getUuid(), new HxStringCallBack(context) {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                try {
                    // The reply is parsed twice: first as BaseLiveDataVo to read code and msg,
                    // then, only on 200, as LoginTokenInfoVo to reach the token data.
                    BaseLiveDataVo baseLiveDataVo = gson.fromJson(s, BaseLiveDataVo.class);
                    int code = baseLiveDataVo.getCode();
                    String msg = baseLiveDataVo.getMsg();
                    if (code == BaseCons.RESPONSE_CODE_SUCCESS) {
                        LoginTokenInfoVo loginTokenInfoVo = gson.fromJson(s, LoginTokenInfoVo.class);
                        LoginTokenInfoVo.DataBean dataBean = loginTokenInfoVo.getData();
                        if (dataBean != null) {
                            String refreshToken = dataBean.getRefreshToken();
                            cacheToken(dataBean.getAccessToken(), refreshToken);
                            findSk(context, dataBean.getCustomerId(), refreshToken);
                        } else {
                            // 登录失败
                            postLoginByVerCodeError(code, msg);
                        }
                    } else {
                        // clear cache token
                        postLoginByVerCodeError(code, msg);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
                }
            }

            @Override
            public void onFail(Throwable e) {
                postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
            }
        });

    }

    /**
     * 验证码登录
     */
    public void loginByVerCode(BaseActivity context, String username, String vCode) {
        // The same getCaptchaUuid() value goes into the body and is also sent as the captcha_uuid
        // value.
        LoginPhoneCodeBody phoneCodeBody = getLoginPhoneCodeBody(username, vCode, getCaptchaUuid());

        RequestExcutor.execute(context, new LoginByVerCodeRequest(phoneCodeBody), "captcha_uuid", getCaptchaUuid(), new HxStringCallBack(context) {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                try {
                    LoginTokenInfoVo loginTokenInfoVo = gson.fromJson(s, LoginTokenInfoVo.class);
                    int code = loginTokenInfoVo.getCode();
                    String msg = loginTokenInfoVo.getMsg();


                    // Handled like authToken: 200 with data stores the tokens and moves on to
                    // findSk, while 200 without data, or any other code, reports the server's code
                    // and message.
                    if (code == BaseCons.RESPONSE_CODE_SUCCESS) {
                        LoginTokenInfoVo.DataBean dataBean = loginTokenInfoVo.getData();
                        if (dataBean == null) {
                            // 登录失败
                            postLoginByVerCodeError(code, msg);
                            return;
                        }
                        String accessToken = dataBean.getAccessToken();
                        String refreshToken = dataBean.getRefreshToken();

                        cacheToken(accessToken, refreshToken);

                        findSk(context, dataBean.getCustomerId(), refreshToken);
                    } else {
                        // 登录失败
                        postLoginByVerCodeError(code, msg);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
                }
            }

            @Override
            public void onFail(Throwable e) {
                postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
            }
        });
    }


    /**
     * 获取sk，之后依次查询用户信息和考试科目
     *
     * @param context
     * @param customerId
     * @param refreshToken
     */
    private void findSk(Context context, long customerId, String refreshToken) {
        // CacheMode.NO_CACHE keeps OkGo from serving a cached reply for any login step. customerId
        // is cast to int for SKBody, so it has to fit the int range; a larger id keeps only its
        // low 32 bits.
        RequestExcutor.execute(context, CacheMode.NO_CACHE, new FindSkRequest(getSkBody((int) customerId, refreshToken)), new HxJsonCallBack<String>(context) {
            @Override
            public void onFail(Throwable e) {

                postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
            }

            @Override
            public void onSuccess(LzyResponse<String> lzyResponse) {
                String sk = lzyResponse.getData();
                // A null or empty sk ends the chain, using the response's s and m fields as the
                // error code and message.
                if (!TextUtils.isEmpty(sk)) {
                    findUserInfo(context, sk, customerId);
                } else {
                    postLoginByVerCodeError(lzyResponse.getS(), lzyResponse.getM());
                }
            }


        });
    }

    /**
     * Second step: asks for the profile using sk and customerId. A reply without data ends the
     * chain with its s and m; otherwise querySku receives the profile.
     */
    private void findUserInfo(Context context, String sk, long customerId) {
        FindUserInfoRequest request = new FindUserInfoRequest();
        request.setSk(sk);
        request.setUid(customerId);
        RequestExcutor.execute(context, CacheMode.NO_CACHE, request, new HxJsonCallBack<FindUserInfoVo>(context) {

            @Override
            public void onFail(Throwable e) {

                postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
            }

            @Override
            public void onSuccess(LzyResponse<FindUserInfoVo> lzyResponse) {

                FindUserInfoVo data = lzyResponse.getData();
                if (data != null) {
                    querySku(context, sk, customerId, data);
                } else {
                    postLoginByVerCodeError(lzyResponse.getS(), lzyResponse.getM());
                }

            }
        });
    }

    /**
     * 查询考试科目
     *
     * @param context
     * @param sk
     * @param customerId
     * @param data
     */
    private void querySku(Context context, String sk, long customerId, FindUserInfoVo data) {
        QuerySkuRequest request = new QuerySkuRequest();
        request.setSk(sk);
        request.setUid(customerId);
        RequestExcutor.execute(context, CacheMode.NO_CACHE, request, new HxJsonCallBack<QuerySkuVo>(context) {


            @Override
            public void onFail(Throwable e) {

                postLoginByVerCodeError(FAIL_ERROR_CODE, FAIL_ERROR_MSG);
            }

            @Override
            public void onSuccess(LzyResponse<QuerySkuVo> lzyResponse) {


                // skuVo may be null; getUserInfoV2 then builds an empty category list without
                // failing, so this step makes no data check.
                QuerySkuVo skuVo = lzyResponse.getData();
                DevelopmentDeviceUtil.initDevelopmentDevice(AppContext.getContext(), data.getMobile());

                // A server date of 0 is skipped, so the stored server time is never overwritten
                // with zero.
                if (lzyResponse.getCurrServerDate() != 0) {
                    SharedSession.getInstance().setServerTime(lzyResponse.getCurrServerDate());
                }

                UserInfoV2 userInfoV2 = getUserInfoV2(sk, customerId, data, skuVo);

                // The success vo carries only userInfoV2 and sets no code or msg here, unlike the
                // error vos.
                LoginByVerCodeVo vo = new LoginByVerCodeVo();
                vo.setUserInfoV2(userInfoV2);
                loginByVerCodeVo.setValue(vo);
            }
        });
    }

    /**
     * Merges the chain's results: uid and sk from the earlier steps, profile fields from
     * FindUserInfoVo, and at most one category from skuVo. A non-null skuVo gives a one-item list
     * with its id and name, and a null one gives an empty list, so the category list is never
     * null.
     */
    private UserInfoV2 getUserInfoV2(String sk, long uid, FindUserInfoVo data, QuerySkuVo skuVo) {
        UserInfoV2 userInfoV2 = new UserInfoV2();
        userInfoV2.setUid(uid);
        userInfoV2.setSk(sk);
        userInfoV2.setHeadImageUrl(data.getImageUrl());
        userInfoV2.setEmail(data.getEmail());
        userInfoV2.setNickName(data.getNickname());
        userInfoV2.setMobile(data.getMobile());
        List<CategoryEntity> categoryEntities = new ArrayList<>();
        if (skuVo != null) {
            CategoryEntity categoryEntity = new CategoryEntity();
            categoryEntity.setId(skuVo.getId());
            categoryEntity.setName(skuVo.getName());
            categoryEntities.add(categoryEntity);
        }
        userInfoV2.setCategory(categoryEntities);
        return userInfoV2;
    }

    private LoginPhoneCodeBody getLoginPhoneCodeBody(String username, String vCode, String captchaUuid) {
        LoginPhoneCodeBody phoneCodeBody = new LoginPhoneCodeBody();
        phoneCodeBody.setAccount(username);
        phoneCodeBody.setSmsCode(vCode);
        phoneCodeBody.setCaptcha_uuid(captchaUuid);
        return phoneCodeBody;
    }

    /**
     * The second value is whatever the caller passes; findSk passes the refresh token.
     */
    private SKBody getSkBody(int uid, String sk) {
        return new SKBody(uid, sk);
    }

    /**
     * 认证成功缓存token
     *
     * @param accessToken
     * @param refreshToken
     */
    private void cacheToken(String accessToken, String refreshToken) {
        // Written to JetpackSharedConfig; postLoginByVerCodeError resets both to empty strings on
        // any login failure.
        JetpackSharedConfig.getInstance().setAccessToken(accessToken);
        JetpackSharedConfig.getInstance().setRefreshToken(refreshToken);
    }

    /**
     * 获取账号密码登录请求体
     *
     * @param username
     * @param password
     * @return
     */
    public LoginPwdBody getLoginUserNamePwdBody(String username, String password) {
        // The body carries the output of EncryptUtils.string2MD5UTF8 instead of the typed
        // password. The graphic code and uuid are read at build time, so they must be set
        // beforehand.
        String pwd = EncryptUtils.string2MD5UTF8(password);

        LoginPwdBody loginPwdBody = new LoginPwdBody();
        loginPwdBody.setAccount(username);
        loginPwdBody.setPwd(pwd);
        loginPwdBody.setCode(getGraphicVerCode());
        loginPwdBody.setCaptcha_uuid(getUuid());
        return loginPwdBody;
    }

    /**
     * 账号密码是否能登录
     *
     * @param username
     * @param password
     * @return
     */
    public boolean isEnablePs(String username, String password) {
        // True only when both values are non-empty; for example, ("user", "") gives false, and
        // null counts as empty.
        return !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password);
    }


    /**
     * 输入是否非空
     *
     * @param input
     * @return
     */
    public boolean isEnable(String input) {
        return !TextUtils.isEmpty(input);
    }

    /**
     * 获取绑定手机号实体
     *
     * @return
     */
    public BindMobileBody getBindMobileBody(String mobile, String varifyCode, String imgUuid) {
        // imgUuid goes inside the body, while bindTelephone separately sends getBindUuid() as the
        // captcha_uuid value.
        BindMobileBody body = new BindMobileBody();
        body.setMobile(mobile);
        body.setVerificationCode(varifyCode);
        body.setCaptcha_uuid(imgUuid);
        return body;
    }

    /**
     * 跳转到密码登录
     *
     * @param intent
     * @return
     */
    public boolean needChangeToPwdView(Intent intent) {
        // A null intent gives false, and so does an intent without the needShowPwdView extra.
        if (intent == null) {
            return false;
        }

        return intent.getBooleanExtra("needShowPwdView", false);
    }

}
