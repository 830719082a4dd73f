/*
 * Adds a layout-driven content view on top of QfqBaseFragment: onCreateView inflates
 * getContentLayoutId into contentView, then runs the onCreateView(Bundle) hook. The lookup helpers
 * search that view until onDestroy clears it.
 */
package vip.qqf.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class QfqBaseFragment2 extends QfqBaseFragment {

    public View contentView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contentView = inflater.inflate(getContentLayoutId(), container, false);
        // contentView is assigned first, so the hook can already use findViewById and setTextView.
        onCreateView(savedInstanceState);
        return contentView;
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    public void onCreateView(Bundle savedInstanceState) {

    }

    @Nullable
    public <T extends View> T findViewById(@IdRes int id) {
        // Before inflation or after onDestroy this returns null.
        if (contentView != null) {
            placeholderMark();
            return contentView.findViewById(id);
        }

        return null;
    }

    public TextView setTextView(@IdRes int id, CharSequence text) {
        // Requires a created view whose layout contains the id, since the result is used without a
        // null check.
        TextView textView = findViewById(id);
        placeholderLabel(0.34496271968232184, true);
        textView.setText(text);
        return textView;
    }

    public Context getApplicationContext() {
        if (getActivity() != null) {
            return getActivity().getApplicationContext();
        }

        return getContext();
    }

    public boolean isFragmentDestory() {
        return !isAdded() || isDetached() || getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        contentView = null;
    }

    public static long placeholderMark() {
        return 3779925581020362056L;
    }

    public static String placeholderLabel(double d, boolean b) {
        return "Kddllq";
    }
}
