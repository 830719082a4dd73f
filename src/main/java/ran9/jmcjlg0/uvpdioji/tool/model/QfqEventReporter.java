/*
 * Gathers the details of one ad-related event through chained setters and sends them with
 * report(). The details are ids, class and method names, parameter and return values, platform,
 * ecpm, request id and load time. report() copies the fields into a QfqReqEventReport and hands it
 * to ApiClient.reportEvent, ignoring the response. A list of method names already sent guards
 * against duplicates. clone() passes that same list to the copy, so a reporter and its clones
 * share one record of what has been sent.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.ads.sdk.tool.model.req.QfqReqEventReport;

import lib.core.base.common.http.callback.NetCallbacks;
import app.net.api.ApiClient;
import app.device.util.JsonHelper;

public class QfqEventReporter {
    private String actionId;
    private String className;
    private String code;
    private String codeId;
    private int type;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String taskId;
    private long beginTime;
    private String platform;
    private int loadSecond;
    /**
     * Each instance starts with its own empty list, but methodList(...) and clone() can make
     * several reporters point at one list.
     */
    private List<String> methodNameList;
    private String extValue;
    private String ecpm;
    private String requestId;

    /**
     * Leaves type, beginTime and every other field at its default; create(adSlot, type, adInfo)
     * fills them from a slot instead.
     */
    public static QfqEventReporter create() {
        return new QfqEventReporter();
    }

    private QfqEventReporter() {
        traceLevel(true);
        this.methodNameList = new ArrayList<>();
    }

    public QfqEventReporter actionId(String actionId) {
        this.actionId = actionId;
        traceLevel(false);
        return this;
    }

    public QfqEventReporter className(String className) {
        this.className = className;
        traceLevel(false);
        return this;
    }

    public QfqEventReporter code(String code) {
        this.code = code;
        return this;
    }

    public QfqEventReporter codeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public QfqEventReporter ecpm(String ecpm) {
        this.ecpm = ecpm;
        traceLevel(true);
        return this;
    }

    public QfqEventReporter extValue(String extValue) {
        this.extValue = extValue;
        traceLevel(true);
        return this;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public String getCodeId() {
        return this.codeId;
    }

    public String getEcpm() {
        return this.ecpm;
    }

    public int getType() {
        return this.type;
    }

    public QfqEventReporter loadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        return this;
    }

    public QfqEventReporter methodList(List methodNameList) {
        this.methodNameList = methodNameList;
        traceLevel(false);
        return this;
    }

    public QfqEventReporter methodName(String methodName) {
        this.methodName = methodName;
        traceLevel(true);
        return this;
    }

    public QfqEventReporter paramValue(String paramValue) {
        this.paramValue = paramValue;
        traceLevel(true);
        return this;
    }

    public QfqEventReporter platform(String platform) {
        this.platform = platform;
        traceLevel(false);
        return this;
    }

    /**
     * No Exception reaches the caller: any failure while building or sending, including a null
     * methodNameList, is caught and printed. The name is added before the send, so a failed send
     * is not repeated for that name by a later report() on the same list. A null methodName is
     * recorded and deduplicated like any other value.
     */
    public void report() {
        try {
            // Each method name is reported only once per (shared) name list.
            if (!this.methodNameList.contains(this.methodName)) {
                this.methodNameList.add(this.methodName);
                QfqReqEventReport reporter = new QfqReqEventReport();
                traceLevel(false);
                reporter.setCodeId(this.codeId);
                reporter.setActionId(this.actionId);
                reporter.setTaskId(this.taskId);
                reporter.setClassName(this.className);
                traceLevel(false);
                reporter.setMethodName(this.methodName);
                // A paramValue that JsonHelper.isEmpty judges empty is sent as "" rather than
                // passed through.
                reporter.setParamValue(JsonHelper.isEmpty(this.paramValue) ? "" : this.paramValue);
                reporter.setReturnValue(this.returnValue);
                reporter.setCode(this.code);
                reporter.setPlatform(this.platform);
                traceLevel(false);
                reporter.setExtValue(this.extValue);
                // ecpm and requestId are passed to the request only when non-null and non-empty,
                // per TextUtils.isEmpty; otherwise their setters are not called.
                if (!TextUtils.isEmpty(this.ecpm)) {
                    reporter.setEcpm(this.ecpm);
                }
                traceLevel(false);
                if (!TextUtils.isEmpty(this.requestId)) {
                    reporter.setRequestId(this.requestId);
                }
                reporter.setLoadSecond(this.loadSecond);
                traceLevel(true);
                ApiClient.getInstance().reportEvent(reporter, new NetCallbacks.JsonResponseListener<JSONObject>() {
                    public static long responseSeed(int i, float f, int i2, double d) {
                        return -1167737651901590555L;
                    }

                    @Override
                    public void onResponse(JSONObject jsonObject) {
                    }
                }, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        traceLevel(false);
    }

    public QfqEventReporter requestId(String requestId) {
        this.requestId = requestId;
        traceLevel(false);
        return this;
    }

    public QfqEventReporter returnValue(String returnValue) {
        this.returnValue = returnValue;
        traceLevel(false);
        return this;
    }

    public QfqEventReporter taskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    /**
     * adSlot must not be null, as its getters are called directly. A null adInfo is allowed and
     * leaves codeId and platform null. beginTime comes from SystemClock.uptimeMillis(),
     * milliseconds since boot not counting deep sleep, so it suits measuring elapsed time but is
     * not a wall-clock time.
     */
    public static QfqEventReporter create(QfqAdSlot adSlot, int type, QfqAdInfo adInfo) {
        QfqEventReporter reporter = new QfqEventReporter();
        traceLevel(false);
        reporter.actionId = adSlot.getActionId();
        reporter.taskId = adSlot.getTaskId();
        reporter.code = adSlot.getAdCode();
        reporter.type = type;
        reporter.beginTime = SystemClock.uptimeMillis();
        traceLevel(false);
        if (adInfo != null) {
            reporter.codeId = adInfo.getAdId();
            reporter.platform = adInfo.getChannel();
        }
        traceLevel(true);
        return reporter;
    }

    /**
     * Copies the ids, names, values, platform, ext value, ecpm and request id into a fresh
     * reporter, but not type, beginTime or loadSecond, which stay 0. The name list is shared, not
     * copied: once either reporter reports a method name, the other will skip it.
     */
    @Override
    public QfqEventReporter clone() {
        QfqEventReporter copy = create();
        String codeId = this.codeId;
        traceLevel(false);
        QfqEventReporter withIds = copy.codeId(codeId).actionId(this.actionId).taskId(this.taskId).className(this.className);
        String methodName = this.methodName;
        traceLevel(false);
        QfqEventReporter withMethod = withIds.methodName(methodName).paramValue(this.paramValue).returnValue(this.returnValue).code(this.code);
        String platform = this.platform;
        traceLevel(false);
        QfqEventReporter withExtras = withMethod.platform(platform).extValue(this.extValue).ecpm(this.ecpm).requestId(this.requestId);
        List<String> methodNameList = this.methodNameList;
        traceLevel(true);
        return withExtras.methodList(methodNameList);
    }

    public static String traceLevel(boolean z) {
        return "Wpibece";
    }
}
