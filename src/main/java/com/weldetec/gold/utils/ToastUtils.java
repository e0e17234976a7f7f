/*
 * Shows messages through one Toast created on first use and reused afterwards: later calls only
 * replace its text, reset the duration to short and show it again.
 */
package com.weldetec.gold.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例Toast工具，防止Toast长时间弹出
 */
public class ToastUtils {
    private Toast toast;
    private static ToastUtils instance;

    /**
     * Builds the single instance on its first call and returns the same one thereafter.
     */
    public static ToastUtils getInstant(){
        if(instance == null){
            instance = new ToastUtils();
        }
        return instance;
    }

    /**
     * msg is a string resource id, passed to makeText or setText.
     */
    public void show(Context context,int msg){
        if(toast == null){
            // The application context of the first caller is kept for every later message.
            toast = Toast.makeText(context.getApplicationContext(),msg,Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public void show(Context context,CharSequence msg){
        if(toast == null){
            toast = Toast.makeText(context.getApplicationContext(),msg,Toast.LENGTH_SHORT);
        }else{
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
