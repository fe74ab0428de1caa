/*
 * Fetches a page of the movie list from the URL given by Constant.GetAllMovie on a background
 * thread and passes the trimmed response text to an AllMovieListener on the main thread. The
 * constructor builds the request parameters, doInBackground hands them to sendRequest, and
 * onPostExecute calls onSuccess or onFailure depending on the string returned. Errors from every
 * stage collect in errorBuffer. The Selection logger carries the request URL and the HTTP status
 * to either callback. The is and result fields are static, so every AllMovieTask instance reads
 * and writes the same two fields.
 */
package app.network;

import android.os.AsyncTask;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import app.model.Selection;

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

public class AllMovieTask extends AsyncTask<Void, Integer, String> {
    /**
     * position is not used in the request; it is handed back unchanged to both listener callbacks
     * so the caller can tell which request answered.
     */
    int position = -1;
    static InputStream is = null;
    static String result = "";
    private Selection logger = new Selection();
    List<NameValuePair> params;
    /**
     * Must be assigned before the task finishes; a null listener makes onPostExecute throw inside
     * its try, and that exception is only printed.
     */
    public AllMovieListener listener = null;

    /**
     * Sends params as a form body by POST, or appended to the URL by GET, depending on
     * requestMthد. It then reads the whole body as UTF-8, strips its outer quotes and unescapes
     * it. Failures are added to errorBuffer instead of being thrown. An empty string is returned
     * when the body cannot be read or trimmed.
     */
    private String sendRequest(String URL, String requestMthد, List<NameValuePair> params) {
        // Making HTTP request
        DefaultHttpClient httpClient = null;

        try {
            // check for request method
            if (requestMthد.equals("POST")) {
                // request method is POST
                // defaultHttpClient
                httpClient = new DefaultHttpClient();
                // The POST path builds a client without the 60 second timeouts that the GET path
                // sets.
                HttpPost httpPost = new HttpPost(URL);
                httpPost.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                is = httpEntity.getContent();
            } else if (requestMthد.equals("GET")) {
                // request method is GET
                try {
                    publishProgress(22);
                    HttpParams httpParameters = new BasicHttpParams();
                    // Both the connect timeout and the read timeout are 60000 ms, so a stalled
                    // server fails this request after at most a minute per phase.
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                    HttpConnectionParams.setSoTimeout(httpParameters, 60000);
                    publishProgress(40);
                    httpClient = new DefaultHttpClient(httpParameters);
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // Example: PackageName "a b" and Offset "0" encode as
                    // PackageName=a+b&...&Offset=0, and the literal & joins them onto whatever
                    // query string the base URL already ends with.
                    URL += "&" + paramString;
                    // The full URL is stored in logger before sending, so a failure callback can
                    // still report what was requested.
                    logger.setValue(URL);
                    HttpGet httpGet = new HttpGet(URL);
                    publishProgress(58);
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // The status is recorded before the >= 400 check, so an error response still
                    // leaves its code in logger.
                    logger.setIndex(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    // The IOException is caught just below, which gives errorBuffer text such as
                    // "Connection error:java.io.IOException: HTTP error:404" and leaves is
                    // unassigned for this request.
                    if (httpResponse.getStatusLine().getStatusCode() >= 400)
                        throw new IOException("HTTP error:" + httpResponse.getStatusLine().getStatusCode());
                    is = httpEntity.getContent();
                } catch (Exception e) {
                    e.printStackTrace();
                    errorBuffer.append("Connection error:");
                    errorBuffer.append(e.toString());
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            errorBuffer.append(e.toString());
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            errorBuffer.append(e.toString());
        } catch (IOException e) {
            e.printStackTrace();
            errorBuffer.append(e.toString());
        }

        BufferedReader reader = null;
        try {
            publishProgress(88);
            reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                // Every line gets a trailing \n, the last one included, and the trim below relies
                // on that.
                sb.append(line + "\n");
            }
            is.close();
            // Example for the trim below: body "abc" is read as "abc"\n, length 6, and
            // substring(1, 4) gives abc. A body of just "" yields an empty result. A body shorter
            // than two characters makes substring throw, so result becomes empty.
            result = sb.toString();
            // strip the enclosing quotes and unescape the content
            result = result.substring(1, result.length() - 2);
            // Example: {\"id\":\"7\"} becomes {"id":"7"}; escaped double backslashes are then
            // halved.
            result = result.replace("\\\"","\"");
            result = result.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorBuffer.append(e.toString());
            result = "";
        } finally {
            // The finally block runs whether or not reading succeeded, and closing the reader also
            // closes the stream under it.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpClient != null) {
                // A new client is built on every call, and shutting down its connection manager
                // releases its connections.
                httpClient.getConnectionManager().shutdown();
            }
        }
        publishProgress(97);
        return result;
    }

    /**
     * errorBuffer only grows, and messages are appended without separators, so several failures in
     * one run read as one joined string.
     */
    StringBuilder errorBuffer = new StringBuilder();

    @Override
    protected String doInBackground(Void... voids) {
        // Progress checkpoints run 10, 22, 40, 58, 65, 88 and 97 on the GET path; the POST path
        // publishes only 10, 88 and 97.
        publishProgress(10);
        // result is cleared first because it is static and may still hold text left by another
        // AllMovieTask.
        result = "";
        String URL = Constant.GetAllMovie();
        // onPostExecute tests the string returned here, not the static field.
        return sendRequest(URL, Constant.requestMethod, params);
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);
        try {
            // A null or empty string, which sendRequest returns on any read or trim failure, goes
            // to onFailure with the collected error text.
            if (strResult != null && strResult.length() > 0) {
                listener.onSuccess(strResult, this.position, logger);
            } else {
                listener.onFailure(errorBuffer.toString(), this.position, logger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds six request parameters in a fixed order. MovieType and Language come from Constant
     * defaults, not from arguments. The task is not started here, so the caller sets listener and
     * then calls execute.
     */
    public AllMovieTask(String PackageName, String IPAddress, String limit, String offset, int position) {
        this.position = position;
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PackageName", PackageName));
        params.add(new BasicNameValuePair("IPAddress", IPAddress));
        params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
        params.add(new BasicNameValuePair("Language", Constant.defaultLanguage));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
    }
    /**
     * Both callbacks are called from onPostExecute on the main thread, and each finished task
     * calls one of them.
     */
    public interface AllMovieListener {
        void onSuccess(String result, int position, Selection logger);

        void onFailure(String strError, int position, Selection logger);
    }
}
