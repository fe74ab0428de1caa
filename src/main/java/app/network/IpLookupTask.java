package app.network;

import android.os.AsyncTask;

import com.EvvaVan.SalmanKhan.Utility.Constant;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Looks up the device's public IP address. The caller waits with get(); a failed lookup gives
 * null, so the next MyApplication.getIpAddress2() tries again.
 */
public class IpLookupTask extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... voids) {
        try {
            HttpResponse response = new DefaultHttpClient().execute(new HttpGet(Constant.GetIp()));
            return EntityUtils.toString(response.getEntity(), "UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
