// Stand-in for glide-webp's animated WebP drawable (the integration is not served). No WebP decoder is registered
// here, so Glide never produces one: it only names the resource class a WebP transformation applies to.
package com.bumptech.glide.integration.webp.decoder;

import android.graphics.drawable.Drawable;

public abstract class WebpDrawable extends Drawable {
}
