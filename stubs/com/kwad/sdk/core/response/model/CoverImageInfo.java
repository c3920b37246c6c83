// Stand-in for the ad SDK's cover image description: where the cover comes from and its size.
package com.kwad.sdk.core.response.model;

public class CoverImageInfo {
    public final String url;
    public final int width;
    public final int height;
    /** The fourth constructor argument; AdInfoHelper always passes true and its meaning is not known from this tree. */
    public final boolean flag;
    public final boolean isCoverImage;

    public CoverImageInfo(String url, int width, int height, boolean flag, boolean isCoverImage) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.flag = flag;
        this.isCoverImage = isCoverImage;
    }
}
