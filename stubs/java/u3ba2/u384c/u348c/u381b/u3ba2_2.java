// Stand-in for Glide's RequestOptions under the shrunk names the app calls
// (u3ba2.u384c.u348c.u381b.u3ba2_2): builds the real Glide options. ง is skipMemoryCache,
// ᱡ diskCacheStrategy, ᬊ override(width, height), や placeholder; و is taken for dontAnimate (the
// shrunk names carry no meaning, and the app calls it last on every set of options).
package u3ba2.u384c.u348c.u381b;

import com.bumptech.glide.request.RequestOptions;

import u3ba2.u384c.u348c.u3d38.u115b.u799_2;

public class u3ba2_2 {
    private RequestOptions options = new RequestOptions();

    public u3ba2_2 ง(boolean skip) {
        options = options.skipMemoryCache(skip);
        return this;
    }

    public u3ba2_2 ᱡ(u799_2 strategy) {
        options = options.diskCacheStrategy(strategy.toDiskCacheStrategy());
        return this;
    }

    public u3ba2_2 و() {
        options = options.dontAnimate();
        return this;
    }

    public u3ba2_2 ᬊ(int width, int height) {
        options = options.override(width, height);
        return this;
    }

    public u3ba2_2 や(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    public RequestOptions toRequestOptions() {
        return options;
    }
}
