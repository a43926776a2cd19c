/*
 * Tests the launch flow. On first launch the splash screen copies the map to external storage and,
 * after a one-second delay, hands over to the guide. Finishing the guide opens the main screen and
 * changes where later splash screens lead. Looper idling controls the delay.
 */
package com.selbezo.searchingc.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.catbao.search.R;
import com.selbezo.activity.IndexActivity;
import com.selbezo.image.util.SharedBitmap;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void mount() {
        // Marked mounted so the splash screen's copy to external storage can be checked.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void firstLaunchCopiesMapAndOpensGuideAfterASecond() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        File map = new File(Environment.getExternalStorageDirectory(), "SreachCar/images/map_three.png");
        assertTrue(map.length() > 0);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "SreachCar/app").isDirectory());
        Application app = RuntimeEnvironment.getApplication();
        // Nothing has started before the delay has run.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        // After one second the guide opens and the splash screen closes.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guidePagesDecodeAndStartButtonOpensIndexForGood() {
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The pager holds four pages; only the first image exists at start, and the others are
        // checked after each page is selected and the looper idled.
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(((ImageView) guide.findViewById(R.id.guide1)).getDrawable());
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(((ImageView) pager.findViewById(GUIDE_IMAGES[page])).getDrawable());
        }
        pager.findViewById(R.id.iv_start_weibo).performClick();
        // The start button recycles the shared bitmap before leaving for the main screen.
        assertTrue(SharedBitmap.bitmap.isRecycled());
        assertEquals(IndexActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A later splash screen goes straight to the main screen, so completing the guide is
        // remembered.
        assertEquals(IndexActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * View ids of the four guide pages, indexed by page number.
     */
    private static final int[] GUIDE_IMAGES = {R.id.guide1, R.id.guide2, R.id.guide3, R.id.guide4};
}
