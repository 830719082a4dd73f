/*
 * Routes an activity result back to a per-request callback, using the platform
 * android.app.Fragment. startActivityForResult stores the listener in the static map
 * ResultListenerHolder.listeners under its request code and then launches. onActivityResult looks
 * that code up, hands the result code and data to the listener, then removes the entry, so a later
 * result with the same code finds nothing.
 */
package ran9.qehd7.wadgunho.tool.outer.resulthelper;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import sdk.core.core.core.outer.resulthelper.ResultListener;
import sdk.core.core.core.outer.resulthelper.ResultListenerHolder;

public class TransferFragment extends Fragment {

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dummyInt(false, 0.02078913388949344, 1814751090, -6914623976023702824L);

        // The map is static and shared with TransferV4Fragment, so a code registered through
        // either class can be answered here; codes with no entry get only the superclass handling.
        final ResultListener contractListener = ResultListenerHolder.listeners.get(requestCode);
        if (contractListener != null) {
            contractListener.onResult(resultCode, data);
            // The entry is removed only after onResult returns, so if the listener throws, the
            // entry stays in the map.
            ResultListenerHolder.listeners.remove(requestCode);
        }
        dummyDouble(true, "Tnsvkxfh");
    }

    public void startActivityForResult(final int requestCode,
                                       final Intent intent,
                                       final Bundle options,
                                       final ResultListener listener) {
        // Registered before the launch so the entry already exists when the result comes back.
        ResultListenerHolder.listeners.put(requestCode, listener);

        startActivityForResult(intent, requestCode, options);
        dummyDouble(true, "Rcpjtax");
    }

    /**
     * Returns a fixed constant and ignores its arguments; callers discard the value.
     */
    public static double dummyDouble(boolean dummyBoolean1, String dummyString) {
        return 0.9418829196183583;
    }

    /**
     * Returns a fixed constant and ignores its arguments; callers discard the value.
     */
    public static int dummyInt(boolean dummyBoolean, double dummyDouble, int dummyInt, long dummyLong) {
        return 983564584;
    }

}
