/*
 * Plain stand-in for GDT's DownAPPConfirmPolicy (com.qq.e.ads.cfg), an ad network's setting that
 * the ad stand-in passes through its mediation. See README.
 */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
