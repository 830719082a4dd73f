/*
 * Holds display options for a web page and serializes them to JSON in toString. The output always
 * has a statusbar object and a buttonInfo object with the five button flags. A toolbar object is
 * added only when isPenetrable is false. url, extraInfo and targetClass are reached through
 * getters but never appear in the JSON.
 */
package app.web.config;

import org.json.JSONObject;

public class PageConfig {
    /**
     * Because this defaults to true, a new config emits no toolbar object, and title and
     * toolbarBgColor are ignored until it is set to false.
     */
    public boolean isPenetrable = true; //是否透视

    public String statusbarColor;//状态栏背景色

    public String title; //标题
    public String toolbarBgColor;  //工具栏背景色

    public String url; //要加载的地址

    public String extraInfo;

    public boolean hasRefresh = true;// 是否显示刷新按钮，默认显示
    public boolean hasBack = true;// 是否显示返回按钮，默认显示
    public boolean hasClose = false;// 是否显示关闭按钮，默认不显示
    public boolean hasInterceptBackBtn = false;// 是否拦截返回按钮
    public boolean hasPullToRefresh = true;// 是否下拉刷新

    //自己的 page
    public Class targetClass = null;

    public PageConfig() {
    }

    @Override
    public String toString() {
        // With defaults the result is
        // {"statusbar":{"isPenetrable":true},"buttonInfo":{"hasRefresh":true,"hasBack":true,"hasClose":false,"hasInterceptBackBtn":false,"hasPullToRefresh":true}}.
        // statusbarColor is missing because JSONObject.put with a null value drops the key.
        JSONObject pageConfig = new JSONObject();
        try {
            JSONObject statusbar = new JSONObject();
            statusbar.put("isPenetrable", isPenetrable);
            statusbar.put("statusbarColor", statusbarColor);

            if (!isPenetrable) {
                JSONObject toolbar = new JSONObject();
                toolbar.put("title", title);
                toolbar.put("toolbarBgColor", toolbarBgColor);
                pageConfig.put("toolbar", toolbar);
            }

            JSONObject buttonInfo = new JSONObject();
            buttonInfo.put("hasRefresh", hasRefresh);
            buttonInfo.put("hasBack", hasBack);
            buttonInfo.put("hasClose", hasClose);
            buttonInfo.put("hasInterceptBackBtn", hasInterceptBackBtn);
            buttonInfo.put("hasPullToRefresh", hasPullToRefresh);
            pageConfig.put("statusbar", statusbar);
            pageConfig.put("buttonInfo", buttonInfo);

        } catch (Exception e) {

        }
        // A failure part way through returns whatever was added before it, possibly just {}, and
        // never null.
        return pageConfig.toString();
    }

    /**
     * Setters return this, so calls can be chained.
     */
    public PageConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public PageConfig setStatusbarColor(String statusbarColor) {
        this.statusbarColor = statusbarColor;
        return this;
    }

    public PageConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public PageConfig setHasRefresh(boolean hasRefresh) {
        this.hasRefresh = hasRefresh;
        return this;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getUrl() {
        return url;
    }

    public Class getTargetClass() {
        return targetClass;
    }
}
