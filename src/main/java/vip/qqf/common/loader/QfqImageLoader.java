/*
 * Abstracts image loading from a resource id, a drawable or a URL with size bounds and placeholder
 * and error images. It also preloads a URL.
 */
package vip.qqf.common.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Image loading behind QfqImageUtil.
 */
public interface QfqImageLoader {

    void load(ImageView img, int resId);

    void load(ImageView img, Drawable drawable);

    void load(ImageView img, String url, int defMaxWidth, int defMaxHeight, int defPlaceHolderResId, int defErrorResId);

    void preload(Context context, String url, int maxWidthPx);
}
