/*
 * Asks the shuffle endpoint for songs on a background thread, with the package name, IP address
 * and year as query parameters, and hands the unwrapped reply to listener on the main thread. The
 * caller sets listener before execute(). The request, its logging into the Selection and the error
 * text all come from SongByDateTask.get.
 */
package app.network;

import android.os.AsyncTask;

import app.model.Selection;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A random pick of songs (GetShuffleSong) released up to the given year.
 */
public class ShuffleSongTask extends AsyncTask<Void, Integer, String> {

    public ShuffleListener listener = null;

    private Selection logger = new Selection();
    StringBuilder errorLog = new StringBuilder();
    List<NameValuePair> params = new ArrayList<>();

    public ShuffleSongTask(String PackageName, String IPaddress, String year) {
        params.add(new BasicNameValuePair("PackageName", PackageName));
        params.add(new BasicNameValuePair("IPAddress", IPaddress));
        params.add(new BasicNameValuePair("Year", year));
    }

    public interface ShuffleListener {
        void onResponse(String response, Selection logger);

        void onError(String error, Selection logger);
    }

    @Override
    protected String doInBackground(Void... voids) {
        return SongByDateTask.get(Constant.GetShuffleSong(), params, logger, errorLog);
    }

    @Override
    protected void onPostExecute(String result) {
        // get returns an empty string on every failure, so an empty result alone picks the error
        // path.
        if (result.length() > 0) {
            listener.onResponse(result, logger);
        } else {
            listener.onError(errorLog.toString(), logger);
        }
    }
}
