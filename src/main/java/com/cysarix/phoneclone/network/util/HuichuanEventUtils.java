package com.cysarix.phoneclone.network.util;

import android.util.Log;

import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.cysarix.phoneclone.network.api.AdReportApi;
import com.cysarix.phoneclone.network.model.HttpData;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

/**
 * Reports ad events to the server.
 */
public class HuichuanEventUtils {

    /** Passed for an argument that does not apply; that field is then not set. */
    public static final int INVALIDDATA = -1;

    /**
     * Posts an AdReportApi with the cached OAID. priorityType is the event, adType the kind of ad
     * shown (2 interstitial, 5 banner), adEcpm its shown price. May be called from any thread.
     */
    public static void doAdReport(int priorityType, int adType, String adEcpm) {
        AdReportApi api = new AdReportApi();
        if (priorityType != INVALIDDATA) {
            api.setPriorityType(priorityType);
        }
        if (adType != INVALIDDATA) {
            api.setAdType(adType);
        }
        api.setAdEcpm(adEcpm);
        api.setOaid(CommonDataCacheUtils.getData("local_oaid", ""));
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).request(new OnHttpListener<HttpData<Boolean>>() {
            @Override
            public void onSucceed(HttpData<Boolean> data) {
                Log.d("HuichuanEventUtils", "doAdReport success");
            }

            @Override
            public void onFail(Exception e) {
                Log.d("HuichuanEventUtils", "doAdReport Exception=" + e.getMessage());
            }
        });
    }
}
