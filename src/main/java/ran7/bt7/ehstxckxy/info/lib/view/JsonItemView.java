/*
 * One tree row built in code: a horizontal pair of TextViews, key then value. bind sets the indent
 * and both texts at one sp size, and the getters read back what was bound.
 */
package ran7.bt7.ehstxckxy.info.lib.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One line of a JSON tree: the key on the left, indented by depth, and the value on the right.
 */
public class JsonItemView extends LinearLayout {
    private final TextView leftText;
    private final TextView rightText;

    public JsonItemView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        leftText = new TextView(context);
        rightText = new TextView(context);
        addView(leftText);
        addView(rightText);
    }

    public void bind(int depth, CharSequence key, CharSequence value, int textSizeSp) {
        // 12dp per depth level, converted to pixels; depth 2 at density 2 gives 48 px. The row's
        // padding shifts both texts together.
        int indent = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12 * depth, getResources().getDisplayMetrics());
        setPadding(indent, 0, 0, 0);
        leftText.setText(key);
        rightText.setText(value);
        // TextView.setTextSize with a plain number takes sp.
        leftText.setTextSize(textSizeSp);
        rightText.setTextSize(textSizeSp);
    }

    public CharSequence getLeftText() {
        return leftText.getText();
    }

    public CharSequence getRightText() {
        return rightText.getText();
    }
}
