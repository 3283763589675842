package com.quavitra.ads.http;

import com.quavitra.ads.core.Constants;
import com.quavitra.ads.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpClient {

    /**
     * Posts params (form-encoded) and returns the response body. Blocks, so it must not run on
     * the main thread. Returns null when the request fails or the answer is not HTTP 200.
     */
    public static String doPost(String url, String params) {
        // Requests to the ad server go to the configured address (the local stand-in in runs and
        // tests).
        if (url.startsWith(Constants.AD_SERVER_DEFAULT)) {
            url = Constants.adServer + url.substring(Constants.AD_SERVER_DEFAULT.length());
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                Log.e("doPost " + url + " HTTP " + code);
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    body.write(buf, 0, n);
                }
            }
            return body.toString("UTF-8");
        } catch (Exception e) {
            Log.e("doPost " + url + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
