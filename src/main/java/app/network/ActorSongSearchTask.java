/*
 * Requests one page of songs for the actor name held in Constant and hands the cleaned reply to a
 * RangeCallback. The constructor stores limit, offset and position and builds the query pairs.
 * doInBackground passes them to fetchSongsByActor, which returns the unescaped body, or an empty
 * string on any failure. onPostExecute forwards a non-empty body together with the stored
 * position, limit and offset, so the caller can place the page. After a failure no callback is
 * made, and the messages stay in errors.
 */
package app.network;

import android.os.AsyncTask;

import app.listener.RangeCallback;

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

public class ActorSongSearchTask extends AsyncTask<Void, String, String> {
	
	/*--------------------Class members-------------------- */
	static InputStream responseStream;
	static String result = "";
	List<NameValuePair> params;
	/**
	 * Must be set before the task runs. A null listener throws in onPostExecute, where the
	 * exception is caught and printed.
	 */
	public RangeCallback listener = null;
	/**
	 * Handed back unchanged to onRange so the caller can match the reply to its request.
	 */
	int position = -1;
	int limit = 0;
	int offset = 0;
	/**
	 * Collects failure text. onPostExecute does not pass it on.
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
	public ActorSongSearchTask(String PackageName, String IPAddress, int slimit, int soffset, int pos) {
		
		//This is to back up limit, 
		//offset and position
		limit = slimit;
		offset = soffset;
		// Kept so onPostExecute can echo limit, offset and position back to the listener.
		position = pos;
		
		params = new ArrayList<NameValuePair>();
		
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", IPAddress));		
		// The actor name is read from Constant now, so a later change there does not affect this
		// task.
		params.add(new BasicNameValuePair("searchTerm", Constant.GetActorName()));
		params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
		params.add(new BasicNameValuePair("Language", Constant.defaultLanguage));
		// E.g. limit 10 and offset 20 send limit=10 and Offset=20, with the key names and case
		// exactly as written.
		params.add(new BasicNameValuePair("limit", Integer.toString(limit)));
		params.add(new BasicNameValuePair("Offset", Integer.toString(offset)));
	}
	
	//---------------------------------------------------------------------------
	// This is a utility function that does all the
	// heavy lifting.
	//---------------------------------------------------------------------------
	private String fetchSongsByActor(String serviceUrl, String method, List<NameValuePair> params) {
		// These locals shadow the static fields of the same names, so this method works only on
		// its own copies.
		String result = "";
		InputStream responseStream = null;
		DefaultHttpClient client = null;
		
		try {
			
			// The method string must not be null. Any other value than POST or GET leaves
			// responseStream null, and the read step fails into errors.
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
					// The encoded pairs follow an '&' after the song endpoint URL.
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
					
					// Every GET failure lands here, so the outer typed catches only see POST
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
			// A null stream after a failed request throws here and is caught, leaving the
			// result empty.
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
			// Unescapes quotes and then backslashes, e.g. {\"a\":1} becomes {"a":1}.
			result = result.replace("\\\"", "\"");
			result = result.replace("\\\\", "\\");
			
		} catch(Exception exc) {
			
			exc.printStackTrace();
			
			//Write to the log
			errors.append(exc.toString());
			// result may already hold the raw body if substring threw, so it is reset to keep it
			// from reaching the listener.
			result = "";
		} finally {
			try {
				if(responseStream != null)
					responseStream.close();
			} catch(IOException exc) {
				exc.printStackTrace();
			}
			// Shutdown in finally frees the client's connections on both success and failure.
			if(client != null)
				client.getConnectionManager().shutdown();
		}
		
		return result;
	}

	@Override
	protected String doInBackground(Void... params) {
		
		//Open a connection
		String pageResult = fetchSongsByActor(Constant.GetSongEndPoint(), Constant.requestMethod, this.params);

		// This value becomes the argument of onPostExecute.
		return pageResult;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		//Here we call an interface to transfect the result to the UI from caller
		try {
			// An empty or null page means no listener call at all.
			if(result != null && result.length() > 0)
				listener.onRange(result, position, this.limit, this.offset);
		} catch(Exception exc) {
			
			exc.printStackTrace();
		}
	}

}
