package sdk.core.core.core.outer.resulthelper;

import android.util.SparseArray;

/**
 * The listeners waiting for an activity result, by request code.
 */
public class ResultListenerHolder {

    public static final SparseArray<ResultListener> listeners = new SparseArray<>();
}
