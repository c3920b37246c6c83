// Stand-in for the Aliyun OSS client (the SDK is not served): uploads an object with a plain HTTP PUT to
// <endpoint>/<bucket>/<object key>, sending the request's metadata headers. No request signing.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class OSSClient implements OSS {
    private final String endpoint;

    public OSSClient(Context context, String endpoint, String accessKeyId, String accessKeySecret) {
        this.endpoint = endpoint;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws IOException {
        URL url = new URL(endpoint + "/" + request.getBucketName() + "/" + request.getObjectKey());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : request.getMetadata().getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (InputStream in = new FileInputStream(request.getUploadFilePath());
                 OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            int code = connection.getResponseCode();
            // Any status outside 200–299 surfaces here as an IOException. The Aliyun SDK reports a
            // server refusal as its own ServiceException instead.
            if (code / 100 != 2) {
                throw new IOException("upload failed: HTTP " + code);
            }
            return new PutObjectResult(connection.getHeaderField("ETag"));
        } finally {
            connection.disconnect();
        }
    }
}
