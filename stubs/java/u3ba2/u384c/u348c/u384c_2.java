// Stand-in for Glide's RequestBuilder under the shrunk names the app calls
// (u3ba2.u384c.u348c.u384c_2): hands the calls to the real Glide. 㒌 is apply(options), 㴸 is
// into(ImageView), 㟫 is preload(). A GIF put into an ImageView arrives as the shrunk GIF drawable
// (u3ba2.u384c.u348c.u3d38.u3ebf.u1c61.u648_2) that the app's views look for.
package u3ba2.u384c.u348c;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

import u3ba2.u384c.u348c.u381b.u3ba2_2;

public class u384c_2<T> {
    private RequestBuilder<T> builder;

    u384c_2(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public u384c_2<T> 㒌(u3ba2_2 options) {
        builder = builder.apply(options.toRequestOptions());
        return this;
    }

    public void 㴸(ImageView view) {
        builder.addListener(new RequestListener<T>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
                return false;
            }

            @Override
            @SuppressWarnings("unchecked")
            public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable && target instanceof ImageViewTarget) {
                    ((ImageViewTarget<Drawable>) target).onResourceReady(
                            new u3ba2.u384c.u348c.u3d38.u3ebf.u1c61.u648_2((GifDrawable) resource), null);
                    return true;
                }
                return false;
            }
        }).into(view);
    }

    public void 㟫() {
        builder.preload();
    }
}
