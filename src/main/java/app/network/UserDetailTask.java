/*
 * Collects the package name, the IP address, the device maker and model, the OS release and the
 * app version number from AppPreferences, and sends them as one GET query on a background thread.
 * On the main thread it stores the user-info flag only when the server answered with status 200.
 * Any exception, no network included, gives false and leaves the flag unset.
 */
package app.network;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.EvvaVan.SalmanKhan.CustomClass.AppPreferences;
import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends the device details once; when the server accepts them the user-info flag is stored, so
 * the splash screen does not send them again.
 */
public class UserDetailTask extends AsyncTask<Void, Void, Boolean> {
    List<NameValuePair> params = new ArrayList<NameValuePair>();
    Context context;

    public UserDetailTask(String ipAddress, String packageName, Context context) {
        this.context = context;
        params.add(new BasicNameValuePair("PackageName", packageName));
        params.add(new BasicNameValuePair("IPAddress", ipAddress));
        params.add(new BasicNameValuePair("DeviceModel", Build.MANUFACTURER + " " + Build.MODEL));
        params.add(new BasicNameValuePair("OsVersion", Build.VERSION.RELEASE));
        params.add(new BasicNameValuePair("AppVersion", Integer.toString(AppPreferences.getAppVersion(context))));
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        DefaultHttpClient client = new DefaultHttpClient();
        try {
            // The endpoint ends with "?", so the parameters follow it directly.
            HttpResponse response = client.execute(
                    new HttpGet(Constant.SendUserDetail() + URLEncodedUtils.format(params, "utf-8")));
            // Only exactly 200 counts; any other status, other 2xx codes included, is treated as
            // not sent.
            return response.getStatusLine().getStatusCode() == 200;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The client is created before the try, so it is never null here.
            client.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        if (sent)
            AppPreferences.setUserInfo(context, true);
    }
}
