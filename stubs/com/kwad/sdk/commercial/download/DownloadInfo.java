// Stand-in for the ad SDK's DownloadInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.download;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class DownloadInfo extends BaseJsonParse {
    public long costTime;
    public String downloadId;
    public long downloadTime;
    public int errorCode;
    public String errorMsg;
    public String extraMsg;
    public String filePath;
    public long fileSize;
    public int retryCount;
    public int status;
    public String url;
}
