/*
 * Request that asks for a registration SMS. The constructor sets requestKey, and addParams appends
 * it as "method" along with the phone number as "Tel".
 */
package com.weltevan.thecartheworld.mode;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.weltevan.thecartheworld.request.BaseRequest;

public class RegisterSmsRequest extends BaseRequest {

    /*
     * tel 手机号码
     */
    private String tel;

    public RegisterSmsRequest() {
        requestKey = "sendregistersms";
    }

    @Override
    public List<NameValuePair> addParams(List<NameValuePair> nvps) {
        nvps.add(new BasicNameValuePair("method", requestKey));
        // If setTel was never called, Tel is added with a null value.
        nvps.add(new BasicNameValuePair("Tel", tel));
        return nvps;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
