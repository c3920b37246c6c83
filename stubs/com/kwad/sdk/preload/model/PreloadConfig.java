// Stand-in for the ad SDK's H5 preload config: a scene and its package tasks.
package com.kwad.sdk.preload.model;

import com.kwad.sdk.hybrid.model.DownloadTask2;

import java.util.ArrayList;
import java.util.List;

public class PreloadConfig {
    public String sceneId;
    public List<DownloadTask2> tasks = new ArrayList<>();
}
