/*
 * Fetches one movie by id from the URL returned by Constant.MovieByMovieId and passes the
 * unquoted, unescaped response to a MovieDetailListener on the main thread. The constructor only
 * builds the parameters, so the caller assigns listener and then calls execute. doInBackground
 * runs sendRequest, which leaves its outcome in the result field. onPostExecute then calls
 * onSuccess or onFailure depending on whether that field is empty. It passes position and the
 * Selection logger holding the request URL and HTTP status.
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

public class MovieDetailTask extends AsyncTask<Void, Integer, String> {
    /**
     * position is handed unchanged to both listener callbacks.
     */
    int position = -1;
    /**
     * These fields belong to this MovieDetailTask instance only.
     */
    InputStream is = null;
    String result = "";
    private Selection logger = new Selection();
    List<NameValuePair> params;
    /**
     * Must be assigned before the task finishes; a null listener throws inside onPostExecute's
     * try, and that exception is only printed.
     */
    public MovieDetailListener listener = null;

    /**
     * Sends params by POST or GET according to requestMthد, reads the body as UTF-8, strips its
     * outer quotes and unescapes it into result. Any read or trim failure sets result to empty and
     * adds the error text to errorBuffer.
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
                    // Progress checkpoints are 10 in doInBackground, then 22, 40 and 65 on the GET
                    // path only.
                    publishProgress(22);
                    HttpParams httpParameters = new BasicHttpParams();
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                    // The connect timeout and the read timeout are both 60000 ms.
                    HttpConnectionParams.setSoTimeout(httpParameters, 60000);
                    publishProgress(40);
                    httpClient = new DefaultHttpClient(httpParameters);
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // The base URL, a literal & and the encoded keys are joined in that order.
                    // Example: PackageName=p&IPAddress=1&id=7 follows the &. MovieByIdTask builds
                    // from the same base URL without the &.
                    URL += "&" + paramString;
                    logger.setValue(URL);
                    HttpGet httpGet = new HttpGet(URL);

                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // The status is logged before the >= 400 check, so onFailure still receives
                    // the code through logger.
                    logger.setIndex(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    publishProgress(65);
                    // Caught just below, adding "Connection error:java.io.IOException: HTTP
                    // error:" and the code to errorBuffer.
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
            // substring(1, 4) gives abc. A body of just "" leaves result empty and leads to
            // onFailure.
            result =sb.toString();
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
        publishProgress(10);
        // result is emptied before the request, so only this request can make it non-empty.
        result="";
        String URL = Constant.MovieByMovieId();
        sendRequest(URL, Constant.requestMethod, params);
        return null;
    }

    @Override
    protected void onPostExecute(String strResult) {
        super.onPostExecute(strResult);
        try {
            // The result field is tested because doInBackground always returns null to strResult.
            if (result.length() > 0) {
                listener.onSuccess(result, this.position, logger);
            } else {
                listener.onFailure(errorBuffer.toString(), this.position, logger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds three parameters and does not start the task, so listener can be set before the
     * caller calls execute.
     */
    public MovieDetailTask(String PackageName, String IPAddress, String MovieId) {
        position = position;
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PackageName", PackageName));
        params.add(new BasicNameValuePair("IPAddress", IPAddress));
        params.add(new BasicNameValuePair("id", MovieId));
    }

    /**
     * Both callbacks run on the main thread from onPostExecute, and each finished task calls one
     * of them.
     */
    public interface MovieDetailListener {
        void onSuccess(String result, int position, Selection logger);

        void onFailure(String strError, int position, Selection logger);
    }

}
