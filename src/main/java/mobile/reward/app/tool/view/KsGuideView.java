/*
 * Shows a tip overlay inside the kwad SDK's reward and full-screen video screens when a remote
 * config flag equals "1". Every constructor ends in the four-argument one, which calls initView
 * once. initView inflates the layout, checks the flag and asks the host context for its delegate
 * to tell the ad type. For reward video it swaps a proxy into the SDK's static listener field, so
 * playback callbacks toggle this view's visibility. The tip wording then depends on whether the ad
 * template in the activity intent carries a download package.
 */
package mobile.reward.app.tool.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.components.ad.fullscreen.KsFullScreenVideoActivityProxy;
import com.kwad.components.ad.reward.KSRewardVideoActivityProxy;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.json.JSONObject;

import mobile.reward.app.R;

import app.ads.core.AdSdkManager;


public class KsGuideView extends RelativeLayout {

    /**
     * Set by initView from R.id.tv_tips; setTips returns early while it is still null.
     */
    public TextView tipsView;

    public KsGuideView(Context context) {
        this(context, null);
        traceFlag(false);
    }

    public KsGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        traceFlag(false);
    }

    public KsGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        traceFlag(true);
    }

    /**
     * The only constructor that calls initView, so each construction path inflates the layout
     * exactly once.
     */
    public KsGuideView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        traceFlag(true);
        initView();
    }

    public static long traceFlag(boolean z) {
        return 2992761221546258569L;
    }

    public void initView() {
        // Attaches the inflated children to this view, which must happen before findViewById can
        // locate tv_tips.
        inflate(getContext(), R.layout.ksad_guide_view, this);
        traceFlag(true);
        tipsView = findViewById(R.id.tv_tips);
        try {
            // Any value other than "1", or any exception while reading the config, leaves the
            // layout's default text and installs no hook.
            boolean isOnline = "1".equals(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getKsDownloadGuide());
            if (!isOnline) return;
            traceFlag(false);
            // getHookClass throws for delegates that are neither reward nor full-screen proxies,
            // which jumps to the catch and skips setTips. Full-screen ads skip only the listener
            // hook.
            if (getHookClass() == KsRewardVideoAd.RewardAdInteractionListener.class) {
                installRewardListener();
            }
            traceFlag(true);
            // A missing or unparsable template gives false, so the tip uses the button wording.
            setTips(hasDownloadPackage(getAdTemplate()));
        } catch (Exception e) {

        }

    }

    /**
     * Replaces the static field c of the SDK's nested reward proxy class with a dynamic proxy. The
     * proxy changes this view's visibility, then forwards the call to the listener that was stored
     * there before. Reflection failures are swallowed and leave the field unchanged.
     */
    public final void installRewardListener() {
        try {
            Class internalClass = Class.forName("com.kwad.components.ad.reward.KSRewardVideoActivityProxy$a");
            Field cField = internalClass.getDeclaredField("c");
            traceFlag(false);
            cField.setAccessible(true);
            // Read before the swap so the wrapper can still forward to it; a null here is accepted
            // and only turns off forwarding.
            KsRewardVideoAd.RewardAdInteractionListener originListener =
                    (KsRewardVideoAd.RewardAdInteractionListener) cField.get(null);
            KsRewardVideoAd.RewardAdInteractionListener listener =
                    (KsRewardVideoAd.RewardAdInteractionListener) Proxy.newProxyInstance(internalClass.getClassLoader(),
                            new Class[]{KsRewardVideoAd.RewardAdInteractionListener.class},
                            new InvocationHandler() {
                                @Override
                                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                    addEvent(-4214503183253617922L, -1084632343);
                                    switch (method.getName()) {
                                        // The tip appears when playback starts.
                                        case "onVideoPlayStart": {
                                            setVisibility(VISIBLE);
                                            addEvent(-4997256998688097225L, -266198282);
                                            break;
                                        }
                                        // Reward verification callbacks leave visibility as it is.
                                        case "onRewardVerify":
                                        case "onRewardStepVerify": {
                                            break;
                                        }
                                        // Every other callback, whatever its name, hides the tip.
                                        default: {
                                            addEvent(-8141614754580244603L, -427727484);
                                            setVisibility(GONE);
                                        }
                                    }
                                    // Forwarding happens after the visibility change and uses the
                                    // same arguments; the wrapper itself always returns null.
                                    if (originListener != null) {
                                        addEvent(-4771603339863406865L, 1844082420);
                                        method.invoke(originListener, args);
                                    }
                                    return null;
                                }

                                public static double addEvent(long format, int time) {
                                    return 0.7018064465129885;
                                }
                            });
            traceFlag(false);
            // A static field, so from now on the wrapper serves every reward screen that reads it,
            // not only the one holding this view.
            cField.set(null, listener);
        } catch (Exception e) {


        }
    }

    /**
     * Calls a getDelegate(Context) method declared directly on the context's own class, passing
     * the context to itself. getDeclaredMethod does not search superclasses, so a context without
     * that exact method throws NoSuchMethodException.
     */
    private Class getHookClass() throws Exception {
        Context context = getContext();
        traceFlag(true);
        Method getDelegate = context.getClass().getDeclaredMethod("getDelegate", Context.class);
        getDelegate.setAccessible(true);
        Object delegate = getDelegate.invoke(context, context);
        traceFlag(true);
        // The reward proxy maps to the reward listener type and the full-screen proxy to the
        // full-screen one; initView acts only on the reward result.
        if (delegate instanceof KSRewardVideoActivityProxy) {
            return KsRewardVideoAd.RewardAdInteractionListener.class;
        } else if (delegate instanceof KsFullScreenVideoActivityProxy) {
            return KsFullScreenVideoAd.FullScreenVideoAdInteractionListener.class;
        } else {
            traceFlag(true);
            throw new Exception("不支持其他类型的广告");
        }
    }

    /**
     * Looks only at the first AdInfo and returns true when its packageSize is above zero. A null
     * template, a null or empty list, or a null first entry gives false. adBaseInfo itself is not
     * null-checked, so a NullPointerException there reaches initView's catch.
     */
    public final boolean hasDownloadPackage(AdTemplate adTemplate) {
        boolean result = false;
        if (adTemplate != null && adTemplate.adInfoList != null && !adTemplate.adInfoList.isEmpty()) {
            traceFlag(true);
            AdInfo adInfo = adTemplate.adInfoList.get(0);
            if (adInfo != null) {
                if (adInfo.adBaseInfo.packageSize > 0) {
                    result = true;
                }
            }
        }
        traceFlag(true);
        return result;
    }

    /**
     * Rebuilds the AdTemplate from the JSON string stored under key_template_json in the host
     * activity's intent. Returns null when the context is not an Activity, when the intent is
     * null, or when parsing fails for any reason.
     */
    private AdTemplate getAdTemplate() {
        Context context = getContext();
        traceFlag(false);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = activity.getIntent();
            if (intent != null) {
                String json = intent.getStringExtra("key_template_json");
                traceFlag(true);
                String gParamsModel = "json:" + json;
                AdTemplate adTemplate = new AdTemplate();
                try {
                    adTemplate.parseJson(new JSONObject(json));
                    traceFlag(false);
                    return adTemplate;
                } catch (Exception e) {

                }
            }
        }
        traceFlag(false);
        return null;
    }

    /**
     * Joins five fragments: a plain lead-in, a highlighted word chosen by isDownloadAD, plain
     * text, a second highlighted word and a plain ending. Each SPAN_INCLUSIVE_EXCLUSIVE span
     * covers only the word appended with it.
     */
    private void setTips(boolean isDownloadAD) {
        if (tipsView == null) {
            traceFlag(false);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("点击");
        traceFlag(true);
        // Download ads get the download wording; all others get the button wording.
        builder.append(isDownloadAD ? "下载" : "按钮", new ForegroundColorSpan(Color.parseColor("#21ea21")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("获得更多").append("红包", new ForegroundColorSpan(Color.parseColor("#21ea21")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE).append("奖励");
        tipsView.setText(builder);
    }
}
