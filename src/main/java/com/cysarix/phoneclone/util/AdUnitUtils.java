/*
 * Holds one ad configuration object in a static field and hands out its unit IDs, key and
 * certificate strings through static getters that read straight from it.
 */
package com.cysarix.phoneclone.util;

import com.cysarix.phoneclone.bean.AdConfigInfo;

public class AdUnitUtils {
    /**
     * Null until initAdConfig runs, so any getter called earlier throws NullPointerException; a
     * later initAdConfig call replaces the value for every caller.
     */
    private static AdConfigInfo adConfigInfo;

    public static void initAdConfig(AdConfigInfo info) {
        adConfigInfo = info;
    }

    public static String getBannerUnit(int source) {
        return adConfigInfo.getBannerUnit();
    }

    public static String getChapingUnit(int source) {
        return adConfigInfo.getChapingUnit();
    }

    public static String getJiliUnit(int source) {
        return adConfigInfo.getJiliUnit();
    }

    public static String getKaipingUnit() {
        return adConfigInfo.getKaipingUnit();
    }

    public static String getKaipingDDUnit() {
        return adConfigInfo.getKaipingDDUnit();
    }

    public static String getADId() {
        return adConfigInfo.getAdId();
    }

    public static String getADKey() {
        return adConfigInfo.getAdKey();
    }

    public static String getOaidcertificate() {
        return adConfigInfo.getOaidcertificate();
    }
}
