package com.selbezo.searchingc.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;



import com.selbezo.activity.IndexActivity;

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
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void firstLaunchCopiesMapAndOpensGuideAfterASecond() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        File map = new File(Environment.getExternalStorageDirectory(), "SreachCar/images/map_three.png");
        assertTrue(map.length() > 0);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "SreachCar/app").isDirectory());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
