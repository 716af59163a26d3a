/*
 * Part of the plain stand-in for Umeng's UMConfigure (com.umeng.commonsdk). See README.
 */
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
