// Stand-in for the ad SDK's SceneInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.scene.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class SceneInfo extends BaseJsonParse {
    public List<DownloadTask2> packages;
    public String sceneId;
}
