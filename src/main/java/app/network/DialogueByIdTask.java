package app.network;

import android.os.AsyncTask;

import app.listener.GenericCallback;
import app.listener.TrackCallback;
import app.model.Selection;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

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

	@Override
	protected String doInBackground(Void... voids) {
		return SongByDateTask.get(Constant.GetDialogueByMovieId(), params, requestLogger, errors);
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
