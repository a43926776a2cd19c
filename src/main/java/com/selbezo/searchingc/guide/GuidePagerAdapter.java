/*
 * Pages a fixed list of pre-inflated views into a ViewPager, using each view itself as the page
 * object. It wires the start button on the last page to StartClickListener.
 */
package com.selbezo.searchingc.guide;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.catbao.search.R;

import java.util.List;

public final class GuidePagerAdapter extends PagerAdapter {
    private List views;  //用来装载分页页面集合
    Activity activity;  //用做activity的实例

    @Override
    public final int getCount() {  //获取size
        return this.views != null ? this.views.size() : 0;
    }

    public GuidePagerAdapter(List list, Activity activity) {  //构造方法
        this.views = list;
        this.activity = activity;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {  //判断是否是由对象生成视图
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {  //销毁view
        ((ViewPager) container).removeView((View) this.views.get(position));
    }

    @Override
    public final Object instantiateItem(View container, int position) {  //实例化view
        ((ViewPager) container).addView((View) this.views.get(position), 0);
        // The button is looked up through the container after the last page has been added to it.
        // The listener gets this adapter so it can reach the activity.
        if (position == this.views.size() - 1) {
            Button startButton = (Button) container.findViewById(R.id.iv_start_weibo);
            startButton.setOnClickListener(new StartClickListener(this));
        }
        return this.views.get(position);
    }

    @Override
    public final void startUpdate(View container) {
    }

    @Override
    public final void finishUpdate(View container) {
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No paging state is saved, and restoreState ignores what it is given.
     */
    @Override
    public final Parcelable saveState() {
        return null;
    }

}
