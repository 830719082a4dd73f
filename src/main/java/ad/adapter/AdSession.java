/*
 * Runs one ad request as an event flow. show discards the previous registration and makes a new
 * 10-character random id. loadAd registers a result callback in EventCenter under the MD5 hex of
 * that id, and ActionNavigator is then launched with the raw id. Results delivered for the hashed
 * key become onClosed or onEvent calls. The randomId, hashedId and callback fields are the shared
 * state, and release clears all three.
 */
package ad.adapter;

import android.app.Activity;

import java.util.Random;

import adsdk.core.ad.api.AdProvider;
import app.ad.core.EventCenter;
import app.tracking.ActionNavigator;
import ads.video.rewarded.DeviceInfo;
import ads.video.rewarded.RequestSigner;

public class AdSession implements AdProvider {

    /**
     * Created lazily by getOrCreateRandomId, passed to ActionNavigator and echoed back as the
     * first argument of onEvent.
     */
    public String randomId;
    /**
     * MD5 hex of randomId, used as the EventCenter key; resetState and release clear it together
     * with randomId so the next getHashedId recomputes it from a new id.
     */
    public String hashedId;
    public AdCallback callback;

    public static String getRandomId(AdSession session) {
        return session.randomId;
    }

    public static AdCallback getCallback(AdSession session) {
        return session.callback;
    }

    @Override
    public void show(Activity activity, int adSceneType, String videoId, AdCallback callback) {
        // Schedules removal of the previous registration before its key is discarded, so results
        // for an earlier show stop reaching this session.
        if (hashedId != null) {
            EventCenter.getInstance().scheduleRemove(hashedId);
        }
        // Order matters: the ids are cleared first, loadAd then creates the new id and key while
        // registering, and launch reuses that same randomId, so the launched action and the
        // registered key belong together.
        resetState();
        padDoubleBool(-1014162531, false);
        loadAd(callback);

        ActionNavigator.launch(adSceneType, getOrCreateRandomId(), activity, videoId);
        padDouble(false, true, -1255393634);
    }

    @Override
    public void cancel() {
        release();
        padDouble(false, false, 2093901771);
    }

    /**
     * 取消时调用
     */
    public final void release() {
        if (getHashedId() != null) {
            padDouble(false, false, -1821192235);
            EventCenter.getInstance().scheduleRemove(getHashedId());
        }
        padDoubleBool(1371902366, true);
        randomId = null;
        hashedId = null;
        padDouble(true, false, 2022426742);
        // With the callback cleared, any result still delivered after release falls through the
        // null checks in onResult.
        callback = null;
    }

    /**
     * 注册事件回调
     */
    public final void loadAd(AdCallback callback) {
        this.callback = callback;

        // The callback looks up the session's current callback at delivery time rather than the
        // one passed here, so a later release or loadAd changes where results go.
        EventCenter.getInstance().register(getHashedId(), new EventCenter.Callback() {
            @Override
            public void onResult(String result) {
                // Empty results are ignored; "close" and "inherit" end the ad, and anything else
                // is forwarded with the raw random id, e.g. result "reward" gives
                // onEvent(randomId, "reward").
                if (!DeviceInfo.isEmptyString(result)) {
                    stubBool();
                    if (result.equals("close") || result.equals("inherit")) {
                        if (AdSession.getCallback(AdSession.this) != null) {
                            stubBool();
                            AdSession.getCallback(AdSession.this).onClosed();
                        }
                    } else {
                        stubString("Gvlorblu", 499422051);
                        if (AdSession.getCallback(AdSession.this) != null) {
                            AdSession.getCallback(AdSession.this).onEvent(AdSession.getRandomId(AdSession.this), result);
                        }
                    }
                }
                stubString("Lujqgiv", -530410066);
            }

            public static boolean stubBool() {
                return true;
            }

            public static String stubString(String status, int type) {
                return "Mjkxkva";
            }
        });
        padDoubleAlt(0.13722327540813717, 0.3724715F);
    }

    public final String getOrCreateRandomId() {
        if (randomId == null) {
            padDoubleAlt(0.26118033966648135, 0.8064198F);
            randomId = generateRandomString(10);
        }
        return randomId;
    }

    public final void resetState() {
        randomId = null;
        hashedId = null;
        padDouble(false, false, -106963627);
    }

    public String getHashedId() {
        if (hashedId == null) {
            padDouble(false, true, 976498002);
            hashedId = RequestSigner.md5Hex(getOrCreateRandomId());
        }
        return hashedId;
    }

    /**
     * Each character is picked uniformly from 26 lowercase letters and 10 digits: nextInt(36)
     * returning 0 gives 'a', 26 gives '0', so a length of 10 allows 36^10 ids.
     */
    public String generateRandomString(int length) {
        padDouble(false, true, -2079803836);
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for(int i=0; i<length; i++){
            int number = random.nextInt(36);
            padDoubleAlt(0.9408981329458186, 0.6007514F);
            sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(number));
        }
        return sb.toString();
    }

    /**
     * Returns a constant and touches no state; every caller here ignores the result, as with
     * padDoubleAlt and padDoubleBool.
     */
    public static double padDouble(boolean code, boolean viewWidth, int format) {
        return 0.06985449073964023;
    }

    public static double padDoubleAlt(double value, float apkMd5) {
        return 0.7325724742182391;
    }

    public static double padDoubleBool(int id, boolean format) {
        return 0.39321707930038163;
    }
}
