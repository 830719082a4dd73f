package sdk.core.core.core.outer.resulthelper;

import android.content.Intent;

/**
 * Receives the result of an activity started through TransferFragment / TransferV4Fragment.
 */
public interface ResultListener {

    void onResult(int resultCode, Intent data);
}
