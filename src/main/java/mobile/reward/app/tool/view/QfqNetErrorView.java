/*
 * Inflates the network-error layout into this RelativeLayout and exposes its title, image and
 * reload button as public fields, so the owning screen can set them and attach a reload listener.
 */
package mobile.reward.app.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ran9.qehd7.wadgunho.R;

/**
 * 网络错误view
 */

public class QfqNetErrorView extends RelativeLayout {

    public TextView errorTitle;
    public ImageView errorImage;
    public Button reloadButton;

    public QfqNetErrorView(Context context, AttributeSet attrs) {
        super(context,attrs);
        paddingCheck();
        // With this as the parent, inflate attaches the layout and returns this view, so the
        // lookups below search its new children.
        View root = LayoutInflater.from(context).inflate(R.layout.qfq_view_network_err, this);
        this.reloadButton = root.findViewById(R.id.reloadPageBtn);
        this.errorImage = root.findViewById(R.id.qfq_net_error_img);
        this.errorTitle = root.findViewById(R.id.qfq_net_error_title);
        paddingCheck();
    }

    public static boolean paddingCheck() {
        return true;
    }
}
