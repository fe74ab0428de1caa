/*
 * Asks a service for a version code and passes the text found in its reply to a VersionCallback.
 * The constructor builds two query pairs, Ia and Ap. doInBackground runs fetchVersionCode with the
 * endpoint and method taken from Constant. That method cuts the value out of the body into the
 * versionCode field and collects failures in errors. onPostExecute calls onVersionReceived only
 * when the field is non-empty, so after a failure no callback is made.
 */
package app.network;

import android.os.AsyncTask;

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

public class VersionCodeTask extends AsyncTask<Void, Void, String> {
	
	/*--------------------Class members-------------------- */
	InputStream responseStream;
	/**
	 * Written by fetchVersionCode and tested by onPostExecute. It stays empty when any step fails.
	 */
	String versionCode = "";
	List<NameValuePair> params;
	/**
	 * Must be set before the task runs. A null callback throws in onPostExecute, where the
	 * exception is only printed.
	 */
	public VersionCallback callback = null;
	StringBuilder errors = new StringBuilder();
	
	/**
	 ** This interface will be used to
	 ** transmit the result to calling class
	 **/
	
    //--------------------------------------------------
    //This constructor takes in the package name
    //and the Ip address and creates all the 
    //parameters needed to open a connection
    //--------------------------------------------------
	public VersionCodeTask(String Ia, String Ap) {
		params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("Ia", Ia));
		params.add(new BasicNameValuePair("Ap", Ap));		
	}
	
	//---------------------------------------------------------------------------
	// This is a utility function that does all the
	// heavy lifting.
	//---------------------------------------------------------------------------
	private String fetchVersionCode(String serviceUrl, String method, List<NameValuePair> params) {
		DefaultHttpClient httpClient = null;
		
		try {
			
			// The method string must not be null. Any other value skips the request, and the null
			// stream then fails the read.
			if(method.equals("POST")) {				
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(serviceUrl);
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				responseStream = httpEntity.getContent();

			} else if(method.equals("GET")) {
				
				try {
					int timeoutConnection = 60000;
					HttpParams httpParameters = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
					int timeoutSocket = 60000;
					HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

					httpClient = new DefaultHttpClient(httpParameters);
					String paramString = URLEncodedUtils.format(params, "utf-8");
					// The two pairs follow an '&' appended to the version endpoint URL.
					serviceUrl += "&" + paramString;
					
					HttpGet httpGet = new HttpGet(serviceUrl);

					HttpResponse httpResponse = httpClient.execute(httpGet);
					HttpEntity httpEntity = httpResponse.getEntity();
					// Statuses of 400 or above become an IOException caught just below, leaving
					// responseStream null.
					if (httpResponse.getStatusLine().getStatusCode() >= 400)
						throw new IOException("HTTP error:" + httpResponse.getStatusLine().getStatusCode());
					responseStream = httpEntity.getContent();
				} catch (Exception e) {
					
					// Every GET failure is handled here, so the outer typed catches only see POST
					// failures.
					e.printStackTrace();
					try {
						errors.append("Connection error:"+e.toString());
					} catch (Exception appendException) {
						appendException.printStackTrace();
					}
				}
			}
			
		} catch(UnsupportedEncodingException exc) {
			
			exc.printStackTrace();
			
			errors.append(exc.toString());
			
		} catch(ClientProtocolException exc) {
			
			exc.printStackTrace();
			
			errors.append(exc.toString());
			
		} catch(IOException exc) {
			
			exc.printStackTrace();
			
			errors.append(exc.toString());
			
		}
		
		//Read the response
		try {
			// If the request failed, a null stream throws here and versionCode stays empty.
			BufferedReader bReader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
			StringBuilder sBuilder = new StringBuilder();

			String line = null; 
			while ((line = bReader.readLine()) != null) {
				sBuilder.append(line + "\n");
			}

			String body = sBuilder.toString();
			
			//Now we need to parse this result
			int start = body.indexOf("/\">");
			if(start < 0)
				throw new IOException("Version start marker not found");
			int bottom = start + 3;
			// This is the first "</" anywhere in the body. If it is missing (-1) or comes before
			// bottom, substring throws and the catch records it. In the example above it points at
			// "</string>", giving "12".
			int ceil = body.indexOf("</");
			
			versionCode = body.substring(bottom, ceil);
			
		} catch(Exception exc) {
			
			exc.printStackTrace();
			
			//Write to the log
			errors.append(exc.toString());
		} finally {
			// The try block never closes the stream, so this is its only close.
			try {
				if(responseStream != null)
					responseStream.close();
			} catch(IOException closeException) {
				closeException.printStackTrace();
			}
			// Frees the client's connections on both success and failure.
			if(httpClient != null)
				httpClient.getConnectionManager().shutdown();
		}
		
		// doInBackground ignores this return. The field carries the value instead.
		return versionCode;
	}

	@Override
	protected String doInBackground(Void... params) {
		
		//Open a connection
		fetchVersionCode(Constant.GetVersionCode(), Constant.requestMethod, this.params);

		// The return value is unused; onPostExecute reads the versionCode field.
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		//Here we call an interface to transfect the result to the UI from caller
		try {
			// An empty version code means no callback at all.
			if(versionCode.length() > 0)
				callback.onVersionReceived(versionCode);
		} catch(Exception exc) {
			
			exc.printStackTrace();
		}
	}
	
	/**
	 * Receives only the text cut from the reply. Failures are never reported through it.
	 */
	public interface VersionCallback {
		
		public void onVersionReceived(String versionCode);
	}

}
