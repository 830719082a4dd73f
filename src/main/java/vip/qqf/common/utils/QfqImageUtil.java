package vip.qqf.common.utils;

import android.widget.ImageView;

import vip.qqf.common.loader.QfqImageLoader;

/**
 * Static image facade over the QfqImageLoader that the application gives to init. Before init,
 * loads do nothing.
 */
public class QfqImageUtil {
    private static QfqImageLoader sLoader;

    public static void init(QfqImageLoader loader) {
        sLoader = loader;
    }

    public static void load(ImageView img, int resId) {
        if (sLoader != null) {
            sLoader.load(img, resId);
        }
    }

    public static void load(ImageView img, String url) {
        load(img, url, 0, 0, 0, 0);
    }

    public static void load(ImageView img, String url, int defMaxWidth, int defMaxHeight, int defPlaceHolderResId, int defErrorResId) {
        if (sLoader != null) {
            sLoader.load(img, url, defMaxWidth, defMaxHeight, defPlaceHolderResId, defErrorResId);
        }
    }
}
