// Stand-in for Glide's entry class (com.bumptech.glide.Glide) under the shrunk names the app
// calls (package u3ba2.u384c.u348c): the app's shrunk copy of Glide is not in the tree. It hands
// the calls to the real Glide on the class path. 䆍 is Glide.with(View), 㟫 is Glide.with(Context).
package u3ba2.u384c.u348c;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

public class u648_2 {
    public static RequestManager 䆍(View view) {
        return new RequestManager(Glide.with(view));
    }

    public static RequestManager 㟫(Context context) {
        return new RequestManager(Glide.with(context));
    }
}
