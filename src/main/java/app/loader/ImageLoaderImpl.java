/*
 * Implements QfqImageLoader with Glide: it loads a resource, a drawable or a URL into an
 * ImageView, and warms Glide's caches for a URL. URL loads cache all data on disk and skip the
 * fade animation. Their size comes from the view's max bounds or from sizes the caller gives.
 */
package app.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import vip.qqf.common.loader.QfqImageLoader;

public class ImageLoaderImpl implements QfqImageLoader {
    @Override
    public void load(ImageView img, int resId) {
        Glide.with(img).load(resId).into(img);
    }

    @Override
    public void preload(Context context, String url, int maxWidthPx) {
        RequestOptions options = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        // A positive maxWidthPx requests a square target; 300 fits the image to 300x300, while
        // zero or less keeps Glide's default sizing.
        if (maxWidthPx > 0) {
            options = options.override(maxWidthPx, maxWidthPx);
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        request.apply(options);
        request.preload();

    }

    @Override
    public void load(ImageView img, Drawable drawable) {
        Glide.with(img)
                .load(drawable)
                .into(img);
    }

    @Override
    public void load(ImageView img, String url, int defMaxWidth, int defMaxHeight, int defPlaceHolderResId, int defErrorResId) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
        int maxWidth = img.getMaxWidth();
        int maxHeight = img.getMaxHeight();
        // An ImageView's max sizes are Integer.MAX_VALUE when unset, so only real bounds apply;
        // maxWidth 200 and maxHeight 100 give a 200x100 override.
        if (maxWidth > 0 && maxHeight > 0 && maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            options = options.override(img.getMaxWidth(), img.getMaxHeight());
        }
        // Applied after the view's bounds, so positive caller defaults override them.
        if (defMaxWidth > 0 && defMaxHeight > 0) {
            options = options.override(defMaxWidth, defMaxHeight);
        }
        // A resource ID of 0 means none, so no placeholder or error drawable is set.
        if (defPlaceHolderResId != 0) {
            options = options.placeholder(defPlaceHolderResId);
        }
        if (defErrorResId != 0) {
            options = options.error(defErrorResId);
        }
        RequestBuilder<Drawable> request = Glide.with(img).load(url);
        request.apply(options);
        request.into(img);
    }
}
