package app.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import u3ba2.u384c.u348c.u384c_2;
import u3ba2.u384c.u348c.u3d38.u115b.u799_2;
import u3ba2.u384c.u348c.u648_2;
import u3ba2.u384c.u348c.u381b.u3ba2_2;

import vip.qqf.common.loader.QfqImageLoader;

/**
 * Zero resource IDs mean no placeholder or error image.
 */
public class ImageLoaderImpl implements QfqImageLoader {
    @Override
    public void load(ImageView img, int resId) {
        u648_2.䆍(img).ٹ(resId).㴸(img);
    }

    @Override
    public void preload(Context context, String url, int maxWidthPx) {
        u3ba2_2 options = new u3ba2_2().ง(false).ᱡ(u799_2.㒌).و();
        // Non-positive widths skip the size step, and the size stays square.
        if (maxWidthPx > 0) {
            options = options.ᬊ(maxWidthPx, maxWidthPx);
        }
        u384c_2<Drawable> request = u648_2.㟫(context).ᮇ(url);
        request.㒌(options);
        request.㟫();

    }

    @Override
    public void load(ImageView img, Drawable drawable) {
        u648_2.䆍(img)
                .㠛(drawable)
                .㴸(img);
    }

    @Override
    public void load(ImageView img, String url, int defMaxWidth, int defMaxHeight, int defPlaceHolderResId, int defErrorResId) {
        u3ba2_2 options = new u3ba2_2().ᱡ(u799_2.㒌).و();
        int maxWidth = img.getMaxWidth();
        int maxHeight = img.getMaxHeight();
        // An unset ImageView max is Integer.MAX_VALUE, so only real view limits are passed on.
        if (maxWidth > 0 && maxHeight > 0 && maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            options = options.ᬊ(img.getMaxWidth(), img.getMaxHeight());
        }
        // When both defaults are positive, they are applied after the view's own limits.
        if (defMaxWidth > 0 && defMaxHeight > 0) {
            options = options.ᬊ(defMaxWidth, defMaxHeight);
        }
        if (defPlaceHolderResId != 0) {
            options = options.や(defPlaceHolderResId);
        }
        if (defErrorResId != 0) {
            options = options.や(defErrorResId);
        }
        u384c_2<Drawable> request = u648_2.䆍(img).ᮇ(url);
        request.㒌(options);
        request.㴸(img);
    }
}
