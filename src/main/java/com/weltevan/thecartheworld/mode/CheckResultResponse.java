/*
 * Holds the outcome of a check as five strings (result, score, time, number of checked items and
 * an analysis text) filled from the response body. The setters let callers overwrite any of them
 * afterwards.
 */
package com.weltevan.thecartheworld.mode;

import org.json.JSONException;
import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

public class CheckResultResponse extends BaseResponse {
    private String result = "";
    private String score = "";
    private String time = "";
    private String checkItemNum = "";
    private String analysisResult = "";

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    protected void parseBody(JSONObject body) throws JSONException {
        // AnalysisResult is read first, so if it is missing all five fields stay "". A missing
        // later key such as Score leaves score, time and checkItemNum empty while result is
        // already set.
        analysisResult = body.getString("AnalysisResult");
        result = body.getString("Result");
        score = body.getString("Score");
        time = body.getString("Time");
        checkItemNum = body.getString("CheckItemNum");
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCheckItemNum() {
        return checkItemNum;
    }

    public void setCheckItemNum(String checkItemNum) {
        this.checkItemNum = checkItemNum;
    }

    public String getAnalysisResult() {
        return analysisResult;
    }

    public void setAnalysisResult(String analysisResult) {
        this.analysisResult = analysisResult;
    }
}
