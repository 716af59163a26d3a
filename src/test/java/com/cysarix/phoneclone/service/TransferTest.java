package com.cysarix.phoneclone.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.cysarix.phoneclone.Host;
import com.cysarix.phoneclone.R;
import com.cysarix.phoneclone.activity.LinkingActivity;
import com.cysarix.phoneclone.activity.MainActivity;
import com.cysarix.phoneclone.activity.MainActivity1;
import com.cysarix.phoneclone.activity.SelectAllFileActivity;
import com.cysarix.phoneclone.activity.SendingActivity;
import com.cysarix.phoneclone.activity.ShowCodeActivity;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Random;

/** Showing the pairing code, sending and receiving: two phones in one process. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    /**
     * The BSSID setUp reports, which must reappear in the QR code text after the IP.
     */
    private static final String BSSID = "aa:bb:cc:dd:ee:ff";

    @Before
    public void setUp() throws IOException {
        Host.wifi(BSSID, "127.0.0.1");
        Host.grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Host.storage(true);
    }

    /**
     * Random is seeded with the size, so one size always yields the same bytes; each call gets its
     * own new temp directory, so equal names never collide.
     */
    private static File file(String name, int size) throws IOException {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File file = new File(Files.createTempDirectory("old-phone").toFile(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static ShowCodeActivity showCode() {
        return Host.open(ShowCodeActivity.class, new Intent());
    }

    /**
     * Looks only at this view's own visibility flag, not at its parents'.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Copies the bitmap into ARGB pixels and decodes it with ZXing; the drawable must be a
     * BitmapDrawable or the cast fails.
     */
    private static String decode(ImageView code) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** A receiver that connects to the old phone as soon as it listens. */
    private static Socket connect() {
        // A one-element array lets the lambda hand out the socket; settle keeps retrying until a
        // connection succeeds, that is until the old phone listens.
        Socket[] socket = new Socket[1];
        Host.settle(() -> {
            try {
                socket[0] = new Socket("127.0.0.1", FileSendService.PORT);
                return true;
            } catch (IOException e) {
                return false;
            }
        });
        return socket[0];
    }

    @Test
    public void codeHoldsIpAndBssidAndAReceiverOpensTheSendingScreen() throws Exception {
        ShowCodeActivity code = showCode();
        ImageView qr = code.findViewById(R.id.iv_code);
        // The code is drawn asynchronously, so the test waits for a drawable before decoding.
        Host.settle(() -> qr.getDrawable() != null);
        // The decoded text is the IP, a comma, then the BSSID.
        assertEquals("127.0.0.1," + BSSID, decode(qr));

        Socket receiver = connect();
        // An accepted connection makes the code screen start SendingActivity as the sender, with
        // is_send true, and finish itself.
        assertTrue(Host.follow(SendingActivity.class).getIntent().getBooleanExtra("is_send", false));
        assertTrue(code.isFinishing());
        receiver.close();
    }

    @Test
    public void withoutBssidOrNetworkNoSenderStartsUntilARefresh() throws Exception {
        // An empty BSSID makes the code screen show an error toast and start no service.
        Host.wifi("", "127.0.0.1");
        ShowCodeActivity code = showCode();
        assertEquals("获取wifi信息失败，请检查您的网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
        // The Wi-Fi is back: a refresh shows the code and a receiver can connect.
        Host.wifi(BSSID, "127.0.0.1");
        Host.click(code.findViewById(R.id.tv_ref_code));
        Socket receiver = connect();
        assertTrue(Host.follow(SendingActivity.class).getIntent().getBooleanExtra("is_send", false));
        receiver.close();

        // With no active network the code screen still draws a QR code, but with a fixed text
        // instead of IP and BSSID, shows another toast and starts no service.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ImageView qr = showCode().findViewById(R.id.iv_code);
        Host.settle(() -> qr.getDrawable() != null);
        assertEquals("噗哈哈,123", decode(qr));
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService());
    }

    @Test
    public void selectedItemsReachTheReceiverIntact() throws Exception {
        // Sizes 300,000 + 5,000 = 305,000, the total stored below with putAllFileSize.
        File picture = file("IMG_1.jpg", 300_000);
        File document = file("plan.pdf", 5_000);
        Image image = new Image(picture.getPath(), "IMG_1.jpg");
        image.size = picture.length();
        // The sender finds what to send only through these cached lists.
        CommonDataCacheUtils.putSelectImageList(Collections.singletonList(image));
        FileBean doc = new FileBean(document.getPath(), "plan.pdf");
        doc.size = document.length();
        CommonDataCacheUtils.putSelectDocList(Collections.singletonList(doc));
        MobileBean contact = new MobileBean();
        contact.setName("Ann");
        contact.setTelPhone("13800000000");
        CommonDataCacheUtils.putSelectMobileList(Collections.singletonList(contact));
        CommonDataCacheUtils.putAllFileSize(305_000);
        CommonDataCacheUtils.putAllFileTime(0);
        // The new phone went home -> new phone -> scan before reaching the link screen.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();

        // The code screen must be listening before LinkingActivity tries to connect.
        showCode();
        Intent scanned = new Intent().putExtra("ip_address", "127.0.0.1").putExtra("bssid", BSSID);
        LinkingActivity link = Host.open(LinkingActivity.class, scanned);
        // Gives the link screen time to connect before its success panel is checked.
        Host.idle(1500);
        assertTrue(shown(link, R.id.fl_success));
        Host.click(link.findViewById(R.id.tv_send));
        // Two SendingActivity instances start, the receiver's from the link screen and then the
        // sender's from the code screen; follow takes them in the order they started.
        SendingActivity receiver = Host.follow(SendingActivity.class);
        SendingActivity sender = Host.follow(SendingActivity.class);
        // Waiting for success on both sides keeps the checks below from reading files that are
        // still being written.
        Host.settle(() -> shown(receiver, R.id.fl_send_success) && shown(sender, R.id.fl_send_success));

        // Received items land in pic, doc and contact subfolders; the contact is written as a
        // vCard with CRLF line ends.
        File saved = RemoteClientSocket.getSaveDir();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(saved, "pic/IMG_1.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(document.toPath()), Files.readAllBytes(new File(saved, "doc/plan.pdf").toPath()));
        String vcard = new String(Files.readAllBytes(new File(saved, "contact/contacts.vcf").toPath()), StandardCharsets.UTF_8);
        assertTrue(vcard.contains("FN:Ann\r\nTEL;TYPE=CELL:13800000000"));
        assertEquals("100%", Host.text(receiver, R.id.tv_progress));
        // Both sides must show the same total size text.
        assertEquals(Host.text(sender, R.id.tv_all_size), Host.text(receiver, R.id.tv_all_size));

        // "Continue": the sender goes back to the summary with nothing selected, the receiver
        // back to scanning from the home screen.
        Host.click(sender.findViewById(R.id.tv_stop));
        Host.started(SelectAllFileActivity.class);
        // Pressing continue on the sender clears the cached image selection.
        assertNull(CommonDataCacheUtils.getSelectImageList());
        Host.click(receiver.findViewById(R.id.tv_stop));
        // Resuming the home screen after the receiver's continue makes it start MainActivity1 with
        // type "file".
        home.start().resume();
        assertEquals("file", Host.started(MainActivity1.class).getStringExtra("type"));
    }

    @Test
    public void brokenConnectionsEndInTheErrorPanels() throws Exception {
        // Nothing listens yet, so a SendingActivity given only an IP fails to connect and shows
        // the error panel with the continue label.
        SendingActivity lonely = Host.open(SendingActivity.class, new Intent().putExtra("ip_address", "127.0.0.1"));
        Host.settle(() -> shown(lonely, R.id.fl_send_error));
        assertEquals("继续传输", Host.text(lonely, R.id.tv_stop));

        // A 4,000,000-byte file keeps the sender busy, so closing the receiver right after
        // connecting breaks the transfer midway.
        CommonDataCacheUtils.putSelectDocList(Collections.singletonList(new FileBean(file("big.pdf", 4_000_000).getPath(), "big.pdf")));
        showCode();
        Socket receiver = connect();
        SendingActivity sender = Host.follow(SendingActivity.class);
        receiver.close();
        Host.settle(() -> shown(sender, R.id.fl_send_error));
    }

    /** Whether something listens on the old phone's port, read from the Linux host's socket tables. */
    private static boolean listening() {
        // The socket tables give the local address as hex IP, a colon and the port in four
        // upper-case hex digits, so the port is formatted the same way.
        String port = String.format(":%04X", FileSendService.PORT);
        try {
            // Both the IPv4 and IPv6 tables are read, since the listener may be bound in either.
            for (String table : new String[]{"/proc/net/tcp", "/proc/net/tcp6"}) {
                for (String line : Files.readAllLines(Paths.get(table))) {
                    // Field 1 is the local address and field 3 the state, where 0A means LISTEN;
                    // the header line's field 1 never ends with the port, so it never matches.
                    String[] fields = line.trim().split("\\s+");
                    if (fields[1].endsWith(port) && fields[3].equals("0A")) {
                        return true;
                    }
                }
            }
            return false;
        } catch (IOException e) {
            // An unreadable table fails the test instead of reading as not listening.
            throw new AssertionError(e);
        }
    }

    @Test
    public void leavingTheCodeScreenStopsListening() {
        ShowCodeActivity code = showCode();
        // Listening starts asynchronously, and the back press must end it, so both states are
        // awaited.
        Host.settle(TransferTest::listening);
        code.onBackPressed();
        Host.settle(() -> !listening());
    }
}
