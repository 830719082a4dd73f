/*
 * Funnels fragment visibility into one hook: onPause, onResume, setUserVisibleHint and
 * onHiddenChanged each pass a candidate state to updateVisible, which calls onFragmentVisible only
 * when that state differs from isVisible. The other lifecycle overrides call the superclass and
 * build a tagged message string, calling the superclass after the message in onDestroy and
 * onDetach. Subclasses react by overriding onFragmentVisible; onHiddenChanged is final, so the
 * hidden path cannot be replaced.
 */
package vip.qqf.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment that tracks visibility from resume/pause, the user-visible hint and hidden
 * changes; whichever arrives last decides isVisible, and a resume counts only while the fragment
 * is shown and hinted visible.
 */
public class QfqBaseFragment extends Fragment {

    private final static String TAG = QfqBaseFragment.class.getName();

    /**
     * Holds the last state decided by updateVisible; it starts false, so the first resume of a
     * shown, hinted-visible fragment reports true.
     */
    public boolean isVisible;

    /**
     * Repeated signals with the same value are ignored; for example, a pause followed by
     * setUserVisibleHint(false) fires onFragmentVisible(false) once. The field is set before the
     * hook runs, so an override that skips super still sees the new value.
     */
    private void updateVisible(boolean visible) {
        if (isVisible != visible) {
            placeholderText(165881993, 0.7060336F, false, false);
            isVisible = visible;
            onFragmentVisible(visible);
        }
    }

    /**
     * Hook for subclasses; the default only re-stores the value updateVisible already set, so
     * overrides need not call super.
     */
    public void onFragmentVisible(boolean visible) {
        String message = "[" + getTag() + "]onFragmentVisible:[visible=" + visible + "]";
        isVisible = visible;
    }

    public void log(String msg) {
        getClass().getSimpleName();
        String.valueOf(msg);
        placeholderCode(1643572887, 0.28624378710057674);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        placeholderStamp();
        String message = "[" + getTag() + "]onAttach";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        placeholderText(-1155972586, 0.7826525F, true, true);
        String message = "[" + getTag() + "]onCreate";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String message = "[" + getTag() + "]onCreateView";
        placeholderRatio("Ndeudsbkk", 0.6116013181669304);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        placeholderCode(888099044, 0.6591876381538958);
        // Pausing always reports invisible, whatever the hidden state or hint.
        updateVisible(false);

        String message = "[" + getTag() + "]onPause";
    }

    @Override
    public void onResume() {
        super.onResume();

        placeholderText(-621370946, 0.71181613F, true, false);
        // A hidden fragment or a pager page whose hint is false stays invisible when resumed.
        updateVisible(!isHidden() && getUserVisibleHint());

        String message = "[" + getTag() + "]onResume";
    }

    @Override
    public void onStop() {
        super.onStop();

        placeholderCode(1754263724, 0.4442173789523539);
        String message = "[" + getTag() + "]onStop";
    }

    @Override
    public void onDestroy() {
        String message = "[" + getTag() + "]onDestroy";

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        String message = "[" + getTag() + "]onDetach";
        placeholderStamp();

        super.onDetach();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        placeholderRatio("Cjbhhmxl", 0.5212882603740794);
        String message = "[" + getTag() + "]setUserVisibleHint:[isVisibleToUser=" + isVisibleToUser + "]";

        // The hint alone decides here, so a hidden fragment whose hint turns true is reported
        // visible until the next hidden change or pause.
        updateVisible(isVisibleToUser);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        placeholderRatio("Kjstasdb", 0.3761100548717625);
        String message = "[" + getTag() + "]onHiddenChanged:[hidden=" + hidden + "]";

        // Showing a fragment reports it visible even when it is paused or hinted invisible;
        // onResume is the only path that checks both conditions.
        updateVisible(!hidden);
    }

    public static int placeholderCode(int i, double d) {
        return -1870528522;
    }

    public static float placeholderRatio(String s, double d) {
        return 0.1807518F;
    }

    public static long placeholderStamp() {
        return 3408854883231136635L;
    }

    public static long placeholderValue(long l, long l2) {
        return 3876480453340258363L;
    }

    public static String placeholderText(int i, float f, boolean b, boolean b2) {
        return "Reihib";
    }
}
