/*
 * A RelativeLayout that inflates the network error layout into itself and exposes its reload
 * button, image and title as public fields, which callers such as showLoadError fill in. Only the
 * XML constructor exists.
 */
package ran9.jmcjlg0.uvpdioji.tool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ran9.jmcjlg0.uvpdioji.R;

/**
 * <pre>
 *     desc   : 网络无法连接时候显示的界面
 * </pre>
 */
public class QfqNetErrorView extends RelativeLayout {

    /**
     * 刷新按钮
     */
    public Button reloadButton;
    /**
     * 网络错误的常见图标
     */
    public ImageView errorImage;
    /**
     * 显示网络无法连接的标题
     */
    public TextView errorTitle;

    public QfqNetErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this as the root attaches the inflated views, so the returned view is this
        // layout and the lookups search its new children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.qfq_view_network_err, this);

        reloadButton = (Button) contentView.findViewById(R.id.reloadPageBtn);
        errorImage = (ImageView) contentView.findViewById(R.id.qfq_net_error_img);
        errorTitle = (TextView) contentView.findViewById(R.id.qfq_net_error_title);
    }

}
