/*
 * Both send methods get their connection from open, which sets the timeouts, and finish through
 * read, which drains the body whatever the status; any IOException along the way becomes
 * NOT_REACHED followed by the exception's text.
 */
package com.dalverel.bu.k_u;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Plain HTTP calls to the JSON server. Each returns the reply body; when the server can't be
 * reached it returns a text that is not JSON, never null, so callers fall to their JSONException
 * path.
 */
public class SimpleHTTPConnection {

    static final String NOT_REACHED = "Network Error: ";

    public static String sendByGET(String url) {
        try {
            return read(open(url));
        } catch (IOException e) {
            return NOT_REACHED + e;
        }
    }

    public static String sendByPOST(Context context, String url, List<NameValuePair> nameValuePairs) {
        try {
            StringBuilder body = new StringBuilder();
            for (NameValuePair pair : nameValuePairs) {
                // The separator goes before every pair but the first, so two pairs give a=1&b=2
                // with no trailing ampersand.
                if (body.length() > 0) {
                    body.append('&');
                }
                // Names and values are form-encoded as UTF-8, and a null value is sent as empty,
                // so the pair still appears as name=.
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = open(url);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            return read(connection);
        } catch (IOException e) {
            return NOT_REACHED + e;
        }
    }

    static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are in milliseconds: 15 s to connect and 30 s per read. Hitting either throws
        // an IOException, which the callers turn into NOT_REACHED.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        return connection;
    }

    static String read(HttpURLConnection connection) throws IOException {
        // Statuses of 400 and above are read from the error stream, so a 404 or 500 page comes
        // back as text and not as an exception. A stream that is not there becomes an empty body.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        byte[] bytes = ServerDataHelper.streamToBytes(in == null ? new ByteArrayInputStream(new byte[0]) : in);
        connection.disconnect();
        return new String(bytes, "UTF-8");
    }
}
