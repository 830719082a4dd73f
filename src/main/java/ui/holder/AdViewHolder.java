package ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ads.video.rewarded.ImageLoadHelper;

/**
 * Binds a native ad's texts and images into the views of its layout: select a view by id, then
 * set it.
 */
public class AdViewHolder {
    private final View root;
    private View selected;

    public AdViewHolder(View root) {
        this.root = root;
    }

    public AdViewHolder select(int id) {
        selected = root.findViewById(id);
        return this;
    }

    public AdViewHolder setText(CharSequence text) {
        if (selected instanceof TextView) {
            ((TextView) selected).setText(text);
        }
        return this;
    }

    /**
     * @param memCache  whether the image may come from the memory cache
     * @param fileCache whether the image may come from the file cache
     */
    public AdViewHolder setImage(String url, boolean memCache, boolean fileCache) {
        if (selected instanceof ImageView) {
            ImageLoadHelper.loadImage(selected.getContext(), (ImageView) selected, url);
        }
        return this;
    }

    public AdViewHolder showPoster() {
        if (selected != null) {
            selected.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
