package app.network;

import android.os.AsyncTask;

import app.listener.GenericCallback;
import app.listener.TrackCallback;
import app.model.Selection;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.io.BufferedReader;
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
 * Fetches all dialogues of one movie from Constant.GetDialogueByMovieId(). Callers with a listener
 * (DialoguesActivity, MovieInfoActivity) call execute() themselves; the callback form used by
 * MovieDialoguesFragment starts itself and answers with slot -1.
 */
public class DialogueByIdTask extends AsyncTask<Void, Void, String> {
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	Selection requestLogger = new Selection();
	public DialogueByIdListener listener = null;
	GenericCallback onItem;
	TrackCallback onTrack;
	StringBuilder errors = new StringBuilder();

	public DialogueByIdTask(String packageName, String ipAddress, String movieId) {
		params.add(new BasicNameValuePair("PackageName", packageName));
		params.add(new BasicNameValuePair("IPAddress", ipAddress));
		params.add(new BasicNameValuePair("id", movieId));
	}

	public DialogueByIdTask(String packageName, String ipAddress, String movieId, GenericCallback onItem, TrackCallback onTrack) {
		this(packageName, ipAddress, movieId);
		this.onItem = onItem;
		this.onTrack = onTrack;
		execute();
	}

	/**
	 * GETs url with params appended after "&" and returns the body with its enclosing JSON string
	 * quotes and escapes removed, or "" after recording the failure in errors.
	 */
	static String fetch(String url, List<NameValuePair> params, Selection logger, StringBuilder errors) {
		try {
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
			HttpConnectionParams.setSoTimeout(httpParameters, 60000);
			String serviceUrl = url + "&" + URLEncodedUtils.format(params, "utf-8");
			logger.setValue(serviceUrl);
			HttpResponse response = new DefaultHttpClient(httpParameters).execute(new HttpGet(serviceUrl));
			logger.setIndex(response.getStatusLine().getStatusCode());
			InputStream responseStream = response.getEntity().getContent();
			BufferedReader bReader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
			StringBuilder sBuilder = new StringBuilder();
			String line;
			while ((line = bReader.readLine()) != null) {
				sBuilder.append(line + "\n");
			}
			responseStream.close();
			String result = sBuilder.toString();
			result = result.substring(1, result.length() - 2);
			return result.replace("\\\"", "\"").replace("\\\\", "\\");
		} catch (Exception e) {
			e.printStackTrace();
			errors.append("Connection error:" + e.toString());
			return "";
		}
	}

	@Override
	protected String doInBackground(Void... voids) {
		return fetch(Constant.GetDialogueByMovieId(), params, requestLogger, errors);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			if (result.length() > 0) {
				if (listener != null) listener.onResult(result, requestLogger);
				else onItem.onItem(result, -1, requestLogger);
			} else {
				if (listener != null) listener.onError(errors.toString(), requestLogger);
				else onTrack.onTrack(errors.toString(), -1, requestLogger);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/** Implemented by the caller to receive the unquoted reply or the error text. */
	public interface DialogueByIdListener {
		void onResult(String response, Selection selection);
		void onError(String message, Selection selection);
	}
}
