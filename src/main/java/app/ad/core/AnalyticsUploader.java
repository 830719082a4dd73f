/*
 * Sends the device's identifiers, keyed by the Sensors analytics distinct id, to the server once,
 * then flushes queued visit events through SensorsTracker. scheduleIdCheck polls in the background
 * for a distinct id and calls uploadProfile when one appears. A successful response sets the
 * uploaded flag and drains the pending list. Together, inProgress and uploaded keep a second
 * request from starting while one is in flight and stop all uploads after success. A failed
 * request clears only inProgress, so a later call can try again.
 */
package app.ad.core;

import android.os.Build;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import com.evrizo.sdk.tool.outer.net.QfqVolleyError;

import ads.video.rewarded.DeviceInfo;
import app.ads.core.AdSdkManager;
import app.net.api.NetworkApi;
import app.tracking.SensorsTracker;
import app.ad.sdk.core.http.api.ApiRequest;

public class AnalyticsUploader {

    /**
     * Set before the request is built and cleared on response, on error or on JSONException, so
     * calls made while a request is in flight return early.
     */
    public static AtomicBoolean inProgress = new AtomicBoolean(false);
    /**
     * Set only by a successful response; once true, both the polling thread and uploadProfile
     * return at once.
     */
    public static AtomicBoolean uploaded = new AtomicBoolean(false);

    /**
     * Shared list, touched only inside the synchronized enqueue and flushPending, which both lock
     * on the class because ArrayList has no locking of its own.
     */
    public static List<PendingEvent> pending = new ArrayList<>();

    public static AtomicBoolean getUploaded() {
        return uploaded;
    }

    public static void scheduleIdCheck() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Makes up to three checks, 4000 ms apart, so it gives up after about 12 s without
                // a distinct id. An interrupted sleep is only logged, and the check still runs.
                for (int i = 0; i < 3; i++) {
                    try {
                        Thread.sleep(4000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (uploaded.get()) return;
                    String distinctId = SensorsDataAPI.sharedInstance().getDistinctId();
                    if (!DeviceInfo.isEmptyString(distinctId)) {
                        uploadProfile();
                        return;
                    }
                }
            }
        }).start();
    }

    public static AtomicBoolean getInProgress() {
        return inProgress;
    }

    public static synchronized void uploadProfile() {
        if (inProgress.get() || uploaded.get()) {return;}
        try {
            // The method lock is released once postRequest returns, but the response comes later,
            // so this flag is what covers the time the request is in flight.
            inProgress.set(true);
            JSONObject properties = new JSONObject();
            properties.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
            properties.put("mac", DeviceInfo.getDeviceMac(AdSdkManager.getInstance().getContext()));
            properties.put("androidId", DeviceInfo.getAndroidId(AdSdkManager.getInstance().getContext()));
            properties.put("osVersion", "" + Build.VERSION.SDK_INT);
            properties.put("oaid", AdSdkManager.getInstance().getOaid());
            NetworkApi.getInstance().postRequest(null, "SaveSensorsProperties", properties,  new ApiRequest.JsonResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Clears inProgress and sets uploaded before flushing, so any event enqueued
                    // from here on is handled by a later flush.
                    getInProgress().set(false);
                    getUploaded().set(true);
                    flush();
                }
            }, new ApiRequest.ErrorListener() {
                @Override
                public void onError(QfqVolleyError error) {
                    getInProgress().set(false);
                }
            });
        } catch (JSONException e) {
            // A JSONException from put means no request was sent, so the flag is cleared to allow
            // a retry.
            inProgress.set(false);
        }
    }

    public static AtomicBoolean getUploadedFlag() {
        return uploaded;
    }

    public static void flush() {
        flushPending();
    }

    public static synchronized void flushPending() {
        // The list is cleared after every event has been passed on. On an exception only the
        // events already tracked are removed; the rest stay queued.
        if (pending == null || pending.size() == 0) {return;}
        // Counts the events already passed on. For example, with five queued events and the third
        // throwing, tracked is 2, the first two are removed, and three stay queued, the failing
        // one among them.
        int tracked = 0;
        try {
            for (PendingEvent pendingEvent: pending) {
                SensorsTracker.trackVisitEvent(PendingEvent.getEventName(pendingEvent), PendingEvent.getPayload(pendingEvent));
                tracked++;
            }
            pending.clear();
        } catch (Exception e) {
            pending.subList(0, tracked).clear();
        }
    }

    public static synchronized void enqueue(String eventName, JSONObject payload) {
        pending.add(new PendingEvent(eventName, payload));
    }


    /**
     * Name and payload of one visit event waiting for the profile upload; its static getters read
     * the fields.
     */
    public static class PendingEvent {
        public String eventName;
        public JSONObject payload;

        public PendingEvent(String eventName, JSONObject payload) {
            this.eventName = eventName;
            this.payload = payload;
        }

        public static String getEventName(PendingEvent event) {
            return event.eventName;
        }

        public static JSONObject getPayload(PendingEvent event) {
            return event.payload;
        }
    }

}
