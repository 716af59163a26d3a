/*
 * Defines the key strings used with CommonDataCacheUtils and decides which of them count as ad
 * keys. The POSTFIX constants are the suffixes that the single-argument
 * CommonDataCacheUtils.getData searches for to choose a value type. isGuangGaoKey marks the keys
 * whose boolean reads are forced to false once IS_LOOK_XIEYI_BOOL is stored true.
 */
package com.cysarix.phoneclone.util;

import android.text.TextUtils;

public class CommonDataKey {
    public static final String POSTFIX_STR = "_str";
    public static final String POSTFIX_INT = "_int";
    public static final String POSTFIX_LONG = "_long";
    public static final String POSTFIX_FLOAT = "_float";
    public static final String POSTFIX_DOUBLE = "_double";
    /**
     * Matched with contains, so a key holding "_bool" anywhere, not only at its end, reads as a
     * boolean.
     */
    public static final String POSTFIX_BOOL = "_bool";
    public static final String POSTFIX_OBJECT = "_object";


    public static final String FRISTOPEN_BOOL = "fristopen" + POSTFIX_BOOL;
    /**
     * These selection keys carry no suffix and hold JSON list text, read through the typed list
     * getters rather than the single-argument getData.
     */
    public static final String SELECTPIC = "selectpic";
    public static final String SELECTMUSIC = "selectmusic";
    public static final String SELECTVIDEO = "selectvideo";
    public static final String SELECTDOC = "selectdoc";
    public static final String SELECTAPP = "selectapp";
    public static final String SELECTMOBILE = "selectmobile";
    public static final String STARTADDTIME_LONG = "startaddtime" + POSTFIX_LONG;

    public static final String APP_ALL_COUNT = "app_all_count";//app总数量
    public static final String VIDEO_ALL_COUNT = "video_all_count";//video总数量
    public static final String DOC_ALL_COUNT = "doc_all_count";//doc总数量
    public static final String MOBILE_ALL_COUNT = "mobile_all_count";//mobile总数量
    public static final String PIC_ALL_COUNT = "pic_all_count";//pic总数量
    public static final String MUSIC_ALL_COUNT = "music_all_count";//music总数量

    public final static String CONNECTPAGE_BOOL = "ConnectPage" + POSTFIX_BOOL;
    /**
     * The value has no "_int" suffix, so only the typed int reader returns it; the single-argument
     * getData yields an empty String for it.
     */
    public final static String VERSION_CODE_INT = "version_code";
    public final static String FULLSCREENAD_BOOL = "FullScreenAD" + POSTFIX_BOOL;
    public final static String PROCESSPAGEWINDOWB_BOOL = "ProcessPageWindowB" + POSTFIX_BOOL;
    public final static String ConnectPageWindowD_BOOL = "ConnectPageWindowD" + POSTFIX_BOOL;
    public final static String HOMEPAGEBANNERA_BOOL = "HomePageBannerA" + POSTFIX_BOOL;
    public final static String CONNECTPAGEBANNERB_BOOL = "ConnectPageBannerB" + POSTFIX_BOOL;
    public final static String FILEPAGEREWARDA_BOOL = "FilePageRewardA" + POSTFIX_BOOL;
    public final static String CONNECTPAGEREWARDB_BOOL = "ConnectPageRewardB" + POSTFIX_BOOL;
    public final static String DOUBLEFULLSCREENAD_BOOL = "DoubleFullScreenAD" + POSTFIX_BOOL;
    public final static String HOMEPAGEWINDOWA_BOOL = "HomePageWindowA" + POSTFIX_BOOL;
    public static final String ALLFILESIZE = "allfilesize";//文件大小
    public static final String ALLFILETIME = "allfiletime";//文件时间
    public static final String ALLFILECOUNT = "allfilecount";//文件数量

    public final static String FORCELOADAD_BOOL = "ForceloadAD" + POSTFIX_BOOL;//强制广告
    public final static String DOUBLEBACKFULLSCREENAD_BOOL = "DoubleBackFullScreenAD" + POSTFIX_BOOL;

    public final static String SELECT_SPEEDMODEL_STR = "select_speedmodel" + POSTFIX_STR;//速度模式
    /**
     * The value carries no suffix, so read it with the String overload.
     */
    public final static String LOCAL_OAID_STR = "local_oaid";//本地保存的oaid

    /**
     * The value carries no suffix and is not in the ad list below, which keeps the ad gate in
     * CommonDataCacheUtils from checking itself.
     */
    public final static String IS_LOOK_XIEYI_BOOL = "is_look_xieyi";//是否已经查看协议

    public static boolean isGuangGaoKey(String key) {
        // Null or empty keys are never ad keys.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // Exact, case-sensitive matches against eleven ad keys; CONNECTPAGE_BOOL and
        // FRISTOPEN_BOOL are not among them, so their reads are never gated.
        if (key.equals(CommonDataKey.FULLSCREENAD_BOOL)
                || key.equals(CommonDataKey.PROCESSPAGEWINDOWB_BOOL)
                || key.equals(CommonDataKey.ConnectPageWindowD_BOOL)
                || key.equals(CommonDataKey.HOMEPAGEBANNERA_BOOL)
                || key.equals(CommonDataKey.CONNECTPAGEBANNERB_BOOL)
                || key.equals(CommonDataKey.FILEPAGEREWARDA_BOOL)
                || key.equals(CommonDataKey.CONNECTPAGEREWARDB_BOOL)
                || key.equals(CommonDataKey.DOUBLEFULLSCREENAD_BOOL)
                || key.equals(CommonDataKey.HOMEPAGEWINDOWA_BOOL)
                || key.equals(CommonDataKey.FORCELOADAD_BOOL)
                || key.equals(CommonDataKey.DOUBLEBACKFULLSCREENAD_BOOL)
        ) {
            return true;
        }
        return false;

    }
}
