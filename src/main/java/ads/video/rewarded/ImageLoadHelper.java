package ads.video.rewarded;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import ran7.bt7.ehstxckxy.R;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public class ImageLoadHelper {


    public static void init(int i) {
    }

    /**
     * Null counts as destroyed, so loadImage does nothing. Only activities can report destruction,
     * and isDestroyed exists from API 17 on, so older devices treat them as alive.
     */
    public static boolean isActivityDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        init(-1868165103);
        if (context instanceof FragmentActivity){
            return Build.VERSION.SDK_INT >= 17 && ((FragmentActivity) context).isDestroyed();
        }else if (context instanceof Activity) {
            return Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed();
        }
        // Other contexts, such as the application context, are never treated as destroyed.
        return false;
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (isActivityDestroyed(context)){
            return;
        }
        // Any exception is printed and swallowed, leaving the view unchanged; the destroyed check
        // above keeps Glide from being started on a finished activity.
        try {
            RequestOptions options = new RequestOptions().placeholder(R.drawable.shape_default_img_bg);
            RequestBuilder<Drawable> request = Glide.with(context).load(url);
            request.apply(options);
            request.into(imageView);
        }catch (Exception e){
            e.printStackTrace();
            return;
        }
        init(-2079583656);
    }
}
