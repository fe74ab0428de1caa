/*
 * Looks up one movie by id at the URL from Constant.MovieByMovieId. The unquoted, unescaped
 * response goes to a GenericCallback, and the collected error text goes to a TrackCallback. The
 * constructor fills the parameters, stores both callbacks and starts the task itself, so
 * construction alone sends the request. sendRequest writes its outcome into the result field,
 * doInBackground returns null, and onPostExecute picks a callback by whether result is empty. Both
 * callbacks receive -1 as the position, along with the Selection logger holding the URL and HTTP
 * status.
 */
package app.network;

import android.os.AsyncTask;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import app.listener.GenericCallback;
import app.listener.TrackCallback;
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

public class MovieByIdTask extends AsyncTask<Void, Integer, String> {
    /**
     * is and result are per instance, so each MovieByIdTask keeps its own.
     */
    InputStream is = null;
    String result = "";
    private Selection logger = new Selection();
    List<NameValuePair> params;
    /**
     * Called with the response text on success; a null callback throws inside onPostExecute's try,
     * and that exception is only printed.
     */
    GenericCallback successListener;
    TrackCallback errorListener;

    /**
     * Sends params by POST or GET according to requestMthد, reads the body as UTF-8, strips its
     * outer quotes and unescapes it into result. Any read or trim failure sets result to empty and
     * adds the error text to errorBuffer. A method string other than POST or GET sends nothing.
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
                    HttpParams httpParameters = new BasicHttpParams();
                    // The connect timeout and the read timeout are both 60000 ms.
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                    HttpConnectionParams.setSoTimeout(httpParameters, 60000);
                    httpClient = new DefaultHttpClient(httpParameters);
                    String paramString = URLEncodedUtils.format(params, "utf-8");

                    // No & is inserted here, so the encoded parameters are joined directly onto
                    // the base URL. With PackageName "p", IPAddress "1" and id "7", the appended
                    // text is PackageName=p&IPAddress=1&id=7.
                    URL += paramString;
                    logger.setValue(URL);
                    HttpGet httpGet = new HttpGet(URL);

                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // The status is logged before the >= 400 check, so the error callback still
                    // receives the code.
                    logger.setIndex(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    // Caught just below as "Connection error:java.io.IOException: HTTP error:"
                    // followed by the code.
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

        try {

            // If no stream was obtained, is is null and constructing the reader throws, so the
            // catch below leaves result empty.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            // Example for the trim below: body "abc" is read as "abc"\n, length 6, and
            // substring(1, 4) gives abc. A body shorter than two characters makes substring throw
            // and empties result.
            result = sb.toString();

            // strip the enclosing quotes and unescape the content
            result = result.substring(1, result.length() - 2);
            result = result.replace("\\\"","\"");
            result = result.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorBuffer.append(e.toString());
            result = "";
        } finally {
            // Closing again here releases the stream even when reading throws before the close
            // above.
            if (is != null) {
                try {
                    is.close();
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
        return result;
    }

    /**
     * errorBuffer only grows, and messages are appended without separators.
     */
    StringBuilder errorBuffer = new StringBuilder();

    @Override
    protected String doInBackground(Void... voids) {
        // result is set to empty before the request, so only this request can make it non-empty.
        result = "";
        String URL = Constant.MovieByMovieId();
        sendRequest(URL, Constant.requestMethod, params);
        return null;
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);
        try {
            // Success is decided by the result field; strResult is always null because
            // doInBackground returns null.
            if (result.length() > 0) {
                successListener.onItem(result, -1, logger);
            } else {
                errorListener.onTrack(errorBuffer.toString(), -1, logger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both callbacks are stored before execute(), because onPostExecute may call them as soon as
     * the background work ends. The task is already started here, so a second execute on it makes
     * AsyncTask throw IllegalStateException.
     */
    public MovieByIdTask(String PackageName, String IPAddress, String MovieId, GenericCallback successListener, TrackCallback errorListener) {
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PackageName", PackageName));
        params.add(new BasicNameValuePair("IPAddress", IPAddress));
        params.add(new BasicNameValuePair("id", MovieId));
        this.successListener = successListener;
        this.errorListener = errorListener;
        execute();
    }
}
