/*
 * Builds WebView responses from files of a downloaded package, or returns null so the request is
 * left alone. createResponse gets the ResourceInfo for the URL from loadResourceInfo and then
 * checks it for a file path, an allowed MIME type and a stream that opens, before buildResponse
 * wraps the stream with headers. loadResourceInfo first looks in two static caches, package key to
 * host and hashed host plus path to ResourceInfo. On a miss it parses the package's JSON manifest,
 * caches one entry per key and looks up the URL again. Failure reasons go to the caller's
 * ErrorMessage.
 */
package com.kwad.sdk.core.webview.preload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceResponse;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.webview.cache.UrlWhitelist;
import com.kwad.sdk.core.webview.cache.WebCacheFiles;
import com.kwad.sdk.core.webview.cache.WebViewLoadReporter.ErrorMessage;
import com.kwad.sdk.core.webview.preload.model.ResourceInfo;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamReader;
import com.kwad.sdk.hybrid.model.DownloadTask2;
import com.kwad.sdk.utils.FileUtils2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * WebView 资源拦截器
 */
public final class WebResourceLoader {

    /**
     * Keyed by the decimal hashCode of the key string, not the key itself, so two keys with equal
     * hash codes share one slot and the later entry replaces the earlier. Entries from all
     * packages live in this one static map.
     */
    private static final Map<String, ResourceInfo> infoCache = new ConcurrentHashMap<>();
    /**
     * Maps a package key to the host taken from the last manifest entry parsed for that package.
     */
    private static final Map<String, String> fileKeyCache = new ConcurrentHashMap<>();

    /**
     * Every failure path returns null with errorMessage.msg set; silence only suppresses logging,
     * never the message.
     */
    @Nullable
    public static WebResourceResponse createResponse(Context context,
                                                     String accessUrl,
                                                     DownloadTask2 dc,
                                                     ErrorMessage errorMessage,
                                                     boolean silence) {
        ResourceInfo info = null;
        try {
            // Any exception from reading or parsing the manifest ends in the null branch below,
            // with the stack trace kept as the message.
            info = loadResourceInfo(context, dc, accessUrl, errorMessage);
        } catch (Exception e) {
            //catch到异常后,直接不拦截请求
            Logger.printStackTraceOnly(e);
            errorMessage.msg = StringDecoder.decode("", "") + Log.getStackTraceString(e);
        }
        if (info == null) {
            logMessage(silence, errorMessage.msg);
            // Guarantees a non-empty reason whenever no info was found, since loadResourceInfo can
            // return null without setting one.
            if (TextUtils.isEmpty(errorMessage.msg)) {
                errorMessage.msg = StringDecoder.decode("", "");
            }
            return null;
        }

        if (TextUtils.isEmpty(info.filePath)) {
            logMessage(silence, StringDecoder.decode("", "") + accessUrl + StringDecoder.decode("", ""));
            errorMessage.msg = StringDecoder.decode("", "");
            return null;
        }

        if (!UrlWhitelist.isAllowed(info.mimeType)) {
            logMessage(silence, StringDecoder.decode("", "") + info.mimeType + StringDecoder.decode("", ""));
            errorMessage.msg = StringDecoder.decode("", "") + info.mimeType + StringDecoder.decode("", "");
            return null;
        }
        // The opened stream is handed to the response and not closed here.
        BufferedInputStream ins = FileUtils2.openBufferedStream(info.filePath);
        if (ins == null) {
            logMessage(silence, StringDecoder.decode("", "") + accessUrl + StringDecoder.decode("", ""));
            errorMessage.msg = StringDecoder.decode("", "") + info.filePath;
            return null;
        }

        WebResourceResponse webResourceResponse = buildResponse(ins, info);
        return webResourceResponse;
    }

    private static void putFileKey(String url, String fileKey) {
        // Empty or null values are skipped, which also keeps nulls out of the ConcurrentHashMap,
        // since it rejects them.
        if (TextUtils.isEmpty(fileKey) || TextUtils.isEmpty(url)) {
            return;
        }
        fileKeyCache.put(url, fileKey);
    }

    /**
     * Adds six headers, three of them taken from the info's header values and one from its MIME
     * type, and passes an empty string as the encoding.
     */
    private static WebResourceResponse buildResponse(InputStream ins, ResourceInfo info) {
        String mimeType = info.mimeType;
        //Create response WebResourceHeaders
        Map<String, String> reponseHeaders = new HashMap<>();
        reponseHeaders.put(StringDecoder.decode("", ""), info.headers.primaryValue);
        reponseHeaders.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        reponseHeaders.put(StringDecoder.decode("", ""), info.headers.secondaryValue);
        reponseHeaders.put(StringDecoder.decode("", ""), mimeType);
        reponseHeaders.put(StringDecoder.decode("", ""), info.headers.tertiaryValue);
        reponseHeaders.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        //create response
        WebResourceResponse response = new WebResourceResponse(
                info.mimeType,
                "",
                info.status,
                StringDecoder.decode("", ""), //reason phrase of response
                reponseHeaders,
                ins);
        return response;
    }

    private static ResourceInfo loadResourceInfo(Context context, DownloadTask2 dc,String accessUrl, ErrorMessage errorMessage) throws IOException, JSONException {
        InputStreamReader ins = null;
        FileInputStream fis = null;
        try {
            String jsonDir = getFileKey(dc.packageKey);
            ResourceInfo info = null;
            // With no host recorded yet for this package, the cache cannot be queried, so the
            // manifest is read.
            if (!TextUtils.isEmpty(jsonDir)){
                info = getCachedInfo(buildCacheKey(jsonDir, accessUrl));
            }
            if (info != null) {
                return info;
            }

            String resource = WebCacheFiles.getNestedPath(context, dc.packageName);
            if (resource == null) {
                errorMessage.msg = StringDecoder.decode("", "");
                return null;
            }
            File file = new File(resource);
            if (!file.exists()) {
                errorMessage.msg = StringDecoder.decode("", "") + resource;
                return null;
            }
            fis = new FileInputStream(file);
            ins = new InputStreamReader(fis);
            String str = StreamReader.readFully(ins);
            if (TextUtils.isEmpty(str)) {
                errorMessage.msg = StringDecoder.decode("", "");
                return null;
            }

            // Each top-level key names a resource, and its value is parsed into its own
            // ResourceInfo.
            JSONObject jo = new JSONObject(str);
            Iterator<String> itr = jo.keys();
            while (itr.hasNext()) {
                String key = itr.next();
                JSONObject item = jo.getJSONObject(key);
                info = new ResourceInfo();
                info.parseJson(item);
                // jsonDir is overwritten on each entry, so after the loop it holds the host of the
                // last key iterated, and that host is what gets stored for the package.
                jsonDir = info.host = Uri.parse(StringDecoder.decode("", "") + key).getHost();
                info.filePath = WebCacheFiles.getFilePath(context, dc.packageName) + StringDecoder.decode("", "") + key;
                if (TextUtils.isEmpty(info.mimeType)) {
                    // When the manifest gives no MIME type, it is guessed from the file name using
                    // the platform's file name map.
                    info.mimeType = URLConnection.getFileNameMap().getContentTypeFor(info.filePath);
                }
                // Stored under the raw manifest key, while lookups use host plus URL path, so a
                // hit needs the key to equal that combination.
                cacheInfo(key, info);
            }

            // Recording the host lets the next call for this package skip reading the manifest.
            putFileKey(dc.packageKey, jsonDir);
            // Still null when no manifest key matches this URL's host and path.
            return getCachedInfo(buildCacheKey(jsonDir, accessUrl));
        } finally {
            IoUtils.closeQuietly(fis);
            IoUtils.closeQuietly(ins);
        }
    }

    private static void cacheInfo(String key, ResourceInfo info) {
        infoCache.put(String.valueOf(key.hashCode()), info);
    }

    private static String  buildCacheKey(String jsonDir, String accessUrl) {
        return jsonDir + Uri.parse(accessUrl).getPath();
    }

    /**
     * Only logging depends on silence; callers set error messages separately.
     */
    private static void logMessage(boolean silence, String msg) {
        if (silence) {
            return;
        }

        Logger.d(StringDecoder.decode("", ""), msg);
    }

    private static ResourceInfo getCachedInfo(String key) {
        // Hashes the key the same way as cacheInfo, so both sides agree on the map key.
        return infoCache.get(String.valueOf(key.hashCode()));
    }

    private static String getFileKey(String key) {
        return fileKeyCache.get(key);
    }

}
