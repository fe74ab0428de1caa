// Stand-in of the promotion SDK (moreapp.sdk.core), which isn't served: GETs one page of promoted
// apps from the app's own endpoint Constant.GetMoreApp() and hands the reply to the listener on the
// UI thread.
package moreapp.sdk.core.network;

import android.os.AsyncTask;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import moreapp.sdk.core.model.ApiMethod;

public class MoreAppTask extends AsyncTask<Void, Void, String> {
    public OnResultListener listener;
    private final List<NameValuePair> params = new ArrayList<NameValuePair>();
    private final int resultType;
    private final ApiMethod method = new ApiMethod();
    private String error = "";

    public interface OnResultListener {
        void onResult(String response, int resultType, ApiMethod method);

        void onError(String response, int resultType, ApiMethod method);
    }

    /** The same parameters as the app's GetMoreAppTask: Ia, Ap, Ot (offset) and Lt (limit). */
    public MoreAppTask(String apiKey, String packageName, String limit, String offset, int resultType) {
        params.add(new BasicNameValuePair("Ia", apiKey));
        params.add(new BasicNameValuePair("Ap", packageName));
        params.add(new BasicNameValuePair("Ot", offset));
        params.add(new BasicNameValuePair("Lt", limit));
        this.resultType = resultType;
    }

    /** The payload sits between the first "/\">" and the first "</" of the reply; null on failure. */
    @Override
    protected String doInBackground(Void... voids) {
        try {
            method.url = Constant.GetMoreApp() + "&" + URLEncodedUtils.format(params, "utf-8");
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(method.url));
            method.status = response.getStatusLine().getStatusCode();
            String body = EntityUtils.toString(response.getEntity(), "UTF-8");
            int start = body.indexOf("/\">"), end = body.indexOf("</");
            if (method.status != 200 || start < 0 || end < start) {
                error = "HTTP " + method.status + ": " + body;
                return null;
            }
            return body.substring(start + 3, end).trim();
        } catch (Exception e) {
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener == null) return;
        if (result == null || result.isEmpty()) {
            listener.onError(result == null ? error : "empty reply", resultType, method);
        } else {
            listener.onResult(result, resultType, method);
        }
    }
}
