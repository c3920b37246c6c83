/*
 * Builds paths under a cache directory inside the app's files directory, extracts zip archives
 * into a target directory while refusing entries that resolve outside it, and pulls a query value
 * or a trimmed last path segment out of URLs. Every path helper goes through ensureCacheDir first,
 * so the cache directory is created as a side effect of simply asking for a path. unzip depends on
 * isInsideDir to check each entry's canonical path before anything is written.
 */
package com.kwad.sdk.core.webview.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.StringDecoder;

public final class WebCacheFiles {
    /**
     * Builds the same path as getFilePath: the cache directory plus a separator and the given
     * name.
     */
    public static String getCachePath(Context context, String fileName) {
        String cacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        return cacheDir + File.separator + fileName;
    }

    /**
     * The decoded suffix is appended straight to packageName with no separator between them.
     */
    public static String getPackageDirPath(Context context, String packageName) {
        String cacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        return cacheDir + File.separator + packageName + StringDecoder.decode("", "");
    }

    public static String getFilePath(Context context, String fileName) {
        String cacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        return cacheDir + File.separator + fileName;
    }

    public static String getNestedPath(Context context, String packageName) {
        String cacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        // Yields cacheDir/packageName/<decoded name>, one level deeper than getPackageDirPath.
        return cacheDir + File.separator + packageName + File.separator + StringDecoder.decode("", "");
    }

    /**
     * When getFilesDir returns null, a path is built from the package name between two decoded
     * pieces instead.
     */
    private static File resolveFilesDir(Context context) {
        File filesDir = context.getFilesDir();
        if (filesDir == null) {
            filesDir = new File(StringDecoder.decode("", "") + context.getPackageName() + StringDecoder.decode("", ""));
        }
        return filesDir;
    }

    private static String ensureCacheDir(Context context) {
        // The File is concatenated through its toString, which is its path.
        String path = resolveFilesDir(context) + File.separator + StringDecoder.decode("", "");
        File dir = new File(path);
        if (!dir.exists()) {
            // The result of mkdirs is ignored, so the path is returned whether or not the
            // directory could be created.
            dir.mkdirs();
        }
        return path;
    }

    public static File createCacheFile(Context context) throws IOException {
        String cacheDir = ensureCacheDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        mkdirsIfAbsent(cacheDir);
        // A fixed-name file is created empty if absent; an existing file is returned as it is,
        // without truncation.
        File file = new File(cacheDir, StringDecoder.decode("", ""));
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Reads entries in archive order. The first entry that resolves outside targetDir stops the
     * whole extraction, and entries already extracted stay on disk.
     */
    public static void unzip(Context context, String zipPath, String targetDir) throws IOException {
        ZipInputStream zipIn = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            ZipEntry entry = zipIn.getNextEntry();
            if (entry == null) {
                break;
            }
            String entryName = entry.getName();
            // Canonicalizing resolves ".." parts and symbolic links, so the containment test
            // compares real locations.
            String baseDir = new File(targetDir + File.separator).getCanonicalPath();
            // 创建文件的路径
            File file = new File(targetDir + File.separator + entryName);
            // 检查规范化后的路径是否在目标目录内
            if (isInsideDir(file, baseDir)) {
                if (entry.isDirectory()) {
                    // Directory entries whose name contains the decoded token are skipped. Others
                    // lose their last character, the trailing slash that zip uses to mark
                    // directories, before mkdirs.
                    if (!entryName.contains(StringDecoder.decode("", ""))) {
                        entryName = entryName.substring(0, entryName.length() - 1);
                        new File(targetDir + File.separator + entryName).mkdirs();
                    }
                } else {
                    File targetFile = new File(targetDir + File.separator + entryName);
                    // 若文件不存在，则建立一个新的文件
                    if (!targetFile.exists()) {
                        //让系统创建文件所需要的路径
                        targetFile.getParentFile().mkdirs();
                        targetFile.createNewFile();
                    }
                    //解压文件
                    FileOutputStream fos = new FileOutputStream(targetFile);
                    try {
                        int length;
                        byte[] b = new byte[1024];
                        // The stream returns -1 at the end of the current entry, not the end of
                        // the archive, so this loop copies exactly one entry.
                        while ((length = zipIn.read(b)) != -1) {
                            fos.write(b, 0, length);
                            fos.flush();
                        }
                    } finally {
                        IoUtils.closeQuietly(fos);
                    }

                }
            } else {
                break;
            }
        }
        IoUtils.closeQuietly(zipIn);
    }

    /**
     * Any exception, such as from a null URL or a non-hierarchical URI, is logged and yields ""; a
     * URL without the parameter yields null from getQueryParameter.
     */
    public static String getUrlQueryParam(String url) {
        String queryV = "";
        try {
            Uri uri = Uri.parse(url);
            queryV = uri.getQueryParameter(StringDecoder.decode("", ""));
        } catch (Throwable e) {
            Logger.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url);
        }
        return queryV;
    }

    /**
     * Takes the last path segment and keeps only the text before the first occurrence of the
     * decoded marker. With no path or no marker, the result stays "".
     */
    public static String getUrlLastSegmentName(String url) {
        String resultName = "";
        try {
            Uri uri = Uri.parse(url);
            String zipPath = null;
            List<String> segments = uri.getPathSegments();
            if (segments != null && segments.size() > 0) {
                zipPath = segments.get(segments.size() - 1);
            }
            if (!TextUtils.isEmpty(zipPath) && zipPath.contains(StringDecoder.decode("", ""))) {
                resultName = zipPath.substring(0, zipPath.indexOf(StringDecoder.decode("", "")));
            }
        } catch (Throwable e) {
            Logger.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + url);
        }
        return resultName;
    }

    private static boolean isInsideDir(File file, String baseDir) throws IOException {
        String path = file.getCanonicalPath();
        // The separator is appended so that a sibling directory is not treated as inside: with
        // base /data/cache, /data/cache2/x fails the prefix /data/cache/ and is rejected.
        String prefix = baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator;
        return path.equals(baseDir) || path.startsWith(prefix);
    }

    private static boolean mkdirsIfAbsent(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // An existing path counts as success even when it is a plain file rather than a
            // directory.
            return file.mkdirs();
        }
        return true;
    }
}
