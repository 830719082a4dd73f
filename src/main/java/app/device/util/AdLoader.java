/*
 * Resolves which ad channel and unit id to serve for a requested ad type, reading the
 * configuration that AdManager holds. loadAd is the main entry point. When a position bean matches
 * the code, it prefers that position's united ids (top_un, then csj_un). Otherwise it draws a
 * channel by weight and takes an id from a comma-separated list. When no position matches, it
 * falls back to the global united settings and then to the per-type priority list. Progress
 * through channel orders and per-channel id indexes is read and written through AdIndexManager,
 * and video counts through the MMKV default instance, so results depend on state persisted across
 * calls.
 */
package app.device.util;

import com.tencent.mmkv.MMKV;

import ad.manager.AdManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdConfig;
import ran9.jmcjlg0.uvpdioji.tool.model.QfqAdInfo;

/**
 * Every member is static and the class declares no fields, so all state lives in the AdManager
 * config and the two key-value stores.
 */
public class AdLoader {
    /**
     * Draws one channel at random from the configured csj, ks and gdt platforms, skipping the one
     * passed in. For example, platforms csj, gdt and ks with input "csj" give the candidates [gdt,
     * ks], and one of them is returned. Returns null when the input is empty or no candidate
     * remains, which also keeps pickRandom from being handed an empty list.
     */
    public static String pickChannel(String channelStr) {
        if (DeviceInfoUtil.isNullOrEmpty(channelStr)) {
            return null;
        }
        List<String> channels = getChannelList(channelStr);
        if (channels.size() == 0) {
            return null;
        }
        return pickRandom(channels);
    }

    /**
     * Returns null if no config is loaded yet. With a matching position, top_un wins when that
     * position's top_un enable value is positive, then csj_un, else a weighted pick through
     * buildPositionInfo. A united branch whose id field is empty yields null with no further
     * fallback. Without a matching position, the global united settings are tried, then
     * loadByPriority for this ad type.
     */
    public static QfqAdInfo loadAd(String positionCode, int adType) {
        if (AdManager.getInstance().getAdConfig() == null) {
            return null;
        }
        QfqAdConfig.PositionBean bean = findPosition(AdManager.getInstance().getAdConfig().getPosition(), positionCode);
        QfqAdInfo qfqAdInfo = null;

        if (bean != null) {
            if (alwaysTrue(adType, "top_un") && bean.getTop_unEnable() > 0) {
                qfqAdInfo = loadUnitedInfo(bean, "top_un");
            } else if (alwaysTrue(adType, "csj_un") && bean.getCsj_unEnable() > 0) {
                qfqAdInfo = loadUnitedInfo(bean, "csj_un");
            } else {
                qfqAdInfo = buildPositionInfo(bean, adType);
            }
        } else {
            // Because this is an else-if, the global csj_un settings are read only when the top_un
            // enable object is absent. A present top_un object that is disabled for this type
            // skips csj_un and goes straight to loadByPriority.
            if (AdManager.getInstance().getAdConfig() != null && AdManager.getInstance().getAdConfig().getTop_unEnable() != null) {
                if (alwaysTrue(adType, "top_un") && isAdTypeEnabled(adType, AdManager.getInstance().getAdConfig().getTop_unEnable())) {
                    qfqAdInfo = loadFallbackAd(adType, "top_un");
                }
            } else if (AdManager.getInstance().getAdConfig() != null && AdManager.getInstance().getAdConfig().getCsj_unEnable() != null) {
                if (alwaysTrue(adType, "csj_un") && isAdTypeEnabled(adType, AdManager.getInstance().getAdConfig().getCsj_unEnable())) {
                    qfqAdInfo = loadFallbackAd(adType, "csj_un");
                }
            }
            // Any miss on the united path, including a united id left empty in the platform entry,
            // ends up at the per-type priority list.
            if (qfqAdInfo == null) {
                qfqAdInfo = loadByPriority(adType);
            }
        }
        return qfqAdInfo;
    }

    /**
     * Serves only the csj_un unit, and only for ad type 0 on positions whose own type is 0. Every
     * other case, including an unknown position code or a missing config, returns null.
     */
    public static QfqAdInfo loadCsjUnitedAd(String positionCode, int adType) {
        if (adType != 0) return null;
        if (AdManager.getInstance().getAdConfig() == null) {
            return null;
        }
        QfqAdConfig.PositionBean bean = findPosition(AdManager.getInstance().getAdConfig().getPosition(), positionCode);
        if (bean != null) {
            if (bean.getType() != 0) return null;
            QfqAdInfo qfqAdInfo = loadUnitedInfo(bean, "csj_un");
            return qfqAdInfo;
        } else {
            return null;
        }
    }

    /**
     * Maps the key to the matching united id field of the bean. Any key other than top_un or
     * csj_un leaves the id null, so the result is null. Render type is always 0. Board name, board
     * token and description are each copied only when non-empty, so an unset value never
     * overwrites the QfqAdInfo defaults.
     */
    public static QfqAdInfo loadUnitedInfo(QfqAdConfig.PositionBean bean, String key) {
        if (DeviceInfoUtil.isNullOrEmpty(key)) {
            return null;
        }
        String id = null;
        if (key.equals("top_un")) {
            id = bean.getTop_un();
        } else if (key.equals("csj_un")) {
            id = bean.getCsj_un();
        }
        QfqAdInfo qfqAdInfo = null;
        if (!DeviceInfoUtil.isNullOrEmpty(id)) {
            qfqAdInfo = new QfqAdInfo(id, key, 0);
            if (!DeviceInfoUtil.isNullOrEmpty(bean.getBoardName())) {
                qfqAdInfo.setAdModuleName(bean.getBoardName());
            }
            if (!DeviceInfoUtil.isNullOrEmpty(bean.getBoardToken())) {
                qfqAdInfo.setAdModule(bean.getBoardToken());
            }
            //设置描述
            if (!DeviceInfoUtil.isNullOrEmpty(bean.getDesc())) {
                qfqAdInfo.setDesc(bean.getDesc());
            }
        }
        return qfqAdInfo;
    }

    /**
     * With a priority2020 block on the position, a channel is drawn by weight and its id is taken
     * from the position's field for that channel. An empty field falls back to the platform-wide
     * id of the same channel. Without priority2020 the global per-type priority list decides.
     */
    public static QfqAdInfo buildPositionInfo(QfqAdConfig.PositionBean bean, int adType) {
        QfqAdInfo qfqAdInfo = null;
        QfqAdConfig.PriorityBean priorityBean2020 = bean.getPriority2020();
        if (priorityBean2020 != null) {
            HashMap map = buildWeightMap(priorityBean2020);
            String channelName = pickWeighted(map);

            String id = null;
            int renderType = 0;
            // channelName can be null here only when every weight in the map was excluded, since
            // pickWeighted returns null for an empty map.
            if (channelName != null) {
                if (channelName.equals("csj")) {
                    id = pickId(channelName, bean.getCsj(), adType);
                    renderType = bean.getCsjRenderType();
                } else if (channelName.equals("gdt")) {
                    id = pickId(channelName, bean.getGdt(), adType);
                    renderType = bean.getGdtRenderType();
                } else if (channelName.equals("official")) {
                    id = pickId(channelName, bean.getOfficial(), adType);
                    renderType = bean.getOfficialRenderType();
                } else if (channelName.equals("ks")) {
                    id = pickId(channelName, bean.getKs(), adType);
                    renderType = bean.getKsRenderType();
                } else if (channelName.equals("ow")) {
                    id = pickId(channelName, bean.getOw(), adType);
                    renderType = bean.getOwRenderType();
                }
            }

            // The id chain above has no case for "dk" or "to". For those channels the QfqAdInfo is
            // built with a null id and render type 0, and the platform-level lookup is not tried.
            if (channelName != null && (channelName.equals("dk") || channelName.equals("to"))) {
                qfqAdInfo = new QfqAdInfo(id, channelName, renderType);
            } else {
                // A null id means the position has no id for the drawn channel. loadPlatformAd
                // then uses the platform entry for that channel, and returns null if there is
                // none.
                if (id == null) {
                    qfqAdInfo = loadPlatformAd(channelName, adType);
                } else {
                    qfqAdInfo = new QfqAdInfo(id, channelName, renderType);
                }
            }
        } else {
            qfqAdInfo = loadByPriority(adType);
        }
        //设置自定义广告名字
        if (!DeviceInfoUtil.isNullOrEmpty(bean.getBoardName()) && qfqAdInfo != null) {
            if (!DeviceInfoUtil.isNullOrEmpty(bean.getBoardName())) {
                qfqAdInfo.setAdModuleName(bean.getBoardName());
            }
            if (!DeviceInfoUtil.isNullOrEmpty(bean.getBoardToken())) {
                qfqAdInfo.setAdModule(bean.getBoardToken());
            }
            //设置描述
            if (!DeviceInfoUtil.isNullOrEmpty(bean.getDesc())) {
                qfqAdInfo.setDesc(bean.getDesc());
            }
        }
        return qfqAdInfo;
    }

    /**
     * Assumes the config is non-null, because getAdConfig() is dereferenced without a check. The
     * sequential newPriority order, tracked under the key "type" plus adType, is consumed first.
     * Only after it runs out, or if it is absent, does the weighted random draw decide. A null or
     * empty channel name gives null.
     */
    public static QfqAdInfo loadByPriority(int adType) {
        QfqAdInfo qfqAdInfo = null;
        List<QfqAdConfig.PriorityBean> priorityBeans = AdManager.getInstance().getAdConfig().getPriority();
        QfqAdConfig.PriorityBean priorityBean = findPriority(priorityBeans, adType);
        if (priorityBean != null) {
            String channelName = getNextChannel(priorityBean, "type" + adType);
            if (channelName == null) {
                HashMap map = buildWeightMap(priorityBean);
                channelName = pickWeighted(map);
            }
            if (channelName != null && !channelName.equals("")) {
                qfqAdInfo = loadPlatformAd(channelName, adType);
            }
        }
        return qfqAdInfo;
    }

    /**
     * Builds a lottery list in which each key appears weight plus one times, because the loop
     * bound is inclusive. For example, {csj:"3", gdt:"1"} gives 4 csj entries and 2 gdt entries,
     * so csj is drawn with probability 4/6. Values must parse as integers, or Integer.valueOf
     * throws NumberFormatException. An empty map returns null.
     */
    public static String pickWeighted(Map<String, String> stringMapMap) {
        String channelName = null;
        if (stringMapMap.size() > 0) {
            Set<String> set = stringMapMap.keySet();
            List<String> allChannel = new ArrayList<>();
            for (String key : set) {
                int size = Integer.valueOf(stringMapMap.get(key));
                for (int i = 0; i <= size; i++) {
                    allChannel.add(key);
                }
            }
            Random random = new Random();
            channelName = allChannel.get(random.nextInt(allChannel.size()));
        }
        return channelName;
    }

    /**
     * If any channel weight is positive, only the positive weights enter the map, keeping their
     * values. If none is positive, every channel whose weight is exactly zero gets a flat "10", so
     * an all-zero bean spreads evenly across all seven channels. Negative weights are left out in
     * both branches.
     */
    public static HashMap<String, String> buildWeightMap(QfqAdConfig.PriorityBean priorityBean) {
        HashMap<String, String> stringMapMap = new HashMap<>();

        if ((priorityBean.getCsj() > 0) || (priorityBean.getGdt() > 0) || (priorityBean.getDk() > 0) || (priorityBean.getOfficial() > 0) || (priorityBean.getTo() > 0) || (priorityBean.getKs() > 0) || (priorityBean.getOw() > 0)) {
            if (priorityBean.getCsj() > 0) {
                stringMapMap.put("csj", "" + priorityBean.getCsj());
            }

            if (priorityBean.getGdt() > 0) {
                stringMapMap.put("gdt", "" + priorityBean.getGdt());
            }

            if (priorityBean.getDk() > 0) {
                stringMapMap.put("dk", "" + priorityBean.getDk());
            }

            if (priorityBean.getOfficial() > 0) {
                stringMapMap.put("official", "" + priorityBean.getOfficial());
            }

            if (priorityBean.getTo() > 0) {
                stringMapMap.put("to", "" + priorityBean.getTo());
            }

            if (priorityBean.getKs() > 0) {
                stringMapMap.put("ks", "" + priorityBean.getKs());
            }

            if (priorityBean.getOw() > 0) {
                stringMapMap.put("ow", "" + priorityBean.getOw());
            }

            return stringMapMap;
        } else {

            // Reached only when no weight is positive, so a non-negative weight here means zero.
            // For example, with csj at -1 and the rest at 0, six channels each get 10 and csj is
            // never drawn.
            if (priorityBean.getCsj() >= 0) {
                stringMapMap.put("csj", "10");
            }

            if (priorityBean.getGdt() >= 0) {
                stringMapMap.put("gdt", "10");
            }

            if (priorityBean.getDk() >= 0) {
                stringMapMap.put("dk", "10");
            }

            if (priorityBean.getOfficial() >= 0) {
                stringMapMap.put("official", "10");
            }

            if (priorityBean.getTo() >= 0) {
                stringMapMap.put("to", "10");
            }

            if (priorityBean.getKs() >= 0) {
                stringMapMap.put("ks", "10");
            }

            if (priorityBean.getOw() >= 0) {
                stringMapMap.put("ow", "10");
            }
        }

        return stringMapMap;
    }

    /**
     * Returns the next channel from the newPriority array, advancing one step per call and
     * persisting the next index under the given key. For example, with [3, 2] the first call
     * returns "gdt" and stores 1, the second returns "csj" and stores 2, and every later call
     * returns null. Nothing in this class resets the counter, so the order runs once per stored
     * key.
     */
    public static String getNextChannel(QfqAdConfig.PriorityBean priorityBean, String key) {
        String channelName = null;
        if (priorityBean.getNewPriority() == null || priorityBean.getNewPriority().length <= 0) {
            return channelName;
        }
        int priorityCount = priorityBean.getNewPriority().length;
        int count = AdIndexManager.getStoredInt(key);
        if (count < priorityCount) {
            int type = priorityBean.getNewPriority()[count];
            // An unmapped type code gives a null name but still advances the stored index. The
            // caller then falls back to the weighted draw for that one call.
            channelName = channelName(type);
            count++;
            AdIndexManager.storeInt(key, count);
        }
        return channelName;
    }

    /**
     * Looks up the first platform entry whose channel equals channelName and builds the info from
     * that entry's id field and render type for the ad type. Every platform entry must have a
     * non-null channel, since equals is called on it. An ad type outside 0 to 5 or an unknown
     * channel returns null. pickId may return null, so the result can carry a null id.
     */
    public static QfqAdInfo loadPlatformAd(String channelName, int adType) {
        QfqAdInfo qfqAdInfo = null;
        List<QfqAdConfig.PlatformBean> platformBeans = AdManager.getInstance().getAdConfig().getPlatform();
        QfqAdConfig.PlatformBean platformBean = null;
        if (platformBeans != null && platformBeans.size() > 0) {
            for (QfqAdConfig.PlatformBean platformBeanItem : platformBeans) {
                if (platformBeanItem.getChannel().equals(channelName)) {
                    platformBean = platformBeanItem;
                    break;
                }
            }
            if (platformBean != null) {
                // Ad type codes map to slots: 0 feed, 1 splash, 2 banner, 3 interaction, 4 reward,
                // 5 fullscreen. loadFallbackAd and isAdTypeEnabled use the same mapping.
                switch (adType) {
                    case 0:
                        qfqAdInfo = new QfqAdInfo(pickId(channelName, platformBean.getFeed(), adType), channelName, platformBean.getFeedRenderType());
                        break;
                    case 1:
                        qfqAdInfo = new QfqAdInfo(pickId(channelName, platformBean.getSplash(), adType), channelName, platformBean.getSplashRenderType());
                        break;
                    case 2:
                        qfqAdInfo = new QfqAdInfo(pickId(channelName, platformBean.getBanner(), adType), channelName, platformBean.getBannerRenderType());
                        break;
                    case 3:
                        qfqAdInfo = new QfqAdInfo(pickId(channelName, platformBean.getInteraction(), adType), channelName, platformBean.getInteractionRenderType());
                        break;
                    case 4:
                        qfqAdInfo = new QfqAdInfo(pickId(channelName, platformBean.getReward(), adType), channelName, platformBean.getRewardRenderType());
                        break;
                    case 5:
                        qfqAdInfo = new QfqAdInfo(pickId(channelName, platformBean.getFullscreen(), adType), channelName, platformBean.getFullscreenRenderType());
                        break;
                }
            }
        }
        return qfqAdInfo;
    }

    /**
     * The list must not be empty, because Random.nextInt(0) throws IllegalArgumentException.
     * pickChannel checks the size before calling. A single element is returned without drawing.
     */
    public static String pickRandom(List<String> sortedChannel) {
        if (sortedChannel.size() == 1) {
            return sortedChannel.get(0);
        }
        Random random = new Random();
        int count = random.nextInt(sortedChannel.size());
        String channelName = null;
        if (count < sortedChannel.size()) {
            channelName = sortedChannel.get(count);
        }
        return channelName;
    }

    /**
     * Serves a caller-chosen channel. It uses the position's own ids when the code matches, and
     * the platform-wide ids otherwise. Requires a loaded config.
     */
    public static QfqAdInfo loadPositionAd(String positionCode, String channelName, int adType) {
        QfqAdInfo qfqAdInfo = null;
        QfqAdConfig.PositionBean positionBean = findPosition(AdManager.getInstance().getAdConfig().getPosition(), positionCode);
        if (positionBean != null) {
            qfqAdInfo = loadChannelAd(positionBean, channelName, adType);
        } else {
            qfqAdInfo = loadPlatformAd(channelName, adType);
        }
        return qfqAdInfo;
    }

    /**
     * Returns the first position whose code equals positionCode, or null for a null or empty list.
     * A null positionCode never matches, but every bean must carry a non-null code because equals
     * is called on it.
     */
    public static QfqAdConfig.PositionBean findPosition(List<QfqAdConfig.PositionBean> positionBeans, String positionCode) {
        if (positionBeans != null && positionBeans.size() > 0) {
            for (QfqAdConfig.PositionBean bean : positionBeans) {
                if (bean.getCode().equals(positionCode)) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * Collects the configured csj, ks and gdt channels, in config order, except the one passed in.
     * A channel listed twice in the platform list appears twice, doubling its chance in
     * pickRandom.
     */
    public static List<String> getChannelList(String channel) {
        List<String> channels = new ArrayList<>();

        if (AdManager.getInstance().getAdConfig() != null && AdManager.getInstance().getAdConfig().getPlatform() != null) {
            if (AdManager.getInstance().getAdConfig().getPlatform().size() > 0) {
                for (QfqAdConfig.PlatformBean platformBean : AdManager.getInstance().getAdConfig().getPlatform()) {
                    if (platformBean.getChannel().equals(channel)) {
                        continue;
                    }
                    if (platformBean.getChannel().equals("csj") || platformBean.getChannel().equals("ks")) {
                        channels.add(platformBean.getChannel());
                    } else if (platformBean.getChannel().equals("gdt")) {
                        channels.add(platformBean.getChannel());
                    }
                }
            }
        }
        return channels;
    }

    /**
     * Uses the whole id field of the matching platform entry as is, not through pickId. A
     * comma-separated field is therefore passed on unsplit, and render type is always 0. An empty
     * field or an unmatched channel returns null.
     */
    public static QfqAdInfo loadFallbackAd(int adType, String channelMain) {
        QfqAdInfo adInfo = null;
        QfqAdConfig.AdConfigModel adConfigModel = AdManager.getInstance().getAdConfig();
        QfqAdConfig.PlatformBean platformBean = null;
        if (adConfigModel != null && AdManager.getInstance().getAdConfig().getPlatform() != null && AdManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean platformBeanItem : AdManager.getInstance().getAdConfig().getPlatform()) {
                if (platformBeanItem.getChannel().equals(channelMain)) {
                    platformBean = platformBeanItem;
                    break;
                }
            }
        }
        if (platformBean != null) {
            if (adType == 0) {
                if (!DeviceInfoUtil.isNullOrEmpty(platformBean.getFeed())) {
                    adInfo = new QfqAdInfo(platformBean.getFeed(), channelMain, 0);
                }
            } else if (adType == 1) {
                if (!DeviceInfoUtil.isNullOrEmpty(platformBean.getSplash())) {
                    adInfo = new QfqAdInfo(platformBean.getSplash(), channelMain, 0);
                }
            } else if (adType == 2) {
                if (!DeviceInfoUtil.isNullOrEmpty(platformBean.getBanner())) {
                    adInfo = new QfqAdInfo(platformBean.getBanner(), channelMain, 0);
                }
            } else if (adType == 3) {
                if (!DeviceInfoUtil.isNullOrEmpty(platformBean.getInteraction())) {
                    adInfo = new QfqAdInfo(platformBean.getInteraction(), channelMain, 0);
                }
            } else if (adType == 4) {
                if (!DeviceInfoUtil.isNullOrEmpty(platformBean.getReward())) {
                    adInfo = new QfqAdInfo(platformBean.getReward(), channelMain, 0);
                }
            } else if (adType == 5) {
                if (!DeviceInfoUtil.isNullOrEmpty(platformBean.getFullscreen())) {
                    adInfo = new QfqAdInfo(platformBean.getFullscreen(), channelMain, 0);
                }
            }
        }
        return adInfo;
    }

    /**
     * Builds info from the position's id field for the given channel, which must be non-null. "dk"
     * gets an id but keeps render type 0. "to" and any unlisted channel leave the id null, so the
     * result is null and no board or description fields are applied.
     */
    public static QfqAdInfo loadChannelAd(QfqAdConfig.PositionBean positionBean, String channel, int adType) {
        QfqAdInfo qfqAdInfo = null;
        String id = null;
        int renderType = 0;
        if (channel.equals("csj")) {
            id = pickId(channel, positionBean.getCsj(), adType);
            renderType = positionBean.getCsjRenderType();
        } else if (channel.equals("gdt")) {
            id = pickId(channel, positionBean.getGdt(), adType);
            renderType = positionBean.getGdtRenderType();
        } else if (channel.equals("dk")) {
            id = pickId(channel, positionBean.getDk(), adType);
        } else if (channel.equals("official")) {
            id = pickId(channel, positionBean.getOfficial(), adType);
            renderType = positionBean.getOfficialRenderType();
        } else if (channel.equals("ks")) {
            id = pickId(channel, positionBean.getKs(), adType);
            renderType = positionBean.getKsRenderType();
        } else if (channel.equals("ow")) {
            id = pickId(channel, positionBean.getOw(), adType);
            renderType = positionBean.getOwRenderType();
        }
        if (id != null) {
            qfqAdInfo = new QfqAdInfo(id, channel, renderType);
            //设置自定义广告名字
            if (!DeviceInfoUtil.isNullOrEmpty(positionBean.getBoardName())) {
                qfqAdInfo.setAdModuleName(positionBean.getBoardName());
            }
            if (!DeviceInfoUtil.isNullOrEmpty(positionBean.getBoardToken())) {
                qfqAdInfo.setAdModule(positionBean.getBoardToken());
            }
            //设置描述
            if (!DeviceInfoUtil.isNullOrEmpty(positionBean.getDesc())) {
                qfqAdInfo.setDesc(positionBean.getDesc());
            }
        }
        return qfqAdInfo;
    }

    /**
     * A single id with no comma is returned directly. For a list, the index is the persisted opr
     * count for this channel and type, clamped to the range. For example, with "a,b,c" a count of
     * 1 gives "b", a count of 5 gives "c", and a negative count gives "a". String.split drops
     * trailing empty parts, so "a,b," is read as [a, b].
     */
    public static String pickId(String channel, String idsStr, int adType) {
        if (DeviceInfoUtil.isNullOrEmpty(idsStr)) {
            return null;
        }
        if (!idsStr.contains(",")) {
            return idsStr;
        }
        List<String> ids = Arrays.asList(idsStr.split(","));
        String id = null;
        if (ids != null && ids.size() > 0) {
            int count = getOprCount(channel, adType);
            count = count >= 0 ? count : 0;
            if (count >= ids.size()) {
                id = ids.get(ids.size() - 1);
            } else {
                id = ids.get(count);
            }
        }
        return id;
    }

    /**
     * 获取 Opr统计
     */
    public static int getOprCount(String channel, int adType) {
        // The store key joins the channel and the ad type with no separator. For example, channel
        // "gdt" and type 3 read "opr_gdt3". An empty channel short-circuits to index 0.
        if (DeviceInfoUtil.isNullOrEmpty(channel)) {
            return 0;
        }
        String name = "opr_" + channel + adType;
        return AdIndexManager.getStoredInt(name);
    }

    /**
     * Translates numeric channel codes from newPriority into channel names. Any code outside 1, 2,
     * 3, 4, 5, 8 and 10 returns null. Case 2 is last, so it needs no break.
     */
    public static String channelName(int type) {
        String name = null;

        switch (type) {
            case 1: {
                name = "official";
                break;
            }

            case 3: {
                name = "gdt";
                break;
            }

            case 5: {
                name = "to";
                break;
            }

            case 8: {
                name = "ks";
                break;
            }

            case 10: {
                name = "ow";
                break;
            }

            case 4: {
                name = "dk";
                break;
            }

            case 2: {
                name = "csj";
            }
        }
        return name;
    }

    /**
     * Returns the position's originality style for a channel, but only with the probability that
     * the channel's originality value gives as a percentage. Requires a loaded config, and a
     * non-null originalities object whenever the channel matches one of the seven names.
     */
    public static int getOriginalityStyle(String position, String channel) {
        QfqAdConfig.PositionBean positionBean = findPosition(AdManager.getInstance().getAdConfig().getPosition(), position);
        int style = 0;
        int original = 0;
        if (positionBean != null && channel != null) {
            if (channel.equals("csj")) {
                style = positionBean.getOriginalities().getCsjStyle();
                original = positionBean.getOriginalities().getCsj();
            } else if (channel.equals("gdt")) {
                style = positionBean.getOriginalities().getGdtStyle();
                original = positionBean.getOriginalities().getGdt();
            } else if (channel.equals("dk")) {
                style = positionBean.getOriginalities().getDkStyle();
                original = positionBean.getOriginalities().getDk();
            } else if (channel.equals("official")) {
                style = positionBean.getOriginalities().getOfficialStyle();
                original = positionBean.getOriginalities().getOfficial();
            } else if (channel.equals("to")) {
                style = positionBean.getOriginalities().getToStyle();
                original = positionBean.getOriginalities().getTo();
            } else if (channel.equals("ks")) {
                style = positionBean.getOriginalities().getKsStyle();
                original = positionBean.getOriginalities().getKs();
            } else if (channel.equals("ow")) {
                style = positionBean.getOriginalities().getOwStyle();
                original = positionBean.getOriginalities().getOw();
            }
            // Math.random()*100 cast to int falls in 0 to 99. With original at 30, the style
            // survives for draws 0 to 29, a 30 percent chance. A value of 100 or more always keeps
            // it, and 0 or less always clears it. The empty branch keeps the style as read.
            if (original > 0 && original > (int) (Math.random() * 100)) {

            } else {
                style = 0;
            }
        }
        return style;
    }

    /**
     * Only reward (4) and fullscreen (5) have counters, stored in the MMKV default instance under
     * "video_count_" plus the type. Every other type returns -1.
     */
    public static int getVideoCount(int adType) {
        if (adType == 4 || adType == 5) {
            String key = "video_count_" + adType;
            return MMKV.defaultMMKV().decodeInt(key);
        } else {
            return -1;
        }
    }

    /**
     * Reads, adds one, and writes back. A negative stored value is written back unchanged, and
     * other ad types are ignored.
     */
    public static void incrementVideoCount(int adType) {
        if (adType == 4 || adType == 5) {
            String key = "video_count_" + adType;
            int count = getVideoCount(adType);
            count = count >= 0 ? count + 1 : count;
            MMKV.defaultMMKV().encode(key, count);
        }
    }

    /**
     * Checks the enable flag for the ad type's slot, using the same codes as loadPlatformAd. A
     * positive value means enabled. Unknown types return false, and unitedEnable must be non-null
     * for types 0 to 5.
     */
    public static boolean isAdTypeEnabled(int adType, QfqAdConfig.UnitedEnable unitedEnable) {
        boolean enable = false;
        switch (adType) {
            case 2: {
                if (unitedEnable.getBannerEnable() > 0) {
                    enable = true;
                }
                break;
            }

            case 0: {
                if (unitedEnable.getFeedEnable() > 0) {
                    enable = true;
                }
                break;
            }

            case 4: {
                if (unitedEnable.getRewardEnable() > 0) {
                    enable = true;
                }
                break;
            }

            case 5: {
                if (unitedEnable.getFullscreenEnable() > 0) {
                    enable = true;
                }
                break;
            }

            case 3: {
                if (unitedEnable.getInteractionEnable() > 0) {
                    enable = true;
                }
                break;
            }

            case 1: {
                if (unitedEnable.getSplashEnable() > 0) {
                    enable = true;
                }
                break;
            }
        }
        return enable;
    }

    /**
     * Returns the first priority entry whose type equals adType, or null when none matches or the
     * list is null or empty.
     */
    public static QfqAdConfig.PriorityBean findPriority(List<QfqAdConfig.PriorityBean> priorityBeans, int adType) {
        QfqAdConfig.PriorityBean adTypeBean = null;
        if (priorityBeans != null && priorityBeans.size() > 0) {
            for (QfqAdConfig.PriorityBean bean : priorityBeans) {
                if (bean.getType() == adType) {
                    adTypeBean = bean;
                    break;
                }
            }
        }
        return adTypeBean;
    }

    /**
     * Returns the app key of the first platform entry for the channel. Returns null when the
     * config or platform list is missing or no entry matches.
     */
    public static String getAppKey(String channel) {
        String appKey = null;
        if (AdManager.getInstance().getAdConfig() != null && AdManager.getInstance().getAdConfig().getPlatform() != null && AdManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean item : AdManager.getInstance().getAdConfig().getPlatform()) {
                if (item.getChannel().equals(channel)) {
                    appKey = item.getAppKey();
                    break;
                }
            }
        }

        return appKey;
    }

    /**
     * Same lookup as getAppKey, but returns the entry's id. The local named appKey holds that id.
     */
    public static String getPlatformId(String channel) {
        String appKey = null;
        if (AdManager.getInstance().getAdConfig() != null && AdManager.getInstance().getAdConfig().getPlatform() != null && AdManager.getInstance().getAdConfig().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean item : AdManager.getInstance().getAdConfig().getPlatform()) {
                if (item.getChannel().equals(channel)) {
                    appKey = item.getId();
                    break;
                }
            }
        }
        return appKey;
    }

    public static boolean alwaysTrue(int adType, String key) {
        return true;
    }

    public static float noopFloatLong(int i, long j, int i2) {
        return 0.0917232F;
    }

    public static String noopString(int i, double d, int i2) {
        return "Vpftrsar";
    }

    public static float noopFloat() {
        return 0.96066487f;
    }

    public static double noopDouble(double d, boolean flag, String s) {
        return 0.5079390001778334;
    }
}
