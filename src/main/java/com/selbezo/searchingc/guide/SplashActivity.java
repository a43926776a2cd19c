/*
 * Shows the splash layout, then after one second posts a delayed message to SplashHandler. That
 * message opens the guide on first launch and IndexActivity otherwise.
 */
package com.selbezo.searchingc.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.selbezo.pathfind.StorageManager;
import com.catbao.search.R;

/**
 * 加载页
 */
public class SplashActivity extends Activity {
    /**
     * 是否第一次启动
     */
    boolean firstIn = false;
    /**
     * 启动handler
     */
    private Handler handler = new SplashHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        new StorageManager(getApplicationContext(), getResources());
        //获取SharePre参数
        SharedPreferences preferences = getSharedPreferences("first_pref", MODE_PRIVATE);
        // The flag defaults to true, so the guide is shown while no value has been stored yet;
        // StartClickListener stores false.
        firstIn = preferences.getBoolean("isFirstIn", true);
        /**
         * 跳转
         */
        if (!firstIn) {
            handler.sendEmptyMessageDelayed(1000, 1000);
        } else {
            handler.sendEmptyMessageDelayed(1001, 1000);
        }

    }

}
