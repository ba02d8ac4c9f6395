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
    private TerminalInfo parseTerminal(JSONObject Jo) throws JSONException {
        TerminalInfo ami = new TerminalInfo();
        ami.setCarId(Jo.getString("CarId"));
        ami.setCarName(Jo.getString("CarName"));
        ami.setSimNum(Jo.getString("SimNum"));
        ami.setSn(Jo.getString("SN"));
        return ami;
    }

    public List<TerminalInfo> getTerminals() {
        return terminals;
    }

    @Override
    protected void parseBody(JSONObject body) throws JSONException {
        terminals = new ArrayList<TerminalInfo>();
        JSONArray ArryJo = body.getJSONArray("List");
        for (int i = 0; i < ArryJo.length(); i++) {
            JSONObject obj = ArryJo.getJSONObject(i);
            TerminalInfo amt = parseTerminal(obj);
            terminals.add(amt);
        }
    }
}
