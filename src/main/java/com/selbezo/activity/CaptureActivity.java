/*
 * Shows a live camera preview and hands every preview frame to a ZXing QR reader. The first frame
 * that decodes finishes the activity with RESULT_OK and the text under "result". The camera is
 * opened in onResume and released in onPause, while the surface callbacks keep hasSurface up to
 * date. The preview starts from whichever of onResume or surfaceCreated comes second, because it
 * needs both the camera and the surface. When the camera cannot be opened, a dialog finishes the
 * activity without a result, whether its button is pressed or it is cancelled.
 */
package com.selbezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.Button;

import com.catbao.search.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫描二维码的页面。第一个读出的二维码内容以 "result" 返回给调用者。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	/**
	 * Non-null only from a successful onResume until the next onPause; the tests read it directly.
	 */
	Camera camera;
	/**
	 * Read on each resume so onPreviewFrame knows the frame's layout: a 640x480 NV21 frame holds
	 * 460800 bytes, and the first 307200 of them are luminance.
	 */
	Camera.Size previewSize;
	SurfaceHolder holder;
	/**
	 * True from surfaceCreated until surfaceDestroyed; onResume uses it to tell whether the
	 * surface is already there to start the preview on.
	 */
	boolean hasSurface = false;
	Button backButton;
	/**
	 * One reader serves every frame, so it is reset after each decode attempt, whether or not that
	 * attempt succeeds.
	 */
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.capture);
		backButton = (Button) findViewById(R.id.button_back);
		backButton.setOnClickListener(new FinishClickListener(this));	//返回,不带结果
		holder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		holder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			// 相机被占用或没有权限时 open() 抛出异常；没有后置相机时返回 null
			Log.i("CaptureActivity", "相机打开失败", e);
			camera = null;
		}
		if (camera == null) {
			showCameraError();
			return;
		}
		previewSize = camera.getParameters().getPreviewSize();
		// 每一帧预览都交给解码
		camera.setPreviewCallback(this);
		if (hasSurface) {
			startPreview();
		}
	}

	@Override
	protected void onPause() {
		//离开页面时释放相机
		if (camera != null) {
			// The callback is cleared before release so that onPreviewFrame gets no further frames
			// from this camera.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	private void startPreview() {
		try {
			// A failure here is only logged, and startPreview still runs.
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			Log.i("CaptureActivity", "预览显示设置失败", e);
		}
		camera.startPreview();
	}

	private void showCameraError() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle("提示");
		builder.setMessage("无法打开相机,请检查相机权限或是否被其他程序占用");
		builder.setPositiveButton("确定", new FinishDialogClickListener(this));
		StyledDialog dialog = builder.create();
		// Cancelling with the back key finishes the activity just as the button does.
		dialog.setOnCancelListener(new FinishCancelListener(this));
		dialog.show();
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		hasSurface = true;
		// The camera is null if onResume has not run yet or could not open it; in that case
		// onResume starts the preview later or shows the error dialog.
		if (camera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		// NV21 的前 width*height 个字节是亮度,正好用来识别二维码
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
				0, 0, previewSize.width, previewSize.height, false);
		Result result;
		try {
			// The luminance source spans the whole frame without reversing, so the code can sit
			// anywhere in view.
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return;		//这一帧没有二维码,等下一帧
		} finally {
			reader.reset();
		}
		// Cleared on the frame's own camera so frames that arrive between here and finish() are
		// not decoded a second time.
		frameCamera.setPreviewCallback(null);	//只取第一个读出的二维码
		Intent intent = new Intent();
		intent.putExtra("result", result.getText());
		setResult(RESULT_OK, intent);
		finish();
	}
}
