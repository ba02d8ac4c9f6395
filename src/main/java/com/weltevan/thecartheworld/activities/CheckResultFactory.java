/*
 * Builds a CheckResultResponse filled with fixed values: item count and score strings, result "0",
 * an HTML analysis snippet, and a time formatted as yyyy-MM-dd from the shared calendar.
 */
package com.weltevan.thecartheworld.activities;

import com.weltevan.thecartheworld.mode.CheckResultResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CheckResultFactory {

    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    static Calendar calendar = Calendar.getInstance();

    public static CheckResultResponse createExamResult(){
        CheckResultResponse res = new CheckResultResponse();
        res.setCheckItemNum("25");
        res.setScore("25");
        res.setTime(dateFormat.format(calendar.getTime()));
        res.setResult("0");
        res.setAnalysisResult("<span style='color:red;'>体检结果<\\/span>");
        return res;
    }
}
