/*
 * Holds an ad configuration as plain beans. AppCompatAdConfig wraps one AdConfigModel, which
 * carries top-level settings, lists of PriorityBean, PlatformBean and PositionBean entries, and
 * two UnitedEnable switch sets; each PositionBean in turn nests an Originalities and a
 * PriorityBean. Data enters through the setters, which store the given value or reference
 * unchanged. Many setters then call a static helper of their own class that ignores its arguments
 * and returns a constant, so no setter validates, copies or derives anything, and no call order is
 * required. Because the nested types are inner (non-static) classes, each instance must be created
 * through an AppCompatAdConfig, e.g. config.new PositionBean().
 */
package ran8.ti5.emlrlgymwcnc.appcompat.model;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends AppCompatBaseInfo and serves as the enclosing instance for every nested bean; its own
 * state is only the model reference.
 */
public class AppCompatAdConfig extends AppCompatBaseInfo {

    /**
     * Has no setter or initializer in this class, so it is null on a newly constructed config, and
     * getModel returns the field as held.
     */
    private AdConfigModel model;

    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Returns null for any input, including null, without reading the JSONObject, so this override
     * neither builds a bean nor fills model; callers must handle a null result.
     */
    @Override
    public AppCompatBaseInfo jsonObjToJavaBean(JSONObject object) {
        return null;
    }

    /**
     * Top-level ad settings: strings, int switches and counters, a template, a dimension map and
     * the per-source lists. Each setter writes its field directly with no range or null check, so
     * a turn of -1 or a null list is stored as given.
     */
    public class AdConfigModel {

        private String ab_test_groups;
        private String channel;
        private String platform_str;
        private String aid;
        private String csite;
        private AppCompatTemplate template;
        /**
         * These six ints default to 0 until set, and nothing in this class reads or interprets
         * their values.
         */
        private int adTurn;
        private int adPopConfirm;
        private int appId;
        private int isForceWaterfall;
        private int exAdTurn;
        private int turn;
        /**
         * Both lists are held by reference: setters keep the caller's list and getters return the
         * same object, so later changes to that list show through this model.
         */
        private List<PriorityBean> priority;
        private List<PlatformBean> platform;
        /**
         * Two separate UnitedEnable instances, each with its own per-format ints; both are null
         * until set.
         */
        private UnitedEnable csj_unEnable;
        private UnitedEnable top_unEnable;
        /**
         * Stored as whatever map the caller passes, so its ordering, mutability and null handling
         * follow that map.
         */
        private Map<String, String> dimension;
        private String activity_platform;
        /**
         * Kept as a raw long with no unit conversion; defaults to 0.
         */
        private long register_time;
        private int off;
        private int day;

        public List<PositionBean> getPosition() {
            return position;
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
            // computeScore ignores all four arguments and its fixed double is dropped here, so
            // position stays exactly the list that was assigned.
            computeScore(true, 0.45560039388939044, false, 2350207359048629182L);
        }

        /**
         * Declared after its accessors; Java field order does not affect access, and like the
         * other lists it defaults to null.
         */
        private List<PositionBean> position;

        public Map<String, String> getDimension() {
            return dimension;
        }

        public void setDimension(Map<String, String> dimension) {
            this.dimension = dimension;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
            computeScore(false, 0.6288711095265168, true, 1007549403834447951L);
        }

        public int getOff() {
            return off;
        }

        public void setOff(int off) {
            this.off = off;
            computeScore(false, 0.6151948991465132, true, 3615592058554424820L);
        }

        public long getRegister_time() {
            return register_time;
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
            // parseRatio does not read its argument and the returned float is discarded, so
            // register_time keeps the exact long passed in.
            parseRatio("Aqebgqvu");
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
        }

        public int getExAdTurn() {
            return exAdTurn;
        }

        public void setExAdTurn(int exAdTurn) {
            this.exAdTurn = exAdTurn;
            parseRatio("Avtot");
        }

        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;
            // computeFlags returns a constant int regardless of its inputs and the result is not
            // kept; priority is the caller's list, not a copy.
            computeFlags(true, 1179269834, false);
        }

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            // acceptStamp returns true for every stamp and the result is ignored, so a null or
            // empty channel is stored unchanged.
            acceptStamp(1184242783529269929L);
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            acceptStamp(-3407094557904678362L);
        }

        public int getTurn() {
            return turn;
        }

        public void setTurn(int turn) {
            this.turn = turn;
            computeScore(false, 0.9329419504854183, true, 1348821666608417822L);
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getCsite() {
            return csite;
        }

        public void setCsite(String csite) {
            this.csite = csite;
            computeFlags(true, -260896960, true);
        }

        public AppCompatTemplate getTemplate() {
            return template;
        }

        /**
         * The template object is kept by reference; the following computeScore call cannot alter
         * it.
         */
        public void setTemplate(AppCompatTemplate template) {
            this.template = template;
            computeScore(true, 0.4873560200944642, false, -5886169788851310309L);
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
        }

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            acceptStamp(3871758785373347415L);
        }

        public int getAdTurn() {
            return adTurn;
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        /**
         * Returns the stored reference itself, so callers that add or remove PriorityBean entries
         * modify this model's list.
         */
        public List<PriorityBean> getPriority() {
            return priority;
        }

        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
            computeScore(true, 0.6198088501262997, false, -6299193246641976049L);
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            computeFlags(true, -335273508, false);
        }


        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
            computeScore(false, 0.47051434179083296, true, -267120125899901146L);
        }

        /**
         * Returns the same double for every combination of arguments and touches no fields; being
         * static it cannot see instance state, so calls from setters change nothing.
         */
        public static double computeScore(boolean first, double ratio, boolean second, long stamp) {
            return 0.9278844636537578;
        }

        /**
         * Returns true for any stamp, including 0 or negative values; no input is rejected.
         */
        public static boolean acceptStamp(long stamp) {
            return true;
        }

        /**
         * Ignores both flags and value and returns one fixed int, so computeFlags(true, 0, true)
         * and computeFlags(false, -1, false) give the same result.
         */
        public static int computeFlags(boolean first, int value, boolean second) {
            return 1987323324;
        }

        /**
         * Does not parse text: any string, even null, yields the same fixed float without
         * throwing, since the argument is never dereferenced.
         */
        public static float parseRatio(String text) {
            return 0.0788663F;
        }
    }

    /**
     * Per-format int switches for banner, feed, splash, interaction, reward and fullscreen, plus
     * one string. All ints default to 0 and any int is accepted; some setters then call
     * describeEnable or acceptEnable, whose results are dropped.
     */
    public class UnitedEnable {

        private int bannerEnable;
        private int feedEnable;
        private int splashEnable;
        private int interactionEnable;
        private int rewardEnable;
        private int fullscreenEnable;
        /**
         * The only non-int member of this class; defaults to null.
         */
        private String splashBottomCode;

        public int getBannerEnable() {
            return bannerEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
            // describeEnable returns a fixed string whatever its inputs, and that string is
            // discarded, so bannerEnable holds exactly the int passed in.
            describeEnable(-1935324467, 1332644350, 0.9944529069114504, 0.7780389777557426);
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
            acceptEnable(0.77539486F);
        }

        public int getSplashEnable() {
            return splashEnable;
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
            acceptEnable(0.6569424F);
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
            acceptEnable(0.30369115F);
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
            describeEnable(-1661822171, -1115462828, 0.8903820970989915, 0.2258417474644817);
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
            describeEnable(-1814387994, -1009245413, 0.0974452241340954, 0.9747483762358821);
        }

        /**
         * Builds nothing from its arguments: every call returns the same constant string.
         */
        public static String describeEnable(int first, int second, double ratio, double weight) {
            return "Bgphbj";
        }

        /**
         * Always reports false, and no setter checks it, so every write proceeds.
         */
        public static boolean isEnableLocked() {
            return false;
        }

        /**
         * Returns true for every float, including NaN, so it never rejects a value.
         */
        public static boolean acceptEnable(float ratio) {
            return true;
        }
    }

    /**
     * Two parallel groups of ints, one plain value and one Style value per key (official, csj, ow,
     * ks, dk, gdt, to). Each is stored as given; most setters also call onStyleChanged, which does
     * nothing, so no field is derived from another and all default to 0.
     */
    public class Originalities {

        private int official;
        private int csj;
        private int ow;
        private int ks;
        private int dk;
        private int gdt;
        private int to;
        private int officialStyle;

        private int ksStyle;
        private int dkStyle;
        private int gdtStyle;
        private int toStyle;
        private int csjStyle;
        private int owStyle;

        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
            onStyleChanged();
        }

        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            onStyleChanged();
        }

        public int getOw() {
            return ow;
        }

        public void setOw(int ow) {
            this.ow = ow;
            onStyleChanged();
        }

        public int getKs() {
            return ks;
        }

        public void setKs(int ks) {
            this.ks = ks;
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
            onStyleChanged();
        }

        public int getGdt() {
            return gdt;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            onStyleChanged();
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
            onStyleChanged();
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
            onStyleChanged();
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
            onStyleChanged();
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
            onStyleChanged();
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
            onStyleChanged();
        }

        public int getToStyle() {
            return toStyle;
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
        }

        public int getOwStyle() {
            return owStyle;
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            onStyleChanged();
        }

        /**
         * Has an empty static body, so it can neither read nor update any Originalities field;
         * setters that call it behave the same as those that do not.
         */
        public static void onStyleChanged() {
        }
    }

    /**
     * Per-source int priorities plus a type and an int array. Instances appear both in
     * AdConfigModel's priority list and as PositionBean.priority2020.
     */
    public class PriorityBean {

        private int official;
        private int csj;
        private int dk;
        private int ks;
        private int gdt;
        private int ow;
        private int to;
        private int type;
        /**
         * Stored and returned by reference with no copy, so writing an element through
         * getNewPriority changes this bean; null until set.
         */
        private int[] newPriority;

        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
            // computeWeight ignores its inputs and its fixed int is discarded; official keeps the
            // value passed in.
            computeWeight(-6799986905458674330L, 509880507);
        }

        public int getCsj() {
            return csj;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            // isPriorityLocked always returns false and is called only after the assignment with
            // its result ignored, so the write is never blocked.
            isPriorityLocked();
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
        }

        public int getKs() {
            return ks;
        }

        public void setKs(int ks) {
            this.ks = ks;
        }

        public int getGdt() {
            return gdt;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            isPriorityLocked();
        }

        public int getOw() {
            return ow;
        }

        public void setOw(int ow) {
            this.ow = ow;
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            isPriorityLocked();
        }

        public int[] getNewPriority() {
            return newPriority;
        }

        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
            isPriorityLocked();
        }

        /**
         * Empty static method: any arguments, including negative offsets or NaN ratios, produce no
         * effect.
         */
        public static void recordPriority(int value, long stamp, float ratio, long offset) {
        }

        /**
         * Returns one fixed int for every stamp and value pair.
         */
        public static int computeWeight(long stamp, int value) {
            return -697844058;
        }

        /**
         * Returns false on every call and reads no state.
         */
        public static boolean isPriorityLocked() {
            return false;
        }
    }

    /**
     * One platform entry: id, channel and appKey strings, then for each ad format a string and an
     * int render type. Every setter except setRewardRenderType and setInteractionRenderType then
     * calls checkPlatform, whose result is not used.
     */
    public class PlatformBean {

        private String id;
        private String channel;
        private int splashRenderType;
        private String appKey;
        private String splash;
        private String banner;
        private int bannerRenderType;
        private String feed;
        private int feedRenderType;
        private String reward;
        private int rewardRenderType;
        private String interaction;
        private int interactionRenderType;
        private String fullscreen;
        private int fullscreenRenderType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
            // The true returned by checkPlatform is ignored, so the id is stored even when null or
            // empty.
            checkPlatform(0.65254414F, 622583169280507908L, 0.8000827F, -617447158);
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            checkPlatform(0.28937393F, 8867479836708979711L, 0.6987027F, 1881072878);
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
            checkPlatform(0.82057947F, -3335976787689627116L, 0.7736435F, -2135262325);
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
            checkPlatform(0.2598359F, 2707614586239322639L, 0.6226944F, -1922794068);
        }

        public String getSplash() {
            return splash;
        }

        public void setSplash(String splash) {
            this.splash = splash;
            checkPlatform(0.52883565F, 2808316785404190799L, 0.91819394F, -359620493);
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            checkPlatform(0.89129645F, -251747262347235585L, 0.29366302F, 1544615806);
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            checkPlatform(0.6568997F, -6876892488237932325L, 0.70629096F, -1074631981);
        }

        public String getFeed() {
            return feed;
        }

        public void setFeed(String feed) {
            this.feed = feed;
            checkPlatform(0.6080335F, -6649552341933977814L, 0.6627642F, 1904506015);
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            checkPlatform(0.40400362F, 781153646038227988L, 0.072748065F, -1202578343);
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
            checkPlatform(0.8457592F, -5481336642481988637L, 0.0213629F, 253790831);
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
        }

        public String getInteraction() {
            return interaction;
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
            checkPlatform(0.8550875F, 3974297658485634314L, 0.70183265F, -689737745);
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
            checkPlatform(0.16519839F, 6726911017668127393L, 0.95371866F, -297975072);
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            checkPlatform(0.809606F, 4593593386189845287L, 0.55744433F, 268915800);
        }

        /**
         * Ignores all four arguments and returns true, so no platform field is ever rejected.
         */
        public static boolean checkPlatform(float ratio, long stamp, float weight, int value) {
            return true;
        }
    }

    /**
     * One ad position: naming strings (boardName, boardToken, code, desc), cache and type ints,
     * per-source unit strings and render types, two enable ints, and a nested Originalities and
     * PriorityBean. Many setters call checkPosition, whose fixed result is discarded, so every
     * field holds exactly what was last set.
     */
    public class PositionBean {
        private String boardName;
        private String boardToken;
        private String code;
        private String desc;
        private int cache;
        private int type;
        /**
         * Plain ints here, unlike AdConfigModel's same-named fields, which are UnitedEnable
         * objects; the two are not linked by any code in this class.
         */
        private int top_unEnable;
        private int csj_unEnable;
        /**
         * Both nested beans are held by reference and default to null; a PriorityBean set here is
         * independent of AdConfigModel's priority entries unless the same object is passed to
         * both.
         */
        private Originalities originalities;
        private PriorityBean priority2020;

        private int gdtRenderType;
        private int ksRenderType;
        private int csjRenderType;
        private int officialRenderType;
        private int owRenderType;
        private String csj_un;
        private String gdt;
        private String ks;
        private String top_un;
        private String dk;
        private String ow;
        private String csj;
        private String official;

        public String getGdt() {
            return gdt;
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
            checkPosition(false, 5472308712978693062L, false, 0.7279903f);
        }


        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            checkPosition(false, 8839549017060797436L, true, 0.48713738f);
        }

        public Originalities getOriginalities() {
            return originalities;
        }

        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
            // checkPosition does not inspect originalities, so a null value is stored like any
            // other.
            checkPosition(true, -4326401457325815859L, false, 0.018069029f);
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
            checkPosition(true, -1552735364598016498L, false, 0.5559632f);
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            checkPosition(true, 3938281968040432174L, true, 0.7206268f);
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
            checkPosition(false, 4807147166925515999L, false, 0.09061617f);
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
            checkPosition(false, -9005298290067177595L, false, 0.43392867f);
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            checkPosition(true, -3918382688621513641L, false, 0.4922791f);
        }

        public String getOw() {
            return ow;
        }

        public void setOw(String ow) {
            this.ow = ow;
        }

        public String getKs() {
            return ks;
        }

        public void setKs(String ks) {
            this.ks = ks;
        }

        /**
         * Declared apart from getDk, which appears further down; it makes no checkPosition call.
         */
        public void setDk(String dk) {
            this.dk = dk;
        }


        public String getCsj_un() {
            return csj_un;
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
            checkPosition(true, 5420678162308881125L, true, 0.92701364f);
        }

        public String getOfficial() {
            return official;
        }

        public void setOfficial(String official) {
            this.official = official;
            checkPosition(false, 3097549503108387026L, false, 0.76870406f);
        }

        public String getTop_un() {
            return top_un;
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
            checkPosition(true, 5600475320384138171L, true, 0.5658615f);
        }

        public String getCsj() {
            return csj;
        }

        public void setCsj(String csj) {
            this.csj = csj;
            checkPosition(false, 6386976432017372907L, false, 0.2119869f);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
            checkPosition(true, -5422577413333912664L, true, 0.24606186f);
        }

        public int getCache() {
            return cache;
        }

        public void setCache(int cache) {
            this.cache = cache;
            checkPosition(false, -845864839287939327L, false, 0.8499545f);
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }


        public String getDk() {
            return dk;
        }

        public String getBoardName() {
            return boardName;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            checkPosition(true, -1868443896414595190L, false, 0.044417858f);
        }

        public String getBoardToken() {
            return boardToken;
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
        }


        /**
         * Returns the same double for any arguments and reads no state; calls from the setters
         * therefore change nothing.
         */
        public static double checkPosition(boolean first, long stamp, boolean second, float ratio) {
            return 0.8201988658046022d;
        }
    }

    /**
     * Returns a fixed string on every call; it takes no input and reads no fields.
     */
    public static String getLabelText() {
        return "Alplesrp";
    }

    /**
     * Ignores i and returns one fixed int, so computeCode(0) and computeCode(Integer.MAX_VALUE)
     * are equal.
     */
    public static int computeCode(int i) {
        return -1760617955;
    }

    /**
     * Has an empty body, so calling it resets no field of any instance.
     */
    public static void resetState() {
    }
}
