// Stand-in for the ad SDK framework's obfuscated download task (filedownloader.a, a_2 in this tree): GETs a URL into a file.
package com.kwad.framework.filedownloader;

import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    public static final byte STATUS_PENDING = 1;
    public static final byte STATUS_COMPLETED = -3;
    public static final byte STATUS_ERROR = -1;

    private final String url;
    private Object tag;
    private String path;
    private boolean forceReDownload;
    private m listener;
    private volatile byte status = STATUS_PENDING;

    a_2(String url) {
        this.url = url;
    }

    /** Sets the tag. */
    public a_2 e(Object tag) {
        this.tag = tag;
        return this;
    }

    /** Sets the target file path. */
    public a_2 bc(String path) {
        this.path = path;
        return this;
    }

    /** Download anew even when the file is there. */
    public a_2 bb(boolean forceReDownload) {
        this.forceReDownload = forceReDownload;
        return this;
    }

    /** Sets the listener. */
    public a_2 a(m listener) {
        this.listener = listener;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    /** The status: 1 pending, -3 completed, -1 error. */
    public byte uO() {
        return status;
    }

    public void start() {
        ThreadUtils.execute(this::run);
    }

    private void run() {
        try {
            if (path == null) {
                throw new IOException("no target path");
            }
            File target = new File(path);
            if (forceReDownload || !target.exists()) {
                download(target);
            }
            status = STATUS_COMPLETED;
            if (listener != null) {
                listener.c(this);
            }
        } catch (Exception e) {
            status = STATUS_ERROR;
            if (listener != null) {
                listener.a(this, e);
            }
        }
    }

    private void download(File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        InputStream in = null;
        OutputStream out = null;
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            in = connection.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            IoUtils.disconnectQuietly(connection);
        }
    }
}
