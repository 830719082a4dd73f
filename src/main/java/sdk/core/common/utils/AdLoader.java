package sdk.core.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the review tools: the day keys of the habit and weight records (yyyy-MM-dd) and
 * the start-date label.
 */
public class AdLoader {

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
