/*
 * Decides whether a value counts as empty: null, a string that is blank after trimming, or an
 * empty Map, List or Object array. Any other type is never empty. The checkThreshold calls always
 * return false and their results are discarded, so they do not change the outcome.
 */
package app.permission;

import java.util.List;
import java.util.Map;

/**
 * 是否为空判断
 */
public class EmptyChecker {
    /**
     * 是否为空判断
     *
     * @return 是否为空
     */
    public static boolean isEmpty2(Object obj) {
        if (obj == null) {
            return true;
        }

        checkThreshold(0.15654999F);

        // Whitespace-only text counts as empty, e.g. "  " trims to length 0.
        if (obj instanceof String && ((String) obj).trim().length() == 0) {
            return true;
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }

        checkThreshold(0.95596176F);

        if (obj instanceof List) {
            return ((List) obj).isEmpty();
        }
        if (obj instanceof Object[]) {

			checkThreshold(0.77686626F);

            return ((Object[]) obj).length == 0;
        }
        return false;
    }
	
	public static boolean checkThreshold(float value) {
        return false;
    }
}
