// Stand-in for Glide's DiskCacheStrategy under the shrunk names the app calls
// (u3ba2.u384c.u348c.u3d38.u115b.u799_2): 㒌 is taken for ALL, caching both the fetched and the
// decoded image (the shrunk name carries no meaning).
package u3ba2.u384c.u348c.u3d38.u115b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class u799_2 {
    public static final u799_2 㒌 = new u799_2(DiskCacheStrategy.ALL);

    private final DiskCacheStrategy strategy;

    private u799_2(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public DiskCacheStrategy toDiskCacheStrategy() {
        return strategy;
    }
}
