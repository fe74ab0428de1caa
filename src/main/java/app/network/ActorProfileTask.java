/*
 * Fetches an actor profile from a web service on a background thread and hands the text to a
 * ProfileCallback on the UI thread. The constructor builds the request pairs. doInBackground calls
 * fetchActorProfile with the endpoint and method taken from Constant. That method stores the
 * unwrapped body in the result field and any failure text in errors. onPostExecute reads those
 * fields, not its argument, to choose onSuccess or onError, and passes along the requestLogger
 * that holds the GET URL and status code.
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

public class ActorProfileTask extends AsyncTask<Void, Void, String> {
	
	/*--------------------Class members-------------------- */
	InputStream responseStream;
	/**
	 * Filled by fetchActorProfile and read by onPostExecute. It stays empty when the request or
	 * the read fails, and that empty value is what routes the call to onError.
	 */
	String result = "";
	List<NameValuePair> params;
	/**
	 * Only the GET branch fills this, with the full request URL and the HTTP status code. It goes
	 * to whichever callback is called.
	 */
	Selection requestLogger = new Selection();
	/**
	 * Must be assigned before the task runs. A null callback throws inside onPostExecute, where
	 * the exception is only printed.
	 */
	public ProfileCallback callback = null;
	/**
	 * Several messages can pile up in one run, e.g. a connection error followed by the null-stream
	 * error from the read step.
	 */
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
	public ActorProfileTask(String PackageName, String IPAddress, String name) {
		// The offset and limit pairs are fixed at 0 and 10 for every request built by this
		// constructor.
		params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", IPAddress));		
		params.add(new BasicNameValuePair("actorname", name));
		params.add(new BasicNameValuePair("offset", "0"));
		params.add(new BasicNameValuePair("limit", "10"));
	}
	
	//---------------------------------------------------------------------------
	// This is a utility function that does all the
	// heavy lifting.
	//---------------------------------------------------------------------------
	private String fetchActorProfile(String serviceUrl, String method, List<NameValuePair> params) {
		DefaultHttpClient httpClient = null;
		
		try {
			
			// The method string must not be null. Any value other than POST or GET skips the
			// request, so responseStream stays null and the read step records the failure.
			if(method.equals("POST")) {				
				httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(serviceUrl);
				// POST sends the pairs as a form-encoded body and does not set the 60-second
				// timeouts that the GET branch uses.
				httpPost.setEntity(new UrlEncodedFormEntity(params));
				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();
				responseStream = httpEntity.getContent();

			} else if(method.equals("GET")) {
				
				try {
					// Both timeouts are in milliseconds, so 60000 gives 60 seconds to connect and
					// 60 seconds per socket read.
					int timeoutConnection = 60000;
					HttpParams httpParameters = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
					int timeoutSocket = 60000;
					HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

					httpClient = new DefaultHttpClient(httpParameters);
					String paramString = URLEncodedUtils.format(params, "utf-8");
					// The encoded pairs are joined to the endpoint with '&', e.g. base?x=1 becomes
					// base?x=1&PackageName=...&limit=10.
					serviceUrl += "&" + paramString;
					requestLogger.setValue(serviceUrl);

					HttpGet httpGet = new HttpGet(serviceUrl);

					HttpResponse response = httpClient.execute(httpGet);
					// The status is recorded before the check below, so the logger keeps the code
					// even when the request fails.
					requestLogger.setIndex(response.getStatusLine().getStatusCode());

					HttpEntity httpEntity = response.getEntity();
					// A status of 400 or above is turned into an IOException, which the inner
					// catch takes, so responseStream stays null.
					if (response.getStatusLine().getStatusCode() >= 400)
						throw new IOException("HTTP error:" + response.getStatusLine().getStatusCode());
					responseStream = httpEntity.getContent();
				} catch (Exception e) {
					
					// This inner catch takes every GET failure, so the outer typed catches only
					// see POST failures.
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
			// A failed request leaves responseStream null; a null stream throws here and is caught.
			BufferedReader bReader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
			StringBuilder sBuilder = new StringBuilder();

			String line = null; 
			while ((line = bReader.readLine()) != null) {
				// Each line gets a "\n" back, so the body always ends with a newline.
				sBuilder.append(line + "\n");
			}

			responseStream.close();	

			result = sBuilder.toString();
			
			//Format the string
			result = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://webservice.example/\">", "");
			// With the XML declaration, the opening string element and the closing tag removed,
			// what remains is the inner text plus the trailing newline.
			result = result.replace("</string>", "");
			
		} catch(Exception exc) {
			// The close in the try block was skipped when reading threw, so the stream is closed
			// here.
			if (responseStream != null) try { responseStream.close(); } catch (IOException closeExc) { closeExc.printStackTrace(); }
			
			exc.printStackTrace();
			
			errors.append(exc.toString());
		} finally {
			// Shutting down in finally frees the client's connections whether reading succeeded or
			// not.
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
		
		return result;
	}

	@Override
	protected String doInBackground(Void... params) {
		
		//Open a connection
		fetchActorProfile(Constant.ActorProfile(), Constant.requestMethod, this.params);

		// Returning null makes the onPostExecute argument always null. That method reads the
		// fields instead.
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
	
		//Here we call an interface to transfect the result to the UI from caller
		try {
			// Both branches pass position 0; an empty result goes to onError together with the
			// logged request.
			if(this.result.length() > 0)
				callback.onSuccess(this.result, 0, this.requestLogger);
			else {
				// errors can be empty here when the body was blank and no step failed.
				callback.onError(errors.toString(), 0, this.requestLogger);
			}
		} catch(Exception exc) {
			
			exc.printStackTrace();
		}
	}
	
	/**
	 * Both methods receive position 0 from this task.
	 */
	public interface ProfileCallback {
		
		public void onSuccess(String resultString, int position, Selection request);
		public void onError(String errorMessage, int position, Selection request);
	}

}
