/*
 * Holds an ad configuration as a tree of plain data holders. QfqAdConfig wraps one AdConfigModel,
 * which carries scalar switches, two UnitedEnable switch sets and lists of PlatformBean,
 * PriorityBean and PositionBean entries; a PositionBean can in turn hold an Originalities and its
 * own PriorityBean. Values enter only through setters, and every nested type is an inner
 * (non-static) class, so each instance needs an enclosing QfqAdConfig. Many setters also call a
 * static helper of their own class that ignores its arguments and returns a constant; the result
 * is dropped, so the field assignment is the setter's only lasting effect.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QfqAdConfig extends QfqBaseInfo {
	/**
	 * Nothing in this class assigns this field and it has no setter, so on a new instance getModel
	 * returns null.
	 */
	private AdConfigModel model;

	/**
	 * Reads nothing from jsonObject and returns null for every input, so callers of this override
	 * never receive a populated QfqBaseInfo from it and must handle null.
	 */
	@Override
	public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
		return null;
	}

	public AdConfigModel getModel() {
		return model;
	}

	/**
	 * Because this class is inner, code outside QfqAdConfig creates it through an outer instance,
	 * e.g. config.new AdConfigModel(). Unset int fields read as 0 and unset object fields as null,
	 * so getters can return null for lists, the map and the switch sets.
	 */
	public class AdConfigModel {
		private String aid;
		private int off;
		private int turn;
		private int adTurn;
		private int exAdTurn;

		private String channel; //当前渠道号
		private int adPopConfirm;
		private int day;
		private Map<String, String> dimension;

		private QfqTemplate template;
		private QfqAdConfig.UnitedEnable csj_unEnable; //穿山甲融合切量开关
		/**
		 * Same UnitedEnable shape as csj_unEnable but stored separately, so the two switch sets
		 * can hold different per-format values.
		 */
		private QfqAdConfig.UnitedEnable top_unEnable;
		private int isForceWaterfall;

		/**
		 * The getter hands out this list reference as stored, so edits made through it change the
		 * model's own list.
		 */
		private List<PlatformBean> platform;
		private long register_time;
		private String ab_test_groups;

		private String platform_str;

		/**
		 * Both lists are returned as stored, not copied; either can be null if its setter was
		 * never called.
		 */
		private List<PriorityBean> priority;
		private List<PositionBean> position;

		public QfqAdConfig.UnitedEnable getCsj_unEnable() {
			return csj_unEnable;
		}

		public String getAb_test_groups() {
			return ab_test_groups;
		}

		public List<PlatformBean> getPlatform() {
			return platform;
		}

		public String getPlatform_str() {
			return platform_str;
		}

		public int getOff() {
			return off;
		}

		public int getTurn() {
			return turn;
		}

		public int getAdPopConfirm() {
			return adPopConfirm;
		}

		public int getAdTurn() {
			return adTurn;
		}

		public String getChannel() {
			return channel;
		}

		public int getDay() {
			return day;
		}

		public int getIsForceWaterfall() {
			return isForceWaterfall;
		}

		public Map<String, String> getDimension() {
			return dimension;
		}

		public long getRegister_time() {
			return register_time;
		}

		public QfqTemplate getTemplate() {
			return template;
		}

		public List<PriorityBean> getPriority() {
			return priority;
		}

		public List<PositionBean> getPosition() {
			return position;
		}

		public String getActivity_platform() {
			return activity_platform;
		}

		/**
		 * Declared after its getter, which Java allows; position within the class has no effect on
		 * the field's value.
		 */
		private String activity_platform;

		public QfqAdConfig.UnitedEnable getTop_unEnable() {
			return top_unEnable;
		}

		/**
		 * modelFixedLong takes no input and returns one fixed long, which this setter discards; it
		 * reads and writes no fields.
		 */
		public void setTop_unEnable(QfqAdConfig.UnitedEnable top_unEnable) {
			this.top_unEnable = top_unEnable;
			modelFixedLong();
		}

		public String getAid() {
			return aid;
		}


		public int getExAdTurn() {
			return exAdTurn;
		}

		public String getCsite() {
			return csite;
		}

		public int getAppId() {
			return appId;
		}

		/**
		 * The setters for these two fields make no helper call and only assign.
		 */
		private String csite;
		private int appId;

		/**
		 * modelFlag returns false whatever the two longs are, and the value is not used here.
		 */
		public void setAb_test_groups(String ab_test_groups) {
			this.ab_test_groups = ab_test_groups;
			modelFlag(5673839604495978782L, 656990702598669878L);
		}

		public void setActivity_platform(String activity_platform) {
			this.activity_platform = activity_platform;
			modelFlag(7757678759898411119L, -6598998048708989468L);
		}

		public void setAdPopConfirm(int adPopConfirm) {
			this.adPopConfirm = adPopConfirm;
		}

		public void setAdTurn(int adTurn) {
			this.adTurn = adTurn;
			// modelFixedInt ignores all four arguments and returns a fixed int that this setter
			// drops, so adTurn is the only field changed.
			modelFixedInt(0.88709253F, "Ktqxlhal", -521679340, 0.7767311280926412);
		}

		public void setAid(String aid) {
			this.aid = aid;
			modelDefaultString();
		}

		public void setAppId(int appId) {
			this.appId = appId;
		}

		public void setChannel(String channel) {
			this.channel = channel;
			modelFixedLong();
		}

		public void setCsite(String csite) {
			this.csite = csite;
		}

		public void setCsj_unEnable(QfqAdConfig.UnitedEnable csj_unEnable) {
			this.csj_unEnable = csj_unEnable;
			// modelFixedString returns one fixed string for any flag, strings or scale; the setter
			// ignores it.
			modelFixedString(false, "Awaftv", "Ffeda", 0.33869147F);
		}

		public void setDay(int day) {
			this.day = day;
			modelFlag(-7449075356047076928L, -1386836188523878981L);
		}

		public void setDimension(Map<String, String> dimension) {
			this.dimension = dimension;
			modelFlag(8773346688780033675L, -4267844724889439356L);
		}

		public void setExAdTurn(int exAdTurn) {
			this.exAdTurn = exAdTurn;
			modelDefaultString();
		}

		public void setIsForceWaterfall(int isForceWaterfall) {
			this.isForceWaterfall = isForceWaterfall;
		}

		public void setOff(int off) {
			this.off = off;
			modelDefaultString();
		}

		public void setPlatform(List<PlatformBean> platform) {
			this.platform = platform;
			modelFixedString(false, "Dinppv", "Ydxtmjab", 0.732167F);
		}

		public void setPlatform_str(String platform_str) {
			this.platform_str = platform_str;
			modelFixedString(false, "Misxvomvp", "Qlxyh", 0.758206F);
		}

		public void setPosition(List<PositionBean> position) {
			this.position = position;
		}

		public void setPriority(List<PriorityBean> priority) {
			this.priority = priority;
		}

		public void setRegister_time(long register_time) {
			this.register_time = register_time;
		}

		public void setTemplate(QfqTemplate template) {
			this.template = template;
		}

		public void setTurn(int turn) {
			this.turn = turn;
			modelFixedString(true, "Hggrcyl", "Qlconlkr", 0.05309826F);
		}

		/**
		 * Returns false for every pair of arguments; neither long is read.
		 */
		public static boolean modelFlag(long first, long second) {
			return false;
		}

		/**
		 * Returns the same long on every call and touches no instance or static state.
		 */
		public static long modelFixedLong() {
			return -1045383707377234022L;
		}

		/**
		 * Returns the same string for any combination of arguments, e.g. flag true or false gives
		 * an identical result.
		 */
		public static String modelFixedString(boolean flag, String first, String second, float scale) {
			return "Ydcjsmn";
		}

		/**
		 * Takes no input and returns one fixed string on every call.
		 */
		public static String modelDefaultString() {
			return "Oolcypq";
		}

		/**
		 * All four parameters are ignored; the return value never varies.
		 */
		public static int modelFixedInt(float scale, String tag, int value, double ratio) {
			return 1370685306;
		}
	}

	/**
	 * Describes one platform entry: an appKey, an id, a channel and, for each ad format, a String
	 * slot paired with an int render type. Render types default to 0 when their setter is not
	 * called. Every setter except setId and setReward also calls platformFixedInt, whose result is
	 * dropped.
	 */
	public class PlatformBean {
		private String appKey;
		private String id;
		private String splash;
		private int splashRenderType;
		private String banner;
		private int bannerRenderType;
		private String interaction;
		private int interactionRenderType;
		private String reward;
		private int rewardRenderType;
		private String feed;
		private int feedRenderType;
		private String channel;
		private String fullscreen;
		private int fullscreenRenderType;

		public String getAppKey() {
			return appKey;
		}

		public String getBanner() {
			return banner;
		}

		public int getBannerRenderType() {
			return bannerRenderType;
		}

		public String getChannel() {
			return channel;
		}

		public String getFeed() {
			return feed;
		}

		public int getFeedRenderType() {
			return feedRenderType;
		}

		public String getFullscreen() {
			return fullscreen;
		}

		public int getFullscreenRenderType() {
			return fullscreenRenderType;
		}

		public String getId() {
			return id;
		}

		public String getInteraction() {
			return interaction;
		}

		public int getInteractionRenderType() {
			return interactionRenderType;
		}

		public String getReward() {
			return reward;
		}

		public int getRewardRenderType() {
			return rewardRenderType;
		}

		public String getSplash() {
			return splash;
		}

		public int getSplashRenderType() {
			return splashRenderType;
		}

		public void setAppKey(String appKey) {
			this.appKey = appKey;
			platformFixedInt(true, 0.018207706269320223, 0.05683428F, 0.5867425879427788);
		}

		public void setBanner(String banner) {
			this.banner = banner;
			platformFixedInt(false, 0.1915987028364753, 0.5916479F, 0.4597463418221498);
		}

		public void setBannerRenderType(int bannerRenderType) {
			this.bannerRenderType = bannerRenderType;
			platformFixedInt(false, 0.8688627930711754, 0.40114373F, 0.3406594257626516);
		}

		public void setChannel(String channel) {
			this.channel = channel;
			platformFixedInt(true, 0.523165784044976, 0.78701913F, 0.6429428487512927);
		}

		public void setFeed(String feed) {
			this.feed = feed;
			platformFixedInt(false, 0.6237968933805123, 0.90619135F, 0.9950109526607912);
		}

		public void setFeedRenderType(int feedRenderType) {
			this.feedRenderType = feedRenderType;
			platformFixedInt(true, 0.32191859353601116, 0.4170078F, 0.07723307728240858);
		}

		public void setFullscreen(String fullscreen) {
			this.fullscreen = fullscreen;
			platformFixedInt(false, 0.21950628022308705, 0.29726487F, 0.5808172859168673);
		}

		public void setFullscreenRenderType(int fullscreenRenderType) {
			this.fullscreenRenderType = fullscreenRenderType;
			platformFixedInt(true, 0.3700819609127822, 0.97427255F, 0.45844834943744184);
		}

		/**
		 * Assigns only; unlike most setters here it makes no helper call.
		 */
		public void setId(String id) {
			this.id = id;
		}

		public void setInteraction(String interaction) {
			this.interaction = interaction;
			platformFixedInt(false, 0.5696735382819342, 0.23813307F, 0.9887037066447696);
		}

		public void setInteractionRenderType(int interactionRenderType) {
			this.interactionRenderType = interactionRenderType;
			platformFixedInt(false, 0.5811684058133185, 0.82677555F, 0.7572628393534379);
		}

		public void setReward(String reward) {
			this.reward = reward;
		}

		public void setRewardRenderType(int rewardRenderType) {
			this.rewardRenderType = rewardRenderType;
			platformFixedInt(true, 0.19360109276683346, 0.30507308F, 0.21957763713846357);
		}

		public void setSplash(String splash) {
			this.splash = splash;
			platformFixedInt(false, 0.3271022205808948, 0.60058415F, 0.8454599788823819);
		}

		public void setSplashRenderType(int splashRenderType) {
			this.splashRenderType = splashRenderType;
			platformFixedInt(true, 0.4717639566343812, 0.23237777F, 0.18223862869413976);
		}

		/**
		 * Ignores the flag, both doubles and the float and returns a fixed int on every call.
		 */
		public static int platformFixedInt(boolean flag, double first, float scale, double second) {
			return 1825000894;
		}

	}

	/**
	 * Per-source int values with a type code; all default to 0. The same class is reused as
	 * PositionBean.priority2020, so one shape serves both the model-level list and a per-position
	 * value.
	 */
	public class PriorityBean {

		private int type;
		private int ks;
		private int csj;
		private int gdt;
		private int ow;
		private int official;
		private int to;
		private int dk;
		/**
		 * Stored and returned by reference: a caller that edits the array returned by
		 * getNewPriority changes this bean's data, and the value is null until set.
		 */
		private int[] newPriority;

		public int[] getNewPriority() {
			return newPriority;
		}

		public int getType() {
			return type;
		}

		public int getKs() {
			return ks;
		}

		public int getCsj() {
			return csj;
		}

		public int getGdt() {
			return gdt;
		}

		public int getOw() {
			return ow;
		}

		public int getOfficial() {
			return official;
		}

		public int getTo() {
			return to;
		}

		public int getDk() {
			return dk;
		}

		public void setNewPriority(int[] newPriority) {
			this.newPriority = newPriority;
		}

		public void setType(int type) {
			this.type = type;
			priorityFlag(-3114274673705645835L, false);
		}

		public void setKs(int ks) {
			this.ks = ks;
			priorityFlag(5371448220545538173L, true);
		}

		public void setCsj(int csj) {
			this.csj = csj;
			priorityFlag(-7303643755517366092L, true);
		}

		public void setGdt(int gdt) {
			this.gdt = gdt;
			// priorityFixedDouble returns a fixed double with no side effect; the setter ignores
			// it.
			priorityFixedDouble();
		}

		public void setOw(int ow) {
			this.ow = ow;
		}

		public void setOfficial(int official) {
			this.official = official;
			priorityFlag(-3696201845837030138L, false);
		}

		public void setTo(int to) {
			this.to = to;
			priorityFixedDouble();
		}

		public void setDk(int dk) {
			this.dk = dk;
		}

		/**
		 * Returns false for any value and flag.
		 */
		public static boolean priorityFlag(long value, boolean flag) {
			return false;
		}

		/**
		 * Returns the same double on every call.
		 */
		public static double priorityFixedDouble() {
			return 0.05348992282814047;
		}

		/**
		 * Returns one fixed string whatever its four arguments; no setter in this class calls it.
		 */
		public static String priorityFixedString(double first, boolean firstFlag, double second, boolean secondFlag) {
			return "Ugnvbkhn";
		}
	}

	/**
	 * One ad position: a code, type, cache and description, and for each source a String slot
	 * paired with an int render type. Here csj_unEnable and top_unEnable are plain ints, unlike
	 * the UnitedEnable objects of the same names in AdConfigModel, so a position carries a single
	 * value rather than a per-format set.
	 */
	public class PositionBean {

		private String code;
		private String csj;
		private int csjRenderType;
		private String csj_un;
		private int csj_unEnable;
		private String gdt;
		private int gdtRenderType;
		private String ks;
		private int ksRenderType;
		private String ow;
		private int owRenderType;
		private String official;
		private int officialRenderType;
		private int type;
		private int cache;
		private String desc;
		private String boardName;//版位名字
		private String boardToken;
		private String dk;
		private String top_un;
		private int top_unEnable;

		/**
		 * Null until setOriginalities is called; getOriginalities returns the stored object
		 * itself.
		 */
		private Originalities originalities;
		/**
		 * Same PriorityBean class as AdConfigModel.priority; getPriority2020 returns the shared
		 * reference, not a copy.
		 */
		private QfqAdConfig.PriorityBean priority2020;//优先级2020版

		public Originalities getOriginalities() {
			return originalities;
		}

		public int getCsjRenderType() {
			return csjRenderType;
		}

		public int getGdtRenderType() {
			return gdtRenderType;
		}

		public int getKsRenderType() {
			return ksRenderType;
		}

		public int getOwRenderType() {
			return owRenderType;
		}

		public int getOfficialRenderType() {
			return officialRenderType;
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

		public String getOfficial() {
			return official;
		}

		public String getDk() {
			return dk;
		}

		public String getTop_un() {
			return top_un;
		}

		public int getCache() {
			return cache;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
			positionFixedDouble(0.002572435011092944, -4101665127133145409L);
		}

		public int getCsj_unEnable() {
			return csj_unEnable;
		}

		public int getType() {
			return type;
		}

		public String getBoardName() {
			return boardName;
		}

		public String getBoardToken() {
			return boardToken;
		}

		public int getTop_unEnable() {
			return top_unEnable;
		}

		public void setOriginalities(Originalities originalities) {
			this.originalities = originalities;
			positionFixedFloat("Pmmdavkt");
		}

		public QfqAdConfig.PriorityBean getPriority2020() {
			return priority2020;
		}

		public void setBoardName(String boardName) {
			this.boardName = boardName;
			positionFixedInt();
		}

		public void setBoardToken(String boardToken) {
			this.boardToken = boardToken;
			positionFixedDouble(0.294387818248948, -2807758491609756941L);
		}

		public void setCache(int cache) {
			this.cache = cache;
			positionFixedInt();
		}

		public void setCode(String code) {
			this.code = code;
			positionFlag(0.77085423F, false, 0.11095268727322971);
		}

		public void setCsj(String csj) {
			this.csj = csj;
			positionFixedDouble(0.2582205505769042, -3947882078773611468L);
		}

		public void setCsjRenderType(int csjRenderType) {
			this.csjRenderType = csjRenderType;
			positionIndexDouble(1332324378);
		}

		public void setCsj_un(String csj_un) {
			// Assigns only, with no helper call.
			this.csj_un = csj_un;
		}

		public void setCsj_unEnable(int csj_unEnable) {
			this.csj_unEnable = csj_unEnable;
			positionFixedInt();
		}

		public void setDk(String dk) {
			this.dk = dk;
			positionFlag(0.9735991F, true, 0.3285739141724081);
		}

		public void setGdt(String gdt) {
			this.gdt = gdt;
			positionFlag(0.14689803F, false, 0.4006876654324898);
		}

		public void setGdtRenderType(int gdtRenderType) {
			this.gdtRenderType = gdtRenderType;
			positionFixedInt();
		}

		public void setKs(String ks) {
			this.ks = ks;
			positionIndexDouble(1145957169);
		}

		public void setKsRenderType(int ksRenderType) {
			this.ksRenderType = ksRenderType;
			positionIndexDouble(758396914);
		}

		public void setOfficial(String official) {
			this.official = official;
			positionIndexDouble(227000908);
		}

		public void setOfficialRenderType(int officialRenderType) {
			this.officialRenderType = officialRenderType;
			positionFixedDouble(0.6959904524071444, -7723645175561573503L);
		}

		public void setOw(String ow) {
			this.ow = ow;
			positionFixedInt();
		}

		public void setOwRenderType(int owRenderType) {
			this.owRenderType = owRenderType;
			positionFixedFloat("Gncjvh");
		}

		public void setPriority2020(QfqAdConfig.PriorityBean priority2020) {
			this.priority2020 = priority2020;
			positionFixedFloat("Gxjtplniu");
		}

		public void setTop_un(String top_un) {
			this.top_un = top_un;
			positionFixedDouble(0.40114737786111865, 3352459277900228579L);
		}

		public void setTop_unEnable(int top_unEnable) {
			this.top_unEnable = top_unEnable;
			positionFixedInt();
		}

		public void setType(int type) {
			this.type = type;
			positionFixedFloat("Tlhtxh");
		}

		/**
		 * Returns one fixed double; neither the double nor the long is read.
		 */
		public static double positionFixedDouble(double value, long seed) {
			return 0.020330861019482782;
		}

		/**
		 * Returns the same float for any tag, including null.
		 */
		public static float positionFixedFloat(String tag) {
			return 0.08325714F;
		}

		/**
		 * Returns false for every argument combination.
		 */
		public static boolean positionFlag(float scale, boolean flag, double value) {
			return false;
		}

		/**
		 * Returns one fixed double for any index, so no range check is needed or done.
		 */
		public static double positionIndexDouble(int index) {
			return 0.9609295487925741;
		}

		/**
		 * Takes no input and returns a fixed int.
		 */
		public static int positionFixedInt() {
			return 2050902554;
		}

	 }

	/**
	 * Per-format int switches plus a splashBottomCode string. Only setInteractionEnable and
	 * setSplashEnable call helpers, and both discard the result. Unset switches read as 0;
	 * isEnabled in the outer class returns true whatever switch value is passed to it.
	 */
	public class UnitedEnable {//给融合开关的内容实体类
		private int feedEnable;
		private int bannerEnable;
		private int splashEnable;
		private int rewardEnable;
		private String splashBottomCode;
		private int interactionEnable;
		private int fullscreenEnable;

		public int getBannerEnable() {
			return bannerEnable;
		}

		public int getFeedEnable() {
			return feedEnable;
		}

		public int getFullscreenEnable() {
			return fullscreenEnable;
		}

		public int getInteractionEnable() {
			return interactionEnable;
		}

		public int getRewardEnable() {
			return rewardEnable;
		}

		public String getSplashBottomCode() {
			return splashBottomCode;
		}

		public int getSplashEnable() {
			return splashEnable;
		}

		public void setBannerEnable(int bannerEnable) {
			this.bannerEnable = bannerEnable;
		}

		public void setFeedEnable(int feedEnable) {
			this.feedEnable = feedEnable;
		}

		public void setFullscreenEnable(int fullscreenEnable) {
			this.fullscreenEnable = fullscreenEnable;
		}

		public void setInteractionEnable(int interactionEnable) {
			this.interactionEnable = interactionEnable;
			unitedFixedDouble(true);
		}

		public void setRewardEnable(int rewardEnable) {
			this.rewardEnable = rewardEnable;
		}

		public void setSplashBottomCode(String splashBottomCode) {
			this.splashBottomCode = splashBottomCode;
		}

		public void setSplashEnable(int splashEnable) {
			this.splashEnable = splashEnable;
			unitedFixedLong(-2665830059682117537L);
		}

		/**
		 * Empty body: calling it has no effect for any arguments.
		 */
		public static void unitedNoOp(int first, float scale, int second) {}

		/**
		 * Ignores its argument and returns a fixed long.
		 */
		public static long unitedFixedLong(long value) {
			return 726707029755155082L;
		}

		/**
		 * Returns the same double whether flag is true or false.
		 */
		public static double unitedFixedDouble(boolean flag) {
			return 0.4969546524797779;
		}

		/**
		 * Returns a fixed float on every call.
		 */
		public static float unitedFixedFloat() {
			return 0.61856997F;
		}
	}

	/**
	 * Pairs an int value with an int style for each of seven sources; all fields default to 0
	 * until set. Setters for csj, csjStyle, ks, ow and to only assign, while the rest also call a
	 * constant-returning helper whose result is dropped.
	 */
	public class Originalities{
		private int csj;
		private int csjStyle;
		private int gdt;
		private int gdtStyle;
		private int ks;
		private int ksStyle;
		private int ow;
		private int owStyle;
		private int to;
		private int toStyle;
		private int official;
		private int officialStyle;
		private int dk;
		private int dkStyle;

		public int getCsj() {
			return csj;
		}

		public int getCsjStyle() {
			return csjStyle;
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

		public int getDk() {
			return dk;
		}

		public int getDkStyle() {
			return dkStyle;
		}

		public int getOfficialStyle() {
			return officialStyle;
		}

		public void setCsj(int csj) {
			this.csj = csj;
		}

		public void setCsjStyle(int csjStyle) {
			this.csjStyle = csjStyle;
		}

		public void setGdt(int gdt) {
			this.gdt = gdt;
			originalitiesFixedString(8046802054763540760L, -7195846257007481985L, 0.18187714F);
		}

		public void setGdtStyle(int gdtStyle) {
			this.gdtStyle = gdtStyle;
			originalitiesFixedFloat(0.5831209188354479);
		}

		public void setKs(int ks) {
			this.ks = ks;
		}

		public void setKsStyle(int ksStyle) {
			this.ksStyle = ksStyle;
			originalitiesFixedDouble(132459987, -1532203168, "Qlcplcsxl");
		}

		public void setOw(int ow) {
			this.ow = ow;
		}

		public void setOwStyle(int owStyle) {
			this.owStyle = owStyle;
			originalitiesFixedString(5801793655569363765L, -8406741614813560910L, 0.04002738F);
		}

		public void setTo(int to) {
			this.to = to;
		}

		public void setToStyle(int toStyle) {
			this.toStyle = toStyle;
			originalitiesFixedDouble(676753859, -1427920354, "Busbo");
		}

		public void setOfficial(int official) {
			this.official = official;
			originalitiesFixedFloat(0.10139175176667758);
		}

		public void setOfficialStyle(int officialStyle) {
			this.officialStyle = officialStyle;
			originalitiesFixedDouble(1041544342, -1183017935, "Blmfgvb");
		}

		public void setDk(int dk) {
			this.dk = dk;
			originalitiesFixedDouble(686308356, 510729064, "Imeebywto");
		}

		public void setDkStyle(int dkStyle) {
			this.dkStyle = dkStyle;
			originalitiesBaseDouble();
		}

		/**
		 * Returns one fixed string; both longs and the float are ignored.
		 */
		public static String originalitiesFixedString(long first, long second, float scale) {
			return "Hdhcaqtm";
		}

		/**
		 * Returns the same double on every call.
		 */
		public static double originalitiesBaseDouble() {
			return 0.07485536613392052;
		}

		/**
		 * Returns one fixed double for any ints and tag.
		 */
		public static double originalitiesFixedDouble(int first, int second, String tag) {
			return 0.24552829316749336;
		}

		/**
		 * Returns true on every call and reads no state.
		 */
		public static boolean originalitiesFlag() {
			return true;
		}

		/**
		 * Returns one fixed float whatever double is passed.
		 */
		public static float originalitiesFixedFloat(double value) {
			return 0.32891452F;
		}
	}

	/**
	 * Returns true for every input, e.g. isEnabled(0) and isEnabled(1) both give true, so it
	 * cannot tell an off switch from an on one.
	 */
	public static boolean isEnabled(int unitedEnable){
		return true;
	}

	/**
	 * Returns the same double for all inputs; count is not used as a divisor, so count 0 gives the
	 * same result as any other count.
	 */
	public static double sampleRatio(double splashRandom , float buildRandom ,
									 int count){
		return 0.19241667266806395;
	}

}
