/*
 * Performs blocking HTTP calls through one shared OkHttp client and packs the outcome into an
 * HttpResponse instead of throwing. The GET helper and the three POST variants (form fields, JSON,
 * multipart) each build a Request, add headers, execute it on the calling thread, copy the status
 * into both code and statusCode, and usually read the body as text. Any exception in them goes to
 * readError, which swaps in a network error code and message. downloadUrlToStream instead lets
 * IOExceptions escape and streams the body through readToStream, reporting progress to an optional
 * listener. Gzip-encoded bodies are unwrapped before reading in both readBody and readToStream.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.ConnectionHelper;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError2;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.export.proxy.AdHttpBodyBuilder;
import com.kwad.sdk.export.proxy.AdHttpFormDataBuilder;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ExceptionUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HttpUtils2 {

  /**
   * Used only by readError: its first capture group is parsed as an int to recover an HTTP status
   * from an IOException message.
   */
  private static final Pattern errorCodePattern = Pattern.compile(StringDecoder.decode("", ""), Pattern.CASE_INSENSITIVE);
  /**
   * Character set used by readBody to decode response text; it is public and non-final, so a
   * change applies to every later read.
   */
  public static String charset = StringDecoder.decode("", "");
  private static OkHttpClient developClient = null;
  /**
   * Static fields initialise in textual order, so client is still null when createClient runs
   * here, which is why createClient builds a fresh client.
   */
  public static OkHttpClient client = createClient();

  /**
   * Returns the shared client, or in develop mode a second client copied from it with the same
   * settings, created on the first call and reused afterwards.
   */
  public static OkHttpClient getClient() {
    if (FrameworkConfig.isDevelopEnable) {
      if (developClient == null) {
        developClient = client.newBuilder()
                .build();
      }
      return developClient;
    }
    return client;
  }

  private static OkHttpClient createClient() {
    // During static initialisation client is null, so this guard only matters for later direct
    // calls.
    if (client == null) {
      // Connect timeout is 3 s and read timeout 6 s; the connection specs allow modern TLS,
      // compatible TLS and plain HTTP.
      OkHttpClient.Builder builder = new OkHttpClient.Builder()
              .connectTimeout(3000, TimeUnit.MILLISECONDS)
              .readTimeout(6000, TimeUnit.MILLISECONDS)
              .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS,
                      ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT));
      // If constructing or installing SystemFallbackDns throws, the error is logged and the client
      // keeps OkHttp's default DNS.
      try {
        builder.dns(new SystemFallbackDns());
      } catch (Throwable t) {
        Logger.printStackTrace(t);
      }
      client = builder.build();
    }
    return client;
  }

  public static HttpResponse doGet(String url, @Nullable final Map<String, String> headers) {
    return request(url, headers, true);
  }

  /**
   * Executes a GET, OkHttp's default method since no body is set. With needResponseBody false the
   * body stays an empty string and the response is closed here, because otherwise readBody is what
   * consumes and closes the stream.
   */
  public static HttpResponse request(String url, @Nullable final Map<String, String> headers,
                                     boolean needResponseBody) {
    HttpResponse httpResponse = new HttpResponse();
    try {
      Request.Builder builder = new Request.Builder().url(url);
      addCommonHeaders(builder);
      addHeaders(builder, headers);
      Request request = builder.build();
      Response response = getClient().newCall(request).execute();
      // statusCode mirrors code so that, if readBody later throws, readError keeps the real HTTP
      // status (say 200) in statusCode while code is replaced by an error code.
      httpResponse.code = response.code();
      httpResponse.statusCode = httpResponse.code;
      httpResponse.body = (needResponseBody ? readBody(response) : "");
      if (!needResponseBody) response.close();
    } catch (Exception e) {
      readError(httpResponse, e);
    }
    return httpResponse;
  }

  /**
   * Sends paramsMap as a URL-encoded form; when paramsMap is null or empty, setFormBody attaches
   * nothing and the request goes out as a GET.
   */
  public static HttpResponse doPost(String url, Map<String, String> headerMap, Map<String, String> paramsMap) {
    HttpResponse httpResponse = new HttpResponse();
    try {
      Request.Builder builder = new Request.Builder().url(url);
      addCommonHeaders(builder);
      addHeaders(builder, headerMap);
      setFormBody(builder, paramsMap);
      Request request = builder.build();
      Response response = getClient().newCall(request).execute();
      httpResponse.code = response.code();
      httpResponse.statusCode = httpResponse.code;
      httpResponse.body = readBody(response);
    } catch (Exception e) {
      readError(httpResponse, e);
    }
    return httpResponse;
  }

  /**
   * Posts params serialised with toString() under the media type set in setJsonBody; a null params
   * throws there and is reported through readError like a network failure.
   */
  public static HttpResponse doPost(String url, Map<String, String> headerMap, JSONObject params) {
    HttpResponse httpResponse = new HttpResponse();
    try {
      Request.Builder builder = new Request.Builder().url(url);
      addCommonHeaders(builder);
      addHeaders(builder, headerMap);
      setJsonBody(builder, params);
      Request request = builder.build();
      Response response = getClient().newCall(request).execute();
      httpResponse.code = response.code();
      httpResponse.statusCode = httpResponse.code;
      httpResponse.body = readBody(response);
    } catch (Exception e) {
      readError(httpResponse, e);
    }
    return httpResponse;
  }


  /**
   * Failures are thrown rather than folded into HttpResponse: any IOException from execute or
   * reading escapes, and any status other than 200 closes the response and throws
   * FileNotFoundException carrying the URL. Three fixed headers are applied after the common ones
   * and replace any header with the same name.
   */
  public static boolean downloadUrlToStream(String urlString,
                                            OutputStream outputStream,
                                            long expectSize,
                                            @Nullable AdHttpResponseListener listener)
          throws IOException {
    HttpResponse httpResponse = new HttpResponse();
    Request.Builder builder = new Request.Builder().url(urlString);
    Map<String, String> headers = new HashMap<>();
    headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    headers.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    addCommonHeaders(builder);
    addHeaders(builder, headers);
    Request request = builder.build();
    Response response = getClient().newCall(request).execute();
    httpResponse.code = response.code();
    httpResponse.statusCode = httpResponse.code;
    if (response.code() != 200) {
      response.close();
      throw new FileNotFoundException(urlString);
    }
    return readToStream(response, outputStream, expectSize, listener);
  }

  /**
   * Returns an empty string for null or empty input and when the named charset is unsupported, so
   * form values never become null.
   */
  private static String encode(String string) {
    if (TextUtils.isEmpty(string)) {
      return "";
    }
    try {
      return URLEncoder.encode(string, StringDecoder.decode("", ""));
    } catch (UnsupportedEncodingException e) {
      Logger.printStackTrace(e);
      return "";
    }
  }

  private static void setJsonBody(Request.Builder builder, JSONObject jsonObject) {
    builder.post(RequestBody
            .create(MediaType.parse(StringDecoder.decode("", "")),
                    jsonObject.toString()));
  }

  /**
   * Keys are passed to addEncoded unchanged while values are URL-encoded first; an entry whose key
   * or value OkHttp rejects is skipped silently.
   */
  private static void setFormBody(Request.Builder builder, Map<String, String> formData) {
    FormBody formBody = null;
    if (formData != null && !formData.isEmpty()) {
      FormBody.Builder bodyBuilder = new FormBody.Builder();
      for (Map.Entry<String, String> entry : formData.entrySet()) {
        if (entry != null) {
          try {
            bodyBuilder.addEncoded(entry.getKey(), encode(entry.getValue()));
          } catch (Exception e) {
          }
        }
      }
      formBody = bodyBuilder.build();
    }
    // When no form body was built, the builder is left untouched and keeps its default GET method.
    if (builder != null && formBody != null) {
      builder.post(formBody);
    }
  }

  /**
   * Builds a multipart form from the parts the callback adds: plain fields, or files whose bytes
   * are sent with the given content type. Only headParams are applied; the common headers are not
   * added here. With a null callback or no parts, OkHttp's multipart builder throws on build, and
   * readError records it.
   */
  public static HttpResponse doPost(String endPoint, Map<String, String> headParams, AdHttpBodyBuilder listener) {
    HttpResponse response = new HttpResponse();
    try {
      RequestBody requestBody;
      MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
      if (listener != null) {
        listener.buildFormData(new AdHttpFormDataBuilder() {
          public void addFormDataPart(String key, String value) {
            multipartBuilder.addFormDataPart(key, value);
          }

          public void addFormDataPart(String key, String fileName, String contentType, byte[] contentBytes) {
            RequestBody fileBody = RequestBody
                    .create(MediaType.parse(contentType), contentBytes);
            multipartBuilder.addFormDataPart(key, fileName, fileBody);
          }
        });
      }
      requestBody = multipartBuilder.build();
      Request.Builder requestBuilder = new Request.Builder().url(endPoint).post(requestBody);
      addHeaders(requestBuilder, headParams);
      Request request = requestBuilder.build();
      Response rsp = getClient().newCall(request).execute();
      response.code = rsp.code();
      response.statusCode = response.code;
      response.body = readBody(rsp);
    } catch (Exception e) {
      readError(response, e);
    }
    return response;
  }

  /**
   * Adds three headers whose values come from ConnectionHelper; callers apply their own headers
   * afterwards through addHeaders.
   */
  private static void addCommonHeaders(Request.Builder request) {
    request.addHeader(StringDecoder.decode("", ""), ConnectionHelper.getUserAgent());
    request.addHeader(StringDecoder.decode("", ""), ConnectionHelper.getCommonHeaderValue());
    request.addHeader(StringDecoder.decode("", ""), ConnectionHelper.getExtraHeaderValue());
  }

  /**
   * Each caller header first removes any existing header of that name, so a caller value replaces
   * a common header instead of being sent alongside it.
   */
  private static void addHeaders(Request.Builder requestBuilder, @Nullable Map<String, String> headers) {
    if (requestBuilder == null || headers == null || headers.isEmpty()) {
      return;
    }
    for (Map.Entry<String, String> entry : headers.entrySet()) {
      if (entry != null) {
        try {
          requestBuilder.removeHeader(entry.getKey());
          requestBuilder.addHeader(entry.getKey(), entry.getValue());
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * Returns -1 when the header is absent or not a number, because parseLong throws on null and on
   * non-numeric text.
   */
  private static long parseContentLength(Response rsp) {
    String header = rsp.header(StringDecoder.decode("", ""));
    try {
      return Long.parseLong(header);
    } catch (Throwable e) {
      return -1;
    }
  }

  /**
   * Lines are joined without their terminators, so a body of "a", newline, "b" comes back as "ab".
   */
  private static String readBody(Response rsp) throws IOException {
    InputStream inputStream = null;
    InputStreamReader reader = null;
    BufferedReader bufReader = null;
    InputStream result = null;
    StringBuilder sbBody = new StringBuilder();

    try {
      inputStream = rsp.body().byteStream();
      List<String> contentEncodingHeader = rsp.headers(StringDecoder.decode("", ""));
      boolean isGzip = false;

      if (contentEncodingHeader != null) {
        for (String header : contentEncodingHeader) {
          // Any one value of the encoding header matching the decoded token, ignoring case,
          // switches on gzip decompression.
          if (StringDecoder.decode("", "").equalsIgnoreCase(header)) {
            isGzip = true;
            break;
          }
        }
      }
      result = isGzip ? new GZIPInputStream(inputStream) : inputStream;
      reader = new InputStreamReader(result, charset);
      bufReader = new BufferedReader(reader, 8);
      String line;
      while ((line = bufReader.readLine()) != null) {
        sbBody.append(line);

      }
    } finally {
      // Closing an outer wrapper also closes the streams it wraps; the later calls matter when
      // construction failed partway and an outer wrapper is still null.
      IoUtils.closeQuietly(bufReader);
      IoUtils.closeQuietly(reader);
      IoUtils.closeQuietly(result);
      IoUtils.closeQuietly(inputStream);
    }

    return sbBody.toString();
  }


  /**
   * Returns true whenever it finishes; read and write errors propagate as IOException after the
   * streams are closed. The sign of expectSize selects the mode, and a value of exactly 0 runs
   * neither branch, so no bytes are read.
   */
  private static boolean readToStream(Response rsp, OutputStream outStream, long expectSize, AdHttpResponseListener listener)
          throws IOException {
    InputStream inputStream = null;
    OutputStream result = null;
    InputStream is = null;
    int len;
    BufferedInputStream bis = null;
    int size = 1024;
    try {
      // The start notice is sent before the body is opened, so a listener sees it even if reading
      // then fails.
      AdHttpResponseHelper.notifyResponseStart(listener);
      inputStream = rsp.body().byteStream();
      List<String> contentEncodingHeader = rsp.headers(StringDecoder.decode("", ""));
      long totalSize = parseContentLength(rsp);
      boolean isGzip = false;

      if (contentEncodingHeader != null) {
        for (String header : contentEncodingHeader) {
          if (StringDecoder.decode("", "").equalsIgnoreCase(header)) {
            isGzip = true;
            break;
          }
        }
      }
      is = isGzip ? new GZIPInputStream(inputStream) : inputStream;
      bis = new BufferedInputStream(is);

      byte[] b = new byte[size];
      long loadedSize = 0;
      if (expectSize > 0) {
        // Only reads until more than expectSize bytes arrived; nothing is written out.
        while ((len = bis.read(b)) != -1) {
          loadedSize += len;
          AdHttpResponseHelper.notifyResponseProgress(listener, loadedSize, totalSize);
          // With full 1024-byte reads and expectSize 2000, the first read gives 1024 and the
          // second 2048, which exceeds 2000 and stops; a body of exactly 2000 bytes reaches end of
          // stream instead.
          if (loadedSize > expectSize) {
            break;
          }
        }
      } else if (expectSize < 0) {
        // Copies the whole body into outStream when one is given, or only counts bytes when it is
        // null; a true return from notifyResponseProgress stops the loop early.
        if (outStream != null) {
          result = new BufferedOutputStream(outStream);
        }
        while ((len = bis.read(b)) != -1) {
          if (result != null) {
            result.write(b, 0, len);
          }
          loadedSize += len;
          if (AdHttpResponseHelper.notifyResponseProgress(listener, loadedSize, totalSize)) {
            break;
          }
        }
        if (result != null) {
          result.flush();
        }
      }
    } finally {
      IoUtils.closeQuietly(bis);
      // Closing the BufferedOutputStream also closes the caller's outStream.
      IoUtils.closeQuietly(result);
      IoUtils.closeQuietly(is);
      IoUtils.closeQuietly(inputStream);
    }

    return true;
  }

  /**
   * Status recovery runs only while statusCode still equals -1 and the exception is an
   * IOException; a match whose first group is not a valid int leaves statusCode unchanged.
   */
  private static void readError(@NonNull HttpResponse httpResponse, Exception e) {
    httpResponse.exception = e;

    // Try to recover the HTTP status code from the exception message.
    if (httpResponse.statusCode == -1 && e instanceof IOException) {
      String message = e.getMessage();
      if (message != null) {
        Matcher matcher = errorCodePattern.matcher(message);
        if (matcher.find()) {
          try {
            int errorCode = Integer.parseInt(matcher.group(1));
            httpResponse.statusCode = errorCode;
          } catch (Exception ignore) {
          }
        }
      }
    }

    // A SocketTimeoutException maps to TIMEOUT; every other exception maps to UNKNOWN, with a
    // separator and ExceptionUtils.describe(e) appended to the message. Both overwrite code and
    // body even when a real status was already stored.
    if (e instanceof SocketTimeoutException) {
      httpResponse.code = NetworkError2.TIMEOUT.errorCode;
      httpResponse.body = NetworkError2.TIMEOUT.msg;
    } else {
      httpResponse.code = NetworkError2.UNKNOWN.errorCode;
      httpResponse.body = NetworkError2.UNKNOWN.msg + StringDecoder.decode("", "") + ExceptionUtils.describe(e);
    }

    if (FrameworkConfig.isDevelopEnable) {
      Logger.printStackTraceOnly(e);
    }
  }
}
