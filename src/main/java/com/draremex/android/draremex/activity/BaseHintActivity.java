/*
 * Base for screens that show a temporary hint line and request a verification code.
 * CheckPhoneAndSendMessageTask checks the phone number with the server and then asks for a code.
 * It stores the returned captcha in serverCode and starts the countdown button. Any failure shows
 * a hint built from the last server reply.
 */
package com.draremex.android.draremex.activity;

import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.common.utils.MyLog;

import com.draremex.android.draremex.domain.BaseInfo;
import com.draremex.android.draremex.domain.CodeInfo;
import com.draremex.android.draremex.params.CheckPhoneParams;
import com.draremex.android.draremex.params.SendCodeParams;
import com.draremex.android.draremex.utils.TimeUtils;
import com.draremex.android.draremex.view.CountDownButton;
import com.draremex.app.android.DraremexAcademy.h4.R;
import com.litesuits.http.response.Response;

public class BaseHintActivity extends BaseBackTitleActivity {

	@Bind(R.id._tv_hint)
	TextView TvHint;
	
	@Nullable
	@Bind(R.id.cb_code)
	CountDownButton cbCode;

	@Nullable
	@Bind(R.id.et_username)
	EditText etUsername;
	
	protected int serverCode;

	protected void hiddenHint() {
		TvHint.setVisibility(View.INVISIBLE);
	}
	protected void setHint(int id) {
			setHint(getString(id));
	}
	/**
	 * The hide timer starts only when the hint was not already visible, so the first call sets
	 * when it hides. For example, setHint at 0 s and again at 3 s hides the hint at 4 s, one
	 * second after the second text appeared.
	 */
	protected void setHint(String text) {
		TvHint.setText(text);
		if (TvHint.getVisibility() != View.VISIBLE) {
			TimeUtils.delayed(4000L, new TimeUtils.DelayedListener() {
				@Override
				public void onDone() {
					hiddenHint();
				}
			});
		}

		TvHint.setVisibility(View.VISIBLE);
	}

	private BaseInfo result;
	
	/**
	 * Uses the server's message from getM(), and falls back to the string resource i_msg when
	 * there is no reply or the message is empty.
	 */
	public String getMessage(BaseInfo baseInfo, int i_msg) {
		if (baseInfo == null || TextUtils.isEmpty(baseInfo.getM())) {
			return getResources().getString(i_msg);
		} else {
			return baseInfo.getM();
		}
	}

	public class CheckPhoneAndSendMessageTask extends AsyncTask<Object, Integer, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Object... params) {
			// params[0] is the phone number and params[1] the send type. A code is requested only
			// when the check returns status 1 and the type is "1". Every other case returns false
			// and shows the check reply's message.
			Response<BaseInfo> resp = request(params[0].toString(), params[1].toString());
			if (resp == null || resp.getResult() == null) {
				return false;
			} else {
				result = resp.getResult();
				if (resp.getResult().getS() == 1 && params[1].toString().equals("1")) { // 获取验证码
					// The code request always uses type "0", and its result must be a CodeInfo for
					// the captcha cast below.
					Response resp2 = http.execute(new SendCodeParams(params[0].toString(), "0"));
					if (resp2 != null && resp2.getResult() != null) {
						result = (BaseInfo) resp2.getResult();
						if (result.getS() == 1) {
							serverCode = ((CodeInfo) resp2.getResult()).getData().getCaptcha();
							MyLog.d("serverCode:{}", serverCode);
							return true;
						}
					}
					return false;
				}
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// The parameter shadows the result field, so the hint reads the stored server reply
			// through BaseHintActivity.this.result.
			if (result) {
				cbCode.startCountDown();
			} else {
				setHint(getMessage(BaseHintActivity.this.result, cn.dalmevia.resource.R.string.login_fail));
			}
		}
	}

	private Response<BaseInfo> request(String username, String sendtype) {
		return http.execute(new CheckPhoneParams(username, sendtype));
	}
}
