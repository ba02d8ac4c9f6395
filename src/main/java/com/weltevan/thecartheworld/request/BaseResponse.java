/*
 * Holds the common result fields of a JSON reply, which stay at "-9999" and false until
 * parseResponse runs.
 */
package com.weltevan.thecartheworld.request;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse{
	private String cmdError="-9999";
	private boolean success=false;
	private String errorCode="-9999";
	
	protected abstract void parseBody(JSONObject json) throws JSONException;
	public void setSuccess(boolean success) {
		this.success = success;
	}
	public void parseResponse(JSONObject json) throws JSONException{
		// A null object leaves the defaults in place. A missing CmdError, IsSuccess or ErrorCode
		// throws JSONException before parseBody runs, and any fields already set are kept.
		if(json==null)
			return;
		setCmdError(json.getString("CmdError"));
		setSuccess(json.getBoolean("IsSuccess"));
		setErrorCode(json.getString("ErrorCode"));
		parseBody(json);
	}
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getCmdError() {
		return cmdError;
	}
	public void setCmdError(String cmdError) {
		this.cmdError = cmdError;
	}
	public boolean isSuccess() {
		return success;
	}
}
