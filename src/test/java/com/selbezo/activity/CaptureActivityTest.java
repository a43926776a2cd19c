/*
 * Drives CaptureActivity under Robolectric. Each scan builds an NV21 frame that carries a QR code
 * and pushes it through the shadow camera's preview callback, then delivers the result to
 * IndexActivity. The tests then check what each scan mode does with it: save a record, start a
 * route, show a toast or offer a link. Further tests cover the back button, releasing the camera
 * on pause, and the error dialog shown when the BusyCamera shadow makes Camera.open throw.
 */
package com.selbezo.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.Button;

import com.catbao.search.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selbezo.database.UserDao;
import com.selbezo.node.ParkingRecord;
import com.welritor.searching.paintroad.Shortestpath;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

	/** The camera is in use elsewhere: Camera.open() throws as on a phone. */
	@Implements(Camera.class)
	public static class BusyCamera {
		/**
		 * Applies only to the test that names this class in its Config shadows.
		 */
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	/**
	 * The frame is sized for a 640x480 preview, which is the size CaptureActivity must read from
	 * the camera parameters for the code to be found.
	 */
	static byte[] frame(String text) throws Exception {
		byte[] nv21 = new byte[640 * 480 * 3 / 2];
		// All 307200 luminance bytes start white, and the chroma bytes stay zero.
		Arrays.fill(nv21, 0, 640 * 480, (byte) 255);
		// The UTF-8 hint makes text such as 车位卡 decode back unchanged.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
				Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
		// Centres the 300x300 code: (640-300)/2 = 170 across and (480-300)/2 = 90 down. Each dark
		// module is set to luminance 0.
		for (int y = 0; y < 300; y++)
			for (int x = 0; x < 300; x++)
				if (m.get(x, y)) nv21[(y + 90) * 640 + x + 170] = 0;
		return nv21;
	}

	/** Taps the mode button and its 扫二维码, scans text and hands the result back; returns the request code. */
	static int scan(IndexActivity index, Button mode, Button scan, String text) throws Exception {
		// The mode button comes first and then its scan option, which opens CaptureActivity with
		// startActivityForResult.
		mode.performClick();
		scan.performClick();
		IntentForResult started = shadowOf(index).getNextStartedActivityForResult();
		assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
		// Calls onPreviewFrame at once, with the shadow camera as frameCamera.
		shadowOf(capture.camera).invokePreviewCallback(frame(text));
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// Delivers onActivityResult to IndexActivity with the request code it started the scan
		// with.
		shadowOf(index).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		return started.requestCode;
	}

	@Test
	public void parkScanSavesSpotAndShowsSavedDialog() throws Exception {
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		// Parking mode scans with request code 2. ewm=121 is expected as the stop place, and
		// cw=xB7y as "周围车位:B7", without its first and last characters.
		assertEquals(2, scan(index, index.ting, index.ting_xuan, "http://p.example/p?ewm=121&cw=xB7y"));
		List<ParkingRecord> rows = new UserDao(RuntimeEnvironment.getApplication()).queryAll();
		assertEquals(1, rows.size());
		assertEquals("121", rows.get(0).getStopPlace());
		assertEquals("周围车位:B7", rows.get(0).getParkingSpot());
		assertTrue(ShadowDialog.getLatestDialog() instanceof StyledDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void findScanStartsRouteFromCarToScannedSpot() throws Exception {
		// This existing record puts the car at zone 121.
		new UserDao(RuntimeEnvironment.getApplication()).insert("B7", "121", "2024-05-01 10:00:00");
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		// Finding the car scans with request code 1 and then starts Shortestpath with code 4, from
		// the car's zone 121 to the scanned zone 13, with stamp 1.
		assertEquals(1, scan(index, index.sreach, index.sreach_xuan, "http://p.example/p?ewm=13&cw=xA1y"));
		IntentForResult route = shadowOf(index).getNextStartedActivityForResult();
		assertEquals(Shortestpath.class.getName(), route.intent.getComponent().getClassName());
		assertEquals(4, route.requestCode);
		assertEquals("121", route.intent.getStringExtra("start"));
		assertEquals("13", route.intent.getStringExtra("end"));
		assertEquals(1, route.intent.getIntExtra("stamp", 0));
	}

	@Test
	public void otherCodeIsToastedAndLinkOfferedForBrowser() throws Exception {
		IndexActivity index = Robolectric.setupActivity(IndexActivity.class);
		// Text that is not a parking link is only toasted; the full-width space in the expected
		// text must match exactly.
		scan(index, index.ting, index.ting_xuan, "车位卡 0815");
		assertEquals("二维码内容:　车位卡 0815", ShadowToast.getTextOfLatestToast());
		scan(index, index.ting, index.ting_xuan, "https://example.com/plaza");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否打开链接", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the dialog's posted click handling run before the browser intent is checked.
		shadowOf(Looper.getMainLooper()).idle();
		Intent browse = shadowOf(index).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("https://example.com/plaza", browse.getDataString());
	}

	@Test
	public void backClosesWithoutResultAndPauseReleasesCamera() throws Exception {
		ActivityController<CaptureActivity> c = Robolectric.buildActivity(CaptureActivity.class).setup();
		CaptureActivity capture = c.get();
		// Kept in a local because onPause sets the field to null.
		Camera camera = capture.camera;
		// An all-zero frame is solid black luminance with no code in it, so decoding fails and the
		// activity stays open.
		shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
		assertFalse(capture.isFinishing());
		// The back button finishes without calling setResult, so the result code stays
		// RESULT_CANCELED with no intent.
		capture.findViewById(R.id.button_back).performClick();
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
		assertNull(shadowOf(capture).getResultIntent());
		c.pause();
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	@Config(shadows = BusyCamera.class)
	public void cameraErrorDialogClosesWithoutResult() throws Exception {
		// onResume hits the throwing open() and shows the StyledDialog.
		CaptureActivity capture = Robolectric.setupActivity(CaptureActivity.class);
		StyledDialog dialog = (StyledDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.positiveButton).performClick();
		assertTrue(capture.isFinishing());
		assertNull(shadowOf(capture).getResultIntent());
		// A second instance checks the cancel path separately from the button path.
		capture = Robolectric.setupActivity(CaptureActivity.class);
		ShadowDialog.getLatestDialog().cancel();
		// Dialog.cancel delivers onCancel through a message, so the looper must run before
		// finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
	}
}
