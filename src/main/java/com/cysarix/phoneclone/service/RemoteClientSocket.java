package com.cysarix.phoneclone.service;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The new phone's side of a transfer: connects to the old phone's FileSendService at the scanned
 * address and saves every item under {@link #getSaveDir()}, one folder per kind, contacts as a
 * vCard file. The callbacks come on this thread: allFileInfo first, then progress ("NN%") by bytes
 * received, then finishSend, or error when the connection fails or breaks.
 */
public class RemoteClientSocket extends Thread {

    private static final String TAG = "RemoteClientSocket";
    private static final int CONNECT_TIMEOUT = 10 * 1000;

    private final String ipAddress;
    private final SendCallback sendCallback;
    private final Socket socket = new Socket();
    private volatile boolean disconnected;

    public RemoteClientSocket(String ipAddress, SendCallback sendCallback) {
        super("RemoteClientSocket");
        this.ipAddress = ipAddress;
        this.sendCallback = sendCallback;
    }

    /** Where received items go: PhoneClone on external storage. */
    public static File getSaveDir() {
        return new File(Environment.getExternalStorageDirectory(), "PhoneClone");
    }

    @Override
    public void run() {
        try {
            socket.connect(new InetSocketAddress(ipAddress, FileSendService.PORT), CONNECT_TIMEOUT);
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            long allSize = in.readLong();
            long allTime = in.readLong();
            int count = in.readInt();
            long allBytes = in.readLong();
            sendCallback.allFileInfo(allSize, allTime);
            long received = 0;
            int percent = -1;
            byte[] buffer = new byte[64 * 1024];
            for (int i = 0; i < count; i++) {
                String kind = in.readUTF();
                String name = in.readUTF();
                long left = in.readLong();
                try (OutputStream out = new FileOutputStream(newFile(kind, name))) {
                    while (left > 0) {
                        int read = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (read < 0) {
                            throw new IOException("the sender closed in the middle of " + name);
                        }
                        out.write(buffer, 0, read);
                        left -= read;
                        received += read;
                        int now = (int) (received * 100 / allBytes);
                        if (now != percent) {
                            percent = now;
                            sendCallback.progress(percent + "%");
                        }
                    }
                }
            }
            socket.getOutputStream().write(1);
            socket.getOutputStream().flush();
            if (percent != 100) {
                sendCallback.progress("100%");
            }
            sendCallback.finishSend();
        } catch (IOException e) {
            Log.e(TAG, "receive failed", e);
            if (!disconnected) {
                sendCallback.error();
            }
        } finally {
            disConnectToLocalServer();
        }
    }

    /** A file of the kind's folder that does not exist yet; a name taken already gets a number. */
    private static File newFile(String kind, String name) throws IOException {
        File dir = new File(getSaveDir(), new File(kind).getName());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Only the last part of the name counts, so nothing is written outside the folder.
        String fileName = new File(name).getName();
        File file = new File(dir, fileName);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, i + "_" + fileName);
        }
        return file;
    }

    public void disConnectToLocalServer() {
        if (Thread.currentThread() != this) {
            disconnected = true;
        }
        try {
            socket.close();
        } catch (IOException e) {
            Log.e(TAG, "close failed", e);
        }
    }

    public interface SendCallback {
        void finishSend();

        void error();

        void progress(String p);

        void allFileInfo(long length, long time);
    }
}
