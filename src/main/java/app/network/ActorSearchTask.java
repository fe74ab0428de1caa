/*
 * Runs one HTTP request on a background thread and hands the body, with an XML string wrapper
 * removed, or the collected error text to a ProfileListener on the main thread. The constructor
 * fixes the query parameters, the target URL and the request code. doInBackground calls
 * executeRequest, which fills the responseText and errorLog fields. onPostExecute reads those
 * fields rather than its argument, because doInBackground returns null. The request method comes
 * from Constant.requestMethod, and a Selection records the request URL and status code for the
 * callback.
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
 * Fetches an actor list from the URL passed as actorType and reports to listener.
 */
public class ActorSearchTask extends AsyncTask<Void, Void, String>
{
    /**
     * Stays "" unless a body was read; onPostExecute uses its length to choose between onSuccess
     * and onError.
     */
    String responseText = "";
    InputStream responseStream;
    List<NameValuePair> params;
    /**
     * Holds the actorType argument; executeRequest uses it as the request URL and appends the
     * parameters to it.
     */
    private String endpointUrl = "";
    private int requestCode = 0;
    /**
     * Passed to both callbacks. On GET it carries the full request URL through setValue and the
     * status code through setIndex; on POST neither is set.
     */
    private Selection logger = new Selection();
    public ProfileListener listener = null;
    /**
     * Each caught exception appends its toString here with no separator, and the whole text
     * becomes the onError message.
     */
    StringBuilder errorLog = new StringBuilder();
    /**
     * The parameters are added in the order they appear in the query string. ActorType is sent as
     * Constant.defaultMovieType and limit as Constant.songLimit, while the actorType argument
     * becomes the URL.
     */
    public ActorSearchTask(String packageName, String ipAddress, String actorType,String offset, int requestCode, ProfileListener listener)
    {
        params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ipAddress));
        params.add(new BasicNameValuePair("ActorType", Constant.defaultMovieType));
        params.add(new BasicNameValuePair("offset", offset));
        params.add(new BasicNameValuePair("limit", Constant.songLimit));
        this.endpointUrl = actorType;
        this.requestCode = requestCode;
        this.listener = listener;
    }
    /**
     * Leaves the result in responseText and also returns it. GET failures, including a status of
     * 400 or more, are caught by the inner catch with a Connection error: prefix; POST failures
     * reach the outer catches.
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
                    // wait up to 60 seconds; the POST branch keeps the client defaults.
                    int timeoutConnection = 60000;
                    HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
                    int timeoutSocket = 60000;
                    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

                    httpClient = new DefaultHttpClient(httpParameters);

                    // Encodes each name and value as UTF-8 form data joined by &, so offset 20
                    // yields ...&offset=20. The & added next assumes the URL already has a query
                    // part.
                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    url += "&" + paramString;
                    logger.setValue(url);
                    HttpGet httpGet = new HttpGet(url);
                    HttpResponse httpResponse;

                    httpResponse = httpClient.execute(httpGet);
                    logger.setIndex(httpResponse.getStatusLine().getStatusCode());
                    HttpEntity httpEntity = httpResponse.getEntity();
                    // A status of 400 or more leaves responseStream null, so the read below fails
                    // and responseText stays empty.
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
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    responseStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            // readLine drops \r and \n, so every line is rejoined with a single \n, and the
            // two-line wrapper below still matches a CRLF body.
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            responseStream.close();
            responseText = sb.toString();
            // strip the XML string wrapper around the payload
            String begin = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "<string xmlns=\"http://actor.webservice.example/\">";
            String end = "</string>";
            // replace removes every exact occurrence; if the wrapper differs by one character, the
            // text is kept as read. For example, wrapper + [] + closing tag becomes "[]\n", which
            // counts as success.
            responseText = responseText.replace(begin, "");
            responseText = responseText.replace(end, "");
        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
        } finally {
            // Closes the stream again for paths where reading failed midway, and always shuts down
            // the client's connections.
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
        // The return value is dropped; the outcome reaches onPostExecute only through responseText
        // and errorLog.
        executeRequest(endpointUrl, Constant.requestMethod, params);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        try {
            // Non-empty text is treated as success. A null listener throws, and the exception is
            // only printed.
            if (responseText.length() > 0) {
                listener.onSuccess(responseText, requestCode,logger);
            } else {
                listener.onError(errorLog.toString(), requestCode, logger);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public interface ProfileListener
    {
        void onSuccess(String response, final int requestCode,Selection selection);
        void onError(String error,final int requestCode,Selection selection);
    }
}
