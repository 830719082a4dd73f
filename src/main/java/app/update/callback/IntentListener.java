/*
 * Callback interface that hands a single Android Intent to its implementer.
 */
package app.update.callback;

import android.content.Intent;

public interface IntentListener {
    void onIntent(Intent intent);
}
