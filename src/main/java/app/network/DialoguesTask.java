package app.network;

import android.os.AsyncTask;

import app.model.Selection;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Fetches one page of a category's dialogues from Constant.GetDialoguesByCategory(), with the same
 * parameters as DialogueFetchTask; the caller sets listener and calls execute(). The requestCode
 * comes back with the reply, so the caller tells a first page from a later one.
 */
public class DialoguesTask extends AsyncTask<Void, Void, String> {
	List<NameValuePair> params = new ArrayList<NameValuePair>();
	Selection requestLogger = new Selection();
	public DialoguesListener listener = null;
	StringBuilder errors = new StringBuilder();
	int requestCode;

	public DialoguesTask(String packageName, String ipAddress, String category, String limit, String offset, int requestCode) {
		this.requestCode = requestCode;
		params.add(new BasicNameValuePair("PackageName", packageName));
		params.add(new BasicNameValuePair("IPAddress", ipAddress));
		params.add(new BasicNameValuePair("searchTerm", category));
		params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
		params.add(new BasicNameValuePair("Language", Constant.defaultLanguage));
		params.add(new BasicNameValuePair("limit", limit));
		params.add(new BasicNameValuePair("Offset", offset));
	}

	@Override
	protected String doInBackground(Void... voids) {
		return SongByDateTask.get(Constant.GetDialoguesByCategory(), params, requestLogger, errors);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			if (result.length() > 0)
				listener.onDialogueResult(result, requestCode, requestLogger);
			else
				listener.onDialogueError(errors.toString(), requestCode, requestLogger);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}

	/** Implemented by the caller to receive the unquoted reply or the error text. */
	public interface DialoguesListener {
		void onDialogueResult(String response, int requestCode, Selection selection);
		void onDialogueError(String message, int requestCode, Selection selection);
	}
}
