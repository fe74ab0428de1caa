/*
 * Starts itself on construction and fetches songs for the actor name from Constant.GetActorName on
 * a background thread. It reports the unescaped body to a GenericCallback or the error text to a
 * TrackCallback on the main thread. Only 2xx statuses are read; any other status is drained and
 * logged. doInBackground returns the result and onPostExecute uses that argument. responseText and
 * responseStream are still static fields shared by all instances.
 */
package app.network;

import android.os.AsyncTask;

import app.listener.GenericCallback;
import app.listener.TrackCallback;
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

public class SongEndpointTask extends AsyncTask<Void, String, String> {
    /**
     * Static, so every instance reads and writes the same value; doInBackground clears it before
     * each request.
     */
    static String responseText = "";
    /**
     * Static like responseText, so it can still hold another instance's stream until this run
     * assigns or clears it.
     */
    static InputStream responseStream;
    List<NameValuePair> params;
    private Selection logger = new Selection();
    /**
     * Receives the unwrapped body through onItem.
     */
    GenericCallback successListener;
    /**
     * Receives the accumulated errorLog text through onTrack when the result is empty.
     */
    TrackCallback errorListener;
    StringBuilder errorLog = new StringBuilder();
    public SongEndpointTask(String packageName, String ipAddress, String limit, String offset, int requestCode, GenericCallback successListener, TrackCallback errorListener)
    {
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ipAddress));
        // The search term is read from Constant.GetActorName when the task is built, not taken
        // from an argument.
        params.add(new BasicNameValuePair("searchTerm", Constant.GetActorName()));
        params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
        params.add(new BasicNameValuePair("Language", Constant.defaultLanguage));
        params.add(new BasicNameValuePair("limit",limit));
        params.add(new BasicNameValuePair("Offset",offset));
        this.successListener = successListener;
        this.errorListener = errorListener;
        // Runs last, after the parameters and both callbacks are stored. Construction therefore
        // starts the task and must happen where AsyncTask.execute may be called. A second execute
        // on this instance throws IllegalStateException.
        this.execute();
    }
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
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    httpClient = new DefaultHttpClient(httpParameters);

                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // No separator is added, so the URL from Constant.GetSongEndPoint must already
                    // end with ? or &; the encoded parameters, such as PackageName=..., follow
                    // directly.
                    url += paramString;
                    logger.setValue(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse;

                    httpResponse = httpClient.execute(httpGet);
                    int statusCode = httpResponse.getStatusLine().getStatusCode();
                    logger.setIndex(statusCode);
                    HttpEntity httpEntity = httpResponse.getEntity();
                    // Accepts only 200 to 299, so 204 passes while 304 and 404 fail. The entity is
                    // drained before the throw, and the inner catch logs it with the Connection
                    // error: prefix.
                    if (statusCode < 200 || statusCode >= 300) {
                        // Cleared because the shared static field could still point at another
                        // instance's stream.
                        responseStream = null;
                        if (httpEntity != null) {
                            httpEntity.consumeContent();
                        }
                        throw new IOException("HTTP status " + statusCode);
                    }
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
        // If no stream was obtained, this block throws, the error is logged, and responseText
        // stays empty.
        try
        {
            // With no stream, constructing the reader throws NullPointerException, the catch
            // records it, and the result is empty.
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
        }
        catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
            // Cleared because the shared field may already hold text assigned before the failure.
            responseText = "";
        }
        finally {
            // Closes the stream again when reading failed, and always shuts down the client's
            // connections.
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
        return responseText;
    }
    @Override
    protected String doInBackground(Void... voids) {
        String completeUrl = Constant.GetSongEndPoint();
        // Cleared first, so a failed request is not mistaken for an earlier instance's success.
        responseText = "";
        // The result goes out as the return value, which onPostExecute receives as s.
        return executeRequest(completeUrl, Constant.requestMethod, params);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // An empty s, from any failure or a 3-character read, goes to onTrack with the
            // collected error text. Both callbacks get -1 as the request code.
            if (s.length() > 0) {
                successListener.onItem(s,-1,logger);
            } else {
                errorListener.onTrack(errorLog.toString(),-1,logger);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
