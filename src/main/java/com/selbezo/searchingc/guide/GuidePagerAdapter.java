package com.selbezo.searchingc.guide;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.catbao.search.R;

import java.util.List;

/**
 * Pages are the views passed in, and each view is its own key object.
 */
public final class GuidePagerAdapter extends PagerAdapter {
    private List views;  //用来装载分页页面集合
    Activity activity;  //用做activity的实例

    @Override
    public final int getCount() {  //获取size
        // A null list gives zero pages.
        return this.views != null ? this.views.size() : 0;
    }

    public GuidePagerAdapter(List list, Activity activity) {  //构造方法
        this.views = list;
        this.activity = activity;
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {  //判断是否是由对象生成视图
        // Identity works because instantiateItem returns the page view itself.
        return arg0 == arg1;
    }

    @Override
    public final void destroyItem(View arg0, int arg1, Object arg2) {  //销毁view
        ((ViewPager) arg0).removeView((View) this.views.get(arg1));
    }

    @Override
    public final Object instantiateItem(View arg0, int arg1) {  //实例化view
        ((ViewPager) arg0).addView((View) this.views.get(arg1), 0);
        // Only the last page gets the start listener. The button is looked up through the pager
        // after that page has been added.
        if (arg1 == this.views.size() - 1) {
            Button startWeibo = (Button) arg0.findViewById(R.id.iv_start_weibo);
            startWeibo.setOnClickListener(new StartClickListener(this));
        }
        return this.views.get(arg1);
    }

    @Override
    public final void startUpdate(View arg0) {
    }

    @Override
    public final void finishUpdate(View arg0) {
    }

    @Override
    public final void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public final Parcelable saveState() {
        // Nothing is saved, and restoreState ignores its input.
        return null;
    }

}
