/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.cysarix.phoneclone.util;

import android.widget.Toast;

import com.cysarix.phoneclone.MyApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
