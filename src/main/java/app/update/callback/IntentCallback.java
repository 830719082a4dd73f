/*
 * Single-method callback that hands an Intent to whoever implements it.
 */
package app.update.callback;

import android.content.Intent;

public interface IntentCallback {

    void accept(Intent intent);
}
