// Stand-in for Gson's TypeToken under the shrunk name the app writes in full
// (u3ba2.u3d38.u4fd.u648.u348c): the app's shrunk copy of Gson is not in the tree. It is Gson's own
// TypeToken (gson is on the class path): an anonymous subclass captures its type argument.
package u3ba2.u3d38.u4fd.u648;

import com.google.gson.reflect.TypeToken;

public class u348c<T> extends TypeToken<T> {
    protected u348c() {
        super();
    }
}
