/*
 * Fetches the full category list for one device off the UI thread and reports the unwrapped body
 * to a ResultCallback. The constructor fixes six request parameters. doInBackground publishes
 * progress, clears result and returns what sendRequest produces for Constant.GetAllCategory().
 * sendRequest follows the same path as GetRequestTask: send by POST or GET, read the body, unquote
 * it, clean up. Unlike GetRequestTask, it prefixes "&" to the GET parameters and publishes
 * progress 65, 88 and 97 along the way. onPostExecute reads the string passed to it, not the
 * field, to choose onSuccess or onFailure, and it always passes index 0.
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
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class RequestTask extends AsyncTask<Void, Integer, String> 
{ 
	List<NameValuePair> params;
	/**
	 * Static, so every RequestTask instance reads and writes the same stream and result fields.
	 */
	static InputStream responseStream;
	static String result = "";
	private Selection log = new Selection();
	public ResultCallback callback = null;
	/**
	 * Per-task record of each caught exception's text, which is handed to onFailure.
	 */
	StringBuilder errorText = new StringBuilder();
	
    /**
     * Sends imei as PackageName, together with the IP, the default movie type and language from
     * Constant, and a fixed page of limit 1000 at offset 0.
     */
    public RequestTask(String imei, String ip) {
    	params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PackageName", imei));
        params.add(new BasicNameValuePair("IPAddress", ip));
        params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
        params.add(new BasicNameValuePair("Language", Constant.defaultLanguage));
        params.add(new BasicNameValuePair("limit", "1000"));
        params.add(new BasicNameValuePair("Offset", "0"));
    }
	
	/**
	 * Returns an empty string when any step throws, or when requestMethod is neither "POST" nor
	 * "GET".
	 */
	private String sendRequest(String url, String requestMethod, List<NameValuePair> param) 
	{	
		DefaultHttpClient httpClient = null;
		if (requestMethod.equals("POST")) {		
			try {
				// request method is POST	
				httpClient = new DefaultHttpClient();				
				HttpPost httpPost = new HttpPost(url);
				
				// This path sets no timeout and checks no status code, and it never publishes
				// progress 65.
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
		}else if (requestMethod.equals("GET")) {
			try {
		        // request method is GET        
				HttpParams httpGetParams = new BasicHttpParams();
				
				// 60 seconds, in milliseconds, for both connecting and waiting on socket reads.
				int timeOut = 60 * 1000;
	            HttpConnectionParams.setConnectionTimeout(httpGetParams, timeOut);
	            HttpConnectionParams.setSoTimeout(httpGetParams, timeOut);	            
	            
				httpClient = new DefaultHttpClient(httpGetParams);		        
		        
		        // The "&" means url must already carry a query string. With the constructor's
		        // pairs, this adds
		        // "&PackageName=...&IPAddress=...&MovieType=...&Language=...&limit=1000&Offset=0",
		        // URL-encoded as UTF-8.
		        url += "&" + URLEncodedUtils.format(param, "utf-8");		        
		        log.setValue(url);
		        
		        HttpGet httpGet = new HttpGet(url);
		        HttpResponse httpResponse = httpClient.execute(httpGet);		        
		        log.setIndex(httpResponse.getStatusLine().getStatusCode());
		        
		        HttpEntity httpEntity = httpResponse.getEntity();
		        
		        publishProgress(65);
		        
		        // A 4xx or 5xx status is raised as an exception, so errorText records the code,
		        // while log already holds the URL and the status.
		        if (httpResponse.getStatusLine().getStatusCode() >= 400)
		        	throw new IOException("HTTP error:" + httpResponse.getStatusLine().getStatusCode());
		        responseStream = httpEntity.getContent();		        
			} catch (Exception e) {
				e.printStackTrace();
				errorText.append("Connection error:"+e.toString());
			}
		}
		
		try {
			// Published before the read, whether or not the request succeeded.
			publishProgress(88);
			BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
	        StringBuilder sb = new StringBuilder();
	        String line = null;
	        
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + "\n");
	        }
	        responseStream.close();
           
			// Example: the body "ok" is read as that text plus "\n" (5 chars), and substring(1, 3)
			// cuts it to ok. A body under two characters makes substring throw, and the catch
			// empties result.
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
			try {
				if (responseStream != null) responseStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Each call creates its own client, so its connection manager is shut down here on
			// every path.
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		
		// Reached on failure too, because the catch above absorbs every error.
		publishProgress(97);
		
		return result;
	}
	
	@Override
	protected String doInBackground(Void... unused) 
	{			
		publishProgress(10);
		result = "";
		// Returns this task's own result. onPostExecute reads it from its argument.
		return sendRequest(Constant.GetAllCategory(), Constant.requestMethod, params);
	}    
	
	@Override   
	protected void onPostExecute(String unused) 
	{
		super.onPostExecute(unused);
		
		try {			
			// Success is judged only by a non-empty result returned from the background run.
			if(unused.length() > 0)
			{
				// If callback was never set, the exception thrown here is only printed and nothing
				// is reported.
				callback.onSuccess(unused, 0, log);
			}
			else
			{
				callback.onFailure(errorText.toString(), 0, log);
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
    }
	
	/**
	 * At most one of these methods runs per task, on the UI thread, after doInBackground finishes.
	 */
	public interface ResultCallback
	{
		public void onFailure(String error, int index, Selection log);
		public void onSuccess(String result, int index, Selection log);
	}
}
