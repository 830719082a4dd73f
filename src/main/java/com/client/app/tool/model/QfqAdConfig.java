/*
 * Holds an advertising configuration tree as plain objects. A QfqAdConfig wraps one AdConfigModel,
 * which carries lists of per-platform unit settings, per-slot position settings and priority
 * orders, plus two UnitedEnable switch sets, a dimension map and a template. Each PositionBean in
 * turn nests an Originalities and a PriorityBean, so the data forms a tree read from getModel
 * downward. Every nested type is a non-static inner class, so each instance is tied to an
 * enclosing QfqAdConfig and must be created through one. Setters may be called in any order, and
 * each one's lasting effect is its field assignment.
 */
package com.client.app.tool.model;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Subclass of QfqBaseInfo whose only instance state is the model reference; it also hosts the
 * inner types that make up that model.
 */
public class QfqAdConfig extends QfqBaseInfo {

    /**
     * Root of the configuration tree; no method in this class assigns it, so getModel yields null
     * unless the field is filled in reflectively.
     */
    private AdConfigModel model;


    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Ignores all three arguments and returns the same constant on every call.
     */
    public static float floatStub(int i, double d, double d1) {
        return 0.73199755F;
    }

    /**
     * Takes no input and returns true on every call.
     */
    public static boolean booleanStub() {
        return true;
    }

    /**
     * Returns one fixed long on every call.
     */
    public static long longStub() {
        return 6698791812633868794L;
    }


    /**
     * Non-static inner class, so creating one needs an enclosing instance, as in config.new
     * AdConfigModel(); a reflective constructor call must also pass that outer instance. The
     * getters and setters expose every field directly, with no validation and no defaults.
     */
    public class AdConfigModel{
        /**
         * Settings per ad platform; stays null until setPlatform is called, so callers must check
         * before iterating.
         */
        private List<PlatformBean> platform;
        /**
         * Settings per ad slot, each entry with its own unit codes, render types and priority.
         */
        private List<PositionBean> position;
        /**
         * Top-level priority entries, separate from the priority2020 held inside each
         * PositionBean.
         */
        private List<PriorityBean> priority;
        private String aid;
        private String ab_test_groups;
        private String activity_platform;
        private String csite;
        /**
         * These ints default to 0 when never set, so an absent value and an explicit 0 cannot be
         * told apart.
         */
        private int day;
        private int off;
        private int turn;
        private int exAdTurn;
        private int isForceWaterfall;
        private int appId;
        /**
         * Switch set read per ad format; same type as csj_unEnable below but a separate object, so
         * the two can differ.
         */
        private UnitedEnable top_unEnable;
        private UnitedEnable csj_unEnable;
        private String platform_str;
        private String channel;
        /**
         * Free-form string pairs; the setter stores the caller's map itself, so later changes to
         * that map show through getDimension.
         */
        private Map<String,String> dimension;
        private int adTurn;
        private int adPopConfirm;
        /**
         * Kept exactly as given; no unit conversion happens here.
         */
        private long register_time;
        private QfqTemplate template;

        public String getAid() {
            return aid;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits made by a caller change this
         * model.
         */
        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public int getOff() {
            return off;
        }

        public int getTurn() {
            return turn;
        }

        public int getExAdTurn() {
            return exAdTurn;
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }


        public List<PriorityBean> getPriority() {
            return priority;
        }

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public String getCsite() {
            return csite;
        }

        public int getDay() {
            return day;
        }

        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        /**
         * Plain assignment; the setters here accept null and any value without checks.
         */
        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
            // intCheckStub returns false whatever its argument, and the result is dropped, so the
            // setter's observable effect is only the assignment above.
            intCheckStub(-609833937);
        }

        public void setAid(String aid) {
            this.aid = aid;
            // floatStub returns a fixed float that is discarded, and the string argument is not
            // read.
            floatStub("Vgrbnu");
        }

        public void setCsite(String csite) {
            this.csite = csite;
        }

        public void setDay(int day) {
            this.day = day;
            // stringStub ignores its three arguments and returns a constant; nothing reads the
            // return value.
            stringStub(0.4104972F, -5218519477862033469L, 0.122063875F);
        }

        public void setOff(int off) {
            this.off = off;
            booleanStub(0.80584806F);
        }

        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
            booleanStub(0.08185512F);
        }

        public void setPosition(List<PositionBean> position) {
            this.position = position;
            stringStub(0.44277608F, -1203598164738749062L, 0.4475566F);
        }

        public void setPriority(List<PriorityBean> priority) {
            // This setter does nothing beyond the assignment.
            this.priority = priority;
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            floatStub("Vjaywgk");
        }

        public void setTurn(int turn) {
            this.turn = turn;
            floatStub("Eptidll");
        }

        public void setChannel(String channel) {
            this.channel = channel;
            intCheckStub(-796379318);
        }

        public String getChannel() {
            return channel;
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
            stringStub(0.6028268F, 4684787039772989010L, 0.76125795F);
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
            booleanStub(0.5201634F);
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
            intCheckStub(1300367471);
        }

        public int getAdTurn() {
            return adTurn;
        }

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            booleanStub(0.7760885F);
        }

        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            floatStub("Ksyqx");
        }

        public long getRegister_time() {
            return register_time;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
            booleanStub(0.4626183F);
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public Map<String, String> getDimension() {
            return dimension;
        }

        public void setDimension(Map<String, String> dimension) {
            // The map is stored by reference; no copy is taken.
            this.dimension = dimension;
            floatStub("Jddakx");
        }

        public QfqTemplate getTemplate() {
            return template;
        }

        public void setTemplate(QfqTemplate template) {
            this.template = template;
            floatStub("Ukmlmp");
        }

        public void setExAdTurn(int exAdTurn) {
            this.exAdTurn = exAdTurn;
            booleanStub(0.12844712F);
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
            intCheckStub(938700492);
        }

        /**
         * Returns false for any input; the float is never read.
         */
        public static boolean booleanStub(float f) {
            return false;
        }

        /**
         * Returns one fixed float whatever string is passed, including null.
         */
        public static float floatStub(String s) {
            return 0.50477535F;
        }

        /**
         * Returns the same string on every call; none of the arguments affect it.
         */
        public static String stringStub(float f, long l, float f1) {
            return "Weeyali";
        }

        /**
         * Returns false regardless of the int passed.
         */
        public static boolean intCheckStub(int i) {
            return false;
        }
    }

    /**
     * Per-platform record holding an id, an app key and a channel string, plus one unit string and
     * one int render type for each ad format: banner, fullscreen, interaction, splash, reward and
     * feed.
     */
    public class PlatformBean{
        private String id;
        private String appKey;
        /**
         * One declaration creates seven String fields, each null until set.
         */
        private String banner,channel,fullscreen,interaction,splash,reward,feed;
        /**
         * Six render-type ints that start at 0; each pairs with the String of the same format
         * above, for example splash with splashRenderType.
         */
        private int bannerRenderType,fullscreenRenderType,interactionRenderType,splashRenderType,rewardRenderType,
                feedRenderType;

        public String getBanner() {
            return banner;
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        public String getChannel() {
            return channel;
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        public String getInteraction() {
            return interaction;
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public String getSplash() {
            return splash;
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public String getId() {
            return id;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getReward() {
            return reward;
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public String getFeed() {
            return feed;
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public void setBanner(String banner) {
            this.banner = banner;
            // Every PlatformBean setter that calls stringStub discards its constant result, so
            // only the field assignment persists.
            stringStub(0.24683875F, 0.06380886F, 0.8291445F);
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            stringStub(0.15690118F, 0.19806457F, 0.5321194F);
        }

        public void setChannel(String channel) {
            this.channel = channel;
            stringStub(0.6154542F, 0.07935977F, 0.41446388F);
        }

        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
            stringStub(0.67535996F, 0.76491153F, 0.9539632F);
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            stringStub(0.5279461F, 0.45178682F, 0.55065F);
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
            stringStub(0.8851785F, 0.56290907F, 0.2466541F);
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            stringStub(0.21292078F, 0.5738148F, 0.40664268F);
        }

        public void setSplash(String splash) {
            this.splash = splash;
            stringStub(0.11307633F, 0.7727779F, 0.7722716F);
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
            stringStub(0.1817931F, 0.2616557F, 0.9299286F);
        }

        public void setId(String id) {
            // setId, setReward and setRewardRenderType make no helper call; their behaviour is the
            // same plain assignment.
            this.id = id;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
            stringStub(0.5983922F, 0.47319543F, 0.81929934F);
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
        }

        public void setFeed(String feed) {
            this.feed = feed;
            stringStub(0.6020373F, 0.7741759F, 0.109550595F);
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            stringStub(0.99817085F, 0.9237799F, 0.042790174F);
        }

        /**
         * Returns the same string for any three floats.
         */
        public static String stringStub(float f, float f1, float f2) {
            return "Rinvabj";
        }
    }


    /**
     * Per-slot record with unit codes for several channels (csj, ks, ow, dk, official, gdt, and
     * the csj_un and top_un variants), render types for some of them, and nested Originalities and
     * PriorityBean objects.
     */
    public class PositionBean{
        /**
         * Eleven String fields declared together, all null until set.
         */
        private String code,csj,ks,ow,dk,official,gdt,boardName,desc,csj_un,top_un;
        private String boardToken;
        /**
         * type and cache are plain ints defaulting to 0.
         */
        private int type,cache;
        private Originalities originalities;
        /**
         * Reuses PriorityBean, so its csj, gdt, ow and similar fields rank channels for this slot
         * alone.
         */
        private PriorityBean priority2020;
        /**
         * csj_unEnable and top_unEnable are ints here, whereas AdConfigModel holds UnitedEnable
         * objects under the same names; code reading one must not assume the other's type.
         */
        private int gdtRenderType,csjRenderType,owRenderType,ksRenderType,officialRenderType,
        csj_unEnable,top_unEnable;

        public String getBoardName() {
            return boardName;
        }

        public String getBoardToken() {
            return boardToken;
        }

        public int getCache() {
            return cache;
        }

        public String getCode() {
            return code;
        }

        public String getCsj() {
            return csj;
        }

        public String getCsj_un() {
            return csj_un;
        }

        public String getGdt() {
            return gdt;
        }

        public String getKs() {
            return ks;
        }

        public String getOw() {
            return ow;
        }

        public String getDk() {
            return dk;
        }

        public int getType() {
            return type;
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public String getOfficial() {
            return official;
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public Originalities getOriginalities() {
            return originalities;
        }

        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public String getTop_un() {
            return top_un;
        }

        public int getTop_unEnable() {
            return top_unEnable;
        }

        public String getDesc() {
            return desc;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            // pairStub returns true for any input, and the result is dropped.
            pairStub(1476068439, 5570075877914316584L);
        }

        public void setCode(String code) {
            this.code = code;
            // flagStub returns a fixed double whatever flag is passed, so the setter keeps only
            // the assignment.
            flagStub(true);
        }

        public void setCsj(String csj) {
            this.csj = csj;
            flagStub(false);
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
            doubleStub(0.09806733320320749);
        }

        public void setCache(int cache) {
            this.cache = cache;
            doubleStub(0.20465669681181364);
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
            // longCheckStub returns true for every long; the value is not used.
            longCheckStub(8681984999272073824L);
        }

        public void setKs(String ks) {
            this.ks = ks;
            flagStub(false);
        }

        public void setOw(String ow) {
            this.ow = ow;
            longCheckStub(8575256969148554294L);
        }

        public void setDk(String dk) {
            // setDk, setOwRenderType, setOfficialRenderType, setPriority2020 and setTop_unEnable
            // assign without any helper call.
            this.dk = dk;
        }

        public void setType(int type) {
            this.type = type;
            longCheckStub(-6423407747368824334L);
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
            longCheckStub(3639733333501650203L);
        }

        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
            longCheckStub(2119946576495842139L);
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            doubleStub(0.8993057271346255);
        }

        public void setOfficial(String official) {
            this.official = official;
            flagStub(false);
        }

        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
            pairStub(1102622230, 4459300029021829912L);
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
        }

        public void setPriority2020(PriorityBean priority2020) {
            // Stores the caller's PriorityBean by reference, so later edits to that object show
            // through getPriority2020.
            this.priority2020 = priority2020;
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
            flagStub(false);
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
            longCheckStub(8460172666151296383L);
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
            longCheckStub(4457078438238897911L);
        }

        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            flagStub(false);
        }

        /**
         * Returns one fixed double; the argument is ignored.
         */
        public static double doubleStub(double d) {
            return 0.5039505249253315;
        }

        /**
         * Returns true for every input.
         */
        public static boolean longCheckStub(long l) {
            return true;
        }

        /**
         * Returns the same double for true and false.
         */
        public static double flagStub(boolean z) {
            return 0.7746544048025398;
        }

        /**
         * Returns true for any pair of arguments.
         */
        public static boolean pairStub(int i, long l) {
            return true;
        }
    }

    /**
     * Per-slot int settings for each channel, each paired with a style int: gdt with gdtStyle, csj
     * with csjStyle, and so on through to and toStyle.
     */
    public class Originalities{
        /**
         * Seven channel ints, all 0 until set.
         */
        private int gdt, csj, ow, ks, dk,official,to;
        /**
         * Seven style ints in the same order as the line above.
         */
        private int gdtStyle, csjStyle, owStyle, ksStyle, dkStyle,officialStyle,toStyle;

        public int getCsj() {
            return csj;
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public int getDk() {
            return dk;
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public int getGdt() {
            return gdt;
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public int getKs() {
            return ks;
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public int getOw() {
            return ow;
        }

        public int getOwStyle() {
            return owStyle;
        }

        public int getTo() {
            return to;
        }

        public int getToStyle() {
            return toStyle;
        }

        public int getOfficial() {
            return official;
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public void setCsj(int csj) {
            this.csj = csj;
            // noOp has an empty body, so this setter only assigns.
            noOp();
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
            noOp();
        }

        public void setDk(int dk) {
            this.dk = dk;
            // booleanStub returns true for any string and double, and the result is dropped.
            booleanStub("Ouoyd", 0.2766923289808948);
        }

        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            booleanStub("Hjflq", 0.5177716453833383);
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
            booleanStub("Fauoh", 0.37414064221507115);
        }

        public void setKs(int ks) {
            this.ks = ks;
            booleanStub("Btomws", 0.16538248963397084);
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
            booleanStub("Grdmmowh", 0.25956121064068527);
        }

        public void setOw(int ow) {
            this.ow = ow;
            noOp();
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            booleanStub("Ohvesm", 0.19078254490950608);
        }

        public void setTo(int to) {
            this.to = to;
            noOp();
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
            // emptyHook has an empty body, so calling it changes nothing.
            emptyHook(0.15292335F, -1304605872809885062L, false);
        }

        public void setOfficial(int official) {
            // setDkStyle, setOfficial and setOfficialStyle do only the assignment.
            this.official = official;
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
        }

        /**
         * Returns true whatever arguments are given.
         */
        public static boolean booleanStub(String s, double d) {
            return true;
        }

        /**
         * Empty body; none of the arguments are read.
         */
        public static void emptyHook(float f, long l, boolean z) {}

        /**
         * Empty body; several setters above call it.
         */
        public static void noOp() {}
    }

    /**
     * Priority record with one int per channel plus a type and a newPriority array. It is held
     * both in AdConfigModel's list and in each PositionBean as priority2020.
     */
    public class PriorityBean{
        /**
         * The brackets sit on newPriority alone, so it is an int[] while csj, gdt, ow, official,
         * dk, type, ks and to are plain ints; moving the brackets onto the type would make every
         * field an array.
         */
        private int csj,gdt,ow,official,dk,type,ks,newPriority[],to;

        public int getCsj() {
            return csj;
        }

        public int getGdt() {
            return gdt;
        }

        /**
         * Returns the stored array rather than a copy, or null if setNewPriority was never called;
         * writing into it changes this bean.
         */
        public int[] getNewPriority() {
            return newPriority;
        }

        public int getOfficial() {
            return official;
        }

        public int getDk() {
            return dk;
        }

        public int getType() {
            return type;
        }

        public int getKs() {
            return ks;
        }

        public int getOw() {
            return ow;
        }

        public int getTo() {
            return to;
        }



        public void setCsj(int csj) {
            this.csj = csj;
            floatStub(0.08436304F, false, "Fgtjwpitr", 0.5586267F);
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
            booleanStub("Kdtvdec");
        }

        public void setNewPriority(int[] newPriority) {
            // The array reference is stored as given, with no copy and no null check.
            this.newPriority = newPriority;
            floatStub(0.6243879F, false, "Fuabnc", 0.2760496F);
        }

        public void setOfficial(int official) {
            this.official = official;
            booleanStub("Cbsmd");
        }

        public void setDk(int dk) {
            // setDk and setOw do only the assignment.
            this.dk = dk;
        }

        public void setType(int type) {
            this.type = type;
            floatStub(0.15790242F, false, "Qbpmbqvaj", 0.76047134F);
        }

        public void setKs(int ks) {
            this.ks = ks;
            floatStub(0.15900904F, true, "Lcghqwpob", 0.12476611F);
        }

        public void setOw(int ow) {
            this.ow = ow;
        }

        public void setTo(int to) {
            this.to = to;
            booleanStub("Gmsyftgw");
        }

        /**
         * Returns a fixed float for any combination of arguments.
         */
        public static float floatStub(float f, boolean z, String s, float f1) {
            return 0.17197937F;
        }

        /**
         * Returns false for any string.
         */
        public static boolean booleanStub(String s) {
            return false;
        }

        /**
         * Empty body; the arguments are not read.
         */
        public static void noOp(long l, boolean z, boolean z1) {}
    }

    /**
     * Per-format int switches plus one string. AdConfigModel holds two of these, top_unEnable and
     * csj_unEnable, and they are separate instances that can hold different values.
     */
    public class UnitedEnable {
        /**
         * Six ints, one per ad format, each 0 until set.
         */
        private int bannerEnable,fullscreenEnable,interactionEnable,rewardEnable,feedEnable,
                splashEnable;
        /**
         * The only non-int field, null until setSplashBottomCode runs.
         */
        private String splashBottomCode;

        public int getBannerEnable() {
            return bannerEnable;
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public int getSplashEnable() {
            return splashEnable;
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
            // doubleStub takes no input and returns a fixed double, which is dropped.
            doubleStub();
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
            // emptyHook has an empty body, so only the assignment takes effect.
            emptyHook(0.27363074F, true);
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
            emptyHook(0.71261233F, false);
        }

        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
            emptyHook(0.26927024F, false);
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
            doubleStub();
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
            emptyHook(0.66800946F, true);
        }

        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
            doubleStub();
        }

        /**
         * Returns the same double on every call.
         */
        public static double doubleStub() {
            return 0.04196116272870731;
        }

        /**
         * Empty body; the arguments are not read.
         */
        public static void emptyHook(float f, boolean z) {}
    }

    /**
     * Implements the base-class conversion hook; this override ignores jsonObject and returns
     * null, so a caller using it gets no object back and must handle null.
     */
    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }
}
