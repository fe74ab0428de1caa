package app.network;

import android.os.AsyncTask;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends one error log record to the server. The constructor starts the task itself, so it must be
 * built on the main thread and callers must not call execute again. The reply is ignored.
 */
public class ErrorReporter extends AsyncTask<Void, Void, Void> {
    List<NameValuePair> params = new ArrayList<NameValuePair>();

    public ErrorReporter(String ip, String type, String appId, String className, String message,
                         String method, String url, String status, String extra) {
        params.add(new BasicNameValuePair("IPAddress", ip));
        params.add(new BasicNameValuePair("LogType", type));
        params.add(new BasicNameValuePair("AppId", appId));
        params.add(new BasicNameValuePair("ClassName", className));
        params.add(new BasicNameValuePair("Message", message));
        params.add(new BasicNameValuePair("Method", method));
        params.add(new BasicNameValuePair("Url", url));
        params.add(new BasicNameValuePair("Status", status));
        params.add(new BasicNameValuePair("Extra", extra));
        this.execute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // The endpoint ends with "?", so the parameters follow it directly.
            new DefaultHttpClient().execute(new HttpGet(Constant.AddLogRecordDetail() + URLEncodedUtils.format(params, "utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
