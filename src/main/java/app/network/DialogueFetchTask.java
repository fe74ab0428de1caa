/*
 * Fetches dialogue search results from a remote endpoint on a background thread and hands the text
 * to a callback on the UI thread. The constructor builds the form parameters. doInBackground sends
 * them with the method named in Constant.requestMethod. fetchResponse reads and unescapes the
 * reply, collecting any failure messages in errorLog. onPostExecute routes a non-empty reply to
 * onSuccess and an empty one to onError along with that log.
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

public class DialogueFetchTask extends AsyncTask<Void, String , String> {

    /**
     * Echoed back to both callback methods so the caller can tell which request a reply belongs
     * to.
     */
    int requestId = -1;
    private Selection resultItem = new Selection();

    /**
     * Must be assigned before the task finishes, since onPostExecute calls it directly.
     */
    public ResultCallback callback = null;

    List<NameValuePair> params;

    /**
     * Static, so shared by all instances; doInBackground clears it before each fetch and
     * fetchResponse sets it to the final text.
     */
    static String responseText = "";
    /**
     * Collects the text of each exception met while fetching; onError receives it when the reply
     * comes back empty.
     */
    StringBuilder errorLog;
    static InputStream responseStream;

    public
    interface ResultCallback{
        void onSuccess(String response , int reqId , Selection data);
        void onError(String data , int reqId , Selection item);
    }


    /**
     * Builds the seven form parameters sent with the request; movie type and language come from
     * Constant defaults rather than from the caller, and limit and offset are passed as strings.
     */
    public DialogueFetchTask(String packageName ,String ipAddress, String term, String limit, String offset, int requestCode) {

        requestId = requestCode;
        errorLog = new StringBuilder();

        params = new ArrayList<>();
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ipAddress));
        params.add(new BasicNameValuePair("searchTerm", term));
        params.add(new BasicNameValuePair("MovieType", Constant.defaultMovieType));
        params.add(new BasicNameValuePair("Language", Constant.defaultLanguage));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
    }

    private
    String fetchResponse(String url , String method , List<NameValuePair> params){
        DefaultHttpClient httpClient = null;

        try {
            // The method string is compared case-sensitively, so only exactly POST or GET sends a
            // request.
            if (method.equals("POST")) {
                // request method is POST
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
                    // Both the connect timeout and the socket read timeout are 60000 ms, that is
                    // 60 seconds; these limits are set only on the GET path.
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
                    HttpConnectionParams
                            .setSoTimeout(httpParameters, 60000);
                    httpClient = new DefaultHttpClient(httpParameters);

                    String paramString = URLEncodedUtils.format(params, "utf-8");
                    // The parameters are joined with an ampersand, so the URL is expected to carry
                    // a query already; for example x?k=v becomes x?k=v&PackageName=...
                    url += "&" + paramString;
                    HttpGet httpGet = new HttpGet(url);

                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    HttpEntity httpEntity = httpResponse.getEntity();

                    // A status of 400 or higher becomes an IOException, so it lands in the catch
                    // below and is logged as a connection error instead of its body being read.
                    if (httpResponse.getStatusLine().getStatusCode() >= 400)
                        throw new IOException("HTTP error:" + httpResponse.getStatusLine().getStatusCode());
                    responseStream = httpEntity.getContent();
                } catch (Exception e) {
                    e.printStackTrace();
                    errorLog.append("Connection error:" + e.toString());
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

        String text = "";
        try {

            // Any exception in this block, including a reply too short for the trim below, leaves
            // text empty so onPostExecute reports an error.
            BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream, "UTF-8"));

            StringBuilder sbuilder = new StringBuilder();
            String line = null;

            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so each line is re-terminated with a newline,
                // including the last one.
                sbuilder.append(line + "\n");
            }

            responseStream.close();

            text = sbuilder.toString();

            // Drops the first character and the last two; a reply "abc" is read as the 6
            // characters "abc" plus newline, and positions 1 to 3 give abc. A reply shorter than
            // two characters makes substring throw.
            text = text.substring(1, text.length() - 2); // Extra Char Removed
            // Quotes are unescaped before backslashes; for example a\"b\\c becomes a"b\c.
            text = text.replace("\\\"", "\"");
            text = text.replace("\\\\", "\\");

        } catch (Exception e) {
            e.printStackTrace();
            errorLog.append(e.toString());
            text = "";
        } finally {
            // Runs on success and failure alike; httpClient can still be null here if GET setup
            // failed before the client was built.
            try {
                if (responseStream != null) {
                    responseStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        responseText = text;
        return text;
    }

    @Override
    protected String doInBackground(Void... params) {

        // The reply is returned and handed to onPostExecute; a failed request returns empty text
        // rather than an earlier task's reply.
        responseText = "";
        return fetchResponse(Constant.GetDialoguesByActorName() , Constant.requestMethod, this.params);
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        try{
            // A null or empty result goes to onError; any exception from the callback, including
            // one from a callback left null, is caught and printed.
            if(s != null && s.length() > 0){
                callback.onSuccess(s, requestId , resultItem);
            }else{
                callback.onError(errorLog.toString(), requestId, resultItem);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
