/*
 * Binds one habit to a row or cell view, and the mode argument picks how it is drawn. Mode 0 sizes
 * the cell as a square and marks selection. Mode 1 marks completion, and mode 2 paints a
 * background from the habit's colour string. Mode 3 hides entries with no name and shows two
 * divider lines by position.
 */
package vip.qqf.common_library.review.habit;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.video.rewarded.DensityUtil;
import vip.qqf.common_library.R;

public class HabitViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivIcon;
    public TextView tvName;
    public TextView tvFinished;
    public View itemRoot;
    public ImageView ivSelected;
    public View verLine1;
    public View verLine2;


    public HabitViewHolder(@NonNull View itemView) {
        super(itemView);
        itemRoot = itemView.findViewById(R.id.item_root);
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvName = itemView.findViewById(R.id.tv_name);
        tvFinished = itemView.findViewById(R.id.tv_finished);
        ivSelected = itemView.findViewById(R.id.iv_selected);

        verLine1 = itemView.findViewById(R.id.ver_line1);
        verLine2 = itemView.findViewById(R.id.ver_line2);
    }

    /**
     * A null habit leaves the view as it was. Only icon, name and count views are null-checked, so
     * the mode branches expect their views to be present in the layout.
     */
    public void setData(int mode, Habit data, int itemCount) {
        if (data == null) {
            return;
        }

        if (ivIcon != null) {
            ivIcon.setImageResource(data.getIcon());
        }

        if (tvName != null) {
            tvName.setText(data.getName());
        }

        if (tvFinished != null) {
            tvFinished.setText(data.getCount() + "天");
        }

        if (mode == 0) {
            itemRoot.setSelected(data.isSelected());
            ivSelected.setSelected(data.isSelected());
            ViewGroup.LayoutParams lp = itemRoot.getLayoutParams();
            // three square items per row, minus 51dp of horizontal spacing
            int itemWidth = (DensityUtil.getScreenWidth(itemView.getContext())
                    - DensityUtil.dpToPx(itemView.getContext(), 51.0F))
                    / 3;
            // For example, a screen 1080px wide where 51dp is 153px gives (1080 - 153) / 3 = 309px
            // per side, with integer division dropping any remainder.
            lp.width = itemWidth;
            lp.height = itemWidth;
            itemRoot.setLayoutParams(lp);
        } else if (mode == 1) {
            ivSelected.setSelected(data.isFinished());
        } else if (mode == 2) {
            int bgColor = Color.TRANSPARENT;
            try {
                bgColor = Color.parseColor(data.getBgColor());
            } catch (Exception ignore) {

            }
            itemRoot.setBackgroundColor(bgColor);

        } else if (mode == 3) {
            // getAdapterPosition can return -1 while the holder is not bound to a position, and
            // then neither divider shows.
            int position = getAdapterPosition();
            boolean isEmptyItem = TextUtils.isEmpty(data.getName());
            itemRoot.setVisibility(isEmptyItem ? View.GONE : View.VISIBLE);
            // In a five-column grid, position 4 ends the first row and position 9 ends the second.
            // The first divider also needs more than five items.
            verLine1.setVisibility(itemCount > 5 && position == 4 ? View.VISIBLE : View.GONE);
            verLine2.setVisibility(position == 9 ? View.VISIBLE : View.GONE);
        }
    }

}
