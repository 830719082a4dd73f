/*
 * Holds the settings for one module entry: a title, normal and selected icons and colors, a
 * status-bar color, display flags, an H5 URL, a statistics key and a free-form ext map. Plain
 * accessors set and read the fields with no validation, so values are stored exactly as given,
 * including null. The non-zero defaults are normalColor "#999999", darkTheme true, tmpPos -1 and
 * supportPreloading -1, and every other field starts as null, false or 0. Preloading is stored as
 * an int but read as a boolean through isSupportPreloading.
 */
package vip.qqf.common.dto;

import java.util.Map;

public class QfqModuleConfig
{

    /**
     * name
     */
    private String name;
    /**
     * 标题
     */
    private String title;
    /**
     * 未选中的icon
     */
    private String normalImg;
    /**
     * 选中的icon
     */
    private String selectedImg;

    /**
     * 是否使用icon染色功能
     */
    private boolean useIconTint;

    /**
     * 没选中时的颜色
     */
    private String normalColor = "#999999";

    /**
     * 是否为暗模式
     */
    private boolean darkTheme = true;


    /**
     * 选中时候的颜色
     */
    private String selectedColor;
    /**
     * 是否需要突出显示,true:需要
     */
    private boolean protruding;
    /**
     * 状态栏颜色
     */
    private String statusBarColor;

    /**
     * 是否支持透传,true:支持
     */
    private boolean isPenetrable;

    /**
     * Plain int with no default, so it reads 0 until setAction is called, and no meaning for its
     * values is defined here.
     */
    private int action;

    /**
     * h5地址
     */
    private String url;

    /**
     * 埋点key
     */
    private String statistics;

    /**
     * 临时下标,默认-1
     */
    private int tmpPos = -1;

    /**
     * 是否支持预加载,1:支持
     */
    private int supportPreloading = -1;

    /**
     * Stays null until setExt is called. The setter stores the passed map reference and getExt
     * returns that same reference, so a change made through either holder is seen by the other.
     */
    private Map<String, Object> ext;


    public int getAction()
    {
        return action;
    }

    public Map<String, Object> getExt()
    {
        return ext;
    }

    public String getName()
    {
        return name;
    }

    public String getNormalColor()
    {
        return normalColor;
    }

    public String getNormalImg()
    {
        return normalImg;
    }

    public String getSelectedColor()
    {
        // Returns null unless set, because selectedColor has no default, unlike normalColor.
        return selectedColor;
    }

    public String getSelectedImg()
    {
        return selectedImg;
    }

    public String getStatistics()
    {
        return statistics;
    }

    public String getStatusBarColor()
    {
        return statusBarColor;
    }

    public int getSupportPreloading()
    {
        return supportPreloading;
    }

    public String getTitle()
    {
        return title;
    }

    public int getTmpPos()
    {
        return tmpPos;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isDarkTheme()
    {
        return darkTheme;
    }


    public boolean isPenetrable()
    {
        return isPenetrable;
    }

    public boolean isProtruding()
    {
        return protruding;
    }

    /**
     * 是否支持预加载,true:支持
     */
    public boolean isSupportPreloading()
    {
        // Only the exact value 1 counts: 1 gives true, while the default -1, or 0 or 2, give
        // false.
        return supportPreloading == 1;
    }

    public boolean isUseIconTint()
    {
        return useIconTint;
    }


    public void setAction(int action)
    {
        this.action = action;
    }

    public void setDarkTheme(boolean darkTheme)
    {
        this.darkTheme = darkTheme;
    }

    public void setExt(Map<String, Object> ext)
    {
        this.ext = ext;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Overwrites the "#999999" default, and passing null makes getNormalColor return null.
     */
    public void setNormalColor(String normalColor)
    {
        this.normalColor = normalColor;
    }

    public void setNormalImg(String normalImg)
    {
        this.normalImg = normalImg;
    }

    /**
     * The parameter is named penetrable, but the field it writes is isPenetrable, which
     * isPenetrable() reads back.
     */
    public void setPenetrable(boolean penetrable)
    {
        isPenetrable = penetrable;
    }

    public void setProtruding(boolean protruding)
    {
        this.protruding = protruding;
    }

    public void setSelectedColor(String selectedColor)
    {
        this.selectedColor = selectedColor;
    }

    public void setSelectedImg(String selectedImg)
    {
        this.selectedImg = selectedImg;
    }

    public void setStatistics(String statistics)
    {
        this.statistics = statistics;
    }

    public void setStatusBarColor(String statusBarColor)
    {
        this.statusBarColor = statusBarColor;
    }

    public void setSupportPreloading(int supportPreloading)
    {
        this.supportPreloading = supportPreloading;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Replaces the -1 default, and nothing here checks that the value is a valid position.
     */
    public void setTmpPos(int tmpPos)
    {
        this.tmpPos = tmpPos;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setUseIconTint(boolean useIconTint)
    {
        this.useIconTint = useIconTint;
    }
}
