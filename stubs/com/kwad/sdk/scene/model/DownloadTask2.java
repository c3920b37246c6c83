// Stand-in for the ad SDK's DownloadTask2 model: only the fields this tree reads and writes.
package com.kwad.sdk.scene.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class DownloadTask2 extends BaseJsonParse {
    public String checksum;
    public String fileName;
    public String filePath;
    public int loadType;
    public String packageId;
    public int packageType;
    public String packageUrl;
    public boolean preload;
    public String version;
}
