/*
 * Requests text from the URL returned by Constant.GetMoreApp on a background thread, cuts out the
 * span between two markup markers and reports it to a MoreAppListener on the main thread. The
 * constructor fixes four query parameters. doInBackground runs sendRequest, which leaves its
 * outcome in the result field. onPostExecute calls onSuccess3 or onFailure depending on whether
 * that field is empty. Error text collects in errorBuffer, and the Selection logger carries the
 * request URL and HTTP status to both callbacks.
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

public class GetMoreAppTask extends AsyncTask<Void, Void, String> {
    /**
     * is and result belong to each instance, so tasks for different positions do not share these
     * two fields.
     */
    InputStream is = null;
    String result = "";
    private Selection logger = new Selection();
    List<NameValuePair> params;
    /**
     * position is handed back unchanged to both listener callbacks.
     */
    int position = -1;
    /**
     * Must be assigned before the task finishes; a null listener throws inside onPostExecute's
     * try, and that exception is only printed.
     */
    public MoreAppListener listener = null;

    /**
     * Sends params by POST or GET according to requestMthد, reads the body as UTF-8 into result
     * and narrows it to the marked span. When narrowing fails, result keeps the untrimmed body.
     * When no body was read, result is left unchanged. A method string other than POST or GET
     * sends nothing and leaves is null.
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
                    URL += "&" + paramString;
                    logger.setValue(URL);
                    HttpGet httpGet = new HttpGet(URL);

                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // The status is logged before the >= 400 check, so the failure callback still
                    // sees codes such as 404.
                    logger.setIndex(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    // The exception is caught just below, giving errorBuffer text such as
                    // "Connection error:java.io.IOException: HTTP error:500".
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

            // With is still null, constructing the reader throws. The error text goes to
            // errorBuffer, and result keeps its previous value, which is empty for a new task.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            is.close();
            result = sb.toString();

            // keep the text between the first "/\">" and the first "</"
            int index_marker = result.indexOf("/\">");
            // Example: for <a href="x/">Hi</a>, the start lands just after "/">, and the first
            // "</" opens the closing tag, so result becomes Hi.
            int index_start = index_marker < 0 ? -1 : index_marker + 3;
            int index_end = result.indexOf("</");
            // If either marker is missing or "</" comes before the start, substring throws, and
            // result keeps the full body read above.
            result = result.substring(index_start, index_end);
        } catch (Exception e) {
            e.printStackTrace();
            errorBuffer.append(e.toString());
        } finally {
            // The stream is closed here as well as above, so it is still released when reading
            // throws midway.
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

    @Override
    protected String doInBackground(Void... params12) {
        // sendRequest is passed the params field built in the constructor, not the varargs
        // argument.
        String URL = Constant.GetMoreApp();
        // The return value is ignored: onPostExecute reads the result field, and null is passed
        // on.
        sendRequest(URL, Constant.requestMethod, params);
        return null;
    }

    /**
     * errorBuffer only grows, and messages are appended without separators.
     */
    StringBuilder errorBuffer = new StringBuilder();

    @Override
    protected void onPostExecute(String result1) {
        super.onPostExecute(result1);
        try {
            // The result field is tested, not result1, which doInBackground always leaves null. An
            // untrimmed body left by a failed cut is non-empty, so it still goes to onSuccess3.
            if (result.length() > 0) {
                listener.onSuccess3(result, position, logger);

            } else {
                listener.onFailure(errorBuffer.toString(), position, logger);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds four parameters under the keys Ia, Ap, Ot and Lt; Language is added after OSType, so
     * the encoded order differs from the argument order. The task is not started here.
     */
    public GetMoreAppTask(String IPAddress, String applicationid, String Language, String OSType, int position) {
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("Ia", IPAddress));
        params.add(new BasicNameValuePair("Ap", applicationid));
        params.add(new BasicNameValuePair("Ot", OSType));
        params.add(new BasicNameValuePair("Lt", Language));

        this.position = position;
    }


    /**
     * Both callbacks run on the main thread from onPostExecute, and each finished task calls one
     * of them.
     */
    public interface MoreAppListener {
        void onSuccess3(String result, int position, Selection logger);

        void onFailure(String strError, int position, Selection logger);
    }
}
