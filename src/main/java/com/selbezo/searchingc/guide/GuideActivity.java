/*
 * Shows the first-run guide as four swipeable pages. onCreate records the screen size in
 * IndexActivity, inflates the page layouts, collects each page's ImageView, hands the pages to
 * GuidePagerAdapter and sets the first page's image. The other pages' images are decoded in
 * onPageSelected as each page is chosen. Each one is kept in SharedBitmap, whose bitmap
 * StartClickListener recycles when the guide is left.
 */
package com.selbezo.searchingc.guide;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.selbezo.activity.IndexActivity;
import com.selbezo.image.util.BitmapDecoder;
import com.selbezo.image.util.SharedBitmap;
import com.catbao.search.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends Activity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    /**
     * 装在滑动页面的集合
     */
    private List pageViews;
    /**
     * 新建适配器
     */
    private GuidePagerAdapter pagerAdapter;
    Bitmap bitmap;
    /**
     * 图片id
     */
    int[] guideImageIds = {R.drawable.guide_01, R.drawable.guide_02, R.drawable.guide_03, R.drawable.guide_04};
    /**
     * 引导图片控件
     */
    List guideImageViews = new ArrayList();


    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        //获取屏幕的分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        IndexActivity.screenWidth = dm.widthPixels;
        IndexActivity.screenHeight = dm.heightPixels;
        // 获取LayoutInflater对象
        LayoutInflater inflater = LayoutInflater.from(this);
        // 初始化要显示的4个界面
        pageViews = new ArrayList();
        pageViews.add(inflater.inflate(R.layout.what_new_one, null));
        pageViews.add(inflater.inflate(R.layout.what_new_two, null));
        pageViews.add(inflater.inflate(R.layout.what_new_three, null));
        pageViews.add(inflater.inflate(R.layout.what_new_four, null));
        //获取图片
        guideImageViews = new ArrayList();
        // The ImageViews are added in page order, so index i of pageViews, guideImageViews and
        // guideImageIds all refer to the same page.
        guideImageViews.add((ImageView) ((View) pageViews.get(0)).findViewById(R.id.guide1));
        guideImageViews.add((ImageView) ((View) pageViews.get(1)).findViewById(R.id.guide2));
        guideImageViews.add((ImageView) ((View) pageViews.get(2)).findViewById(R.id.guide3));
        guideImageViews.add((ImageView) ((View) pageViews.get(3)).findViewById(R.id.guide4));
        // 绑定适配器
        pagerAdapter = new GuidePagerAdapter(pageViews, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // 绑定监听器
        viewPager.setOnPageChangeListener(this);
        // Only the first page's image is decoded here, into the activity's own bitmap field; the
        // other pages are decoded when they are selected.
        bitmap = BitmapDecoder.decode(getResources(), guideImageIds[0], 1);
        ((ImageView) guideImageViews.get(0)).setImageBitmap(bitmap);

    }

    /**
     * Scroll state and offset changes need no handling; only page selection loads images.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every selection decodes the page's image again, including pages that were shown before.
        Resources r = getResources();
        // position must be 0 to 3, one for each of the four pages.
        int id = guideImageIds[position];
        ImageView iv = (ImageView) guideImageViews.get(position);
        while (true) {
            try {
                // Each selected page's image becomes SharedBitmap.bitmap, the bitmap
                // StartClickListener recycles. A page selected earlier keeps its own image on its
                // ImageView.
                SharedBitmap.bitmap = BitmapDecoder.decode(r, id, 1);
                iv.setImageBitmap(SharedBitmap.bitmap);
                break;
            } catch (Exception e) {
                // 解码失败时重试
            }
        }
        Log.i("引导页测试onPageSelected333333", "position : " + position);
    }


}
