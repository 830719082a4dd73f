package app.callback;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * A web screen as the JS helpers see it: the activity (and fragment, if the page is one) that
 * hosts the page, and the way to answer the page's callback.
 */
public interface WebBridge {

    Activity getCurrentActivity();

    Fragment getCurrentFragment();

    /**
     * Runs javascript:callbackName('code') in the page.
     */
    void callbackAction(String callbackName, int code);
}
