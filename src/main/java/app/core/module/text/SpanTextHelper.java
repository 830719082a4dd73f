package app.core.module.text;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Sets a label whose value part stands out: prefix as it is, then the value in the given colour
 * and size (dp), then the suffix as it is. A view that is not there (null) is passed over: the
 * weight page sets its BMI labels before their panel exists, while no height is known.
 */
public class SpanTextHelper {

    public static void setValueText(TextView tv, String prefix, String suffix, int value, String color, int size) {
        setText(tv, prefix, String.valueOf(value), suffix, color, size);
    }

    public static void setHighlightText(TextView tv, String prefix, String value, String color, int size) {
        setText(tv, prefix, value, "", color, size);
    }

    private static void setText(TextView tv, String prefix, String value, String suffix, String color, int size) {
        if (tv == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(prefix);
        int start = text.length();
        text.append(value);
        text.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(size, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(suffix);
        tv.setText(text);
    }
}
