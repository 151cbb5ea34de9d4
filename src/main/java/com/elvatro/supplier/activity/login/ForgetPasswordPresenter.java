/*
 * Drives the forgot-password flow: one request sends an SMS code to a phone number, and a second
 * PUTs the phone, the code and the new password. Each shows loading first, routes failures to
 * handleError, and calls back into the view only when handleUserError accepts the response.
 */
package com.elvatro.supplier.activity.login;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordActivity>
{



	/**
	 * 获取短信验证码
	 */
	public void GetForgetPwd(String phone)
	{
		ShowLoading();
		HttpParams params = new HttpParams();
		params.put("phone",phone);
		OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_SENDPASSWORDCODE)
				.params(params)
				.execute(new Callback<LzyResponse<String>>()
				{
					@Override
					public void onSuccess(Response<LzyResponse<String>> response)
					{
						// The view is told the code was sent only when handleUserError returns
						// true.
						if (handleUserError(response))
						{
							mView.complete();
						}
					}

					@Override
					public void onError(Response<LzyResponse<String>> response)
					{

						handleError(response);
					}
				});
	}

	/**
	 * 重置密码
	 */
	public void PutResetPassword(String phone, String smsVerificationCode, String newPassword)
	{
		ShowLoading();
		HttpParams params = new HttpParams();
		params.put("phone",phone);
		params.put("smsVerificationCode",smsVerificationCode);
		params.put("newPassword",newPassword);
		// The reset is a PUT with form params, unlike the GET used to request the code.
		OkGo.<LzyResponse<String>>put(ElvatroSetting.HOST_PATH_PUTRESETPASSWORD)
				.params(params)
				.execute(new Callback<LzyResponse<String>>()
				{
					@Override
					public void onSuccess(Response<LzyResponse<String>> response)
					{
						if (handleUserError(response))
						{
							// On success the message is shown through showError and the screen is
							// closed.
							mView.showError("修改成功");
							mView.finish();
						}
					}

					@Override
					public void onError(Response<LzyResponse<String>> response)
					{

						handleError(response);
					}
				});
	}

}
