/*
 * Checks the selection summary from stored selections alone: a video or contact selection is
 * written through CommonDataCacheUtils, the summary opens and Host advances 200 ms, and
 * Host.settle waits for the send button to turn on. Sending stores the totals and opens
 * ShowCodeActivity; with no active network it only toasts. Back closes the screen and clears the
 * stored selection.
 */
package com.cysarix.phoneclone.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.bean.Video;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The selection summary. */
@RunWith(RobolectricTestRunner.class)
public class SelectAllFileActivityTest {

    /**
     * Advances Host 200 ms after opening so work the screen has posted runs before the asserts.
     */
    private static SelectAllFileActivity summary() {
        SelectAllFileActivity summary = Host.open(SelectAllFileActivity.class, new Intent());
        Host.idle(200);
        return summary;
    }

    /**
     * Stores one video of the given size and a video total of 4, so the video row reads 1/4.
     */
    private static void selectVideo(long size) {
        Video video = new Video("/sdcard/a.mp4", "a.mp4");
        video.size = size;
        CommonDataCacheUtils.putSelectVideoList(Collections.singletonList(video));
        CommonDataCacheUtils.putData("video_all_count", 4);
    }

    @Test
    public void sendStoresTheTotalsAndOpensTheCodeScreen() {
        selectVideo(90_000_000);
        SelectAllFileActivity summary = summary();
        // Send is off while nothing is selected, so the test waits for it to turn on.
        Host.settle(() -> summary.findViewById(R.id.tv_sub).isEnabled());
        assertEquals("1/4", Host.text(summary, R.id.tv_video));
        // 90,000,000 bytes show as 00:00:03, matching the 3000 ms stored on send.
        assertEquals("00:00:03", Host.text(summary, R.id.tv_all_time));
        // Documents and contacts show only while the full-screen ad switch is on.
        assertEquals(View.GONE, summary.findViewById(R.id.fl_doc).getVisibility());
        assertEquals(View.GONE, summary.findViewById(R.id.fl_mobile).getVisibility());

        Host.click(summary.findViewById(R.id.tv_sub));
        Host.started(ShowCodeActivity.class);
        // Stored totals after send: 90,000,000 bytes, 3000 ms, one file.
        assertEquals(90_000_000, CommonDataCacheUtils.getAllFileSize());
        assertEquals(3000, CommonDataCacheUtils.getAllFileTime());
        assertEquals(1, CommonDataCacheUtils.getAllFileCount());
    }

    @Test
    public void sendNeedsASelectionAndContactsAloneAreOne() {
        // With nothing stored, send stays off.
        assertFalse(summary().findViewById(R.id.tv_sub).isEnabled());

        MobileBean contact = new MobileBean();
        contact.setName("Ann");
        contact.setTelPhone("1");
        // A single contact with no files still enables send.
        CommonDataCacheUtils.putSelectMobileList(Collections.singletonList(contact));
        SelectAllFileActivity summary = summary();
        Host.settle(() -> summary.findViewById(R.id.tv_sub).isEnabled());
    }

    @Test
    public void withoutNetworkSendStaysAndBackClearsTheSelection() {
        selectVideo(1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so send refuses with a toast and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        SelectAllFileActivity summary = summary();
        Host.settle(() -> summary.findViewById(R.id.tv_sub).isEnabled());
        Host.click(summary.findViewById(R.id.tv_sub));
        assertEquals("您没有连接WIFI网络", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());

        Host.click(summary.findViewById(R.id.iv_back));
        assertTrue(summary.isFinishing());
        assertNull(CommonDataCacheUtils.getSelectVideoList());
    }
}
