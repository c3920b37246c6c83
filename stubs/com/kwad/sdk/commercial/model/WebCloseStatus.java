// Stand-in for the ad SDK's WebCloseStatus model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebCloseStatus extends BaseJsonParse {
    public int closeType;
    public boolean interactSuccess;
}
