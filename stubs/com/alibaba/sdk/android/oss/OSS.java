// Stand-in for the Aliyun OSS client interface (the SDK is not served): only what this tree calls.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;

public interface OSS {
    PutObjectResult putObject(PutObjectRequest request) throws IOException;
}
