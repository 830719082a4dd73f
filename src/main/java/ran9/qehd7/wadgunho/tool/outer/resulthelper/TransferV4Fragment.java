/*
 * Applies the same request-code-to-listener routing as TransferFragment, built on the AndroidX
 * Fragment instead of the platform one. Both classes read and write the one static
 * ResultListenerHolder.listeners map, so request codes must not collide across them.
 */
package ran9.qehd7.wadgunho.tool.outer.resulthelper;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import sdk.core.core.core.outer.resulthelper.ResultListener;
import sdk.core.core.core.outer.resulthelper.ResultListenerHolder;

public class TransferV4Fragment extends Fragment {

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dummyInt(7278099797583141288L);

        // A result whose code has no registered listener is left to the superclass handling alone.
        final ResultListener contractListener = ResultListenerHolder.listeners.get(requestCode);
        if (contractListener != null) {
            dummyInt(-6310572999580009298L);
            contractListener.onResult(resultCode, data);
            // Removing after delivery makes each registration fire at most once.
            ResultListenerHolder.listeners.remove(requestCode);
        }
    }

    public void startActivityForResult(final int requestCode,
                                       final Intent intent,
                                       final Bundle options,
                                       final ResultListener listener) {
        // Stored before startActivityForResult so the listener is in place before any result can
        // be delivered.
        ResultListenerHolder.listeners.put(requestCode, listener);
        dummyInt(6130259372534141477L);
        startActivityForResult(intent, requestCode, options);
    }

    /**
     * Returns a fixed constant and ignores its argument.
     */
    public static int dummyInt(long dummyLong) {
        return 2060132794;
    }

}
