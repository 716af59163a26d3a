/*
 * Wraps one MMKV store, opened by the ID "CommonData" on every call, as a typed key-value cache
 * for settings, ad switches and the user's selection lists. The typed getData overloads are chosen
 * by the type of the default value, while the single-argument getData picks a type from a suffix
 * found in the key. Boolean reads of ad keys are gated by the stored IS_LOOK_XIEYI_BOOL flag.
 * putData stores primitives and Strings natively and any other non-null object as Gson JSON text,
 * and the list and file-total helpers build on these calls with keys from CommonDataKey.
 */
package com.cysarix.phoneclone.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.bean.Video;

import java.util.List;

public class CommonDataCacheUtils {
    private static final String COMMONDATAKEY = "CommonData";


    //根据key的后缀决定读取的数据类型
    public static Object getData(String key) {
        // Uses contains, not endsWith, and tests the suffixes in this order, so the first match
        // wins; "startaddtime_long" reads as a long, 0 when absent, while a key with no known
        // suffix, such as "version_code", falls through to the empty-String result.
        if (key.contains(CommonDataKey.POSTFIX_STR)) {
            return getString(key);
        } else if (key.contains(CommonDataKey.POSTFIX_INT)) {
            return getInteger(key);
        } else if (key.contains(CommonDataKey.POSTFIX_LONG)) {
            return getLong(key);
        } else if (key.contains(CommonDataKey.POSTFIX_FLOAT)) {
            return getFloat(key);
        } else if (key.contains(CommonDataKey.POSTFIX_DOUBLE)) {
            return getDouble(key);
        } else if (key.contains(CommonDataKey.POSTFIX_BOOL)) {
            return getBoole(key);
        }

        return "";
    }

    public static String getData(String key, String defValue) {
        return getString(key, defValue);
    }

    public static int getData(String key, int defValue) {
        return getInteger(key, defValue);
    }

    /**
     * The overload is chosen by the default's static type: getData(key, 0) reads an int and
     * getData(key, 0L) a long, so the default must match the type written with putData.
     */
    public static long getData(String key, long defValue) {
        return getLong(key, defValue);
    }

    public static float getData(String key, float defValue) {
        return getFloat(key, defValue);
    }

    public static double getData(String key, double defValue) {
        return getDouble(key, defValue);
    }

    public static boolean getData(String key, boolean defValue) {
        //如果是广告的key,要判断是否查看了协议
        if (CommonDataKey.isGuangGaoKey(key)) {
            // IS_LOOK_XIEYI_BOOL is not itself an ad key, so this nested read goes straight to
            // getBoole and cannot recurse.
            boolean is_look_xieyi = getData(CommonDataKey.IS_LOOK_XIEYI_BOOL, false);
            if (is_look_xieyi) {
                // When that flag is stored true, every ad key reads false, whatever its stored
                // value or the default passed in.
                return false;
            }
        }
        return getBoole(key, defValue);
    }

    public static <T> T getData(String key, Class<T> type) {
        // Expects JSON written by putData(String, Object); it reads the raw string with an empty
        // default and parses it into the given class.
        return new Gson().fromJson(getString(key), type);
    }


    public static void putData(String key, Object value) {
        // A null value writes nothing, so an earlier value for the key stays. This overload is
        // picked for every reference type except String, boxed numbers included: putData(k,
        // Integer.valueOf(1)) stores the JSON text "1", not an int.
        if (value != null) {
            MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
            mkv.encode(key, new Gson().toJson(value));
        }
    }

    public static void putData(String key, boolean value) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        mkv.encode(key, value);
    }

    public static void putData(String key, int value) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        mkv.encode(key, value);
    }

    public static void putData(String key, long value) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        mkv.encode(key, value);
    }

    public static void putData(String key, float value) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        mkv.encode(key, value);
    }

    public static void putData(String key, double value) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        mkv.encode(key, value);
    }

    /**
     * A String argument picks this overload, so "abc" is stored as plain abc, while the Object
     * overload would store the quoted JSON text "\"abc\"".
     */
    public static void putData(String key, String value) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        mkv.encode(key, value);
    }


    private static String getString(String key) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        // The single-argument readers default to "", 0, 0L, 0.0f, 0.0 and false when the key is
        // absent.
        return mkv.decodeString(key, "");
    }

    private static String getString(String key, String defValue) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeString(key, defValue);
    }

    private static int getInteger(String key) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeInt(key, 0);
    }

    private static int getInteger(String key, int defValue) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeInt(key, defValue);
    }

    private static long getLong(String key) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeLong(key, 0);
    }

    private static long getLong(String key, long defValue) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeLong(key, defValue);
    }

    private static float getFloat(String key) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeFloat(key, 0.0f);
    }

    private static float getFloat(String key, float defValue) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeFloat(key, defValue);
    }

    private static double getDouble(String key) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeDouble(key, 0.0);
    }

    private static double getDouble(String key, double defValue) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeDouble(key, defValue);
    }

    private static boolean getBoole(String key) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeBool(key, false);
    }

    private static boolean getBoole(String key, boolean defValue) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        return mkv.decodeBool(key, defValue);
    }

    public static void clear() {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        // Wipes every key in this store, IS_LOOK_XIEYI_BOOL and the ad keys included, not just the
        // selection lists.
        mkv.clearAll();
    }

    public static void remove(String key) {
        MMKV mkv = MMKV.mmkvWithID(COMMONDATAKEY);
        mkv.remove(key);
    }

    /**
     * 保存选中的图片列表
     *
     * @param list
     */
    public static void putSelectImageList(List<Image> list) {
        Gson gson = new Gson();
        // The list becomes JSON text stored through the String overload of putData, so the reader
        // below gets it back as text and parses it with a TypeToken for the element type.
        String json = gson.toJson(list);
        CommonDataCacheUtils.putData(CommonDataKey.SELECTPIC, json);
    }

    public static List<Image> getSelectImageList() {
        Gson gson = new Gson();
        // A missing key yields "" before parsing; the other list readers follow the same pattern
        // with their own keys.
        String jsonList = CommonDataCacheUtils.getData(CommonDataKey.SELECTPIC, "");
        return gson.fromJson(jsonList, new TypeToken<List<Image>>() {
        }.getType());
    }

    /**
     * 保存选中的视频列表
     *
     * @param list
     */
    public static void putSelectVideoList(List<Video> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        CommonDataCacheUtils.putData(CommonDataKey.SELECTVIDEO, json);
    }

    public static List<Video> getSelectVideoList() {
        Gson gson = new Gson();
        String jsonList = CommonDataCacheUtils.getData(CommonDataKey.SELECTVIDEO, "");
        return gson.fromJson(jsonList, new TypeToken<List<Video>>() {
        }.getType());
    }

    /**
     * 保存选中的文档列表
     *
     * @param list
     */
    public static void putSelectDocList(List<FileBean> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        CommonDataCacheUtils.putData(CommonDataKey.SELECTDOC, json);
    }

    public static List<FileBean> getSelectDocList() {
        Gson gson = new Gson();
        String jsonList = CommonDataCacheUtils.getData(CommonDataKey.SELECTDOC, "");
        return gson.fromJson(jsonList, new TypeToken<List<FileBean>>() {
        }.getType());
    }

    /**
     * 保存选中的联系人列表
     *
     * @param list
     */
    public static void putSelectMobileList(List<MobileBean> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        CommonDataCacheUtils.putData(CommonDataKey.SELECTMOBILE, json);
    }

    public static List<MobileBean> getSelectMobileList() {
        Gson gson = new Gson();
        String jsonList = CommonDataCacheUtils.getData(CommonDataKey.SELECTMOBILE, "");
        return gson.fromJson(jsonList, new TypeToken<List<MobileBean>>() {
        }.getType());
    }

    /**
     * 保存选中的应用列表
     *
     * @param list
     */
    public static void putSelectAppList(List<AppBean> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        CommonDataCacheUtils.putData(CommonDataKey.SELECTAPP, json);
    }

    public static List<AppBean> getSelectAppList() {
        Gson gson = new Gson();
        String jsonList = CommonDataCacheUtils.getData(CommonDataKey.SELECTAPP, "");
        return gson.fromJson(jsonList, new TypeToken<List<AppBean>>() {
        }.getType());
    }

    /**
     * 保存选中的音乐列表
     *
     * @param list
     */
    public static void putSelectMusicList(List<FileBean> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        // Music and documents are both FileBean lists but are kept under separate keys,
        // SELECTMUSIC and SELECTDOC.
        CommonDataCacheUtils.putData(CommonDataKey.SELECTMUSIC, json);
    }

    public static List<FileBean> getSelectMusicList() {
        Gson gson = new Gson();
        String jsonList = CommonDataCacheUtils.getData(CommonDataKey.SELECTMUSIC, "");
        return gson.fromJson(jsonList, new TypeToken<List<FileBean>>() {
        }.getType());
    }

    public static void putAllFileSize(long filesize) {
        // filesize is a long, so this lands on the long putData; the getter passes 0L to reach the
        // matching long reader.
        putData(CommonDataKey.ALLFILESIZE, filesize);
    }

    public static long getAllFileSize() {
        return getData(CommonDataKey.ALLFILESIZE, 0L);
    }

    public static void putAllFileTime(long filetime) {
        putData(CommonDataKey.ALLFILETIME, filetime);
    }

    public static long getAllFileTime() {
        return getData(CommonDataKey.ALLFILETIME, 0L);
    }

    public static void putAllFileCount(long fileCount) {
        putData(CommonDataKey.ALLFILECOUNT, fileCount);
    }

    public static long getAllFileCount() {
        return getData(CommonDataKey.ALLFILECOUNT, 0L);
    }


}
