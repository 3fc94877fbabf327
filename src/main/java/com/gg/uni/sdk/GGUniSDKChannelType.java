/*
 * Lists the distribution channels the SDK can report, each holding a lowercase string key, and
 * converts between them: findByName turns a key back into a constant, and channelToInt turns a
 * constant into a numeric code. Both lookups are written out by hand, so a new constant has to be
 * added to each of them, or findByName returns TYPE_UNKNOWN for its key and channelToInt returns
 * -1.
 */
package com.gg.uni.sdk;

public enum GGUniSDKChannelType {
    TYPE_UNKNOWN("unknown"),//未知
    TYPE_HUAWEI("huawei"),//华为
    TYPE_OPPO("oppo"),//Oppo
    TYPE_YINGYONGBAO("yingyongbao"),//应用宝
    TYPE_VIVO("vivo"),//vivo
    TYPE_XIAOMI("xiaomi"),//小米
    TYPE_BILIBILI("bilibili"),//哔哩哔哩
    TYPE_DOMESTIC("gg_domestic"),//国内渠道
    TYPE_M4399("m4399"),//4399
    TYPE_JIUYOU("jiuyou"),//九游
    TYPE_MEIZU("meizu"),//魅族
    TYPE_LENOVO("lenovo"),//联想
    TYPE_COOLPAD("coolpad"),//酷派
    TYPE_SINA("sina"),//新浪
    TYPE_AMIGO("amigo"),//金立
    TYPE_NUBIA("nubia"),//努比亚
    TYPE_BAIDU("baidu"),//百度
    TYPE_QIHOO("qihoo"),//奇虎360
    TYPE_BYTEDANCE("bytedance"),//字节跳动
    TYPE_NETEASE("netease"),//网易
    TYPE_LEIDIAN("leidian"),//雷电游戏中心
    TYPE_BLACKSHARK("blackshark"),//黑鲨
    TYPE_MEITU("meitu"),//美图
    TYPE_WUFAN("wufan"),//wufan
    TYPE_KUAIKAN("kuaikan"),//快看
    TYPE_QUICK("quick"),//quick
    ;

    /**
     * Not the same as Enum.name(): for TYPE_QUICK, name() gives "TYPE_QUICK" while this field and
     * getName give "quick".
     */
    private String name;

    GGUniSDKChannelType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Matches by exact, case-sensitive String.equals against each key; "Quick" or "quick " fall
     * through to TYPE_UNKNOWN, as does null, because the constant's key is always the receiver of
     * equals.
     */
    public static GGUniSDKChannelType findByName(String name) {
        if (TYPE_HUAWEI.name.equals(name)) {
            return TYPE_HUAWEI;
        } else if (TYPE_OPPO.name.equals(name)) {
            return TYPE_OPPO;
        } else if (TYPE_YINGYONGBAO.name.equals(name)) {
            return TYPE_YINGYONGBAO;
        } else if (TYPE_VIVO.name.equals(name)) {
            return TYPE_VIVO;
        } else if (TYPE_XIAOMI.name.equals(name)) {
            return TYPE_XIAOMI;
        } else if (TYPE_BILIBILI.name.equals(name)) {
            return TYPE_BILIBILI;
        } else if (TYPE_DOMESTIC.name.equals(name)) {
            return TYPE_DOMESTIC;
        } else if (TYPE_M4399.name.equals(name)) {
            return TYPE_M4399;
        }else if (TYPE_JIUYOU.name.equals(name)) {
            return TYPE_JIUYOU;
        } else if (TYPE_NUBIA.name.equals(name)) {
            return TYPE_NUBIA;
        } else if (TYPE_BAIDU.name.equals(name)) {
            return TYPE_BAIDU;
        } else if (TYPE_MEIZU.name.equals(name)) {
            return TYPE_MEIZU;
        } else if (TYPE_LENOVO.name.equals(name)) {
            return TYPE_LENOVO;
        } else if (TYPE_COOLPAD.name.equals(name)) {
            return TYPE_COOLPAD;
        } else if (TYPE_SINA.name.equals(name)) {
            return TYPE_SINA;
        } else if (TYPE_AMIGO.name.equals(name)) {
            return TYPE_AMIGO;
        } else if (TYPE_QIHOO.name.equals(name)) {
            return TYPE_QIHOO;
        } else if (TYPE_BYTEDANCE.name.equals(name)) {
            return TYPE_BYTEDANCE;
        } else if (TYPE_NETEASE.name.equals(name)) {
            return TYPE_NETEASE;
        } else if (TYPE_LEIDIAN.name.equals(name)) {
            return TYPE_LEIDIAN;
        } else if (TYPE_BLACKSHARK.name.equals(name)) {
            return TYPE_BLACKSHARK;
        } else if (TYPE_MEITU.name.equals(name)) {
            return TYPE_MEITU;
        } else if (TYPE_WUFAN.name.equals(name)) {
            return TYPE_WUFAN;
        } else if (TYPE_KUAIKAN.name.equals(name)) {
            return TYPE_KUAIKAN;
        } else if (TYPE_QUICK.name.equals(name)) {
            return TYPE_QUICK;
        }
        // Unmatched input ends here instead of throwing as valueOf would; "unknown" also lands
        // here since no branch tests TYPE_UNKNOWN.
        return TYPE_UNKNOWN;
    }

    /**
     * Maps a constant to the integer code held in the switch; the codes follow neither declaration
     * order nor ordinal, so they can only be read from the cases.
     */
    public static int channelToInt(GGUniSDKChannelType ggUniSDKChannelType) {
        // A null argument gives 0, distinct from the -1 of an unmapped constant; switching on null
        // would otherwise throw NullPointerException.
        if (ggUniSDKChannelType == null) {
            return 0;
        }
        // The initial 0 is always overwritten, since every path through the switch, default
        // included, assigns channel.
        int channel = 0;
        switch (ggUniSDKChannelType) {
            case TYPE_HUAWEI:
                channel = 7;
                break;
            case TYPE_OPPO:
                channel = 11;
                break;
            case TYPE_VIVO:
                channel = 12;
                break;
            case TYPE_YINGYONGBAO:
                channel = 13;
                break;
            case TYPE_XIAOMI:
                channel = 43;
                break;
            case TYPE_BILIBILI:
                channel = 16;
                break;
            case TYPE_M4399:
                channel = 19;
                break;
            case TYPE_JIUYOU:
                channel = 57;
                break;
            case TYPE_NUBIA:
                channel = 60;
                break;
            case TYPE_BAIDU:
                channel = 4;
                break;
            case TYPE_MEIZU:
                channel = 10;
                break;
            case TYPE_LENOVO:
                channel = 9;
                break;
            case TYPE_COOLPAD:
                channel = 42;
                break;
            case TYPE_AMIGO:
                channel = 8;
                break;
            case TYPE_QIHOO:
                channel = 5;
                break;
            case TYPE_BYTEDANCE:
                channel =37;
                break;
            case TYPE_NETEASE:
                channel =61;
                break;
            case TYPE_LEIDIAN:
                channel =63;
                break;
            case TYPE_BLACKSHARK:
                channel =62;
                break;
            case TYPE_MEITU:
                channel =35;
                break;
            case TYPE_WUFAN:
                channel =64;
                break;
            case TYPE_KUAIKAN:
                channel =17;
                break;
            // Example: findByName("quick") gives TYPE_QUICK, which this case maps to 70.
            case TYPE_QUICK:
                channel =70;
                break;
            // TYPE_UNKNOWN and TYPE_DOMESTIC, among others, have no case and land here; for
            // example findByName("gg_domestic") yields TYPE_DOMESTIC, which maps to -1.
            default:
                channel = -1;
                break;
        }
        return channel;
    }

}
