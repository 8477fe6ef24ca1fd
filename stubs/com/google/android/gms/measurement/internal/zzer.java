// Small working stand-in for Google Analytics for Firebase's internal network helper (gms.measurement.internal.zzer):
// connectivity from ConnectivityManager, uploads POSTed with HttpURLConnection.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class zzer {
    private final Context context;
    private final String uploadUrl;

    public zzer(Context context, String uploadUrl) {
        this.context = context;
        this.uploadUrl = uploadUrl;
    }

    /** Whether a network is connected. */
    public boolean zza() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** POSTs {@code data} on a background thread; the callback runs on the calling thread's looper. */
    public void zzc(String appId, byte[] data, zzen callback) {
        Handler caller = new Handler(Looper.myLooper());
        new Thread(() -> {
            int code = 0;
            Throwable error = null;
            byte[] body = null;
            Map<String, List<String>> headers = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
                code = connection.getResponseCode();
                headers = connection.getHeaderFields();
                InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                if (in != null) try (InputStream stream = in) {
                    body = stream.readAllBytes();
                }
                connection.disconnect();
            } catch (Exception e) {
                error = e;
            }
            int finalCode = code;
            Throwable finalError = error;
            byte[] finalBody = body;
            Map<String, List<String>> finalHeaders = headers;
            caller.post(() -> callback.zza(appId, finalCode, finalError, finalBody, finalHeaders));
        }, "measurement-upload").start();
    }
}
