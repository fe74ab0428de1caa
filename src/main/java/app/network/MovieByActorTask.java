/*
 * Searches for movies matching an actor name on a background thread and hands the unescaped body
 * or the gathered error text to a FetchListener on the main thread. The constructor builds the
 * query parameters. doInBackground takes the URL from Constant.GetMovieByActorName and calls
 * executeRequest, which fills responseText and errorLog, and onPostExecute reads those fields.
 * Progress values 65, 88 and 97 mark the response, the read and the cleanup. The constructor does
 * not set listener, so the caller must assign it before the task finishes.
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
 * Fetches movies for an actor in the background and reports to listener. responseText and
 * responseStream belong to each instance; responseText is cleared before each
 * request so that a failed run reports failure.
 */
public class MovieByActorTask extends AsyncTask<Void, Integer, String> {
    String responseText = "";
    InputStream responseStream;
    List<NameValuePair> params;
    /**
     * Handed to the callback. In the GET branch it holds the full request URL and the status code.
     */
    private Selection logger = new Selection();
    /**
     * If this is still null when onPostExecute runs, the callback call throws and the exception is
     * only printed.
     */
    public FetchListener listener = null;
    int requestCode = -1;
    StringBuilder errorLog = new StringBuilder();
    /**
     * searchTerm carries the actor name, and MovieType and Language come from Constant. The keys
     * go to the server exactly as written, including the capitalised Offset.
     */
    public MovieByActorTask(String packageName, String ipAddress, String actorName, String limit, String offset,int requestCode)
    {
        this.requestCode = requestCode;
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PackageName",packageName));
        params.add(new BasicNameValuePair("IPAddress", ipAddress));
        params.add(new BasicNameValuePair("searchTerm", actorName));
        params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
        params.add(new BasicNameValuePair("Language", Constant.defaultLanguage));
        params.add(new BasicNameValuePair("limit",limit));
        params.add(new BasicNameValuePair("Offset",offset));
    }
    /**
     * Returns the unwrapped body. Failures never propagate; they are recorded in errorLog and
     * responseText stays empty.
     */
    private String executeRequest(String url, String method,List<NameValuePair> params) {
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
                    // Both timeouts are in milliseconds, so connecting and each socket read may
                    // wait up to 60 seconds.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    httpClient = new DefaultHttpClient(httpParameters);

                    // Form-encodes in UTF-8 and joins with &, so a name "x y" becomes
                    // searchTerm=x+y. The URL must already contain a query part for the added & to
                    // fit.
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    url += "&" + paramString;
                    logger.setValue(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse;

                    httpResponse = httpClient.execute(httpGet);
                    // The status code is recorded whatever it is.
                    logger.setIndex(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    // Published as soon as the response arrives and before the status check, so an
                    // error status still reports 65.
                    publishProgress(65);
                    // The inner catch takes this exception, so the message gets the Connection
                    // error: prefix and responseStream stays null.
                    if (httpResponse.getStatusLine().getStatusCode() >= 400)
                        throw new IOException("HTTP error:" + httpResponse.getStatusLine().getStatusCode());
                    responseStream = httpEntity.getContent();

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
        try {
            // Published even when no stream exists. The reader then throws NullPointerException,
            // and the catch clears responseText.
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
            // Cleared so that a failure after partial unwrapping still reports through onError.
            responseText = "";
        } finally {
            // Closes the stream again when reading failed midway, and shuts down the client's
            // connections on every caught path.
            if (responseStream != null) {
                try {
                    responseStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }
        // Reached after both success and caught failures, so 97 always follows 88.
        publishProgress(97);
        return responseText;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Reset before the request, since this field is the only path from the background work to
        // onPostExecute.
        responseText = "";
        String soundCloudUrl = Constant.GetMovieByActorName();
        executeRequest(soundCloudUrl, Constant.requestMethod, params);
        // null is returned; the result travels through the responseText field.
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // A body that unwraps to "" also lands in onError, possibly with an empty errorLog.
            if (responseText.length() > 0) {
                listener.onSuccess(responseText, requestCode,logger);
            } else {
                listener.onError(errorLog.toString(), requestCode,logger);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public interface FetchListener
    {
        void onSuccess(String response, final int requestCode,Selection selection);
        void onError(String error,final int requestCode,Selection selection);
    }
}
