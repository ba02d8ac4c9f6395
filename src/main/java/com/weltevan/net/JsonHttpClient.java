/*
 * Sends a form POST to one fixed URL and parses the gzip-compressed reply as a JSON object.
 * postPlain and postEncrypted each set the request body and the encrypted flag, then call execute.
 * execute reads the reply and, when the flag is set, first decrypts it through AesCipher. The body
 * and the flag are instance fields, so one instance should not serve overlapping requests. Checked
 * exceptions from the request reach the caller unchecked through rethrow.
 */
package com.weltevan.net;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class JsonHttpClient {
  protected final int connectTimeout = 30000;
  protected final int socketTimeout = 30000;
  
  private DefaultHttpClient client;
  private HttpPost postRequest;
  private HttpGet getRequest;
  
  boolean encrypted = false;

  /**
   * 构造函数
   * @param url 请求网络单元定位符
   * @param connectTimeout 连接超时限度
   * @param socketTimeout 接收消息超时限度
   */
  public JsonHttpClient(String url, int connectTimeout, int socketTimeout) {
    client = new DefaultHttpClient();
    
    // The timeouts applied here are the constructor's arguments, in milliseconds, and not the two
    // 30000 fields; they go on the client's own params, so they cover every request it sends.
    final HttpParams httpParameters = client.getParams();

    // 设置连接超时
    httpParameters.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);

    // 设置接收数据帧超时
    httpParameters.setParameter(CoreConnectionPNames.SO_TIMEOUT, socketTimeout);

    postRequest = new HttpPost(url);
    getRequest = new HttpGet(url);
  }

  public JSONObject execute() {
    JSONObject jsonObject = null;
    postRequest.setHeader("Accept-Encoding", "gzip");
    HttpResponse response = null;
    try {
    	response = client.execute(postRequest);
    	if (response != null) {
    		// A 404 returns null without reading the body, and the finally block still releases
    		// the entity.
    		if (response.getStatusLine().getStatusCode() == 404) {
    			return jsonObject;
    		}
    		HttpEntity entity = response.getEntity();
    		if (entity != null) {
    			// The body is always unwrapped as gzip, whatever the reply's Content-Encoding
    			// says; a body that is not gzip makes this constructor throw, and that error is
    			// rethrown.
    			GZIPInputStream gzin = new GZIPInputStream(entity.getContent());
    			BufferedReader reader = new BufferedReader(new InputStreamReader(gzin));
    			String line = null;
    			StringBuffer sb = new StringBuffer();
    			// readLine strips line terminators, so the lines are joined with nothing between
    			// them.
    			while((line = reader.readLine()) != null) {
    				sb.append(line);
    			}
    			if(encrypted)
    			{
    				// decrypt returns an empty string on failure, and building a JSONObject from
    				// an empty string throws JSONException, which reaches the caller through
    				// rethrow.
    				String data = AesCipher.decrypt(sb.toString());
    				jsonObject = new JSONObject(data);
    				
    			}
    			else
    			{
    				jsonObject = new JSONObject(sb.toString());
    			}
    			
    			entity.consumeContent();
    		}
    	}
      
    } catch(Throwable e) {
    	// rethrow always throws, so this throw never runs; it only lets the compiler see that this
    	// path ends.
    	throw rethrow(e);
    } finally {
    	if (response != null) {
    		EntityUtils.consumeQuietly(response.getEntity()); // frees the connection after a 404 or a failed read
    	}
    }

    return jsonObject;
  }
 
  public JSONObject postEncrypted(List<NameValuePair> data)
  {
	  encrypted = true;
	  StringBuilder dataString = new StringBuilder();
	  // Pairs are joined as name=value separated by &, with no URL-encoding; for the pairs (a,1)
	  // and (b,2) the plaintext is a=1&b=2.
	  for(int i = 0; i < data.size(); i++)
	  {
		  NameValuePair pair = data.get(i);
		  dataString.append(pair.getName());
		  dataString.append("=");
		  dataString.append(pair.getValue());
		  if(i < data.size()-1)
		  {
			  dataString.append("&");
		  }
		  
	  }
	  String encryString = dataString.toString();
	  try
	  {
		  encryString = AesCipher.encrypt(encryString);
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
	  List<NameValuePair> list = new ArrayList<NameValuePair>();
	  // The whole ciphertext goes out as the single form field ActionParam; if encryption failed,
	  // that field is an empty string.
	  list.add(new BasicNameValuePair("ActionParam",encryString));
	try {
		postRequest.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
    return execute();
  }
  
  public JSONObject postPlain(List<NameValuePair> data) {
	  encrypted = false;
	  try {
		postRequest.setEntity(new UrlEncodedFormEntity(data, HTTP.UTF_8));
	  } catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
	  return execute();
  }

  /**
   * 不声明受检异常而将异常原样向上抛出
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
