/*
 * Sends a set of device identifiers, keyed by the analytics distinct id, to the
 * SaveSensorsProperties endpoint, and keeps a queue of analytics events that is replayed once that
 * call succeeds. upload uses two atomic flags so that only one request is in flight and nothing
 * more is sent after a success. A successful response flushes the queue through SensorsReporter.
 * scheduleRetry polls on a background thread until a distinct id exists before calling upload.
 * addEvent and flushPending both lock on the class, so the queue is guarded by one monitor.
 */
package app.analytics.core;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import ad.manager.AdManager;
import app.analytics.net.toolbox.NetCallbacks;
import app.device.util.DeviceInfoUtil;
import app.net.api.ApiClient;
import app.report.SensorsReporter;
import app.sdk.base.tool.outer.net.QfqVolleyError;

public class SensorsUploader {

    /**
     * Set true only by a successful response; once true, upload and scheduleRetry both stop early.
     */
    public static AtomicBoolean uploaded = new AtomicBoolean(false);
    /**
     * True while a request is pending. It is cleared on response, on network error and on a JSON
     * failure, so an attempt that fails can be made again.
     */
    public static AtomicBoolean inProgress = new AtomicBoolean(false);
    public static List<PendingEvent> pendingEvents = new ArrayList<>();

    public static AtomicBoolean getUploadedState() {
        return uploaded;
    }

    public static AtomicBoolean getUploadedFlag() {
        return uploaded;
    }

    public static AtomicBoolean getInProgress() {
        return inProgress;
    }

    /**
     * The flag check runs under the class lock, so two callers cannot both start a request.
     * inProgress keeps blocking callers after this method returns, while the network call is still
     * outstanding.
     */
    public static synchronized void upload() {
        if (inProgress.get() || uploaded.get()) return;

        try {
            inProgress.set(true);

            JSONObject params = new JSONObject();
            params.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
            params.put("mac", DeviceInfoUtil.getMacAddress2(AdManager.getInstance().getContext()));
            params.put("androidId", DeviceInfoUtil.getAndroidId(AdManager.getInstance().getContext()));
            // Concatenating with an empty string sends the API level as a string, for example "30"
            // rather than 30.
            params.put("osVersion", "" + Build.VERSION.SDK_INT);
            params.put("oaid", AdManager.getInstance().getOaid());

            ApiClient.getInstance().postJson(
                    null,
                    "SaveSensorsProperties", params,
                    new NetCallbacks.JsonResponseListener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            inProgress.set(false);
                            // uploaded is set before flushing, so any upload or retry that starts
                            // during the flush stops at the guard.
                            uploaded.set(true);
                            flush();
                        }
                    },
                    new NetCallbacks.ErrorListener() {
                        @Override
                        public void onErrorResponse(QfqVolleyError error) {
                            // Only inProgress is cleared and uploaded stays false, so a later
                            // upload or scheduleRetry attempt can send again.
                            inProgress.set(false);
                        }
                    }
            );
        } catch (JSONException e) {
            // A failed put would otherwise leave inProgress stuck at true and block every later
            // upload.
            inProgress.set(false);
        }
    }

    /**
     * Checks up to three times at 4-second intervals, about 12 s in all. The loop stops as soon as
     * uploaded is true. Otherwise it calls upload once a non-empty distinct id exists and then
     * stops after that single call, whatever its outcome.
     */
    public static void scheduleRetry() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 3; i++) {
                    try {
                        Thread.sleep(4 * 1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if (uploaded.get()) {
                        break;
                    } else {
                        String id = SensorsDataAPI.sharedInstance().getDistinctId();
                        if (!DeviceInfoUtil.isNullOrEmpty(id)) {
                            upload();
                            break;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * 将事件加入到待发送队列
     *
     * @param name 事件名称
     * @param props 事件属性
     */
    public static void addEvent(String name, JSONObject props) {
        // Uses the same monitor as flushPending, so an add cannot change the list while it is
        // being iterated, which would throw ConcurrentModificationException.
        synchronized (SensorsUploader.class) {
            pendingEvents.add(new PendingEvent(name, props));
        }
    }

    /**
     * 将待发送的事件全部发送出去
     */
    public static synchronized void flushPending() {
        if (pendingEvents == null || pendingEvents.size() == 0) {
            return;
        }

        // Counts the events already handed to SensorsReporter. For example, if the third of five
        // throws, tracked is 2, so only the first two are removed and three stay queued, including
        // the one that failed.
        int tracked = 0;
        try {
            for (PendingEvent event : pendingEvents) {
                SensorsReporter.track(PendingEvent.getName(event), PendingEvent.getProps(event));
                tracked++;

            }
            // The list is cleared if every track call returns normally. On an exception only the
            // events already tracked are removed; the rest stay queued.
            pendingEvents.clear();
        } catch (Exception e) {
            e.printStackTrace();
            pendingEvents.subList(0, tracked).clear();
            return;
        }
    }

    public static void flush() {
        flushPending();
    }

    /**
     * One queued event; the static getters read its two fields for flushPending.
     */
    public static class PendingEvent {
        public String eventName;
        public JSONObject properties;

        public PendingEvent(String name, JSONObject props) {
            this.eventName = name;
            this.properties = props;
        }

        public static String getName(PendingEvent evt) {
            return evt.eventName;
        }

        public static JSONObject getProps(PendingEvent evt) {
            return evt.properties;
        }
    }
}
