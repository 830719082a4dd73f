// Stand-in for Glide's GIF drawable under the shrunk name the app uses
// (u3ba2.u384c.u348c.u3d38.u3ebf.u1c61.u648_2): the app's shrunk copy of Glide is not in the
// tree. It wraps the real Glide's GifDrawable, which draws and animates; a GIF loaded through
// the shrunk Glide entry (u3ba2.u384c.u348c.u648_2) reaches its ImageView as one of these.
package u3ba2.u384c.u348c.u3d38.u3ebf.u1c61;

import android.graphics.drawable.Animatable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public class u648_2 extends DrawableWrapper implements Animatable {
    private final GifDrawable gif;

    public u648_2(GifDrawable gif) {
        super(gif);
        this.gif = gif;
    }

    @Override
    public void start() {
        gif.start();
    }

    @Override
    public void stop() {
        gif.stop();
    }

    @Override
    public boolean isRunning() {
        return gif.isRunning();
    }
}
