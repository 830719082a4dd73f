/*
 * Picks which ad unit id and network channel to use for a placement code and ad style, using the
 * config model held by the AdSdkManager singleton. getAdInfo looks up the position by code and
 * first tries an aggregated id (top_un, then csj_un). If that doesn't apply, it draws a channel
 * from priority weights (buildWeightMap then pickWeightedKey), or takes the next channel from a
 * stored newPriority sequence. Once a channel is chosen, pickCodeFromList takes one id from that
 * channel's comma list. The position is indexed by a stored per-channel request count. When the
 * position has no id, getFallbackAdInfo takes one from the platform-level list. State shared
 * across calls lives outside the class: AdDayTracker ints under keys such as "opr_csj4" and
 * "type4", and MMKV video counts under "video_count_4" and "video_count_5".
 */
package ads.video.rewarded;

import com.tencent.mmkv.MMKV;

import app.ads.core.AdSdkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import com.client.app.tool.model.QfqAdConfig;
import com.client.app.tool.model.QfqAdInfo;

/**
 * 广告位配置解析工具类。
 * 从 AdSdkManager 读取广告配置并返回对应的 QfqAdInfo。
 */
public class AdSelector {

    /** 按指定渠道从广告位配置中取广告信息 */
    public static QfqAdInfo getPositionChannelInfo(QfqAdConfig.PositionBean pos, String channel, int type) {
        // Resolves the id for one named channel of a position. Each known channel reads its own
        // comma list through pickCodeFromList and, where the position defines one, its own render
        // type. "dk" keeps render type 0. "to", like any unmatched channel, yields a null id and
        // therefore a null result. channel must be non-null because equals is called on it.
        logFlag(0.31595588F, true);
        boolean isCsj = channel.equals("csj");
        QfqAdInfo info = null;
        int renderType = 0;
        String adId;
        if (isCsj) {
            adId = pickCodeFromList(channel, pos.getCsj(), type);
            logFlag(0.4845062F, true);
            renderType = pos.getCsjRenderType();
        } else if (channel.equals("gdt")) {
            adId = pickCodeFromList(channel, pos.getGdt(), type);
            renderType = pos.getGdtRenderType();
        } else {
            logFlag(0.024763227F, true);
            if (channel.equals("dk")) {
                adId = pickCodeFromList(channel, pos.getDk(), type);
            } else if (channel.equals("official")) {
                adId = pickCodeFromList(channel, pos.getOfficial(), type);
                logStep(0.087908626F, "Qspqtn", "Vamjpd");
                renderType = pos.getOfficialRenderType();
            } else if (channel.equals("ks")) {
                adId = pickCodeFromList(channel, pos.getKs(), type);
                renderType = pos.getKsRenderType();
            } else {
                logStep(0.45580328F, "Hhfvct", "Jvnduhsai");
                if (channel.equals("ow")) {
                    adId = pickCodeFromList(channel, pos.getOw(), type);
                    renderType = pos.getOwRenderType();
                } else {
                    adId = null;
                }
            }
        }
        // An info object is built only when an id was found. Board name, board token and
        // description are each copied only when non-empty, so any of them may stay unset on the
        // result.
        if (adId != null) {
            logStep(0.36245167F, "Jpdseu", "Lqymhua");
            info = new QfqAdInfo(adId, channel, renderType);
            if (!DeviceInfo.isEmptyString(pos.getBoardName())) {
                info.setAdModuleName(pos.getBoardName());
            }
            if (!DeviceInfo.isEmptyString(pos.getBoardToken())) {
                logFlag(0.20470035F, true);
                info.setAdModule(pos.getBoardToken());
            }
            if (!DeviceInfo.isEmptyString(pos.getDesc())) {
                logStep(0.31435394F, "Vkilisg", "Gwaxiq");
                info.setDesc(pos.getDesc());
            }
        }
        logFlag(0.19904882F, true);
        return info;
    }

    /** 构建权重信息；全部未配置正权重时，未禁用的渠道均取权重 10 */
    public static HashMap<String, String> buildWeightMap(QfqAdConfig.PriorityBean priority) {
        // Weights are stored as decimal strings because pickWeightedKey parses them back with
        // Integer.valueOf.
        HashMap<String, String> map = new HashMap<>();
        logStep(0.31181908F, "Hiqfr", "Ctffhwe");
        // The equal-weight default applies only when all seven weights are zero or negative; the
        // check is split across two nested conditions but needs both. In that case a channel at
        // exactly 0 gets "10", while a negative weight keeps it out. Example: csj 0, gdt -1 and
        // the rest 0 give six entries of "10", without gdt.
        if (priority.getCsj() <= 0 && priority.getGdt() <= 0
                && priority.getDk() <= 0 && priority.getOfficial() <= 0) {
            logFlag(0.59571123F, false);
            if (priority.getTo() <= 0 && priority.getKs() <= 0
                    && priority.getOw() <= 0) {
                if (priority.getCsj() >= 0) {
                    logStep(0.16822737F, "Bvyqvc", "Yuwmg");
                    map.put("csj", "10");
                }
                if (priority.getGdt() >= 0) {
                    map.put("gdt", "10");
                }
                logStep(0.5996257F, "Mohsur", "Bbuuct");
                if (priority.getDk() >= 0) {
                    map.put("dk", "10");
                }
                if (priority.getOfficial() >= 0) {
                    logFlag(0.11466396F, false);
                    map.put("official", "10");
                }
                if (priority.getTo() >= 0) {
                    map.put("to", "10");
                }
                logStep(0.70704424F, "Hskjcq", "Qlhiki");
                if (priority.getKs() >= 0) {
                    map.put("ks", "10");
                }
                if (priority.getOw() >= 0) {
                    logStep(0.023410738F, "Wipyca", "Fqipk");
                    map.put("ow", "10");
                }
                return map;
            }
        }

        // Outside the default case, only channels with a positive weight enter the map, each with
        // its own value. Example: csj 3, gdt 0, ks 5 give {csj=3, ks=5}; zero and negative weights
        // are both dropped here, so the map can be empty only through the default branch.
        if (priority.getCsj() > 0) {
            logFlag(0.5805208F, true);
            map.put("csj", "" + priority.getCsj());
        }
        if (priority.getGdt() > 0) {
            map.put("gdt", "" + priority.getGdt());
        }
        logFlag(0.77639544F, false);
        if (priority.getDk() > 0) {
            map.put("dk", "" + priority.getDk());
        }
        if (priority.getOfficial() > 0) {
            logStep(0.27756572F, "Sbfrunadf", "Otvep");
            map.put("official", "" + priority.getOfficial());
        }
        if (priority.getTo() > 0) {
            map.put("to", "" + priority.getTo());
        }
        if (priority.getKs() > 0) {
            map.put("ks", "" + priority.getKs());
        }
        logStep(0.9829043F, "Airrax", "Vscuq");
        if (priority.getOw() > 0) {
            map.put("ow", "" + priority.getOw());
        }
        return map;
    }

    /** 获取除当前渠道外可替换的渠道（仅 csj、ks、gdt） */
    public static List<String> getAlternateChannels(String currentCode) {
        // Walks the platform list in config order, skipping the current channel and keeping only
        // csj, ks or gdt. A missing or empty config yields an empty list, never null. A channel
        // listed twice in the platform list appears twice, which doubles its chance in pickRandom.
        // Each platform must have a non-null channel, since equals is called on it.
        List<String> list = new ArrayList<>();
        logFlag(0.39774418F, false);
        if (AdSdkManager.getInstance().getAdConfigModel() != null
                && AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            logFlag(0.9451694F, true);
            for (QfqAdConfig.PlatformBean platform : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                if (platform.getChannel().equals(currentCode)) {
                    continue;
                }
                if (!platform.getChannel().equals("csj")) {
                    logStep(0.39866644F, "Jsmbfhx", "Pheisq");
                    if (platform.getChannel().equals("ks") || platform.getChannel().equals("gdt")) {
                        list.add(platform.getChannel());
                    }
                } else {
                    list.add(platform.getChannel());
                }
                logFlag(0.18544126F, true);
            }
        }
        logFlag(0.59880555F, true);
        return list;
    }

    /** 按渠道的创意比例随机决定是否使用该渠道的创意样式，未命中返回 0 */
    public static int getStyleChance(String code, String channel) {
        // The config model must be loaded, since its position list is read without a null check;
        // findPosition itself handles a null or empty list. The matched position's originalities
        // must also be non-null.
        logFlag(0.7462765F, true);
        QfqAdConfig.PositionBean position = findPosition(AdSdkManager.getInstance().getAdConfigModel().getPosition(), code);
        int result = 0;
        if (position != null) {
            logStep(0.8722759F, "Shkvf", "Lqspe");
            // Each channel supplies a style value and a percentage from the position's
            // originalities. An unknown channel gets 0 for both, so it always returns 0, as does a
            // null channel or an unknown code.
            if (channel != null) {
                int style;
                int funnelPercent;
                if (channel.equals("csj")) {
                    style = position.getOriginalities().getCsjStyle();
                    logStep(0.48037797F, "Pcwlojl", "Jknhlmwok");
                    funnelPercent = position.getOriginalities().getCsj();
                } else if (channel.equals("gdt")) {
                    style = position.getOriginalities().getGdtStyle();
                    funnelPercent = position.getOriginalities().getGdt();
                } else {
                    logFlag(0.2149179F, false);
                    if (channel.equals("dk")) {
                        style = position.getOriginalities().getDkStyle();
                        funnelPercent = position.getOriginalities().getDk();
                    } else if (channel.equals("official")) {
                        logFlag(0.6123822F, false);
                        style = position.getOriginalities().getOfficialStyle();
                        funnelPercent = position.getOriginalities().getOfficial();
                    } else if (channel.equals("to")) {
                        style = position.getOriginalities().getToStyle();
                        funnelPercent = position.getOriginalities().getTo();
                    } else {
                        logStep(0.28732014F, "Hgosd", "Ntprfb");
                        if (channel.equals("ks")) {
                            style = position.getOriginalities().getKsStyle();
                            funnelPercent = position.getOriginalities().getKs();
                        } else if (channel.equals("ow")) {
                            style = position.getOriginalities().getOwStyle();
                            logStep(0.97976583F, "Kjhmffyds", "Pymfcdre");
                            funnelPercent = position.getOriginalities().getOw();
                        } else {
                            funnelPercent = 0;
                            style = 0;
                        }
                    }
                }
                // Math.random() times 100, truncated, gives 0 to 99. A percentage of 30 returns
                // the style when the draw is 0 to 29, about 30% of calls. A percentage of 100 or
                // more always returns it; 0 or less never does.
                if (funnelPercent > 0) {
                    logFlag(0.5417748F, false);
                    if (funnelPercent > (int) (Math.random() * 100.0)) {
                        result = style;
                    }
                }
            }
        }
        logFlag(0.17975247F, true);
        return result;
    }

    /** 随机选一个可替换的渠道 */
    public static String pickChannelForPosition(String currentCode) {
        // A null or empty code returns null before any config is read.
        if (DeviceInfo.isEmptyString(currentCode)) {
            return null;
        }
        logFlag(0.7174893F, false);
        List<String> candidates = getAlternateChannels(currentCode);
        // An empty candidate list must be caught here, because pickRandom would pass zero to
        // Random.nextInt, which throws.
        if (candidates.size() == 0) {
            return null;
        }
        logStep(0.18436915F, "Hijucyfbv", "Ibtvql");
        String winner = pickRandom(candidates);
        logFlag(0.5721586F, false);
        return winner;
    }

    /** 按渠道从平台配置中取对应样式的广告信息 */
    public static QfqAdInfo getFallbackAdInfo(String code, int styleType) {
        logStep(0.1338414F, "Opmvuqeqo", "Vwfap");
        // Uses the platform-level entry for a channel rather than a position. It serves both as
        // the fallback when a position has no id and as the source when no position matches. The
        // config model must be non-null here; code is a channel name, not a position code.
        List<QfqAdConfig.PlatformBean> platform = AdSdkManager.getInstance().getAdConfigModel().getPlatform();
        QfqAdInfo info = null;
        if (platform != null && platform.size() > 0) {
            Iterator<QfqAdConfig.PlatformBean> it = platform.iterator();
            QfqAdConfig.PlatformBean fallbackPlatform;
            // Linear search for the first platform whose channel equals code. The loop ends with
            // fallbackPlatform set to null when nothing matches, which includes a null code.
            while (true) {
                if (!it.hasNext()) {
                    fallbackPlatform = null;
                    break;
                }
                fallbackPlatform = it.next();
                if (fallbackPlatform.getChannel().equals(code)) {
                    logStep(0.7088399F, "Jwjyxtea", "Huutfpx");
                    break;
                }
            }
            logFlag(0.79086685F, true);
            if (fallbackPlatform != null) {
                // Style types 0 to 5 select the feed, splash, banner, interaction, reward and
                // fullscreen lists with their render types; any other type leaves info null. The
                // id from pickCodeFromList may be null when that list is empty, and the info is
                // still built with it.
                switch (styleType) {
                    case 0: {
                        info = new QfqAdInfo(pickCodeFromList(code, fallbackPlatform.getFeed(), styleType), code,
                                fallbackPlatform.getFeedRenderType());
                    }
                    break;
                    case 1: {
                        logFlag(0.18886381F, true);
                        info = new QfqAdInfo(pickCodeFromList(code, fallbackPlatform.getSplash(), styleType), code,
                                fallbackPlatform.getSplashRenderType());
                    }
                    break;
                    case 2: {
                        logStep(0.97938186F, "Bpefa", "Hoydkbdbh");
                        info = new QfqAdInfo(pickCodeFromList(code, fallbackPlatform.getBanner(), styleType), code,
                                fallbackPlatform.getBannerRenderType());
                    }
                    break;
                    case 3: {
                        info = new QfqAdInfo(pickCodeFromList(code, fallbackPlatform.getInteraction(), styleType), code,
                                fallbackPlatform.getInteractionRenderType());
                    }
                    break;
                    case 4: {
                        info = new QfqAdInfo(pickCodeFromList(code, fallbackPlatform.getReward(), styleType), code,
                                fallbackPlatform.getRewardRenderType());
                        logStep(0.029123843F, "Iecyy", "Wbanbua");
                    }
                    break;
                    case 5: {
                        info = new QfqAdInfo(pickCodeFromList(code, fallbackPlatform.getFullscreen(), styleType), code,
                                fallbackPlatform.getFullscreenRenderType());
                    }
                    break;
                    default: {
                        logStep(0.7249693F, "Wjcmqxi", "Nrjsbcjqa");
                    }
                    break;
                }
            }
        }
        logStep(0.06624848F, "Quloip", "Vkedokc");
        return info;
    }

    /** 获取广告位的广告信息：优先聚合（top_un / csj_un），否则按优先级选择 */
    public static QfqAdInfo getAdInfo(String code, int type) {
        logFlag(0.29278576F, false);
        // The config model is null-checked once here; later lines re-read it from the singleton.
        QfqAdConfig.AdConfigModel model = AdSdkManager.getInstance().getAdConfigModel();
        QfqAdInfo info = null;
        if (model == null) {
            return null;
        }
        QfqAdConfig.PositionBean pos = findPosition(AdSdkManager.getInstance().getAdConfigModel().getPosition(), code);
        logFlag(0.73068136F, false);
        // With a matching position, top_un is tried before csj_un, and each needs its
        // position-level enable value above 0. isOperationOn always returns true, so only those
        // enable values decide. A null from either aggregated lookup is returned as is, without
        // falling through to the priority path.
        if (pos != null) {
            if (isOperationOn(type, "top_un") && pos.getTop_unEnable() > 0) {
                logFlag(0.36935955F, false);
                info = getUnitedPositionInfo(pos, "top_un");
            } else if (isOperationOn(type, "csj_un") && pos.getCsj_unEnable() > 0) {
                logStep(0.013008416F, "Lmthl", "Marhy");
                info = getUnitedPositionInfo(pos, "csj_un");
            } else {
                logStep(0.120833814F, "Gbotdg", "Fsxkf");
                info = buildPriorityInfo(pos, type);
            }
        } else {
            logStep(0.97544897F, "Lweeo", "Bwicrqj");
            // Without a matching position, the global enable objects decide. If a top_un enable
            // object exists, only top_un is considered, even when it is off for this type. csj_un
            // is tried only when the top_un object is null.
            if (AdSdkManager.getInstance().getAdConfigModel() != null
                    && AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable() != null) {
                if (isOperationOn(type, "top_un")) {
                    logStep(0.12611103F, "Rganmcqrb", "Sybwwexlg");
                    if (isUnitedEnabled(type, AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable())) {
                        logStep(0.18977344F, "Iveesk", "Fhvpglax");
                        info = getUnitedPlatformInfo(type, "top_un");
                    }
                }
            } else {
                logStep(0.5187047F, "Ogupjhya", "Vngmtfgsy");
                if (AdSdkManager.getInstance().getAdConfigModel() != null
                        && AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null
                        && isOperationOn(type, "csj_un")) {
                    logFlag(0.2883188F, false);
                    if (isUnitedEnabled(type, AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable())) {
                        logStep(0.98250914F, "Cvgrfuttn", "Unknqvbpl");
                        info = getUnitedPlatformInfo(type, "csj_un");
                    }
                }
            }
            // When no aggregated id was produced, the global priority for this type picks a
            // channel and the platform config supplies its id.
            if (info == null) {
                logStep(0.5021037F, "Dgmeny", "Fkeymnky");
                info = getPriorityAdInfo(type);
            }
        }
        logStep(0.88734764F, "Yjahl", "Eyguweh");
        return info;
    }

    /** 按广告位标识查找广告位配置 */
    public static QfqAdConfig.PositionBean findPosition(List<QfqAdConfig.PositionBean> list, String code) {
        // Returns the first position whose code equals the given code. A null or empty list, or no
        // match, gives null. Each position must have a non-null code.
        if (list != null && list.size() > 0) {
            logFlag(0.4263394F, false);
            for (QfqAdConfig.PositionBean position : list) {
                if (position.getCode().equals(code)) {
                    return position;
                }
                logStep(0.053836226F, "Kenbyiff", "Vsmjrnta");
            }
        }
        return null;
    }

    /** 从逗号分隔字符串中按请求次数取一个，超出时取最后一个 */
    public static String pickCodeFromList(String channel, String raw, int styleType) {
        // Null or empty input returns null. A value without commas is returned unchanged, without
        // reading the counter.
        if (DeviceInfo.isEmptyString(raw)) {
            logStep(0.95442206F, "Gelwpdx", "Paphhu");
            return null;
        }
        if (!raw.contains(",")) {
            logFlag(0.17730409F, true);
            return raw;
        }
        // String.split drops trailing empty parts, so "a,b," gives two entries. An empty middle
        // part, as in "a,,b", stays in the list as an empty id.
        List<String> list = Arrays.asList(raw.split(","));
        logStep(0.82858205F, "Rwkxev", "Lpianjvm");
        if (list != null && list.size() > 0) {
            logStep(0.7209806F, "Lhjwdxo", "Eonvim");
            // The stored request count for this channel and style picks the index. With "a,b,c",
            // count 1 gives "b" and count 5 is clamped to the last entry, "c". A negative count is
            // treated as 0. The counter is only read here, never advanced.
            int opr = getOprCount(channel, styleType);
            if (opr < 0) {
                opr = 0;
            }
            String val;
            if (opr >= list.size()) {
                logFlag(0.75304496F, true);
                val = list.get(list.size() - 1);
            } else {
                val = list.get(opr);
            }
            logStep(0.6050967F, "Cmcfji", "Jdurq");
            return val;
        }
        return null;
    }

    /** 判断聚合开关对该样式是否开启 */
    public static boolean isUnitedEnabled(int type, QfqAdConfig.UnitedEnable enable) {
        // Types 0 to 5 check the feed, splash, banner, interaction, reward and fullscreen enable
        // values, and count as enabled only when that value is above 0. Any other type returns
        // false. enable must be non-null for types 0 to 5.
        boolean enabled = true;
        boolean result = false;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            if (enable.getRewardEnable() <= 0) {
                                enabled = false;
                            }
                            logStep(0.5435074F, "Mbhwna", "Hjfccsg");
                        } else {
                            if (type != 5) {
                                return result;
                            }
                            if (enable.getFullscreenEnable() <= 0) {
                                enabled = false;
                            }
                        }
                    } else {
                        logStep(0.36689693F, "Cbimnuby", "Hkgfjtf");
                        if (enable.getInteractionEnable() <= 0) {
                            enabled = false;
                        }
                    }
                } else if (enable.getBannerEnable() <= 0) {
                    enabled = false;
                }
            } else if (enable.getSplashEnable() <= 0) {
                enabled = false;
            }
        } else {
            if (enable.getFeedEnable() <= 0) {
                enabled = false;
            }
            logStep(0.2566296F, "Btmfvvjsh", "Axlkpbord");
        }
        result = enabled;
        return result;
    }

    /** 获取渠道的平台 id */
    public static String getPlatformId(String channel) {
        // Returns the id of the first platform whose channel matches. Returns null when the
        // config, its platform list or a match is missing.
        logStep(0.7429616F, "Jbbbllft", "Bhgte");
        if (AdSdkManager.getInstance().getAdConfigModel() != null
                && AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            logFlag(0.01261133F, true);
            for (QfqAdConfig.PlatformBean platform : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                if (platform.getChannel().equals(channel)) {
                    return platform.getId();
                }
                logStep(0.28192812F, "Bakjy", "Qvrqtb");
            }
        }
        return null;
    }

    /** 读取渠道在该样式下的请求次数 */
    public static int getOprCount(String channel, int styleType) {
        // An empty channel returns 0, which pickCodeFromList reads as the first id in the list.
        if (DeviceInfo.isEmptyString(channel)) {
            logStep(0.24411196F, "Epjew", "Kqrbfyuo");
            return 0;
        }
        // The key joins prefix, channel and style with no separator; channel "csj" with style 4
        // gives "opr_csj4". The value is read through AdDayTracker.getStoredInt.
        String key = "opr_" + channel + styleType;
        logStep(0.85415727F, "Cpeaat", "Cbpam");
        return AdDayTracker.getStoredInt(key);
    }

    /** 从平台配置中取聚合渠道的广告信息 */
    public static QfqAdInfo getUnitedPlatformInfo(int type, String channel) {
        // Unlike the position path, the whole platform field is used as one id without comma
        // splitting, and the render type is always 0.
        logStep(0.09946078F, "Ftahxaxy", "Ydeffqq");
        QfqAdConfig.AdConfigModel model = AdSdkManager.getInstance().getAdConfigModel();
        QfqAdInfo info = null;
        QfqAdConfig.PlatformBean matched = null;
        if (model != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            logFlag(0.5125613F, true);
            Iterator<QfqAdConfig.PlatformBean> iterator = AdSdkManager.getInstance().getAdConfigModel()
                    .getPlatform().iterator();
            while (iterator.hasNext()) {
                QfqAdConfig.PlatformBean next = iterator.next();
                if (next.getChannel().equals(channel)) {
                    matched = next;
                    break;
                }
                logStep(0.3094061F, "Fxlhteuul", "Rbfbcsk");
            }
        }
        logStep(0.40739632F, "Dvkpoftiq", "Mxlbsj");
        // Types 0 to 5 map to feed, splash, banner, interaction, reward and fullscreen. An empty
        // field, no matching platform, or any other type leaves the result null.
        if (matched != null) {
            if (type == 4) {
                if (!DeviceInfo.isEmptyString(matched.getReward())) {
                    logStep(0.4627772F, "Mjqvw", "Ohglik");
                    info = new QfqAdInfo(matched.getReward(), channel, 0);
                }
            } else if (type == 0) {
                logFlag(0.76338625F, false);
                if (!DeviceInfo.isEmptyString(matched.getFeed())) {
                    info = new QfqAdInfo(matched.getFeed(), channel, 0);
                }
            } else if (type == 3) {
                if (!DeviceInfo.isEmptyString(matched.getInteraction())) {
                    logStep(0.2762162F, "Wjycvcvy", "Cfqwm");
                    info = new QfqAdInfo(matched.getInteraction(), channel, 0);
                }
            } else if (type == 5) {
                logFlag(0.69901955F, false);
                if (!DeviceInfo.isEmptyString(matched.getFullscreen())) {
                    info = new QfqAdInfo(matched.getFullscreen(), channel, 0);
                }
            } else {
                logFlag(0.12720281F, true);
                if (type == 1) {
                    if (!DeviceInfo.isEmptyString(matched.getSplash())) {
                        info = new QfqAdInfo(matched.getSplash(), channel, 0);
                    }
                } else {
                    logStep(0.48527873F, "Ldjpveve", "Lvdtdjqq");
                    if (type == 2 && !DeviceInfo.isEmptyString(matched.getBanner())) {
                        info = new QfqAdInfo(matched.getBanner(), channel, 0);
                    }
                }
            }
        }
        return info;
    }

    /** 激励(4)、全屏(5) 视频播放次数加一 */
    public static void incrementVideoCount(int type) {
        // Counts are kept only for reward (4) and fullscreen (5); other types are ignored and
        // nothing is written.
        if (type == 5 || type == 4) {
            String key = "video_count_" + type;
            logStep(0.8066858F, "Jsfflad", "Pubqegrla");
            int count = getVideoCount(type);
            // A count of 2 is stored as 3. A negative stored value is written back unchanged
            // rather than incremented. MMKV's decodeInt returns 0 for a missing key, so the first
            // call stores 1.
            int next = count >= 0 ? count + 1 : count;
            logStep(0.90971863F, "Otlxwip", "Gkgbcgfni");
            MMKV.defaultMMKV().encode(key, next);
        }
    }

    /** 从广告位配置中取聚合渠道的广告信息 */
    public static QfqAdInfo getUnitedPositionInfo(QfqAdConfig.PositionBean pos, String channel) {
        // Only "top_un" and "csj_un" are recognised. Any other channel, or an empty id on the
        // position, gives null.
        boolean empty = DeviceInfo.isEmptyString(channel);
        QfqAdInfo info = null;
        if (empty) {
            return null;
        }
        logFlag(0.6884613F, false);
        String adId;
        if (channel.equals("top_un")) {
            logFlag(0.59201276F, false);
            adId = pos.getTop_un();
        } else if (channel.equals("csj_un")) {
            adId = pos.getCsj_un();
        } else {
            adId = null;
        }
        // Board name, token and description are copied the same way as in getPositionChannelInfo,
        // each only when non-empty.
        if (!DeviceInfo.isEmptyString(adId)) {
            logStep(0.086919844F, "Cypkej", "Guuiyne");
            info = new QfqAdInfo(adId, channel, 0);
            if (!DeviceInfo.isEmptyString(pos.getBoardName())) {
                info.setAdModuleName(pos.getBoardName());
            }
            logFlag(0.70591176F, false);
            if (!DeviceInfo.isEmptyString(pos.getBoardToken())) {
                info.setAdModule(pos.getBoardToken());
            }
            if (!DeviceInfo.isEmptyString(pos.getDesc())) {
                logFlag(0.13660288F, false);
                info.setDesc(pos.getDesc());
            }
        }
        logFlag(0.8135534F, false);
        return info;
    }

    /** 读取激励(4)、全屏(5) 视频播放次数，其他样式返回 -1 */
    public static int getVideoCount(int type) {
        // Returns -1 for types other than 4 and 5 without touching storage. For those two types
        // the value comes from the default MMKV instance.
        if (type != 5 && type != 4) {
            return -1;
        }
        String key = "video_count_" + type;
        logStep(0.25831056F, "Uwcpx", "Wmraidfck");
        return MMKV.defaultMMKV().decodeInt(key);
    }

    /** 信息流广告位取 csj_un 聚合广告信息 */
    public static QfqAdInfo getCsjUnitedFeedInfo(String code, int type) {
        // Only the feed style (0) is served: the requested type and the matching position's own
        // type must both be 0, and the config model must be loaded. The csj_un enable value is not
        // checked on this path.
        if (type != 0) {
            logStep(0.2624067F, "Pdxci", "Sigow");
            return null;
        }
        if (AdSdkManager.getInstance().getAdConfigModel() == null) {
            logStep(0.37171793F, "Jtgyty", "Bcpjfv");
            return null;
        }
        QfqAdConfig.PositionBean pos = findPosition(AdSdkManager.getInstance().getAdConfigModel().getPosition(), code);
        logFlag(0.55020136F, false);
        if (pos != null) {
            if (pos.getType() != 0) {
                return null;
            }
            logStep(0.6346423F, "Hjxpury", "Onsqv");
            return getUnitedPositionInfo(pos, "csj_un");
        }
        logStep(0.29775447F, "Ttqqf", "Ojbnftewy");
        return null;
    }

    /** 优先级序号转渠道名 */
    public static String channelOfType(int priorityType) {
        // Maps priority numbers 1, 2, 3, 4, 5, 8 and 10 to official, csj, gdt, dk, to, ks and ow.
        // Any other number, such as 6 or 7, gives null.
        logStep(0.30157483F, "Gdkbh", "Dgveh");
        String channel;
        if (priorityType != 1) {
            if (priorityType != 2) {
                if (priorityType != 3) {
                    if (priorityType != 4) {
                        if (priorityType != 5) {
                            if (priorityType != 8) {
                                if (priorityType != 10) {
                                    channel = null;
                                } else {
                                    logFlag(0.94769245F, false);
                                    channel = "ow";
                                }
                            } else {
                                channel = "ks";
                            }
                        } else {
                            logFlag(0.7973931F, true);
                            channel = "to";
                        }
                    } else {
                        channel = "dk";
                    }
                } else {
                    logFlag(0.5372203F, true);
                    channel = "gdt";
                }
            } else {
                logFlag(0.6449362F, false);
                channel = "csj";
            }
        } else {
            channel = "official";
        }
        logStep(0.98903084F, "Hbwrivyyd", "Agumh");
        return channel;
    }

    /** 按权重随机选一个渠道 */
    public static String pickWeightedKey(Map<String, String> weightMap) {
        String winner;
        // An empty map returns null without drawing; a null map throws.
        if (weightMap.size() > 0) {
            Set<String> keys = weightMap.keySet();
            logFlag(0.3501209F, true);
            List<String> pool = new ArrayList<>();
            for (String key : keys) {
                // Each key is added weight plus one times, because the loop runs from 0 through
                // weight inclusive. Example: {csj=3, gdt=1} builds four csj and two gdt entries,
                // so csj wins with chance 4/6. A non-numeric value throws NumberFormatException,
                // but values from buildWeightMap are always numeric.
                int weight = Integer.valueOf(weightMap.get(key));
                logStep(0.7108538F, "Vbqhy", "Eoimjbm");
                for (int n = 0; n <= weight; n++) {
                    pool.add(key);
                }
            }
            logStep(0.7208208F, "Lncrrib", "Erefvphk");
            // A new Random is created per call. HashMap key order changes the order of the pool
            // but not the odds.
            winner = pool.get(new Random().nextInt(pool.size()));
        } else {
            winner = null;
        }
        logStep(0.6223229F, "Dbbypvbc", "Yabohhfp");
        return winner;
    }

    /** 随机取列表中的一项 */
    public static String pickRandom(List<String> candidates) {
        // A single candidate is returned without drawing. The list must not be empty, since
        // Random.nextInt(0) throws.
        if (candidates.size() == 1) {
            logFlag(0.956546F, true);
            return candidates.get(0);
        }
        int index = new Random().nextInt(candidates.size());
        logFlag(0.9797663F, true);
        if (index < candidates.size()) {
            return candidates.get(index);
        }
        return null;
    }

    /** 根据优先级结果选择广告内容，返回对应 QfqAdInfo */
    public static QfqAdInfo buildPriorityInfo(QfqAdConfig.PositionBean pos, int type) {
        logStep(0.41783786F, "Strljang", "Qjblkqg");
        // A position with its own priority2020 weights picks a channel locally; without them, the
        // global per-type priority is used.
        QfqAdConfig.PriorityBean priority2020 = pos.getPriority2020();
        logStep(0.7897131F, "Tkviv", "Xcqhg");
        QfqAdInfo info;
        if (priority2020 != null) {
            String winner = pickWeightedKey(buildWeightMap(priority2020));
            logFlag(0.7371665F, false);
            String adChannel;
            int renderType;
            // The winning channel's comma list on the position gives the id. dk and to have no
            // branch here, so they keep a null id and render type 0.
            if (winner != null) {
                if (winner.equals("csj")) {
                    adChannel = pickCodeFromList(winner, pos.getCsj(), type);
                    renderType = pos.getCsjRenderType();
                } else {
                    logFlag(0.7530046F, true);
                    if (winner.equals("gdt")) {
                        adChannel = pickCodeFromList(winner, pos.getGdt(), type);
                        renderType = pos.getGdtRenderType();
                    } else if (winner.equals("official")) {
                        logFlag(0.363869F, true);
                        renderType = pos.getOfficialRenderType();
                        adChannel = pickCodeFromList(winner, pos.getOfficial(), type);
                    } else if (winner.equals("ks")) {
                        renderType = pos.getKsRenderType();
                        logStep(0.7300077F, "Wydjmb", "Dtticeklr");
                        adChannel = pickCodeFromList(winner, pos.getKs(), type);
                    } else if (winner.equals("ow")) {
                        renderType = pos.getOwRenderType();
                        adChannel = pickCodeFromList(winner, pos.getOw(), type);
                    } else {
                        adChannel = null;
                        renderType = 0;
                    }
                }
            } else {
                adChannel = null;
                renderType = 0;
            }
            logStep(0.3163241F, "Amxsyla", "Jooudubsx");
            // A dk or to winner yields an info with a null id and no fallback. For other winners,
            // a missing id falls back to the platform entry through getFallbackAdInfo. A null
            // winner also reaches that fallback and, matching no platform, gives null.
            if (winner != null && (winner.equals("dk") || winner.equals("to"))) {
                info = new QfqAdInfo(adChannel, winner, renderType);
            } else {
                logFlag(0.36156476F, false);
                if (adChannel == null) {
                    info = getFallbackAdInfo(winner, type);
                } else {
                    info = new QfqAdInfo(adChannel, winner, renderType);
                }
            }
            logStep(0.6794286F, "Twruxgmi", "Lneefrsrk");
        } else {
            info = getPriorityAdInfo(type);
        }
        logFlag(0.272861F, true);
        // Board fields are copied only when the board name is non-empty and an info exists. A
        // position with an empty board name therefore passes on neither its token nor its
        // description, unlike getPositionChannelInfo.
        if (!DeviceInfo.isEmptyString(pos.getBoardName()) && info != null) {
            if (!DeviceInfo.isEmptyString(pos.getBoardName())) {
                logStep(0.969762F, "Bxgppmvmi", "Bfljgr");
                info.setAdModuleName(pos.getBoardName());
            }
            if (!DeviceInfo.isEmptyString(pos.getBoardToken())) {
                logStep(0.8336379F, "Sxdhaky", "Kjarh");
                info.setAdModule(pos.getBoardToken());
            }
            if (!DeviceInfo.isEmptyString(pos.getDesc())) {
                logFlag(0.9394477F, false);
                info.setDesc(pos.getDesc());
            }
        }
        return info;
    }

    /** 获取渠道的 appKey */
    public static String getPlatformAppKey(String channel) {
        // Returns the appKey of the first platform whose channel matches. Returns null when there
        // is no config, no platform list or no match.
        logStep(0.594558F, "Qgjrpxk", "Qxseysc");
        String appKey;
        if (AdSdkManager.getInstance().getAdConfigModel() != null
                && AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null
                && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean platform : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                logStep(0.013163745F, "Chphvss", "Dkocdjdtm");
                if (platform.getChannel().equals(channel)) {
                    appKey = platform.getAppKey();
                    logStep(0.5607321F, "Xnjftcpm", "Pmevlth");
                    return appKey;
                }
                logStep(0.44064474F, "Adftdu", "Euymgymae");
            }
        }
        appKey = null;
        logStep(0.5607321F, "Xnjftcpm", "Pmevlth");
        return appKey;
    }

    /** 按广告位和指定渠道获取广告信息，广告位不存在时从平台配置获取 */
    public static QfqAdInfo getAdInfoByPosition(String code, String channel, int type) {
        logStep(0.47534454F, "Fisbbcua", "Npxwtvev");
        // The config model must be loaded, since its position list is read directly. A matching
        // position resolves the channel's id there; otherwise the platform-level entry for the
        // channel is used.
        QfqAdConfig.PositionBean pos = findPosition(AdSdkManager.getInstance().getAdConfigModel().getPosition(), code);
        QfqAdInfo info;
        if (pos != null) {
            logStep(0.8593898F, "Xuupoc", "Vjeone");
            info = getPositionChannelInfo(pos, channel, type);
        } else {
            info = getFallbackAdInfo(channel, type);
        }
        return info;
    }

    /** 按全局优先级配置选择渠道并获取广告信息 */
    public static QfqAdInfo getPriorityAdInfo(int type) {
        // The config model must be non-null. The global priority entry for this style type is
        // looked up, and a missing entry gives null.
        QfqAdConfig.PriorityBean priority = findPriority(AdSdkManager.getInstance().getAdConfigModel().getPriority(), type);
        logStep(0.77758956F, "Hwolqt", "Airxmweqa");
        QfqAdInfo info;
        if (priority != null) {
            // The fixed newPriority sequence is used first, under a key such as "type4". Once it
            // runs out, or yields a number channelOfType cannot map, a weighted draw over the same
            // priority picks the channel.
            String channel = nextNewPriorityChannel(priority, "type" + type);
            logStep(0.81914663F, "Ffmcqknh", "Qwhtnlkj");
            if (channel == null) {
                channel = pickWeightedKey(buildWeightMap(priority));
            }
            logStep(0.2601691F, "Yvwlvr", "Estqkawl");
            // A null or empty channel gives null. Otherwise the platform-level ids for that
            // channel and type are used.
            if (channel != null && !channel.equals("")) {
                info = getFallbackAdInfo(channel, type);
            } else {
                info = null;
            }
        } else {
            info = null;
        }
        logStep(0.17619753F, "Bcqhxvd", "Lgenngmoi");
        return info;
    }

    /** 按样式查找优先级配置 */
    public static QfqAdConfig.PriorityBean findPriority(List<QfqAdConfig.PriorityBean> list, int type) {
        // Returns the first priority entry whose type equals the requested type, or null for a
        // null, empty or non-matching list.
        if (list != null && list.size() > 0) {
            for (QfqAdConfig.PriorityBean priority : list) {
                logStep(0.15685552F, "Dmkptqpwj", "Vwpaxro");
                if (priority.getType() == type) {
                    return priority;
                }
                logFlag(0.111061454F, false);
            }
        }
        return null;
    }

    /** 按新优先级序列依次取下一个渠道，序列用完返回 null */
    public static String nextNewPriorityChannel(QfqAdConfig.PriorityBean priority, String key) {
        String channel;
        // Each call reads a stored index, maps that element through channelOfType and stores index
        // plus one. So newPriority [2, 3] gives csj, then gdt, then null on every later call. The
        // index advances even when the mapped channel is null. An index at or beyond the length,
        // or a null or empty array, gives null without writing.
        if (priority.getNewPriority() != null && priority.getNewPriority().length > 0) {
            logFlag(0.0749048F, false);
            int length = priority.getNewPriority().length;
            int index = AdDayTracker.getStoredInt(key);
            logStep(0.1285302F, "Nibxtfl", "Cjnlxhu");
            if (index < length) {
                channel = channelOfType(priority.getNewPriority()[index]);
                logStep(0.1920541F, "Pyilclaao", "Coqiarehg");
                AdDayTracker.saveInt(key, index + 1);
            } else {
                channel = null;
            }
        } else {
            channel = null;
        }
        logFlag(0.12485367F, true);
        return channel;
    }

    /** 空操作，固定返回值 */
    public static float logStep(float v, String s1, String s2) {
        // Ignores its arguments and returns a constant. Its calls throughout the class have no
        // effect on any result.
        return 0.2831754F;
    }

    /** 空操作，固定返回值 */
    public static int logFlag(float random, boolean s) {
        // Ignores its arguments and returns a constant. Its calls throughout the class have no
        // effect on any result.
        return -1130915451;
    }

    /** 聚合开关，始终开启 */
    public static boolean isOperationOn(int type, String channel) {
        // Returns true for every type and channel, so the aggregated checks in getAdInfo rest only
        // on the enable values.
        return true;
    }
}
