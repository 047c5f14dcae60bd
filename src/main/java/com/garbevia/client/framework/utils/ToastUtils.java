/*
 * Shows toasts built from a custom layout through a lazily created shared instance. The inflated
 * layout is held weakly in a static field and reused across calls until it is collected, after
 * which it is inflated again. Each call creates a new Toast that displays this view.
 */
package com.garbevia.client.framework.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garbevia.client.R;

import java.lang.ref.WeakReference;

@SuppressWarnings("unused")
public class ToastUtils {

    private static WeakReference<View> toastView;
    private static ToastUtils instance;

    public static ToastUtils get(){
        if(instance == null)
            instance = new ToastUtils();
        return instance;
    }

    private ToastUtils(){

    }

    public void showBlueOvalToast(Context context, String hintText, boolean isLong) {
        showBlueOvalToast(context, hintText, 0,0,0, isLong);
    }

    public void showBlueOvalToast(Context context, String hintText,int gravity,int x,int y,boolean isLong) {
        if (toastView == null || toastView.get() == null) {
            //1.获取view
            toastView = new WeakReference<>(LayoutInflater.from(context).inflate(R.layout.toast_blue_oval,null));
        }
        TextView hint = (TextView) toastView.get().findViewById(R.id.tv_hint);
        //2.生成toast
        Toast mToast = new Toast(context);
        // A gravity of 0 selects vertical centring with no offset and ignores x and y; the
        // three-argument overload relies on this by passing 0, 0, 0.
        if (gravity == 0) {
            mToast.setGravity(Gravity.CENTER_VERTICAL,0,0);
        } else {
            mToast.setGravity(gravity,x,y);
        }
        mToast.setView(toastView.get());
        if (isLong) {
            mToast.setDuration(Toast.LENGTH_LONG);
        } else {
            mToast.setDuration(Toast.LENGTH_SHORT);
        }

        //4.填充数据
        hint.setText(hintText);
        mToast.show();
    }
}
