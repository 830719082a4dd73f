// Stand-in for Glide's RequestBuilder under the shrunk names the app calls
// (u3ba2.u384c.u348c.u384c_2): hands the calls to the real Glide. 㒌 is apply(options), 㴸 is
// into(ImageView), 㟫 is preload().
package u3ba2.u384c.u348c;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;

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
        builder.into(view);
    }

    public void 㟫() {
        builder.preload();
    }
}
