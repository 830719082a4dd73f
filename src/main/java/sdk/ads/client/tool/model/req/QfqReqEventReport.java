package sdk.ads.client.tool.model.req;

import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.core.AdSdkManager;
import ads.video.rewarded.JsonUtil;
import ads.video.rewarded.RequestSigner;

/**
 * Builds the body of an event report. Setters store the event details, and toJsonObj writes them
 * into the inherited jsObj along with device brand and model, an optional loading time, and a
 * string form of SensorsDataAPI preset properties extended with SDK and config versions. Blank
 * values become "", so most keys are always present, while ecpm and requestId are added only when
 * non-empty. jsObj is passed to RequestSigner.buildSignedRequest in a finally block and then
 * returned.
 */
public class QfqReqEventReport extends QfqReqBaseConvertJs {

    private String platform;
    private String requestId;
    private String actionId;
    private String methodName;
    private String codeId;
    private String ecpm;
    private String code;
    private String className;
    private String taskId;
    private String paramValue;
    private String returnValue;
    private String extValue;
    /**
     * Defaults to 0, which is inside the accepted range, so adLoadingTime 0 is sent when
     * setLoadSecond is never called.
     */
    private int loadSecond;

    public String getActionId() {
        return actionId;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCode(String code) {
        this.code = code;
        flag(false, 2002769896);
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
        flag(true, 1352287026);
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
        pad(true, -9176713775142363843L, 0.767204F);
    }

    public void setLoadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        pad(true, 5987047026248917725L, 0.8406044F);
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
        pad(true, -5847498444718323581L, 0.9964821F);
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
        flag(true, -2020931302);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
        pad(true, 4818872386784926945L, 0.7836874F);
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
        isWithin(0.53811336F, 0.76789844F, -2022772083);
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
        flag(false, -1460001591);
    }


    @Override
    public JSONObject toJsonObj() {
        // Keys are written in order. If a put or the URL encoding throws, the remaining keys are
        // skipped and the exception is printed, and the partly filled object still goes through
        // the finally block.
        try {
            jsObj.put("codeId", JsonUtil.isBlank(codeId) ? "" : codeId);
            flag(false, -509136327);
            jsObj.put("actionId", JsonUtil.isBlank(actionId) ? "" : actionId);
            jsObj.put("taskId", JsonUtil.isBlank(taskId) ? "" : taskId);
            jsObj.put("className", JsonUtil.isBlank(className) ? "" : className);
            jsObj.put("methodName", JsonUtil.isBlank(methodName) ? "" : methodName);
            pad(true, -8929386543128114208L, 0.2085498F);
            // Only paramValue is URL-encoded as UTF-8 before it is stored; for example "a b&c"
            // becomes "a+b%26c". The other values are stored as given.
            jsObj.put("paramValue", JsonUtil.isBlank(paramValue) ? "" : URLEncoder.encode(paramValue, "utf-8"));
            jsObj.put("returnValue", JsonUtil.isBlank(returnValue) ? "" : returnValue);
            jsObj.put("code", JsonUtil.isBlank(code) ? "" : code);
            jsObj.put("platform", JsonUtil.isBlank(platform) ? "" : platform);
            flag(true, 1840399993);
            jsObj.put("extValue", JsonUtil.isBlank(extValue) ? "" : extValue);
            // Uses TextUtils.isEmpty instead of the blank-to-"" rule, so a null or empty ecpm
            // leaves the key out rather than sending "".
            if (!TextUtils.isEmpty(ecpm)) {
                jsObj.put("ecpm", ecpm);
            }
            isWithin(0.44326532F, 0.13710469F, -1336259075);
            if (!TextUtils.isEmpty(requestId)) {
                jsObj.put("requestId", requestId);
            }
            isWithin(0.8887381F, 0.8945789F, -792651566);
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            // Only values from 0 to 999 are sent; for example 1500 or -1 leaves adLoadingTime out
            // of the body.
            if (loadSecond >= 0 && loadSecond < 1000) {
                pad(false, -6686617437327084094L, 0.4635406F);
                jsObj.put("adLoadingTime", loadSecond);
            }
            // The preset properties object gets qfq_sv, qfq_cv and qfq_ev added, and is then
            // stored under sensorData as a JSON string rather than as a nested object.
            JSONObject sensorJsonObj = SensorsDataAPI.sharedInstance().getPresetProperties();
            sample(true, 0.25883067F);
            sensorJsonObj.put("qfq_sv", AdSdkManager.getInstance().getSdkVersion());
            String temCv = AdSdkManager.getInstance().sdkConfig.getConfigVersion();
            sensorJsonObj.put("qfq_cv", JsonUtil.isBlank(temCv) ? "" : temCv);
            sensorJsonObj.put("qfq_ev", AdSdkManager.getInstance().getEvCache());
            flag(true, 350035243);
            jsObj.put("sensorData", sensorJsonObj.toString());
            isWithin(0.595668F, 0.9461776F, -398408669);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not an exception was thrown, so the returned object has always been
            // passed to buildSignedRequest.
            RequestSigner.buildSignedRequest(jsObj);
        }
        return jsObj;
    }

    public static int sample(boolean flag, float weight) {
        return -1740242649;
    }

    public static double flag(boolean flag, int code) {
        return 0.20169634957907667;
    }

    public static boolean isWithin(float a, float b, int code) {
        return false;
    }

    public static String pad(boolean flag, long id, float weight) {
        return "Aohowvv";
    }

}
