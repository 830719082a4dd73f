/*
 * Describes a pop-up window and jsonToObject fills it in from a JSONObject. It holds icon, title,
 * description, reward, ad, channel, task and caching fields, plus up to six optional sub-objects
 * for buttons and ad behaviour. Each top-level key is copied only when present, so a missing key
 * leaves the current value. Each nested object found in the JSON replaces its field with a fresh
 * instance. Every type here implements Serializable, so a populated model can be passed as one
 * object.
 */
package ran9.jmcjlg0.uvpdioji.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPopWindowModel implements Serializable
{
    public String iconUrl;
    /**
     * The explicit 0 matches the default every other int field gets, and the value changes only if
     * the JSON holds the key.
     */
    public int noIntercept = 0;
    public String fromUrl;
    public String title;
    public int hasReward;
    public String desc;

    public String rewardUnit;
    /**
     * rewardCount is read with optString, so a numeric JSON value such as 50 is stored as the
     * string "50".
     */
    public String rewardCount;
    public String adCode;
    public String channel;
    public String taskId;
    public String actionId;
    public int adType;
    public String coinDesc;
    public int noCache;
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;
    public ExtraButton extraButton;
    public BottomButtonInfo bottomButtonInfo;
    public TopCloseButton topCloseButton;
    public BounceAdInfo bounceAdInfo;

    public static class CloseButton implements Serializable
    {
        public int visible;
        public int time;
        public String data;
    }

    public static class TopButtonInfo implements Serializable
    {
        public int multipleCount;
        public String text;
        public String data;
        public int isVideo;
    }

    public static class ExtraButton implements Serializable
    {
        public String text;
        public String data;
    }


    /**
     * Unlike the static nested types, this is an inner class. Each instance holds a reference to
     * its enclosing QfqPopWindowModel, Java serialization writes that reference along with it, and
     * an instance can only be created through an enclosing model.
     */
    public class BounceAdInfo implements Serializable
    {
        public int noCode;
        public int delay;
    }


    /**
     * Also an inner class, so the same rules about the enclosing instance apply here as for
     * BounceAdInfo.
     */
    public class BottomButtonInfo implements Serializable
    {
        public String text;
        public String data;
        public int hasTimer;
        public int time;
        public String text1;
        public String text2;
    }

    public static class TopCloseButton implements Serializable
    {
        public int time;
        public String data;
    }

    /**
     * Reads the flat keys first and then the six nested objects. The order between them does not
     * matter because each step writes only its own field. Example:
     * {"adType":"2","closeButton":{"visible":1},"extraButton":"x"} sets adType to 2 through
     * optInt's string conversion. It makes a CloseButton with visible 1, time 0 and data null.
     * extraButton is left untouched because its value is not an object.
     */
    public void jsonToObject(JSONObject jo)
    {
        if(jo.has("iconUrl"))
        {
            iconUrl = jo.optString("iconUrl");
        }
        if(jo.has("noIntercept"))
        {
            noIntercept = jo.optInt("noIntercept");
        }
        if(jo.has("fromUrl"))
        {
            fromUrl = jo.optString("fromUrl");
        }
        if(jo.has("title"))
        {
            title = jo.optString("title");
        }
        if(jo.has("hasReward"))
        {
            hasReward = jo.optInt("hasReward");
        }
        if(jo.has("desc"))
        {
            desc = jo.optString("desc");
        }
        if(jo.has("rewardUnit"))
        {
            rewardUnit = jo.optString("rewardUnit");
        }
        if(jo.has("rewardCount"))
        {
            rewardCount = jo.optString("rewardCount");
        }

        if(jo.has("adCode"))
        {
            adCode = jo.optString("adCode");
        }

        if(jo.has("channel"))
        {
            channel = jo.optString("channel");
        }

        if(jo.has("taskId"))
        {
            taskId = jo.optString("taskId");
        }

        if(jo.has("actionId"))
        {
            actionId = jo.optString("actionId");
        }

        if(jo.has("adType"))
        {
            adType = jo.optInt("adType");
        }

        if(jo.has("coinDesc"))
        {
            coinDesc = jo.optString("coinDesc");
        }


        if(jo.has("noCache"))
        {
            noCache = jo.optInt("noCache");
        }

        if(jo.has("topButtonInfo"))
        {
            // A key that holds something other than an object gives null here, and topButtonInfo
            // then keeps whatever it held before.
            JSONObject btnJo = jo.optJSONObject("topButtonInfo");
            if(btnJo != null)
            {
                topButtonInfo = new TopButtonInfo();
                if(btnJo.has("multipleCount"))
                {
                    topButtonInfo.multipleCount = btnJo.optInt("multipleCount");
                }

                if(btnJo.has("text"))
                {
                    topButtonInfo.text = btnJo.optString("text");
                }

                if(btnJo.has("data"))
                {
                    topButtonInfo.data = btnJo.optString("data");
                }

                if(btnJo.has("isVideo"))
                {
                    topButtonInfo.isVideo = btnJo.optInt("isVideo");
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

        // topCloseButton uses the same time and data keys as closeButton but reads them from its
        // own sub-object, so the two values never mix.
        if(jo.has("topCloseButton"))
        {
            JSONObject cJo = jo.optJSONObject("topCloseButton");
            if(cJo != null)
            {
                topCloseButton = new TopCloseButton();
                if(cJo.has("time"))
                {
                    topCloseButton.time = cJo.optInt("time");
                }
                if(cJo.has("data"))
                {
                    topCloseButton.data = cJo.optString("data");
                }
            }
        }

        if(jo.has("extraButton"))
        {
            JSONObject cJo = jo.optJSONObject("extraButton");
            if(cJo != null)
            {
                extraButton = new ExtraButton();
                if(cJo.has("data"))
                {
                    extraButton.data = cJo.optString("data");
                }
                if(cJo.has("text"))
                {
                    extraButton.text = cJo.optString("text");
                }
            }
        }

        if(jo.has("bottomButtonInfo"))
        {
            JSONObject btJo = jo.optJSONObject("bottomButtonInfo");
            if(btJo != null)
            {
                // A new BottomButtonInfo starts with hasTimer and time at 0 and all four strings
                // null, and only the keys found in btJo change them.
                bottomButtonInfo = new BottomButtonInfo();
                if(btJo.has("text"))
                {
                    bottomButtonInfo.text = btJo.optString("text");
                }
                if(btJo.has("data"))
                {
                    bottomButtonInfo.data = btJo.optString("data");
                }
                if(btJo.has("hasTimer"))
                {
                    bottomButtonInfo.hasTimer = btJo.optInt("hasTimer");
                }

                if(btJo.has("time"))
                {
                    bottomButtonInfo.time = btJo.optInt("time");
                }
                if(btJo.has("text1"))
                {
                    bottomButtonInfo.text1 = btJo.optString("text1");
                }
                if(btJo.has("text2"))
                {
                    bottomButtonInfo.text2 = btJo.optString("text2");
                }
            }
        }

        if(jo.has("bounceAdInfo"))
        {
            JSONObject btJo = jo.optJSONObject("bounceAdInfo");
            if(btJo != null)
            {
                // This is created through the current model instance, which becomes its enclosing
                // instance, because BounceAdInfo is not static.
                bounceAdInfo = new BounceAdInfo();
                if(btJo.has("noCode"))
                {
                    bounceAdInfo.noCode = btJo.optInt("noCode");
                }
                if(btJo.has("delay"))
                {
                    bounceAdInfo.delay = btJo.optInt("delay");
                }
            }
        }
    }
}
