/*
 * Describes a pop-up with a title, three text lines, an ad code, a top button and a close button,
 * and jsonToObject fills it in from a JSONObject. The model and both nested types are
 * Serializable, so a populated instance can be passed as a single object. Parsing changes only the
 * fields whose keys are present and leaves the others at their earlier values.
 */
package ran9.jmcjlg0.uvpdioji.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPackPopModel implements Serializable
{
    public String title;

    public String text1;

    public String text2;

    public String text3;

    public String adCode;

    public TopButtonInfo topButtonInfo;

    public CloseButton closeButton;

    /**
     * jsonToObject never reads fromUrl, so this field keeps whatever value it was given directly.
     */
    public String fromUrl;

    public static class TopButtonInfo implements Serializable
    {
        public String data;
        public String text;
        public int able;
        public int isVideo;
    }

    public static class CloseButton implements Serializable
    {
        public int visible;
        public int time;
        public String data;

    }

    /**
     * Top-level keys are applied only when present, so a second call merges its object over the
     * first. A nested object, however, is rebuilt from scratch whenever its key holds an object.
     * For {"title":"A","closeButton":{"time":3}} the result is title A and closeButton.time 3,
     * with visible at 0 and data null.
     */
    public void jsonToObject(JSONObject jo)
    {
        if(jo.has("title"))
        {
            title = jo.optString("title");
        }
        if(jo.has("text1"))
        {
            text1 = jo.optString("text1");
        }
        if(jo.has("text2"))
        {
            text2 = jo.optString("text2");
        }
        if(jo.has("text3"))
        {
            text3 = jo.optString("text3");
        }
        if(jo.has("adCode"))
        {
            adCode = jo.optString("adCode");
        }
        if(jo.has("topButtonInfo"))
        {
            // optJSONObject returns null when the value is not a JSON object, and in that case
            // topButtonInfo keeps its earlier value.
            JSONObject topJo = jo.optJSONObject("topButtonInfo");
            if(topJo != null)
            {
                topButtonInfo = new TopButtonInfo();
                if(topJo.has("data"))
                {
                    topButtonInfo.data = topJo.optString("data");
                }
                if(topJo.has("text"))
                {
                    topButtonInfo.text = topJo.optString("text");
                }
                if(topJo.has("able"))
                {
                    // optInt converts numeric strings such as "1" and falls back to 0 for a value
                    // it cannot convert.
                    topButtonInfo.able = topJo.optInt("able");
                }

                if(topJo.has("isVideo"))
                {
                    topButtonInfo.isVideo = topJo.optInt("isVideo");
                }

            }
        }

        if(jo.has("closeButton"))
        {
            JSONObject cJo = jo.optJSONObject("closeButton");
            if(cJo != null)
            {
                closeButton = new CloseButton();
                if(cJo.has("visible"))
                {
                    closeButton.visible = cJo.optInt("visible");
                }
                if(cJo.has("time"))
                {
                    closeButton.time = cJo.optInt("time");
                }
                if(cJo.has("data"))
                {
                    closeButton.data = cJo.optString("data");
                }
            }
        }
    }
}
