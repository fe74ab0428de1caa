/*
 * Fetches the songs of one movie by its id and reports to one of two listeners. The constructor
 * builds the query pairs, stores both listeners and starts the task itself, so a caller's own
 * execute on the same object would throw. doInBackground clears result and runs fetchSongsByMovie,
 * which fills result, errors and requestLogger. onPostExecute sends a non-empty result to
 * resultListener.onItem and otherwise sends the error text to errorListener.onTrack, in both cases
 * with position -1.
 */
package app.network;

import android.os.AsyncTask;

import app.listener.GenericCallback;
import app.listener.TrackCallback;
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

public class SongByMovieTask extends AsyncTask<Void, String, String> {
	
	/**
	 * Per instance, so each task keeps its own stream and result.
	 */
	InputStream responseStream;
	/**
	 * fetchSongsByMovie declares no local result, so it writes straight into this field.
	 */
	String result = "";
	GenericCallback resultListener;
	TrackCallback errorListener;
	/**
	 * Only the GET branch fills this, with the final URL and the HTTP status.
	 */
	private Selection requestLogger = new Selection();
	StringBuilder errors = new StringBuilder();
	
	List<NameValuePair>params;
	
	/**
	 * A null listener is only noticed in onPostExecute, where the exception is caught and printed.
	 */
	public SongByMovieTask(String PackageName, String IPAddress, String movieId, GenericCallback songResultListener, TrackCallback errorMessageListener) {
		
		params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", IPAddress));	
		params.add(new BasicNameValuePair("id", movieId));
		
		this.resultListener = songResultListener;
		this.errorListener = errorMessageListener;
		
		// Called last, so that params and both listeners are set before the background work can
		// read them.
		execute();
	}

	/**
	 * Any failure is added to errors instead of being thrown; the method always returns the
	 * result, which stays empty when the request failed.
	 */
	private String fetchSongsByMovie(String serviceUrl, String method, List<NameValuePair> params) {
		DefaultHttpClient client = null;
		
		try {
			
			// The method string must not be null. Any value other than POST or GET leaves
			// responseStream null, and the read step records the failure.
			if(method.equals("POST")) {				
				DefaultHttpClient httpClient = new DefaultHttpClient();
				client = httpClient;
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

					DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
					client = httpClient;
					String paramString = URLEncodedUtils.format(params, "utf-8");
					// The query string is appended directly to the endpoint
					serviceUrl += paramString;
					// The logger keeps the exact URL requested, separator included or not.
					requestLogger.setValue(serviceUrl);

					HttpGet httpGet = new HttpGet(serviceUrl);

					HttpResponse response = httpClient.execute(httpGet);
					// Recorded before the status check, so a failing code is still logged.
					requestLogger.setIndex(response.getStatusLine().getStatusCode());

					HttpEntity httpEntity = response.getEntity();
					// Statuses of 400 or above are thrown and caught just below, leaving
					// responseStream null.
					if (response.getStatusLine().getStatusCode() >= 400)
						throw new IOException("HTTP error:" + response.getStatusLine().getStatusCode());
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
			// If the request failed, responseStream is null; a null stream throws here
			// and lands in the catch below.
			BufferedReader bReader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
			StringBuilder sBuilder = new StringBuilder();

			String line = null; 
			while ((line = bReader.readLine()) != null) {
				sBuilder.append(line + "\n");
			}

			responseStream.close();	

			result = sBuilder.toString();
			
			//Now we need to fix this result
			result = result.substring(1, result.length()-2);
			result = result.replace("\\\"", "\"");
			result = result.replace("\\\\", "\\");
			
		} catch(Exception exc) {
			
			exc.printStackTrace();
			
			//Write to the log
			errors.append(exc.toString());
			// Resets the field because it may still hold the raw body if the trimming threw.
			result = "";
		} finally {
			try {
				if (responseStream != null) responseStream.close();
			} catch (IOException closeException) {
				closeException.printStackTrace();
			}
			// Frees the client's connections whether or not reading succeeded.
			if (client != null) client.getConnectionManager().shutdown();
		}

		return result;
	}

	@Override
	protected String doInBackground(Void... params) {
		
		// Starts empty, so onPostExecute sees a non-empty value only when this run produced one.
		result = "";
		//Open a connection
		fetchSongsByMovie(Constant.GetSongByMovieId(), Constant.requestMethod, this.params);

		// The return value is unused; onPostExecute reads the result field instead.
		return null;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		//Here we call an interface to transfect the result to the UI
		try {
			
			// Tests the field, since the argument is always null.
			if(this.result.length() > 0)
				resultListener.onItem(this.result, -1, this.requestLogger);
			else {
				// errors can be empty if the body trimmed down to nothing without any step
				// failing, e.g. a 3-character body.
				errorListener.onTrack(errors.toString(), -1, this.requestLogger);
			}
		} catch(Exception exc) {
			
			exc.printStackTrace();
		}
	}

}
