// Stand-in for the ad SDK's URLPackage model: only the fields this tree reads and writes.
package com.kwad.sdk.core.scene;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class URLPackage extends BaseJsonParse {
}
