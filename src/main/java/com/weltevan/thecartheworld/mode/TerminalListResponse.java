/*
 * Parses the body's "List" array into TerminalInfo objects via parseTerminal, one per element and
 * in array order. A missing key or a non-object element throws JSONException out of parseBody.
 */
package com.weltevan.thecartheworld.mode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.weltevan.thecartheworld.request.BaseResponse;

/**
 * 终端信息
 * 
 */
public class TerminalListResponse extends BaseResponse {
    private List<TerminalInfo> terminals = null;

    /**
     * 解析终端基础信息
     */
    private TerminalInfo parseTerminal(JSONObject json) throws JSONException {
        TerminalInfo terminal = new TerminalInfo();
        terminal.setCarId(json.getString("CarId"));
        terminal.setCarName(json.getString("CarName"));
        terminal.setSimNum(json.getString("SimNum"));
        terminal.setSn(json.getString("SN"));
        return terminal;
    }

    public List<TerminalInfo> getTerminals() {
        return terminals;
    }

    @Override
    protected void parseBody(JSONObject body) throws JSONException {
        // The list is created before parsing, so a failure at element i leaves it holding the
        // first i terminals. An empty array yields an empty list, and getTerminals returns null
        // only before parseBody runs.
        terminals = new ArrayList<TerminalInfo>();
        JSONArray list = body.getJSONArray("List");
        for (int i = 0; i < list.length(); i++) {
            JSONObject obj = list.getJSONObject(i);
            TerminalInfo terminal = parseTerminal(obj);
            terminals.add(terminal);
        }
    }
}
