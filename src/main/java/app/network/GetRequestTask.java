/*
 * Runs one HTTP request off the UI thread and hands the unwrapped text body to a GetResultCallback
 * on the UI thread. doInBackground clears result and calls sendRequest, which picks POST or GET
 * from Constant.requestMethod, reads the body stream, strips its quoted wrapper and records each
 * caught error in errorText. onPostExecute then calls onSuccess2 or onFailure depending on whether
 * result is empty. Both callbacks also get the constructor's index and the log, which holds the
 * GET URL and status code. The result moves through instance fields, not through the AsyncTask
 * return value.
 */
package app.network;

import android.os.AsyncTask;

import app.model.Selection;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class GetRequestTask extends AsyncTask<Void, Integer, String> 
{  
	/**
	 * Sent as form pairs for POST, or appended to url for GET.
	 */
	ArrayList<NameValuePair> params;
	/**
	 * Instance fields, so each task keeps its own stream and result.
	 */
	InputStream responseStream;
	String result = "";
	private Selection log = new Selection();
	/**
	 * Must be set before execute; if it is null, the call in onPostExecute throws, the exception
	 * is only printed, and no callback runs.
	 */
	public GetResultCallback callback = null;
	/**
	 * Collects the text of every exception caught during the request, so onFailure may receive
	 * several messages joined together.
	 */
	StringBuilder errorText = new StringBuilder();
	/**
	 * Not used by the request; it is passed back unchanged with either callback.
	 */
	int index;
	String url;
	
    public GetRequestTask(String url, ArrayList<NameValuePair> params, int index) {
    	this.url = url;
    	this.params = params;
    	this.index = index;
    }
	
	/**
	 * Returns result and also leaves it in the field. A method other than "POST" or "GET" skips
	 * both branches, so the read fails on the null stream and an empty string is returned.
	 */
	private String sendRequest(String url, String requestMethod, List<NameValuePair> param) 
	{	
		DefaultHttpClient httpClient = null;
		if (requestMethod.equals("POST")) 
		{		
			try {
				// request method is POST	
				httpClient = new DefaultHttpClient();				
				HttpPost httpPost = new HttpPost(url);
				
				// This path sets no timeout and checks no status code, so an error page body is
				// read like any other response.
				httpPost.setEntity(new UrlEncodedFormEntity(param));				
				HttpResponse httpResponse = httpClient.execute(httpPost);				
				HttpEntity httpEntity = httpResponse.getEntity();
				
				responseStream = httpEntity.getContent();		        
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				errorText.append(e1.toString());
			} catch (ClientProtocolException e1) {
				e1.printStackTrace();
				errorText.append(e1.toString());
			} catch (IOException e1) {
				e1.printStackTrace();
				errorText.append(e1.toString());
			}
		}
		else if (requestMethod.equals("GET")) 
		{
			try {
		        // request method is GET        
				HttpParams httpGetParams = new BasicHttpParams();
				
				// 60 000 ms, used both for connecting and for waiting on socket reads.
				int timeOut = 60 * 1000;
	            HttpConnectionParams.setConnectionTimeout(httpGetParams, timeOut);
	            HttpConnectionParams.setSoTimeout(httpGetParams, timeOut);	            
	            
				httpClient = new DefaultHttpClient(httpGetParams);		        
		        
		        // Appended with no separator, so url must already end with "?" or "&"; for
		        // example, pairs a=1 and b="x y" add "a=1&b=x+y".
		        url += URLEncodedUtils.format(param, "utf-8");		        
		        log.setValue(url);
		        
		        HttpGet httpGet = new HttpGet(url);
		        HttpResponse httpResponse = httpClient.execute(httpGet);		        
		        // Stores the HTTP status code in log.
		        log.setIndex(httpResponse.getStatusLine().getStatusCode());
		        	        
		        // A 4xx or 5xx status becomes an exception, so errorText gets "Connection
		        // error:...HTTP error:404" and responseStream stays null.
		        if (httpResponse.getStatusLine().getStatusCode() >= 400)
		        	throw new IOException("HTTP error:" + httpResponse.getStatusLine().getStatusCode());
		        responseStream = httpResponse.getEntity().getContent();		        
			} catch (Exception e) {
				e.printStackTrace();
				errorText.append("Connection error:"+e.toString());
			}
		}
		
		try {			
			// If the request failed, responseStream may be null. The catch below records
			// that.
			BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
	        StringBuilder sb = new StringBuilder();
	        String line = null;
	        
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	        }
	        responseStream.close();
           
			// Example: the body "a\"b" is read as that text plus "\n" (7 chars). substring(1, 5)
			// drops the opening quote, the closing quote and the newline to leave a\"b, and the
			// replaces turn that into a"b. A body shorter than two characters makes substring
			// throw, so result ends up empty.
			result = sb.toString();

			// strip the surrounding quotes and unescape the quoted response
			result = result.substring(1, result.length()-2);
			result = result.replace("\\\"", "\"");
			result = result.replace("\\\\", "\\");
	        
		} catch (Exception e) {
			e.printStackTrace();
			errorText.append(e.toString());
			result = "";
		} finally {
			if (responseStream != null) {
				try {
					responseStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Each call builds its own client, so its connections are released here on every path.
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		return result;
	}
	
	@Override
	protected String doInBackground(Void... unused) 
	{			
		result = "";
		sendRequest(url, Constant.requestMethod, params);
		// The return value is ignored; onPostExecute reads the result field instead.
		return null;
	}    
	
	@Override   
	protected void onPostExecute(String unused) 
	{
		super.onPostExecute(unused);
		
		try 
		{			
			// Success is judged only by a non-empty result, cleared before each request.
			if(result.length() > 0)
			{
				callback.onSuccess2(result, index, log);
			}
			else
			{
				callback.onFailure(errorText.toString(), index, log);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
    }
	
	/**
	 * At most one of these methods runs per task, and it runs on the UI thread.
	 */
	public interface GetResultCallback
	{
		public void onFailure(String error, int index, Selection log);
		public void onSuccess2(String result, int index, Selection log);
	}
}
