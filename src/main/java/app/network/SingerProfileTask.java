/*
 * Builds the query from the package name, the IP address, the singer name and a fixed first page.
 * It runs the GET with its own HTTP code rather than SongByDateTask.get, then reports through
 * SingerListener on the main thread. requestLogger collects the full URL and the status code for
 * error reports, and errors collects the exception text. An empty result is the only failure
 * signal onPostExecute checks.
 */
package app.network;

import android.os.AsyncTask;

import app.model.Selection;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Fetches one singer's profile from Constant.SingerProfile(), as ActorProfileTask does for an
 * actor; the caller sets listener and calls execute(), and the reply's XML wrapper is stripped.
 */
public class SingerProfileTask extends AsyncTask<Void, Void, String> {
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	Selection requestLogger = new Selection();
	public SingerListener listener = null;
	StringBuilder errors = new StringBuilder();

	public SingerProfileTask(String PackageName, String IPAddress, String name) {
		params.add(new BasicNameValuePair("PackageName", PackageName));
		params.add(new BasicNameValuePair("IPAddress", IPAddress));
		params.add(new BasicNameValuePair("singername", name));
		// Offset 0 and limit 10 are fixed, so only the first ten entries are ever requested.
		params.add(new BasicNameValuePair("offset", "0"));
		params.add(new BasicNameValuePair("limit", "10"));
	}

	@Override
	protected String doInBackground(Void... voids) {
		String result = "";
		DefaultHttpClient client = null;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			// Both the connect timeout and the read timeout are 60 seconds (60000 ms); a timeout
			// throws and ends in the catch below.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			String serviceUrl = Constant.SingerProfile() + "&" + URLEncodedUtils.format(params, "utf-8");
			// Recorded before the request, so the URL is logged even when the connection fails.
			requestLogger.setValue(serviceUrl);
			client = new DefaultHttpClient(httpParameters);
			HttpResponse response = client.execute(new HttpGet(serviceUrl));
			requestLogger.setIndex(response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() >= 400)
				throw new IOException("HTTP error:" + response.getStatusLine().getStatusCode());
			InputStream responseStream = response.getEntity().getContent();
			BufferedReader bReader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
			StringBuilder sBuilder = new StringBuilder();
			String line;
			try {
				while ((line = bReader.readLine()) != null) {
					// readLine drops each line ending, CR LF included, and one newline is put
					// back. The declaration line therefore always ends in the single newline the
					// wrapper text below expects.
					sBuilder.append(line + "\n");
				}
			} finally {
				responseStream.close();
			}
			result = sBuilder.toString();
			// Removes the declaration and the opening wrapper only when they match this exact
			// text; any other spelling stays in the result.
			result = result.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://webservice.example/\">", "");
			result = result.replace("</string>", "");
		} catch (Exception e) {
			e.printStackTrace();
			errors.append("Connection error:" + e.toString());
		} finally {
			if (client != null) client.getConnectionManager().shutdown();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			// Code 0 is passed on both paths, and listener must be set before execute().
			if (result.length() > 0)
				listener.onFetchSuccess(result, 0, requestLogger);
			else
				listener.onFetchError(errors.toString(), 0, requestLogger);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/** Implemented by the caller to receive the stripped profile text or the error text. */
	public interface SingerListener {
		void onFetchSuccess(String response, int code, Selection selection);
		void onFetchError(String message, int code, Selection selection);
	}
}
