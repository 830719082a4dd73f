package widget.loading.drawable;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * The web pages' loading animation: the frames of the given drawable (an animation-list, or a
 * single image as one frame), looped until stop().
 */
public class LoadingDrawable extends AnimationDrawable {

    public LoadingDrawable(Resources resources, int drawableId) {
        Drawable drawable = resources.getDrawable(drawableId, null);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable frames = (AnimationDrawable) drawable;
            for (int i = 0; i < frames.getNumberOfFrames(); i++) {
                addFrame(frames.getFrame(i), frames.getDuration(i));
            }
        } else {
            addFrame(drawable, 100);
        }
        setOneShot(false);
    }
}
