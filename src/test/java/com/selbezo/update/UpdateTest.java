/*
 * Tests the update flow against a local HTTP server that serves a version file and a 1 MiB
 * download from a temporary folder. The checker URL is stored in the "update" preferences, and the
 * checker decides between a dialog, a toast or a network error. DownloadService is bound by hand,
 * so the progress screen, the installer hand-off, cancelling and failure can be observed.
 * Background work is awaited by polling the main looper in idleUntil.
 */
package com.selbezo.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.catbao.search.R;
import com.selbezo.activity.IndexActivity;
import com.selbezo.activity.MyApp;
import com.selbezo.activity.NotificationUpdateActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule
    public TemporaryFolder www = new TemporaryFolder();
    MyApp app;
    HttpServer server;
    String root;
    /**
     * 1 << 20 bytes, filled by a fixed seed so the download can be compared byte for byte.
     */
    byte[] apk = new byte[1 << 20];

    @Before
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = (MyApp) RuntimeEnvironment.getApplication();
        // Port 0 asks for any free port, and root is then built from the port actually bound.
        server = UpdateServer.start(www.getRoot(), 0);
        root = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        new Random(7).nextBytes(apk);
        Files.write(www.newFile("SearchCar.apk").toPath(), apk);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    void serve(int versionCode, String url) throws Exception {
        // Writes version.json with the given code and name 1.<code>, pointing version_path at the
        // served download.
        Files.write(www.newFile("version.json").toPath(), ("{\"version_code\":\"" + versionCode
                + "\",\"version_name\":\"1." + versionCode + "\",\"version_desc\":\"修复问题\",\"version_path\":\""
                + root + "SearchCar.apk\"}").getBytes("UTF-8"));
        // commit writes synchronously, so the checker sees the URL when it runs straight
        // afterwards.
        app.getSharedPreferences("update", Context.MODE_PRIVATE).edit().putString("url", url).commit();
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1000 times at 10 ms, about ten seconds, running main-looper tasks each time
        // so results posted from background threads are applied.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs anything posted just after the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The root of a local address that nothing listens on. */
    static String nothingListening() throws Exception {
        // The socket is closed when the method returns, leaving the port free and unlistened.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    DownloadService bindService() {
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // Registers this service's binder so any bindService call for DownloadService receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));
        return service;
    }

    Dialog clickGengxin(IndexActivity index) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        index.findViewById(R.id.gengxin).performClick();
        // A new dialog is recognised by identity, since the earlier one is still the latest until
        // the check completes.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToInstaller() throws Exception {
        // Version code 2 counts as newer; sameVersionIsLatest shows that 1 counts as current.
        serve(2, root + "version.json");
        IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
        index.findViewById(R.id.title_right).performClick();
        assertEquals(View.VISIBLE, index.findViewById(R.id.help_item).getVisibility());
        Dialog later = clickGengxin(index);
        later.findViewById(R.id.negativeButton).performClick();
        assertFalse(later.isShowing());
        // Choosing later starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        Dialog dialog = clickGengxin(index);
        assertEquals("更新", ((TextView) dialog.findViewById(R.id.positiveButton)).getText().toString());
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        // Accepting stores the download URL in MyApp.downloadUrl for the progress screen, then
        // opens that screen.
        assertEquals(root + "SearchCar.apk", MyApp.downloadUrl);
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(NotificationUpdateActivity.class.getName(), next.getComponent().getClassName());

        DownloadService service = bindService();
        NotificationUpdateActivity activity =
                Robolectric.buildActivity(NotificationUpdateActivity.class, next).setup().get();
        Intent[] installer = new Intent[1];
        // The installer intent is started from the application context, so it is polled there
        // until it appears.
        idleUntil(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertEquals("file://" + service.apkPath, installer[0].getDataString());
        // kept in the app's own folder, where no other app can replace it
        assertEquals(new File(app.getFilesDir(), "SearchCar.apk").getPath(), service.apkPath);
        assertArrayEquals(apk, Files.readAllBytes(new File(service.apkPath).toPath()));
        // The bar and the text both end at 100 percent before the screen closes.
        assertEquals(100, ((ProgressBar) activity.findViewById(R.id.update_progressbar)).getProgress());
        assertEquals("当前进度 ： 100%",
                ((TextView) activity.findViewById(R.id.update_progress_text)).getText().toString());
        assertTrue(activity.isFinishing());
        assertEquals("下载完成", service.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification's title is set to done, and no notification remains posted.
        assertTrue(shadowOf(service.notificationManager).getAllNotifications().isEmpty());
    }

    @Test
    public void sameVersionIsLatest() throws Exception {
        serve(1, root + "version.json");
        new UpdateChecker(app).checkUpdate();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nothingListeningAndNoNetworkSaysNetworkUnavailable() throws Exception {
        serve(2, nothingListening() + "version.json");
        // No active network together with a closed port gives the network-unavailable toast and no
        // dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new UpdateChecker(app).checkUpdate();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelStopsDownloadAndClosesScreen() throws Exception {
        // Set directly here so the progress screen can be started without going through the
        // checker.
        MyApp.downloadUrl = root + "SearchCar.apk";
        DownloadService service = bindService();
        File file = new File(service.apkPath);
        // Removing any earlier file means a non-zero length proves this download has started
        // writing.
        file.delete();
        ActivityController<NotificationUpdateActivity> controller =
                Robolectric.buildActivity(NotificationUpdateActivity.class).create();
        NotificationUpdateActivity activity = controller.get();
        ProgressBar bar = activity.findViewById(R.id.update_progressbar);
        // the download reports each percent through bar.setProgress, which waits for the bar's lock
        synchronized (bar) {
            // The screen is started while the test holds the bar's lock, so the download stalls at
            // its first progress report and cancel lands mid-download.
            controller.start().resume().visible();
            idleUntil(() -> file.length() > 0);
            activity.findViewById(R.id.update_cancel).performClick();
        }
        idleUntil(() -> !service.downloadThread.isAlive());
        assertTrue(activity.isFinishing());
        // The file is shorter than the served one, and no installer is started.
        assertTrue(file.length() < apk.length);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(shadowOf(service.notificationManager).getAllNotifications().isEmpty());
        controller.destroy();
        // Destroying the screen unbinds its service connection.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void failedDownloadClearsNotificationAndClosesScreen() throws Exception {
        // A closed port makes the download fail right away.
        MyApp.downloadUrl = nothingListening() + "SearchCar.apk";
        DownloadService service = bindService();
        NotificationUpdateActivity activity = Robolectric.setupActivity(NotificationUpdateActivity.class);
        // The thread may not exist yet when polling starts, so the wait covers both its creation
        // and its end.
        idleUntil(() -> service.downloadThread != null && !service.downloadThread.isAlive());
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(service.notificationManager).getAllNotifications().isEmpty());
    }
}
