/*
 * Queries the song search endpoint from Constant.GetSongByName with a search term, paging values
 * and Constant defaults. It delivers the unescaped body or the accumulated error text to a
 * SearchTaskListener. executeRequest runs in the background: it resets the shared static fields,
 * performs the request, reads and unwraps the body, and publishes progress 65, 88 and 97.
 * onPostExecute then reads the static responseText instead of its argument, and requestCode passes
 * unchanged to either callback.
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

/**
 * Fetches a search result page in the background and reports it to listener on the UI thread.
 * responseText and responseStream are static, so they are shared by every instance of this class;
 * they are cleared at the start of each run.
 */
public class SongSearchTask extends AsyncTask<Void, Integer, String> {
    static String responseText = "";
    static InputStream responseStream;
    List<NameValuePair> params;
    private Selection logger = new Selection();
    /**
     * The constructor does not set this; the caller assigns it before the task completes.
     */
    public SearchTaskListener listener = null;
    int requestCode = -1;
    /**
     * Per instance. An HTTP error text and any exception texts are appended here back to back,
     * with no separators.
     */
    StringBuilder errorLog = new StringBuilder();
    /**
     * Parameters are added in the order they appear in the query string. MovieType and Language
     * come from Constant, and the names are sent exactly as written.
     */
    public  SongSearchTask(String packageName, String ipAddress, String artistName, String limit, String offset,int requestCode)
    {
        this.requestCode = requestCode;
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PackageName",packageName));
        params.add(new BasicNameValuePair("IPAddress", ipAddress));
        params.add(new BasicNameValuePair("searchTerm", artistName));
        params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
        params.add(new BasicNameValuePair("Language", Constant.defaultLanguage));
        params.add(new BasicNameValuePair("limit",limit));
        params.add(new BasicNameValuePair("Offset",offset));
    }
    /**
     * Returns the unwrapped body, or an empty string if the request or read
     * failed. Errors are never thrown; they are appended to errorLog instead.
     */
    private String executeRequest(String url, String method,List<NameValuePair> params) {
        // Reset on entry so that a failure in this run returns neither text nor a stream left by
        // an earlier instance.
        responseText = "";
        responseStream = null;
        DefaultHttpClient httpClient = null;
        try {
            // check for request method
            if (method.equals("POST")) {
                // request method is POST
                // defaultHttpClient
                httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                responseStream = httpEntity.getContent();

            } else if (method.equals("GET")) {
                // request method is GET
                try {
                    HttpParams httpParameters = new BasicHttpParams();
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    httpClient = new DefaultHttpClient(httpParameters);

                    // Form-encodes in UTF-8 and joins with &; a term "x y" becomes searchTerm=x+y.
                    // The URL is expected to carry a query part already.
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    url += "&" + paramString;
                    logger.setValue(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse;

                    httpResponse = httpClient.execute(httpGet);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                   logger.setIndex(statusCode);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    // Published once the response arrives, even for an error status.
                    publishProgress(65);
                    // For 404 this logs HTTP error:404 without the Connection error: prefix and
                    // drains the entity. responseStream stays null, so the read below also fails
                    // and appends its exception text right after.
                    if (statusCode >= 400) {
                        errorLog.append("HTTP error:" + statusCode);
                        if (httpEntity != null) httpEntity.consumeContent();
                    } else {
                        responseStream = httpEntity.getContent();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    errorLog.append("Connection error:");
                    errorLog.append(ex.toString());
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
        // If no stream was obtained, the reader fails and the error is logged; responseText stays
        // empty.
        try {
            // 88 is published on every caught path, including the one where no stream exists and
            // the reader throws.
            publishProgress(88);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            responseText = sb.toString();
            // drop the surrounding quotes and unescape the quoted payload
            responseText = responseText.substring(1, responseText.length() - 2);
            responseText = responseText.replace("\\\"", "\"");
            responseText = responseText.replace("\\\\", "\\");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
            // Cleared so that a failure after partial unwrapping still leaves the shared field
            // empty and leads to onError.
            responseText = "";
        } finally {
            if (responseStream != null) {
                try { responseStream.close(); } catch (IOException e) { e.printStackTrace(); }
            }
            if (httpClient != null) httpClient.getConnectionManager().shutdown();
        }
        // Marks the end of cleanup after both success and caught failure.
        publishProgress(97);
        return responseText;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String soundCloudUrl = Constant.GetSongByName();
        // The returned text is dropped; onPostExecute reads the static field instead.
        executeRequest(soundCloudUrl, Constant.requestMethod, params);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // Any non-empty text counts as success. If listener is null, the call throws and is
            // only printed.
            if (responseText.length() > 0) {
                listener.onSuccess(responseText, requestCode,logger);
            } else {
                listener.onError(errorLog.toString(), requestCode,logger);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public interface SearchTaskListener
    {
        /**
         * requestCode is the constructor's value; selection is the task's Selection, which holds
         * the URL and status when the GET branch ran.
         */
        void onSuccess(String response, int requestCode,Selection selection);
        void onError(String error, int requestCode,Selection selection);
    }
}
