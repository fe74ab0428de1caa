/*
 * Fetches a page of popular songs from the address given by Constant.GetPopularSong on a
 * background thread, posts progress along the way, and passes the outcome to a PopularSongListener
 * on the main thread. The constructor builds the paging parameters. executeRequest fills the
 * result and errorLog fields, and onPostExecute reads them to choose the success or failure
 * callback. The listener must be set before execute.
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

public class PopularSongTask extends AsyncTask<Void, Integer, String> {

    /**
     * Holds the body stream between the request phase and the read phase, and stays null whenever
     * no usable response was obtained.
     */
    InputStream responseStream = null;
    String result = "";

    private Selection logger = new Selection();

    public PopularSongListener listener = null;

    /**
     * Error text from every caught exception accumulates here and becomes the failure message.
     */
    StringBuilder errorLog = new StringBuilder();
    List<NameValuePair> params;
    int requestCode = -1;

    /**
     * Only five parameters are sent, with no searchTerm or Language, and MovieType comes from
     * Constant; limit and offset select the page.
     */
    public PopularSongTask(String PackageName, String IPaddress, String limit, String offset, int reqCode) {
        this.requestCode = reqCode;
        this.params = new ArrayList<>();
        this.params.add(new BasicNameValuePair("PackageName", PackageName));
        this.params.add(new BasicNameValuePair("IPAddress", IPaddress));
        this.params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
        this.params.add(new BasicNameValuePair("limit", limit));
        this.params.add(new BasicNameValuePair("Offset", offset));
    }

    private String executeRequest(String url, String method, List<NameValuePair> params) {
        DefaultHttpClient httpClient = null;
        try {
            // The POST path posts no intermediate progress, sets no timeouts and reads the body
            // whatever the status.
            if (method.equals("POST")) {

                // request method is POST
                // defaultHttpClient
                httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(params);
                httpPost.setEntity(postEntity);

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();

            } else if (method.equals("GET")) {
                // request method is GET
                try {
                    // 22 and 40 mark setup steps on the GET path only.
                    publishProgress(22);
                    HttpParams httpParameters = new BasicHttpParams();
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    // Set the default socket timeout (SO_TIMEOUT)
                    // in milliseconds which is the timeout for waiting for data.
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
                    publishProgress(40);
                    httpClient = new DefaultHttpClient(httpParameters);

                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // The encoded parameters are appended after an ampersand, e.g.
                    // &PackageName=p&IPAddress=i&MovieType=m&limit=10&Offset=0.
                    url += "&" + paramString;
                    logger.setValue(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    logger.setIndex(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    // A status of 400 or more is rethrown and caught below, so the body is not
                    // read and the status ends up in errorLog.
                    if (httpResponse.getStatusLine().getStatusCode() >= 400)
                        throw new IOException("HTTP error:" + httpResponse.getStatusLine().getStatusCode());
                    responseStream = httpEntity.getContent();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorLog.append("Connection error:").append(ex.toString());
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        }
        try {
            publishProgress(88);
            // A null responseStream throws NullPointerException here, giving an empty result
            // through the catch.
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            /*get expected response*/
            result = sb.toString();
            // Removes the wrapping quote characters, the last two being the closing quote and the
            // added newline. Input under two characters throws, and exactly two leaves an empty
            // string.
            result = result.substring(1, result.length() - 2);

            result = result.replace("\\\"", "\"");
            result = result.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
            result = "";
        } finally {
            // Also runs after a successful read, where the stream is already closed and the extra
            // close does nothing.
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException ignored) {
                }
            }
            // Shutting down the connection manager releases the connection whether or not reading
            // succeeded.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Posted on every path, including failures.
        publishProgress(97);
        return result;
    }

    /**
     * Success gets the unescaped body, and failure gets errorLog's text, which may be empty. Both
     * get the request code and the logger.
     */
    public interface PopularSongListener {
        public void onPopularSongSuccess(String response, int requestcode, Selection logger);

        public void onPopularSongFailure(String response, int requestcode, Selection logger);
    }

    @Override
    protected String doInBackground(Void... params) {
        // 10 is the first progress value, posted before any network work.
        publishProgress(10);
        result = "";
        // The returned string is ignored; the outcome is read from the result field in
        // onPostExecute.
        executeRequest(Constant.GetPopularSong(), Constant.requestMethod, this.params);
        return null;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        try {

            // Empty means failure, whether from an exception or from a body that trimmed down to
            // nothing.
            if (result.length() > 0) {
                listener.onPopularSongSuccess(result, requestCode, logger);
            } else {
                listener.onPopularSongFailure(errorLog.toString(), requestCode, logger);
            }
        } catch (Exception ex) {
            // A missing listener or an exception from a callback is printed here and not rethrown.
            ex.printStackTrace();
        }

    }
}
