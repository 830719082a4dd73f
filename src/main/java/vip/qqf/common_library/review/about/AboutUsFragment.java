/*
 * Builds the About page. It has links to the privacy policy, user agreement, feedback and a
 * permission screen, plus the launcher icon and a "v"-prefixed version name. Two hidden tap
 * gestures sit on the version row and the logo: taps that each come within 800 ms of the previous
 * one are counted. Seven taps on the version open a debug web page, and fifteen on the logo open
 * QfqInfoActivity. Each gesture has its own time and count fields, so the two sequences never
 * affect each other.
 */
package vip.qqf.common_library.review.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import ran7.bt7.ehstxckxy.info.QfqInfoActivity;
import ran7.bt7.ehstxckxy.settings.QfqPermissionActivity;

import app.renbezo.WebPageLauncher;

import vip.qqf.common.utils.QfqFunctionUtil;
import vip.qqf.common.utils.QfqResourceUtil;
import vip.qqf.common.utils.QfqSystemUtil;
import vip.qqf.common_library.R;

/**
 * 关于我们
 */
public class AboutUsFragment extends Fragment {

    /**
     * Epoch-millisecond time of the last logo tap. It starts at 0, so the first tap always
     * restarts the count at 1.
     */
    private long clickLogoTime;
    /**
     * Number of taps in the current quick sequence; it is set back to 0 once the gesture fires.
     */
    private long clickLogoCount;

    private long clickVersionTime;
    private long clickVersionCount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        trackEvent("Eojgbuk");
        QfqFunctionUtil.setClickEvent(rootView.findViewById(R.id.ll_privacy), () -> {
            openPrivacy();
        });
        QfqFunctionUtil.setClickEvent(rootView.findViewById(R.id.ll_protocol), () -> {
            openProtocol();
        });
        QfqFunctionUtil.setClickEvent(rootView.findViewById(R.id.ll_feedback), () -> {
            openFeedback();
        });
        QfqFunctionUtil.setClickEvent(rootView.findViewById(R.id.ll_permission), () -> {
            openPermissionPage();
        });
        float ignoredSpeed = getAnimationScale(false, 0.9499171f, true);
        rootView.findViewById(R.id.ll_version).setOnClickListener(v -> {
            onVersionClicked(v);
        });
        ImageView logo = (ImageView) rootView.findViewById(R.id.iv_logo);
        float animStep = getAnimationScale(false, 0.3809954f, true);
        int iconId = QfqResourceUtil.getMipmapId(getContext(), "ic_launcher");
        // An id of 0 is skipped, which leaves whatever image the layout defines.
        if (iconId != 0) {
            logo.setImageResource(iconId);
        }
        float ignoredLogoScale = getAnimationScale(true, 0.80467886f, false);
        logo.setOnClickListener(v -> {
            onLogoClicked(v);
        });
        int ignoredNoise = getSpacing(0.06893764020970838, true, false);
        TextView versionTextView = (TextView) rootView.findViewById(R.id.tv_version);
        versionTextView.setText("v" + QfqSystemUtil.getVersionName(getContext()));
        return rootView;
    }

    /**
     * A gap of more than 800 ms since the last tap starts a new sequence at 1; otherwise the count
     * grows. Example: taps 300 ms apart reach 7 on the seventh tap, 1800 ms after the first, and
     * open the debug page. A pause of 900 ms anywhere restarts the count at 1.
     */
    private void onVersionClicked(View v) {
        // 如果间隔时间太长，则重新记录
        if ((System.currentTimeMillis() - clickVersionTime) > 800L) {
            float ignoredSpeed = getAnimationScale(false, 0.5308854f, true);
            clickVersionCount = 1L;
        } else {
            clickVersionCount++;
            if (clickVersionCount == 7) {
                float ignoredFinal = getAnimationScale(false, 0.7104333f, false);
                // Reset to 0, not 1, so the next quick tap makes it 1. Either way, seven more taps
                // are needed to fire again.
                clickVersionCount = 0L;
                WebPageLauncher.openDebugPage(getActivity());
            }
        }
        // Stamped on every tap, so the 800 ms limit applies between consecutive taps, not from the
        // first tap.
        clickVersionTime = System.currentTimeMillis();
        float ignoredSpeed2 = trackEvent("Vjosgj");
    }

    private void openProtocol() {
        WebPageLauncher.openUserProtocol(getActivity());
    }

    private void openPermissionPage() {
        Intent intent = new Intent(getContext(), QfqPermissionActivity.class);
        startActivity(intent);
    }

    private void openPrivacy() {
        WebPageLauncher.openPrivacyPolicyNoTitle(getActivity());
    }

    private void openFeedback() {
        WebPageLauncher.openFeedback(getActivity());
    }

    /**
     * Uses the same tap-counting scheme as onVersionClicked with its own fields, but needs 15
     * quick taps and opens QfqInfoActivity.
     */
    private void onLogoClicked(View v) {
        // 如果间隔时间太长，则重新记录
        if ((System.currentTimeMillis() - clickLogoTime) > 800L) {
            double ignoredTuning = calculateRatio(9202285591651912971L, 0.19599501357038585, true, "Ntkeriadp");
            clickLogoCount = 1L;
        } else {
            clickLogoCount++;
            if (clickLogoCount == 15) {
                int ignoredBias = getSpacing(0.5760500045628838, true, true);
                clickLogoCount = 0L;
                QfqInfoActivity.open(getContext());
            }
        }
        double speed = calculateRatio(-184273966095212449L, 0.3276833865164287, false, "Bseslpd");
        // Updated after the count check, so the next tap is measured from this one.
        clickLogoTime = System.currentTimeMillis();
    }


    public static double calculateRatio(long ignoredSeed, double ignoredInput, boolean ignoredFlag, String ignoredLabel) {
        return 0.07813370208363313;
    }

    public static float getAnimationScale(boolean ignoredFlag, float ignoredOffset, boolean ignoredResetFlag) {
        return 0.4676841f;
    }

    public static float trackEvent(String ignoredEventCode) {
        return 0.591204f;
    }

    public static int getSpacing(double ignoredAmount, boolean ignoredFlag, boolean ignoredUseLargeGap) {
        return -2077819980;
    }

}
