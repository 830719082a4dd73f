/*
 * Finds or adds one headless transfer fragment per activity under a fixed tag, then forwards the
 * start request to it with a fresh request code. FragmentActivity hosts get the support fragment
 * and all other activities get the platform fragment.
 */
package sdk.core.core.core.outer.resulthelper;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import ran9.qehd7.wadgunho.tool.outer.resulthelper.TransferFragment;
import ran9.qehd7.wadgunho.tool.outer.resulthelper.TransferV4Fragment;

/**
 * Starts an activity for a result from any activity, through a headless transfer fragment that
 * hands the result to the listener.
 */
public class ActivityResultHelper {
    private static final String TAG = "QfqResultTransferFragment";
    private static int nextRequestCode = 1;

    public static void startActivityForResult(Activity activity, Intent intent, ResultListener listener) {
        // Masked to 16 bits because fragment request codes must fit in 16 bits. The counter wraps
        // after 65535 calls, for example 65536 & 0xFFFF = 0.
        int requestCode = nextRequestCode++ & 0xFFFF;
        if (activity instanceof FragmentActivity) {
            androidx.fragment.app.FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            TransferV4Fragment fragment = (TransferV4Fragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new TransferV4Fragment();
                // commitNow adds the fragment synchronously, so it is attached before
                // startActivityForResult is called on it.
                fm.beginTransaction().add(fragment, TAG).commitNow();
            }
            fragment.startActivityForResult(requestCode, intent, null, listener);
        } else {
            FragmentManager fm = activity.getFragmentManager();
            TransferFragment fragment = (TransferFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new TransferFragment();
                fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                // Runs the queued add at once, which matches commitNow in the support branch.
                fm.executePendingTransactions();
            }
            fragment.startActivityForResult(requestCode, intent, null, listener);
        }
    }
}
