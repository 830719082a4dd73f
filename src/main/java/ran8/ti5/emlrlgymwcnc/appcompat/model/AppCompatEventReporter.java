/*
 * Builds one event report and sends it through ApiClient.reportEvent. An instance comes from
 * create() or create(adSlot, type, render), is filled through chained setters, and is sent with
 * report(). report() copies the fields into an AppCompatReqEventReport. methodNameList records
 * which method names have already been sent. clone() hands the same list to the copy, so a method
 * name reported through any clone is skipped by the others.
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ran8.ti5.emlrlgymwcnc.appcompat.model.req.AppCompatReqEventReport;

import app.ads.GsonUtils;
import app.sdk.core.base.net.http.Response;
import app.net.api.ApiClient;

public class AppCompatEventReporter {

    private String codeId;  //广告id
    private String actionId; //用户动作id
    private String taskId; //任务id
    private String className;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String platform;
    private String code;  //代码
    /**
     * The constructor starts this as a new empty list. methodList() and clone() can replace it
     * with a shared list, and then the check in report() covers every reporter holding that list.
     */
    private List<String> methodNameList;
    private String ecpm;
    private String extValue;
    private int type;
    private String requestId;
    private int loadSecond;//加载时长
    /**
     * Only create(adSlot, type, render) sets this, from SystemClock.uptimeMillis, and clone copies
     * it. The plain create() leaves it at 0.
     */
    private long beginTime;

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

    private AppCompatEventReporter() {
        methodNameList = new ArrayList();
    }

    public static AppCompatEventReporter create() {
        return new AppCompatEventReporter();
    }

    public AppCompatEventReporter actionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public AppCompatEventReporter className(String className) {
        this.className = className;
        return this;
    }

    public AppCompatEventReporter code(String code) {
        this.code = code;
        return this;
    }

    public AppCompatEventReporter codeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AppCompatEventReporter ecpm(String ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public AppCompatEventReporter extValue(String extValue) {
        this.extValue = extValue;
        return this;
    }

    public AppCompatEventReporter loadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        return this;
    }

    public AppCompatEventReporter methodList(List<String> methodNameList) {
        this.methodNameList = methodNameList;
        return this;
    }

    public AppCompatEventReporter methodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    public AppCompatEventReporter paramValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    public AppCompatEventReporter platform(String platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Sends at most once per method name per list. If methodName is already in methodNameList,
     * nothing is sent; otherwise the name is added and the request is built and sent. Any
     * Exception thrown while building or sending is caught and printed, not rethrown.
     */
    public void report() {
        try {


            ///开始上报事件日志事件
            if (!methodNameList.contains(methodName)) {
                // The name is recorded before the request goes out. If the send fails, a later
                // report() with the same name still does nothing.
                methodNameList.add(methodName);
                AppCompatReqEventReport reportEvent = new AppCompatReqEventReport();

                reportEvent.setCodeId(codeId);
                reportEvent.setActionId(actionId);
                reportEvent.setTaskId(taskId);
                reportEvent.setClassName(className);
                reportEvent.setMethodName(methodName);
                // A paramValue that GsonUtils.isBlank judges blank is sent as an empty string.
                reportEvent.setParamValue(GsonUtils.isBlank(paramValue) ? "" : paramValue);
                reportEvent.setReturnValue(returnValue);
                reportEvent.setCode(code);
                reportEvent.setPlatform(platform);
                reportEvent.setExtValue(extValue);
                // The ecpm and requestId setters are called only when the value is non-empty, so
                // empty or null values are left off the request.
                if (!TextUtils.isEmpty(ecpm)) {
                    reportEvent.setEcpm(ecpm);
                }
                if (!TextUtils.isEmpty(requestId)) {
                    reportEvent.setRequestId(requestId);
                }
                reportEvent.setLoadSecond(loadSecond);
                // The response body is ignored and null is passed as the third argument.
                ApiClient.getInstance().reportEvent(reportEvent, new Response.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                    }

                }, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppCompatEventReporter requestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AppCompatEventReporter returnValue(String returnValue) {
        this.returnValue = returnValue;
        return this;
    }

    public AppCompatEventReporter taskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    /**
     * 创建新的上报
     *
     * @param adSlot
     */
    public static AppCompatEventReporter create(AppCompatAdSlot adSlot, int type, AppCompatAdInfo render) {
        // Takes the action id, task id and ad code from the slot, which therefore must not be
        // null. It also stamps beginTime with uptime in milliseconds. A null render leaves codeId
        // and platform null.
        AppCompatEventReporter model = new AppCompatEventReporter();
        model.actionId = adSlot.getActionId();
        model.taskId = adSlot.getTaskId();
        model.code = adSlot.getAdCode();
        model.type = type;
        model.beginTime = SystemClock.uptimeMillis();
        if (render!=null){
            model.codeId = render.getAdId();
            model.platform = render.getChannel();
        }
        return model;
    }

    /**
     * Copies each field through the chained setters, then copies type and beginTime directly
     * because they have no setters. methodNameList is passed as the same list object, not a copy,
     * so both reporters share which names have been sent.
     */
    @Override
    public AppCompatEventReporter clone() {
        AppCompatEventReporter model = create().codeId(this.codeId)
                .actionId(actionId)
                .taskId(taskId)
                .className(className)
                .methodName(methodName)
                .paramValue(paramValue)
                .returnValue(returnValue)
                .code(code)
                .platform(platform)
                .extValue(extValue)
                .ecpm(ecpm)
                .requestId(requestId)
                .loadSecond(loadSecond)
                .methodList(methodNameList);
        model.type = type;
        model.beginTime = beginTime;
        return model;
    }
}
