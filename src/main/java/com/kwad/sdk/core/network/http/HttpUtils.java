/*
 * Performs blocking HTTP requests over HttpURLConnection and turns their outcome into HttpResponse
 * objects. doGet goes to executeRequest, and both doPost overloads build a body string and go to
 * sendRequest. Both of those route any exception to handleError, which swaps the status code for a
 * network error code and message. downloadUrlToStream streams a response into a caller's stream
 * and reports progress to a listener, and unlike the others it lets exceptions reach the caller.
 * Every request opens its own connection, passes it through ConnectionWrapper and
 * ConnectionHelper, and disconnects it in a finally block, so no state is shared between calls.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.ConnectionHelper;
import com.kwad.sdk.core.network.ConnectionWrapper;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError2;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamReader;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ExceptionUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HttpUtils {
    /**
     * Reads the whole response body; the headers map may be null.
     */
    public static HttpResponse doGet(String url, Map<String, String> headers) {
        return executeRequest(url, headers, true);
    }

    /**
     * Sends the params as a form body, where only values are URL-encoded and keys go in as given.
     * A null map sends no body, and an empty map yields an empty string, which sendRequest also
     * treats as no body.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, Map<String, String> params) {
        String body;
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // A null or empty value encodes to an empty string, so the key is still sent with
                // an empty value.
                String encode = encode(entry.getValue());
                sb.append(entry.getKey()).append(StringDecoder.decode("", "")).append(encode).append(StringDecoder.decode("", ""));
            }
            // Drop the trailing separator
            body = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : sb.toString();
        } else {
            body = null;
        }
        return sendRequest(url, headers, body, false);
    }

    /**
     * A null object means no body is written, though the JSON content type is still set.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, JSONObject jSONObject) {
        return sendRequest(url, headers, jSONObject != null ? jSONObject.toString() : null, true);
    }

    /**
     * setRequestProperty replaces any value already set under the same key; a null map or
     * connection makes this a no-op.
     */
    private static void applyHeaders(HttpURLConnection httpURLConnection, Map<String, String> map) {
        if (map == null || httpURLConnection == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns an empty string both for empty input and when the charset is unsupported, so an
     * encoding failure never aborts a request.
     */
    private static String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLEncoder.encode(str, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            Logger.printStackTrace(e);
            return "";
        }
    }

    /**
     * With readBody false the request still runs and the status is recorded, but the body stays an
     * empty string. Any failure, including an error status that makes getInputStream throw, ends
     * in handleError rather than reaching the caller.
     */
    public static HttpResponse executeRequest(String url, Map<String, String> headers, boolean readBody) {
        HttpResponse httpResponse = new HttpResponse();
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            ConnectionWrapper.wrapHttpURLConnection(httpURLConnection);
            applyHeaders(httpURLConnection, headers);
            httpURLConnection.setRequestMethod(StringDecoder.decode("", ""));
            httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            ConnectionHelper.configure(httpURLConnection);
            // getResponseCode sends the request and waits for the status line, so all connection
            // setup has to come before it.
            httpResponse.code = httpURLConnection.getResponseCode();
            httpResponse.httpCode = httpResponse.code;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (readBody) {
                inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    out.write(buffer, 0, read);
                }
            }
            // ByteArrayOutputStream.toString decodes with the platform default charset.
            httpResponse.body = out.toString();
        } catch (Exception e) {
            handleError(httpResponse, e);
        } finally {
            // Runs on success and failure alike, so the connection is released even after an
            // exception went to handleError.
            IoUtils.disconnectQuietly(httpURLConnection);
            IoUtils.closeQuietly(inputStream);
        }
        return httpResponse;
    }

    /**
     * Matches the header name case-insensitively by lowercasing each key. The null key that holds
     * the status line is skipped, a non-numeric value moves on to the next entry, and -1 means no
     * usable length was found. Reading header fields makes the connection send the request.
     */
    private static long getContentLength(HttpURLConnection httpURLConnection) {
        String headerName = StringDecoder.decode("", "");
        for (Map.Entry<String, List<String>> entry : httpURLConnection.getHeaderFields().entrySet()) {
            String key = entry.getKey();
            if (key != null && headerName.equals(key.toLowerCase())) {
                try {
                    return Long.parseLong(entry.getValue().get(0));
                } catch (Throwable ignored) {
                }
            }
        }
        return -1L;
    }

    private static void handleError(@NonNull HttpResponse httpResponse, Exception exc) {
        // Keeps the HTTP status when one was read before the failure, else -1. For example, a 200
        // whose body read then fails leaves httpCode at 200 while code becomes the network error
        // code.
        httpResponse.httpCode = httpResponse.code != 0 ? httpResponse.code : -1;
        httpResponse.exception = exc;
        // Timeouts get their own code and message; every other exception gets the generic network
        // error with the exception's description appended.
        if (exc instanceof SocketTimeoutException) {
            NetworkError2 networkError2 = NetworkError2.NETWORK_TIMEOUT;
            httpResponse.code = networkError2.errorCode;
            httpResponse.body = networkError2.msg;
        } else {
            httpResponse.code = NetworkError2.NETWORK_ERROR.errorCode;
            httpResponse.body = NetworkError2.NETWORK_ERROR.msg + StringDecoder.decode("", "") + ExceptionUtils.describe(exc);
        }
        if (FrameworkConfig.isDevelopEnable) {
            Logger.printStackTraceOnly(exc);
        }
    }

    /**
     * Always closes the stream, and returns null instead of throwing when reading fails.
     */
    private static String readStream(InputStream inputStream) {
        try {
            return StreamReader.readString(inputStream);
        } catch (IOException e) {
            Logger.printStackTraceOnly(e);
            return null;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    /**
     * isJson only selects which content type header is set.
     */
    private static HttpResponse sendRequest(String url, Map<String, String> headers, String body, boolean isJson) {
        HttpResponse httpResponse = new HttpResponse();
        OutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            ConnectionWrapper.wrapHttpURLConnection(httpURLConnection);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod(StringDecoder.decode("", ""));
            if (isJson) {
                httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            ConnectionHelper.configure(httpURLConnection);
            // Caller headers are applied after the content type, so an entry under the same key
            // replaces it.
            applyHeaders(httpURLConnection, headers);
            // Set after ConnectionHelper.configure, so these 5000 ms values override any timeouts
            // it set.
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.connect();
            // A null or empty body skips opening the output stream entirely.
            if (!TextUtils.isEmpty(body)) {
                outputStream = httpURLConnection.getOutputStream();
                // getBytes without an argument encodes with the platform default charset.
                outputStream.write(body.getBytes());
                outputStream.flush();
            }
            int responseCode = httpURLConnection.getResponseCode();
            httpResponse.code = responseCode;
            httpResponse.httpCode = responseCode;
            // Only a 200 reads the body; any other status, other 2xx codes included, leaves body
            // null while code and httpCode carry the status.
            if (responseCode == 200) {
                httpResponse.body = readStream(httpURLConnection.getInputStream());
            }
        } catch (Exception e) {
            handleError(httpResponse, e);
        } finally {
            IoUtils.disconnectQuietly(httpURLConnection);
            IoUtils.closeQuietly(outputStream);
        }
        return httpResponse;
    }

    /**
     * Returns true whenever it finishes without throwing, and exceptions go to the caller. The
     * limit selects the mode: above zero reads and discards data, below zero copies the body to
     * outputStream, and zero reads no body but still connects and signals start and end.
     */
    public static boolean downloadUrlToStream(String url, OutputStream outputStream, long limit, AdHttpResponseListener listener)
            throws IOException {
        BufferedOutputStream bufferedOutputStream = null;
        BufferedInputStream bufferedInputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            ConnectionWrapper.wrapHttpURLConnection(httpURLConnection);
            AdHttpResponseHelper.notifyResponseStart(listener);
            httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(120000);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            httpURLConnection.setRequestProperty(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            ConnectionHelper.configure(httpURLConnection);
            // Fetching headers here connects, so every request property above must already be set.
            long contentLength = getContentLength(httpURLConnection);
            bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
            byte[] buffer = new byte[1024];
            long total = 0;
            // The limit check runs after each read, so the total can pass the limit by up to one
            // buffer. With limit 1000 and a first read of 1024 bytes, total becomes 1024 and the
            // loop stops. outputStream is not used in this mode.
            if (limit > 0) {
                // Read ahead up to the limit without keeping the data
                do {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    total += read;
                    AdHttpResponseHelper.notifyResponseProgress(listener, total, contentLength);
                } while (total <= limit);
            } else if (limit < 0) {
                // Copy the whole body; the listener may stop it by returning true
                if (outputStream != null) {
                    // With a null outputStream the body is still drained and progress still
                    // reported, just not stored.
                    bufferedOutputStream = new BufferedOutputStream(outputStream);
                }
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.write(buffer, 0, read);
                    }
                    total += read;
                    if (AdHttpResponseHelper.notifyResponseProgress(listener, total, contentLength)) {
                        break;
                    }
                }
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.flush();
                }
            }
            AdHttpResponseHelper.notifyResponseEnd(listener);
            return true;
        } finally {
            // Closing the buffered wrapper also closes the caller's outputStream.
            IoUtils.closeQuietly(bufferedOutputStream);
            IoUtils.closeQuietly(bufferedInputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
