/*
 * Collects startup initializers and hands them the SDK settings. create, which androidx.startup
 * runs, keeps the application context and registers the instance in a static list.
 * notifySdkInitSuccess later calls every registered callback with the settings.
 */
package vip.qqf.common;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vip.qqf.common.bean.QfqSdkInfo;

public abstract class QfqBaseInitializer<T> implements Initializer<T>, QfqCommonCallback {

    private static final List<QfqCommonCallback> sCallbackList = new ArrayList<>();

    public Context mContext;

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    @Override
    public T create(Context context) {
        mContext = context.getApplicationContext();

        placeholderStamp();

        sCallbackList.add(this);

        return null;
    }

    public static void notifySdkInitSuccess(QfqSdkInfo sdkInfo) {
        // A null info returns early and leaves the list in place for a later call.
        if (sdkInfo == null) {
            return;
        }

        if (sCallbackList.isEmpty()) {
            return;
        }

        placeholderStamp();

        for (QfqCommonCallback callback : sCallbackList) {
            callback.onQfqSdkInitSuccess(sdkInfo);
        }
        // Clearing makes each registration fire once; an initializer created after this waits for
        // the next call.
        sCallbackList.clear();

        placeholderStamp();
    }

    public static long placeholderStamp() {
        return -2869898479405220796L;
    }
}
