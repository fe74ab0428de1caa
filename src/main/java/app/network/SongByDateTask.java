/*
 * Builds the query from the package name, the IP address, the date window, the default movie type
 * and language, and the page limit and offset. It runs the query through the shared static get,
 * which ShuffleSongTask and the dialogue tasks also use. onPostExecute passes the result with the
 * tag to listener on the main thread, and picks onError only when get returned an empty string.
 * listener must be set before execute().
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
 * Songs released inside a date window (GetSongByDate), one page at a time. The tag given to the
 * constructor is echoed back to the listener. The reply is unwrapped like PopularSongTask's.
 */
public class SongByDateTask extends AsyncTask<Void, Integer, String> {

    public Callback listener = null;

    private Selection logger = new Selection();
    StringBuilder errorLog = new StringBuilder();
    List<NameValuePair> params = new ArrayList<>();
    int tag;

    public SongByDateTask(String PackageName, String IPaddress, String toDate, String fromDate, String limit, String offset, int tag) {
        this.tag = tag;
        params.add(new BasicNameValuePair("PackageName", PackageName));
        params.add(new BasicNameValuePair("IPAddress", IPaddress));
        params.add(new BasicNameValuePair("ToDate", toDate));
        params.add(new BasicNameValuePair("FromDate", fromDate));
        params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
        params.add(new BasicNameValuePair("Language", Constant.defaultLanguage));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
    }

    public interface Callback {
        void onResult(String result, int tag, Selection logger);

        void onError(String error, int tag, Selection logger);
    }

    @Override
    protected String doInBackground(Void... voids) {
        return get(Constant.GetSongByDate(), params, logger, errorLog);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result.length() > 0) {
            listener.onResult(result, tag, logger);
        } else {
            listener.onError(errorLog.toString(), tag, logger);
        }
    }

    /**
     * GETs url + "&" + the encoded params and unwraps the JSON string literal of the reply; "" on
     * failure, with the cause appended to errorLog.
     */
    static String get(String url, List<NameValuePair> params, Selection logger, StringBuilder errorLog) {
        String result = "";
        DefaultHttpClient client = null;
        try {
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60000);
            // The parameters follow an "&", not a "?"; reassigning url changes only this local
            // copy.
            url += "&" + URLEncodedUtils.format(params, "utf-8");
            // Logged before the request, so a failed connection still reports the URL.
            logger.setValue(url);
            client = new DefaultHttpClient(httpParameters);
            HttpResponse httpResponse = client.execute(new HttpGet(url));
            logger.setIndex(httpResponse.getStatusLine().getStatusCode());
            // A status of 400 or more becomes an IOException, so the body of an error page is
            // never returned.
            if (httpResponse.getStatusLine().getStatusCode() >= 400)
                throw new IOException("HTTP error:" + httpResponse.getStatusLine().getStatusCode());
            InputStream responseStream = httpResponse.getEntity().getContent();
            StringBuilder sb = new StringBuilder();
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
            } finally {
                responseStream.close();
            }
            result = sb.toString();
            // Drops the opening quote and the last two characters, which are the closing quote and
            // the newline added after the last line. Example: the body "[1]" is read as 6
            // characters including its quotes and newline, and substring(1, 4) gives [1]. An empty
            // body makes the end index negative, which throws and returns "" through the catch.
            result = result.substring(1, result.length() - 2);
            result = result.replace("\\\"", "\"");
            result = result.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
            // Reset so that a failure after the body was read still returns empty, which callers
            // treat as the error signal.
            result = "";
        } finally {
            // Each call builds its own client, so its connections are shut down in every outcome.
            if (client != null) client.getConnectionManager().shutdown();
        }
        return result;
    }
}
