/*
 * Performs one form POST per task. doInBackground, on a background thread, encodes the parameter
 * map into the body, sends it to the first URL given to execute and reads the reply as UTF-8 text;
 * onPostExecute, on the main thread, then picks the callback. The error field carries a failure
 * from one to the other, so Success gets the body only while error is still null. setPostParams
 * must come before execute, since the background thread reads the map.
 */
package com.nortatra.tvradiojapan.Utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * POSTs the params form-encoded to the URL given to execute, and hands the body to Success on the
 * main thread, or a message to Error when the request fails or the status is not 200.
 */
public class HttpTask extends AsyncTask<String, Void, String> {

    private final MyHttpResponse response;
    /**
     * Starts empty, so a task without setPostParams sends an empty body.
     */
    private Map<String, String> postParams = new HashMap<>();
    private String error;

    public HttpTask(Context context, MyHttpResponse response) {
        this.response = response;
    }

    public void setPostParams(Map<String, String> params) {
        postParams = params;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : postParams.entrySet()) {
                // Puts & before every pair but the first; e.g. {a=1, b=x y} gives a=1&b=x+y, in
                // the HashMap's iteration order.
                if (body.length() > 0)
                    body.append('&');
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            int status = connection.getResponseCode();
            // Any other status, other 2xx codes included, sets error and skips reading the body.
            if (status != HttpURLConnection.HTTP_OK) {
                error = "HTTP " + status + " from " + urls[0];
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; )
                bytes.write(buffer, 0, n);
            in.close();
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            error = e.toString();
            return null;
        } finally {
            // Runs on every path, the early returns and the caught exception included.
            if (connection != null)
                connection.disconnect();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (error != null)
            response.Error(error);
        else
            response.Success(result);
    }
}
