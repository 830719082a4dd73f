// Stand-in for Glide's RequestManager under the shrunk names the app calls (its own name never
// appears in the app): hands the calls to the real Glide. ٹ, ᮇ and 㠛 are load(int resource),
// load(String url) and load(Drawable).
package u3ba2.u384c.u348c;

import android.graphics.drawable.Drawable;

public class RequestManager {
    private final com.bumptech.glide.RequestManager glide;

    RequestManager(com.bumptech.glide.RequestManager glide) {
        this.glide = glide;
    }

    public u384c_2<Drawable> ٹ(int resourceId) {
        return new u384c_2<>(glide.load(resourceId));
    }

    public u384c_2<Drawable> ᮇ(String url) {
        return new u384c_2<>(glide.load(url));
    }

    public u384c_2<Drawable> 㠛(Drawable drawable) {
        return new u384c_2<>(glide.load(drawable));
    }
}
