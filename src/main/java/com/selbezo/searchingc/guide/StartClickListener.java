/*
 * Handles the start button on the last guide page. It records that the guide has been seen, frees
 * the shared guide bitmap and replaces the guide with IndexActivity.
 */
package com.selbezo.searchingc.guide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.selbezo.activity.IndexActivity;
import com.selbezo.image.util.SharedBitmap;

final class StartClickListener implements View.OnClickListener {
    final GuidePagerAdapter adapter;

    StartClickListener(GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // This is the file and key SplashActivity reads, so later launches skip the guide.
        SharedPreferences preferences = adapter.activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the flag is stored before IndexActivity is started.
        SharedPreferences.Editor editor = preferences.edit();
        //存入数据
        editor.putBoolean("isFirstIn", false);
        //提交修改
        editor.commit();
        Log.i("第一次开启程序", "第一次开启");
        // The isRecycled check keeps recycle() from running on a bitmap that is already recycled.
        if (!SharedBitmap.bitmap.isRecycled()) {
            SharedBitmap.bitmap.recycle();
            System.gc();
        }
        //跳转
        Intent intent = new Intent(adapter.activity, IndexActivity.class);
        adapter.activity.startActivity(intent);
        adapter.activity.finish();
    }
}
