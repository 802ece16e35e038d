package com.calrolix.ffb.desnnetlib.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calrolix.ffb.desnnetlib.R;
import com.calrolix.ffb.desnutilslib.prefs.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends GET requests to the platform server. Its address is the string resource server_url, which
 * the preference of the same name overrides.
 */
public class RequestHelper {
    public static final String SERVER_URL_KEY = "server_url";
    /**
     * One thread sends the requests, so they reach the server in the order they are made.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RequestHelper");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final Context context;

    public RequestHelper(Context context) {
        this.context = context;
    }

    public static String getServerUrl(Context context) {
        String url = PreferenceHelper.getInstance(context).getString(SERVER_URL_KEY);
        return TextUtils.isEmpty(url) ? context.getString(R.string.server_url) : url;
    }

    /**
     * url is relative to the server address, with or without a leading "/". The three flags are
     * the callers' own; every request is sent the same way. The body of a 200 answer goes to
     * onSuccess, anything else to onFailure with NET_ERROR, both on the main thread.
     */
    public void sendRequest(String url, boolean get, boolean withUser, boolean showProgress,
                            final ResponseCallback.Listener listener) {
        final String address = getServerUrl(context) + (url.startsWith("/") ? url.substring(1) : url);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        in.close();
                        body = out.toString("UTF-8");
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final String response = body;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            listener.onFailure(NetworkReasonEnums.NET_ERROR, context.getString(R.string.str_net_error));
                        } else {
                            listener.onSuccess(response);
                        }
                    }
                });
            }
        });
    }
}
