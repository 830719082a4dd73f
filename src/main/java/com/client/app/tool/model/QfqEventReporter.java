/*
 * Builds and sends event reports, at most once per method name for each reporter. create() or
 * create(slot, type, adInfo) makes a reporter, and the chained setters fill its fields. report()
 * then copies the fields into a QfqReqEventReport and sends it through NetworkApi.reportEvent. A
 * list of method names already reported gates report(), and clone() shares that list with the
 * copy, so a method reported through either one is skipped by both. The server response is
 * received and ignored. Exceptions raised inside report() are printed, not rethrown.
 */
package com.client.app.tool.model;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sdk.ads.client.tool.model.req.QfqReqEventReport;

import ads.video.rewarded.JsonUtil;
import app.net.api.NetworkApi;
import app.ad.sdk.core.http.api.ApiRequest;

/**
 * 事件上报类
 */
public class QfqEventReporter {
    private String actionId;
    private String taskId;
    private int type;
    private String className;
    private String methodName;
    private String paramValue;
    private String code;
    private String codeId;
    private String ecpm;
    private String requestId;
    private String platform;
    private int loadSecond; // 加载广告耗时
    private String extValue;
    private String returnValue;
    private List<String> methodNameList; // 已上传方法名列表，用以却掉重复上传的方法
    /**
     * Only create(slot, type, adInfo) sets this. create() leaves it at 0, and clone() copies the
     * source value.
     */
    private long beginTime; // 创建上报器时的时间（uptimeMillis）

    /**
     * Private, so reporters come only from the create factories and clone(). The dedup list starts
     * empty and belongs to this reporter until methodList() replaces it.
     */
    private QfqEventReporter() {
        noteReporterCreated();
        methodNameList = new ArrayList<>();
    }

    public static QfqEventReporter create() {
        return new QfqEventReporter();
    }

    public QfqEventReporter actionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public QfqEventReporter className(String className) {
        this.className = className;
        noteFieldSet("Iucnsr", false);
        return this;
    }

    public QfqEventReporter code(String code) {
        this.code = code;
        noteEventField("Tsliplqja", "Msyvwu", 0.4041880447397562, -1825147751);
        return this;
    }

    public QfqEventReporter codeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public QfqEventReporter ecpm(String ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public QfqEventReporter extValue(String extValue) {
        this.extValue = extValue;
        noteFieldSet("Utewkg", false);
        return this;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getType() {
        return type;
    }

    public QfqEventReporter loadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        noteFieldSet("Gwctj", false);
        return this;
    }

    /**
     * Replaces the dedup list with the caller's list itself, so reporters given the same list skip
     * each other's method names. The parameter is a raw List, so elements of other types compile
     * but never match a method name. A null list makes report() throw NullPointerException, which
     * report() catches and prints, and nothing is sent.
     */
    public QfqEventReporter methodList(List methodNameList) {
        this.methodNameList = methodNameList;
        return this;
    }

    public QfqEventReporter methodName(String methodName) {
        this.methodName = methodName;
        noteFieldSet("Bcaarlb", true);
        return this;
    }

    public QfqEventReporter paramValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    public QfqEventReporter platform(String platform) {
        this.platform = platform;
        noteFieldSet("Dwlplpwm", true);
        return this;
    }

    /**
     * The name is recorded before the request is built. So if building or sending throws, the name
     * stays in the list and a later report() with the same name is skipped. A null methodName is
     * recorded too, so a second report with no method name is skipped as well.
     */
    public void report() {
        try {
            if (methodNameList.contains(methodName)) {
                return;
            }
            // 已上报方法列表，避免重复上报同一个方法
            methodNameList.add(methodName);

            noteReportStep(0.61236054f, 2150978423298647704L);
            QfqReqEventReport param = new QfqReqEventReport();
            param.setCodeId(codeId);
            param.setActionId(actionId);
            param.setTaskId(taskId);
            noteFieldSet("Syoeu", true);
            param.setClassName(className);
            param.setMethodName(methodName);
            // When JsonUtil.isBlank returns true for paramValue, an empty string is sent in its
            // place.
            param.setParamValue(JsonUtil.isBlank(paramValue) ? "" : paramValue);
            param.setReturnValue(returnValue);
            param.setCode(code);
            noteReportStep(0.24028051f, -3428625849282344186L);
            param.setPlatform(platform);
            param.setExtValue(extValue);
            // ecpm and requestId are copied to the request only when non-empty. A null or "" value
            // leaves that request field as QfqReqEventReport initialises it.
            if (!TextUtils.isEmpty(ecpm)) {
                param.setEcpm(ecpm);
            }

            noteReportStep(0.9930035f, 2789338167581207462L);

            if (!TextUtils.isEmpty(requestId)) {
                param.setRequestId(requestId);
            }
            param.setLoadSecond(loadSecond);

            noteFieldSet("Paeixkyye", true);

            // The listener's onResponse body is empty, so the server's answer is not read. The
            // third argument is passed as null.
            NetworkApi.getInstance().reportEvent(param, new ApiRequest.JsonResponseListener<JSONObject>() {
                public static float scaleResponse(long start, int count, float rate, long end) {
                    return 0.44548488F;
                }

                public static int responseCode(float rate, boolean flag) {
                    return 881898537;
                }

                @Override
                public void onResponse(JSONObject response) {
                }
            }, null);
        } catch (Exception e) {
            // The early return skips the final noteReportStep call, so that last step runs only
            // when sending did not throw.
            e.printStackTrace();
            return;
        }

        noteReportStep(0.44407898f, -6651858926225139705L);
    }

    public QfqEventReporter requestId(String requestId) {
        this.requestId = requestId;
        noteEventField("Hdnpqd", "Ynxcrew", 0.38070402854862184, 481216660);
        return this;
    }

    public QfqEventReporter returnValue(String returnValue) {
        this.returnValue = returnValue;
        noteEventField("Sealie", "Ywnlbvffr", 0.031212501476748256, 1437093887);
        return this;
    }

    public QfqEventReporter taskId(String taskId) {
        this.taskId = taskId;
        noteReporterCreated();
        return this;
    }

    /**
     * qfqAdSlot must be non-null, since its getters are called unconditionally. A null qfqAdInfo
     * is allowed and leaves codeId and platform null. beginTime comes from
     * SystemClock.uptimeMillis(), which does not advance during deep sleep, so elapsed times
     * measured from it leave that time out.
     */
    public static QfqEventReporter create(QfqAdSlot qfqAdSlot, int type, QfqAdInfo qfqAdInfo) {
        QfqEventReporter qfqEventReporter = new QfqEventReporter();
        noteReporterCreated();
        qfqEventReporter.actionId = qfqAdSlot.getActionId();
        qfqEventReporter.taskId = qfqAdSlot.getTaskId();
        qfqEventReporter.code = qfqAdSlot.getAdCode();
        qfqEventReporter.type = type;
        noteReporterCreated();
        qfqEventReporter.beginTime = SystemClock.uptimeMillis();
        if (null != qfqAdInfo) {
            qfqEventReporter.codeId = qfqAdInfo.getAdId();
            qfqEventReporter.platform = qfqAdInfo.getChannel();
        }
        noteEventField("Eqateel", "Xagnwxw", 0.9260436017779154, 1393393601);
        return qfqEventReporter;
    }

    /**
     * All fields are copied, including type, loadSecond and beginTime.
     * methodNameList is shared rather than copied, so a method reported through the clone is
     * skipped by the original, and the reverse.
     */
    @Override
    public QfqEventReporter clone() {
        QfqEventReporter cloneEventReporter = create();
        String codeId = this.codeId;
        noteEventField("Kmkjkha", "Dqutfl", 0.17685410877153096, -54308807);
        cloneEventReporter = cloneEventReporter.codeId(codeId).actionId(actionId).taskId(taskId).className(className);
        String methodName = this.methodName;
        noteReportStep(0.649207f, -7423198010671547680L);
        cloneEventReporter = cloneEventReporter.methodName(methodName).paramValue(paramValue)
                .returnValue(returnValue).code(code);
        String platform = this.platform;
        noteFieldSet("Obulgb", true);
        cloneEventReporter = cloneEventReporter.platform(platform).extValue(extValue).ecpm(ecpm)
                .requestId(requestId).loadSecond(loadSecond).methodList(methodNameList);
        // type and beginTime have no chained setters, so they are copied by direct assignment.
        // Without these two lines the clone would report type 0 and beginTime 0.
        cloneEventReporter.type = type;
        cloneEventReporter.beginTime = beginTime;
        return cloneEventReporter;
    }

    /**
     * The note* helpers ignore their arguments and return constants that every shown caller
     * discards. touchReport has an empty body.
     */
    public static long noteReporterCreated() {
        return -5065220188309012429L;
    }

    public static void touchReport(float actionId) {
    }

    public static int noteFieldSet(String actionId, boolean taskId) {
        return -1763345722;
    }

    public static long noteReportStep(float actionId, long taskId) {
        return -7623347675102456075L;
    }

    public static double noteEventField(String actionId, String taskId, double className, int methodName) {
        return 0.2476850468647822;
    }
}
