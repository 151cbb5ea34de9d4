/*
 * Presenter for the login screen that picks a login flow, signs the user in and fetches supplier
 * channels for the view. isV3Switch asks the server about the user name, then calls login3_0 or
 * login2_0. login3_0 saves the returned User under "User", clears versionMark, then calls
 * bindingDriver. login2_0 saves its result under "UserV2" and sets versionMark true, so that flag
 * records which flow last succeeded. All results reach the screen through mView, and storage uses
 * mContext.
 */
package com.elvatro.supplier.activity.login;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.ChannelScreening;
import com.elvatro.supplier.model.User;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView>
{


	/**
	 * Sends userName and password as form parameters. Every later step runs only when
	 * handleUserError accepts the response.
	 */
	public void login3_0(String userName, String password)
	{
		// Stops before any request or loading indicator when either field is empty.
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password))
		{
			mView.showError("用户名和密码不能为空");
			return;
		}
		ShowLoading();

		HttpParams params = new HttpParams();
		params.put("userName", userName);
		params.put("password", password);

		OkGo.<LzyResponse<User>>post(ElvatroSetting.HOST_PATH_LOGIN)
				.params(params)
				.execute(new Callback<LzyResponse<User>>()
				{
					@Override
					public void onSuccess(Response<LzyResponse<User>> response)
					{
						if (handleUserError(response))
						{
							// Saving must happen before bindingDriver, because bindingDriver reads
							// "User" back from storage.
							MyTool.save(response.body().data, mContext,"User");
							MySharedPreferencesUtil.saveSharedPreferences(mContext, "versionMark", false);
							mView.loginSuccess(true);
							// Called after loginSuccess(true), so device binding follows a login
							// the view already treats as successful.
							bindingDriver();
						}
					}

					@Override
					public void onError(Response<LzyResponse<User>> response)
					{
						handleError(response);

					}
				});

	}



	/**
	 * Posts a JSON body whose driverId is the push client id held in ElvatroSetting. The response
	 * only goes through the shared handleUserError and handleError paths.
	 */
	public void bindingDriver()
	{
		ShowLoading();
		// 绑定推送所需的参数
		JSONObject jsonObject = new JSONObject();
		user = (User) MyTool.read(mContext, "User");
		try
		{
			// If the put fails, the trace is printed and the request is still sent with an empty
			// object.
			jsonObject.put("driverId", ElvatroSetting.getTuiClientid);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		OkGo.<LzyResponse<String>>post(ElvatroSetting.HOST_PATH_BindingDriver)
				.upJson(jsonObject)
				.execute(new Callback<LzyResponse<String>>()
				{
					@Override
					public void onSuccess(Response<LzyResponse<String>> response)
					{
						handleUserError(response);

					}

					@Override
					public void onError(Response<LzyResponse<String>> response)
					{
						handleError(response);
					}

				});
	}

	/**
	 * Repeats the empty-field check so the switch request is never sent for input that both logins
	 * would reject.
	 */
	public void isV3Switch(String userName, String password)
	{
		if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password))
		{
			mView.showError("用户名和密码不能为空");
			return;
		}
		ShowLoading();

		HttpParams params = new HttpParams();
		// Only the user name goes to the switch query; the password is passed on to whichever
		// login runs next.
		params.put("username", userName);

		OkGo.<LzyResponse<Boolean>>get(ElvatroSetting.HOST_PATH_ISV3SWITCH)
				.params(params)
				.execute(new Callback<LzyResponse<Boolean>>()
				{
					@Override
					public void onSuccess(Response<LzyResponse<Boolean>> response)
					{
						if (handleUserError(response))
						{
							// true means login3_0 with the same credentials; false means login2_0,
							// which sends the user name as "mobile".
							if (response.body().data)
							{
								login3_0(userName, password);
							} else
							{
								login2_0(userName, password);
							}
						}
					}

					@Override
					public void onError(Response<LzyResponse<Boolean>> response)
					{
						handleError(response);
					}
				});

	}

	/**
	 * Uses the second-version response and user types and checks the status code itself instead of
	 * calling handleUserError.
	 */
	public void login2_0(String mobile, String password)
	{
		if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(password))
		{
			mView.showError("用户名和密码不能为空");
			return;
		}
		ShowLoading();

		HttpParams params = new HttpParams();
		params.put("mobile", mobile);
		params.put("password", password);

		OkGo.<com.elvatro.supplier2version.http.LzyResponse<com.elvatro.supplier2version.model.User>>post("https://api.shop.example/v0.2/factory_entry/login")
				.params(params)
				.execute(new com.elvatro.supplier2version.http.Callback<com.elvatro.supplier2version.http.LzyResponse<com.elvatro.supplier2version.model.User>>()
				{
					@Override
					public void onSuccess(Response<com.elvatro.supplier2version.http.LzyResponse<com.elvatro.supplier2version.model.User>> response)
					{
						// The progress indicator is hidden only while a view is attached.
						if (mView != null)
						{
							mView.showProgressUI(false);
							if (response != null)
							{
								// Code 40101 goes to userError before the 200 check, so it never
								// shows a message.
								if(response.body().code == 40101)
								{
									mView.userError();
								}else
								{
									if ( response.body().code == 200 )
									{
										if ( !TextUtils.isEmpty(response.body().message) )
										{
											mView.showError(response.body().message);
										}
										com.elvatro.supplier2version.utils.MyTool.save(response.body().data, mContext,"UserV2");
										// true marks that the second-version flow made this login.
										MySharedPreferencesUtil.saveSharedPreferences(mContext, "versionMark", true);
										mView.loginSuccess(false);
									} else
									{
										// Both message and msg are shown in that order when both
										// are non-empty.
										if ( !TextUtils.isEmpty(response.body().message) )
										{
											mView.showError(response.body().message);
										}
										if ( !TextUtils.isEmpty(response.body().msg) )
										{
											mView.showError(response.body().msg);
										}
									}
								}
							}
						}

					}

					@Override
					public void onError(Response<com.elvatro.supplier2version.http.LzyResponse<com.elvatro.supplier2version.model.User>> response)
					{
						handleError(response);
					}
				});

	}


	/**
	 * 选择渠道
	 */
	public void GetChannel()
	{
		ShowLoading();
		OkGo.<LzyResponse<List<ChannelScreening>>>get(ElvatroSetting.HOST_PATH_SUPPLIERCHANNEL)
				.execute(new Callback<LzyResponse<List<ChannelScreening>>>()
				{
					@Override
					public void onSuccess(Response<LzyResponse<List<ChannelScreening>>> response)
					{
						// The channel list is handed to the view only after handleUserError
						// accepts the response.
						if (handleUserError(response))
						{
							mView.spotMiningSelect(response.body().data);
						}
					}
					@Override
					public void onError(Response<LzyResponse<List<ChannelScreening>>> response)
					{
						handleError(response);
					}
				});
	}
}
