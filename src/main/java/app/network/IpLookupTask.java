/*
 * Runs one GET against Constant.GetIp() on a background thread and returns the trimmed reply body
 * as the address text. Any exception, or an HTTP status of 400 or more, gives null instead.
 */
package app.network;

import android.os.AsyncTask;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Looks up the device's public IP address. MyApplication keeps the result; a failed lookup gives
 * null, so the next MyApplication.getIpAddress2() tries again.
 */
public class IpLookupTask extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... voids) {
        DefaultHttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(new HttpGet(Constant.GetIp()));
            // Otherwise an error page would be taken as the address; throwing here lands in the
            // catch and yields null.
            if (response.getStatusLine().getStatusCode() >= 400)
                throw new IOException("HTTP error:" + response.getStatusLine().getStatusCode());
            return EntityUtils.toString(response.getEntity(), "UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (httpClient != null) {
                // Each call builds its own client, so it is shut down in every outcome.
                httpClient.getConnectionManager().shutdown();
            }
        }
    }
}
