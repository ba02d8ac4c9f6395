/*
 * Runs server requests on a looper thread for its subclasses and turns each failure into an
 * Exception whose message starts with "app:", followed by text for the user. Both send methods
 * share one JsonRequest client that is made on first use and dropped by quit.
 * sendRequestWithRelogin also handles an expired login: it logs in again with the stored user id
 * and password, then sends the request one more time.
 */
package com.weltevan.thecartheworld.activities;

import android.content.Context;

import com.weltevan.thecartheworld.R;
import com.weltevan.thecartheworld.mode.CheckAuthorityRequest;
import com.weltevan.thecartheworld.mode.UserStatusResponse;
import com.weltevan.thecartheworld.request.BaseRequest;
import com.weltevan.thecartheworld.request.BaseResponse;
import com.weltevan.thecartheworld.request.JsonRequest;
import com.weltevan.thecartheworld.util.Logger;
import com.weltevan.thread.LooperThread;
import com.weltevan.thread.ResultHandler;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequestWorker extends LooperThread {
	/**
	 * The tag comes from the runtime class, so log lines carry the subclass name.
	 */
	private String logTag = this.getClass().getSimpleName();

	protected Context context = null;
	protected JsonRequest apiClient = null;
	protected PrefsHelper credentials = null;

	/**
	 * loginTimeoutCode is the error code that marks an expired login and is compared with
	 * response.getErrorCode(); the strings below become the texts of the thrown exceptions.
	 */
	private String loginTimeoutCode = "";
	private String emptyResponseMessage = "";
	private String reloginEmptyMessage = "";
	private String reloginFailedMessage = "";
	private String webErrorMessage = "";
    private String socketTimeoutMessage = "";
    private String unknownErrorMessage = "";

	public BaseRequestWorker(Context context, ResultHandler handler) {
		super(handler);
		// The check comes before initResources, which reads every string through the context.
		if (context == null)
			throw new NullPointerException("Context无效");
		this.context = context;
		this.initResources();
	}

    /**
     * 初始化资源
     */
    private void initResources() {
		this.credentials = new PrefsHelper(this.context);
        /* 获取访配置项 */
		this.loginTimeoutCode       = this.context.getString(R.string.logintimeoutcode);
        this.emptyResponseMessage   = this.context.getString(R.string.webresnulll);
        this.reloginEmptyMessage    = this.context.getString(R.string.reloginnull);
        this.reloginFailedMessage   = this.context.getString(R.string.reloginfalied);
        this.webErrorMessage        = this.context.getResources().getString(R.string.webexception);
        this.socketTimeoutMessage   = this.context.getResources().getString(R.string.websockettimeout);
        this.unknownErrorMessage    = this.context.getResources().getString(R.string.webunknownerror);
	}

    /**
     * 获取API客户端
     * @param request 请求
     */
    protected JsonRequest getApiClient(BaseRequest request) {
        // The client is built from the first request seen; later requests of other types reuse it
        // until quit clears it.
        if (this.apiClient == null) {
            this.apiClient = request.newRequest();
        }
        return this.apiClient;
    }

    /**
     * 重置API客户端
     */
    @Override
    public void quit() {
        super.quit();
        // After quit, the next send builds a new client from its own request.
        this.apiClient = null;
    }

    @Override
	protected void onMessage(int what, Object obj) {
	}

    /**
	 * 发送请求&重新登录
	 * 
	 * @param request
	 *            请求对象
	 * @param response
	 *            响应对象，返回错误时的错误原因存放在response的以下属性中：
	 *            {@link BaseResponse#getErrorCode()}<br>
	 *            {@link BaseResponse#getCmdError()}<br>
	 * @throws Exception
	 *             返回错误时:异常信息以<b>app</b>:开头，后接http超时、连接失败、登录超时、JSONException异常、IOException异常或response的错误信息。
	 */
	protected void sendRequestWithRelogin(BaseRequest request,
			BaseResponse response) throws Exception {
		try {
			this.apiClient = getApiClient(request);
			Logger.info(logTag, "req:" + request.buildParams());
			JSONObject rawObj = this.apiClient.send(request.buildParams());
			Logger.info(logTag,
					"res:" + response.getClass().getSimpleName() + "=="
							+ rawObj);
			// The final catch reports this as "app:" plus emptyResponseMessage.
			if (rawObj == null) {
				throw new Exception(this.emptyResponseMessage);
			}
			response.parseResponse(rawObj);
			if (!response.isSuccess()) {
				// 登录时效重新登录
				if (response.getCmdError() != null
						&& this.loginTimeoutCode.equals(
								response.getErrorCode())) {
					/* 登录 */
					CheckAuthorityRequest loginReq = new CheckAuthorityRequest();
					// The login goes out on the same apiClient, and then the original params are
					// sent a second and last time.
					loginReq.setUserId(this.credentials.getUserId());
					loginReq.setPassword(this.credentials.getLoginPwd());
					Logger.info(logTag,
							"relogin req:" + this.credentials.getUserId());
					rawObj = this.apiClient.send(loginReq.buildParams());
					if (rawObj == null)
						throw new Exception(this.reloginEmptyMessage);
					UserStatusResponse loginRes = new UserStatusResponse();
					loginRes.parseResponse(rawObj);
					Logger.info(logTag,
							"relogin res:"
									+ loginRes.getClass().getSimpleName()
									+ "==" + rawObj);
					// The relogin counts as done when it succeeds and its error code differs from
					// the login_timeout string; a null code passes.
					if (loginRes.isSuccess()
							&& (loginRes.getErrorCode() == null || !loginRes
									.getErrorCode()
									.equals(this.context
											.getString(R.string.login_timeout))))
						rawObj = this.apiClient.send(request.buildParams()); // 重新请求
					else
						throw new Exception(this.reloginFailedMessage);

					Logger.info(logTag,
							"again res:" + response.getClass().getSimpleName()
									+ "==" + rawObj);
					if (rawObj == null) {
						throw new Exception(this.reloginEmptyMessage);
					}
					response.parseResponse(rawObj);
					// && binds tighter than ||, so this fails when the retry is unsuccessful, or
					// when it again reports loginTimeoutCode.
					if (!response.isSuccess()
							|| response.getErrorCode() != null
							&& response.getErrorCode().equals(
									this.loginTimeoutCode))
						throw new Exception(this.webErrorMessage);

				} else {// 发送请求失败
					throw new Exception(response.getCmdError());
				}
			}
		} catch (SocketTimeoutException e) {
			// SocketTimeoutException, HttpHostConnectException and ClientProtocolException all
			// extend IOException, so they must be caught before it, or the later catches would not
			// compile.
			e.printStackTrace();
			throw new Exception("app:"+this.socketTimeoutMessage);
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			throw new Exception("app:"+this.webErrorMessage);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw new Exception("app:ClientProtocolException异常");
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception("app:IOException异常");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new Exception("app:JSONException异常");
		} catch (Exception e) {
            // This also catches the exceptions thrown inside the try, so each one leaves with the
            // app: prefix; for example, a null command error becomes app: plus
            // unknownErrorMessage.
            String msg = e.getMessage();
			throw new Exception("app:"
                    +((null == msg || msg.equals("")) ? this.unknownErrorMessage : msg));
		}
	}

	/**
	 * Makes a single attempt with the same error mapping as above. It does not check
	 * response.isSuccess(), so the caller must do that.
	 */
	protected void sendRequest(BaseRequest request, BaseResponse response) throws Exception {
		try {
			this.apiClient = getApiClient(request);
			Logger.info(logTag, "req:" + request.getClass().getSimpleName());
			JSONObject resObj = this.apiClient.send(request.buildParams());
			Logger.info(logTag,
					"res:" + response.getClass().getSimpleName() + "=="
							+ resObj);
			if (resObj == null) {
				throw new Exception(this.emptyResponseMessage);
			}
			response.parseResponse(resObj);
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			throw new Exception("app:"+this.socketTimeoutMessage);
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			throw new Exception("app:"+this.webErrorMessage);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw new Exception("app:ClientProtocolException异常");
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception("app:IOException异常");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new Exception("app:JSONException异常");
		} catch (Exception e) {
            String msg = e.getMessage();
            throw new Exception("app:"
                    +((null == msg || msg.equals("")) ? this.unknownErrorMessage : msg));
        }
	}
}
