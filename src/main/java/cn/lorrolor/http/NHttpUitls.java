/*
 * Wraps HttpURLConnection for form-encoded GET and POST requests with 10-second connect and read
 * timeouts. Every public method funnels into request, which never throws and always returns a map
 * holding exactly one of the two result keys. The response body is read as UTF-8.
 */
package cn.lorrolor.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's HTTP client. Each call returns a map: "10" holds the body of a 200 answer, "20" the
 * reason of any other answer or failure.
 */
public class NHttpUitls {
    private static final int TIMEOUT = 10000;
    private static final NHttpUitls INSTANCE = new NHttpUitls();

    public static NHttpUitls getInstance() {
        return INSTANCE;
    }

    public Map<String, String> doGet(String url) {
        return request("GET", url, null, null);
    }

    public Map<String, String> doGet(String url, Map<String, ?> params) {
        String query = encode(params);
        if (query.length() > 0) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        return request("GET", url, null, null);
    }

    public Map<String, String> doPost(String url, Map<String, ?> params) {
        // Null params encode to "", which is still a non-null body, so the POST is sent with an
        // empty body and the form content type.
        return request("POST", url, encode(params), null);
    }

    public Map<String, String> doPost(String url, Map<String, ?> params, Map<String, String> headers) {
        return request("POST", url, encode(params), headers);
    }

    static String encode(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                try {
                    if (sb.length() > 0) {
                        sb.append('&');
                    }
                    // Null values are sent as the text null via String.valueOf. Pairs appear in
                    // the map's iteration order.
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                } catch (Exception ignored) {
                    // UTF-8 is always there
                }
            }
        }
        return sb.toString();
    }

    public Map<String, String> request(String method, String url, String body, Map<String, String> headers) {
        Map<String, String> result = new HashMap<>();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    // Headers with null values are skipped rather than sent.
                    if (h.getValue() != null) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                // This runs after the caller's headers, so it overrides any Content-Type the
                // caller passed.
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            // Codes below 400 are read from the input stream and 400 or above from the error
            // stream, so error bodies are captured too.
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = read(in);
            if (code == 200) {
                result.put("10", text);
            } else {
                // Any non-200 code lands here with its body. For example, a 204 gives "204 " and a
                // 404 gives "404 " followed by the error page.
                result.put("20", code + " " + text);
            }
        } catch (Exception e) {
            // An exception with no message stores the text null.
            result.put("20", String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    private static String read(InputStream in) throws java.io.IOException {
        // getErrorStream can return null, and that case becomes an empty body.
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
