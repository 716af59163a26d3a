package com.cysarix.phoneclone.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cysarix.phoneclone.bean.AppBean;
import com.cysarix.phoneclone.bean.FileBean;
import com.cysarix.phoneclone.bean.Image;
import com.cysarix.phoneclone.bean.MobileBean;
import com.cysarix.phoneclone.bean.Video;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.cysarix.phoneclone.util.LiveDataBus;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The old phone's side of a transfer. It listens on {@link #PORT} for one receiver, posts
 * "linksucc" when it connects and sends it everything selected, posting the percent sent on
 * "sendfilecollect". Once the receiver confirms it has saved it all, isSendFinish is set and
 * "sendfinish" posted; a broken connection posts "senderror". Stopping the service closes the
 * sockets.
 * <p>
 * What goes over the socket: the cached total size and time (longs), the number of items (int)
 * and their bytes in all (long), then for each item its kind, its name (UTF strings) and its
 * length (long) followed by its bytes. The receiver answers with one byte when it is done.
 */
public class FileSendService extends Service {

    /** The port both phones know: the QR code carries only "ip,bssid". */
    public static final int PORT = 8988;

    public static final String KIND_PIC = "pic";
    public static final String KIND_VIDEO = "video";
    public static final String KIND_DOC = "doc";
    public static final String KIND_APP = "app";
    public static final String KIND_MUSIC = "music";
    public static final String KIND_CONTACT = "contact";

    private static final String TAG = "FileSendService";

    public static boolean isSendFinish;

    private volatile ServerSocket serverSocket;
    private volatile Socket socket;
    private Thread sendThread;
    private volatile boolean stopped;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // One transfer per service: a second start while it runs changes nothing.
        if (sendThread == null) {
            isSendFinish = false;
            sendThread = new Thread(this::serve, "FileSendService");
            sendThread.start();
        }
        return START_NOT_STICKY;
    }

    private void serve() {
        try {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(PORT));
            serverSocket = server;
            if (stopped) {
                return;
            }
            socket = server.accept();
            server.close();
            LiveDataBus.get().with("linksucc").postValue("");
            send(socket);
            isSendFinish = true;
            LiveDataBus.get().with("sendfinish").postValue("");
        } catch (IOException e) {
            Log.e(TAG, "send failed", e);
            if (!stopped) {
                LiveDataBus.get().with("senderror").postValue("");
            }
        } finally {
            close();
        }
    }

    private void send(Socket socket) throws IOException {
        List<Item> items = selectedItems();
        long allBytes = 0;
        for (Item item : items) {
            allBytes += item.length;
        }
        DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
        out.writeLong(CommonDataCacheUtils.getAllFileSize());
        out.writeLong(CommonDataCacheUtils.getAllFileTime());
        out.writeInt(items.size());
        out.writeLong(allBytes);
        long sent = 0;
        int percent = -1;
        byte[] buffer = new byte[64 * 1024];
        for (Item item : items) {
            out.writeUTF(item.kind);
            out.writeUTF(item.name);
            out.writeLong(item.length);
            try (InputStream in = item.open()) {
                long left = item.length;
                while (left > 0) {
                    int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (read < 0) {
                        throw new IOException(item.name + " ended early");
                    }
                    out.write(buffer, 0, read);
                    left -= read;
                    sent += read;
                    int now = (int) (sent * 100 / allBytes);
                    if (now != percent) {
                        percent = now;
                        LiveDataBus.get().with("sendfilecollect").postValue(percent);
                    }
                }
            }
        }
        out.flush();
        // The receiver's one byte says everything is saved.
        if (new DataInputStream(socket.getInputStream()).read() < 0) {
            throw new IOException("the receiver closed before confirming");
        }
        LiveDataBus.get().with("sendfilecollect").postValue(100);
    }

    /** What the user selected, as the cache holds it; files that are gone are left out. */
    private static List<Item> selectedItems() {
        List<Item> items = new ArrayList<>();
        List<Image> images = CommonDataCacheUtils.getSelectImageList();
        if (images != null) {
            for (Image image : images) {
                addFile(items, KIND_PIC, image.name, image.path);
            }
        }
        List<Video> videos = CommonDataCacheUtils.getSelectVideoList();
        if (videos != null) {
            for (Video video : videos) {
                addFile(items, KIND_VIDEO, video.name, video.path);
            }
        }
        List<FileBean> docs = CommonDataCacheUtils.getSelectDocList();
        if (docs != null) {
            for (FileBean doc : docs) {
                addFile(items, KIND_DOC, doc.name, doc.path);
            }
        }
        List<AppBean> apps = CommonDataCacheUtils.getSelectAppList();
        if (apps != null) {
            for (AppBean app : apps) {
                addFile(items, KIND_APP, app.getName() + ".apk", app.getApkPath());
            }
        }
        List<FileBean> music = CommonDataCacheUtils.getSelectMusicList();
        if (music != null) {
            for (FileBean song : music) {
                addFile(items, KIND_MUSIC, song.name, song.path);
            }
        }
        List<MobileBean> contacts = CommonDataCacheUtils.getSelectMobileList();
        if (contacts != null && !contacts.isEmpty()) {
            StringBuilder vcard = new StringBuilder();
            for (MobileBean contact : contacts) {
                vcard.append("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:").append(contact.getName())
                        .append("\r\nTEL;TYPE=CELL:").append(contact.getTelPhone())
                        .append("\r\nEND:VCARD\r\n");
            }
            items.add(new Item(KIND_CONTACT, "contacts.vcf", null, vcard.toString().getBytes(StandardCharsets.UTF_8)));
        }
        return items;
    }

    private static void addFile(List<Item> items, String kind, String name, String path) {
        File file = path == null ? null : new File(path);
        if (file != null && file.isFile()) {
            items.add(new Item(kind, name == null || name.isEmpty() ? file.getName() : name, file, null));
        }
    }

    private synchronized void close() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.e(TAG, "close failed", e);
        }
    }

    @Override
    public void onDestroy() {
        stopped = true;
        close();
        super.onDestroy();
    }

    /** One thing to send: a file, or bytes made here (the contacts' vCard). */
    private static final class Item {
        final String kind;
        final String name;
        final File file;
        final byte[] data;
        final long length;

        Item(String kind, String name, File file, byte[] data) {
            this.kind = kind;
            this.name = name;
            this.file = file;
            this.data = data;
            this.length = file != null ? file.length() : data.length;
        }

        InputStream open() throws IOException {
            return file != null ? new FileInputStream(file) : new ByteArrayInputStream(data);
        }
    }
}
