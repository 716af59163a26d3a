/*
 * Checks CommonDataCacheUtils under Robolectric: typed writes and reads, the one-argument read
 * whose type follows the key suffix, round trips of the selection lists, JSON storage of objects,
 * and how setting is_look_xieyi forces the two ad switches to read false. Each test writes its own
 * keys, so the order in which the tests run does not change what they read.
 */
package com.cysarix.phoneclone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;

import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.bean.MobileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The local store, and the agreement rule the ad switches rest on. */
@RunWith(RobolectricTestRunner.class)
public class CommonDataCacheUtilsTest {

    @Test
    public void typedValuesAndSuffixReads() {
        CommonDataCacheUtils.putData("count_int", 7);
        // 5_000_000_000 is beyond the int range, so this fails if a long is narrowed to int on the
        // way in or out.
        CommonDataCacheUtils.putData("size_long", 5_000_000_000L);
        CommonDataCacheUtils.putData("rate_float", 1.5f);
        CommonDataCacheUtils.putData("ratio_double", 0.125);
        CommonDataCacheUtils.putData("name_str", "x");
        CommonDataCacheUtils.putData("on_bool", true);

        assertEquals(7, CommonDataCacheUtils.getData("count_int", 0));
        // The 0L default picks the long overload; an int default would pick the int read instead.
        assertEquals(5_000_000_000L, CommonDataCacheUtils.getData("size_long", 0L));
        assertEquals(0.125, CommonDataCacheUtils.getData("ratio_double", 0.0), 0);
        // The one-argument read picks the type by the key's suffix.
        assertEquals(7, CommonDataCacheUtils.getData("count_int"));
        assertEquals(5_000_000_000L, CommonDataCacheUtils.getData("size_long"));
        // 1.5f boxes to Float and equals does not match a Double, so the suffix read must return a
        // Float, not a widened double.
        assertEquals(1.5f, CommonDataCacheUtils.getData("rate_float"));
        assertEquals(0.125, CommonDataCacheUtils.getData("ratio_double"));
        assertEquals("x", CommonDataCacheUtils.getData("name_str"));
        assertEquals(true, CommonDataCacheUtils.getData("on_bool"));
        // A key without a known suffix falls back to the empty string rather than null.
        assertEquals("", CommonDataCacheUtils.getData("no_suffix"));
    }

    @Test
    public void selectionListsRoundTrip() {
        Image image = new Image("/sdcard/DCIM/a.jpg", "a.jpg");
        image.size = 1234;
        image.isCheck = true;
        CommonDataCacheUtils.putSelectImageList(Collections.singletonList(image));
        List<Image> images = CommonDataCacheUtils.getSelectImageList();
        assertEquals(1234, images.get(0).size);
        // A stored entry matches the same file read again unchecked.
        assertTrue(images.contains(new Image("/SDCARD/DCIM/A.JPG", "a.jpg")));

        MobileBean contact = new MobileBean();
        contact.setName("Ann");
        contact.setTelPhone("123");
        contact.setCheck(true);
        CommonDataCacheUtils.putSelectMobileList(Collections.singletonList(contact));
        MobileBean fresh = new MobileBean();
        fresh.setName("Ann");
        fresh.setTelPhone("123");
        // fresh never had setCheck called, so its check flag plays no part in the match.
        assertTrue(CommonDataCacheUtils.getSelectMobileList().contains(fresh));

        // The app icon is not stored: the list survives Gson with its sizes.
        AppBean app = new AppBean();
        app.setName("Notes");
        app.setSize(42);
        app.setIcon(new ColorDrawable());
        // The same object is put twice and both entries come back, so index 1 exists.
        CommonDataCacheUtils.putSelectAppList(Arrays.asList(app, app));
        assertEquals(42, CommonDataCacheUtils.getSelectAppList().get(1).getSize());

        // Storing null makes the getter return null rather than an empty list, as does a list that
        // was never stored.
        CommonDataCacheUtils.putSelectImageList(null);
        assertNull(CommonDataCacheUtils.getSelectImageList());
        assertNull(CommonDataCacheUtils.getSelectMusicList());
    }

    @Test
    public void objectsAreStoredAsJsonAndNullKeepsTheOldValue() {
        FileBean doc = new FileBean("/sdcard/a.pdf", "a.pdf");
        CommonDataCacheUtils.putData("doc", doc);
        // The Object cast picks the object overload; a null write is ignored, so the FileBean
        // stored before can still be read.
        CommonDataCacheUtils.putData("doc", (Object) null);
        assertEquals("a.pdf", CommonDataCacheUtils.getData("doc", FileBean.class).name);
    }

    @Test
    public void adSwitchesReadOffOnceTheAgreementWasOpened() {
        CommonDataCacheUtils.putData("FullScreenAD_bool", true);
        CommonDataCacheUtils.putData("DoubleBackFullScreenAD_bool", true);
        // Before the flag is set, the switch reads as it was stored.
        assertTrue(CommonDataCacheUtils.getData("FullScreenAD_bool", false));

        CommonDataCacheUtils.putData("is_look_xieyi", true);
        // Both switches were stored true, yet they read false once the flag is set.
        assertFalse(CommonDataCacheUtils.getData("FullScreenAD_bool", false));
        assertFalse(CommonDataCacheUtils.getData("DoubleBackFullScreenAD_bool", false));
    }
}
