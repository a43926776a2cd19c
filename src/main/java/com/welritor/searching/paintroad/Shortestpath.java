/*
 * Runs the route screen: onCreate reads the start and end node numbers from the intent, saves them
 * to preferences, loads the map and node coordinate table, plays a car animation and starts
 * RouteStarter and SplashTask on background threads. Messages to uiHandler drive the rest on the
 * UI thread: code 1 calls setupViews to add the back button, labels, compass and first-run prompt,
 * and code 3 hands route paths, markers and elevator positions to the map view. Node numbers index
 * nodeCoords, whose rows hold x and y in map pixels. OrientationListener writes the sensor arrays
 * and turns compassView, so sensors register only once setupViews has created it.
 */
package com.welritor.searching.paintroad;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbezo.image.util.ImageLoader;
import com.selbezo.parking.SpotCoordinates;
import com.selbezo.pathfind.QrMatrixLayout;
import com.catbao.search.R;

public class Shortestpath extends Activity {

	LinearLayout contentLayout;
	private Bundle extras;
	private String startPoint, endPoint;
	MySurfaceView3 mapView;
	/**
	 * startNode and endNode are row indices into nodeCoords; pathIndex1 and pathIndex2 are the
	 * rows whose coordinates become the two elevator icons; both distances start at 10000 as a
	 * high bound.
	 */
	int startNode = 0, endNode = 0, pathIndex1 = 0, pathIndex2 = 0,
			bestDistance = 10000, bestDistance2 = 10000;
	public static ProgressDialog loadingDialog;
	Context appContext;
	/**
	 * The "weizhi" preferences hold startNode under key i and endNode under key j, written in
	 * onCreate and read back in onPause.
	 */
	SharedPreferences.Editor weizhiEditor, prefsEditor;
	SharedPreferences weizhiPrefs, prefs;
	/**
	 * launchMode comes from the "stamp" extra: 1 uses both start and end, 2 only start, 3 only
	 * end. markerX and markerY become the map's start marker, and startNodeX and startNodeY, the
	 * start node's coordinates, become its end marker.
	 */
	int launchMode, startNodeX = 0, startNodeY = 0, markerX = 0, markerY = 0;
	Path routePathA, routePathB = null;
	private Path pathBuffer = null;
	int[][] nodeCoords = null;
	int[] routeNodes, transferNodes;
	boolean isRouting = false;
	QrMatrixLayout routeStore = new QrMatrixLayout();
	ImageView carImage;
	private int screenWidth, screenHeight;
	private float tiltX = 0.0F, tiltY = 0.0F;
	private Animation buttonSlide, buttonScale;
	private AnimationSet buttonAnimations = new AnimationSet(true),
			carAnimations = new AnimationSet(true);
	private AlphaAnimation fadeInDelayed, fadeIn;
	TextView compassView;
	View promptView;
	TextView labelOne = null;
	TextView labelTwo = null;
	private SensorManager sensorManager = null;
	private Sensor accelerometer = null;
	private Sensor magnetometer = null;

	/**
	 * Shared with OrientationListener: the latest sensor values, the azimuth, pitch and roll
	 * output, and a 3 by 3 rotation matrix.
	 */
	float[] accelerometerValues = new float[3];
	float[] magnetometerValues = new float[3];
	float[] orientationValues = new float[3];
	float[] rotationMatrix = new float[9];
	Matrix transformMatrix = new Matrix();

	// 电梯方法
	public final int nearestElevator(int[][] coords, int endBase, int startBase) {
		// Tries 12 candidates: candidate d sits at row endBase + d near the end and row startBase
		// + d near the start. Its cost is the straight-line distance from endNode to the first
		// plus the distance from startNode to the second. The lowest cost wins and row endBase + d
		// is returned; if no cost falls below 10000, endBase itself is returned.
		int shortest = 10000, nearest = endBase;

		for (int d = 0; d < 12; d++) {

			// Candidates 9 and 11 count only when both nodes are 206 or higher; the 105 tests are
			// implied by the 206 ones.
			if ((endNode >= 105 && endNode >= 206 && startNode >= 206 && startNode >= 105)
					|| !(d == 9 || d == 11)) {

				Log.i("第" + d + "1个电梯", "j====" + endNode
						+ "      t + dt  ==" + d + endBase);
				// Example: end (100, 100) to (130, 140) is 50 and start (0, 0) to (60, 80) is 100,
				// so the cost is 150; the two square roots are added as doubles and the sum is
				// truncated.
				int endDx = Math.abs(coords[endNode][0] - coords[d + endBase][0]), endDy = Math
						.abs(coords[endNode][1] - coords[d + endBase][1]), startDx = Math
						.abs(coords[startNode][0] - coords[d + startBase][0]), startDy = Math
						.abs(coords[startNode][1] - coords[d + startBase][1]), distance = (int) (Math
						.sqrt(endDx * endDx + endDy * endDy)
						+ Math.sqrt(startDx * startDx + startDy * startDy));
				Log.i("第" + d + "1个电梯", "距离====" + distance);
				if (shortest > distance) {
					shortest = distance;
					nearest = d + endBase;
				}
			}

		}

		Log.i("电梯方法|||||||最近的电梯口====", "电梯口是=======" + nearest);
		return nearest;
	}

	/**
	 * Created with the activity on the UI thread, so its messages are handled there.
	 */
	Handler uiHandler = new ShortestpathHandler(this);

	/**
	 * Called from ShortestpathHandler on message 1, after the splash delay. Views go on top of the
	 * layout through addContentView, so later ones draw above earlier ones.
	 */
	public final void setupViews() {

		Button backButton = new Button(this);
		backButton.setBackgroundResource(R.drawable.btn_back);
		backButton.setText("返回");
		backButton.setOnTouchListener(new BackButtonTouchListener(this,
				backButton));
		FrameLayout.LayoutParams backButtonParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		backButtonParams.setMargins(0, 0, 0, 0);
		backButton.setLayoutParams(backButtonParams);
		addContentView(backButton, backButtonParams);

		TextView firstLabel = new TextView(this);
		TextView secondLabel = new TextView(this);
		compassView = new TextView(this);
		TextView northView = new TextView(getApplicationContext());
		FrameLayout.LayoutParams firstLabelParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		// Margins are fractions of the screen: on a 1080-pixel-wide screen both labels start at
		// 1080 / 7 * 6 = 924, with integer division before the multiply; the second label sits
		// above the first.
		firstLabelParams.setMargins(screenWidth / 7 * 6, screenHeight / 30 * 4, 0, 0);
		firstLabel.setLayoutParams(firstLabelParams);
		FrameLayout.LayoutParams secondLabelParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		secondLabelParams.setMargins(screenWidth / 7 * 6, screenHeight / 30 * 2, 0, 0);
		secondLabel.setLayoutParams(secondLabelParams);
		FrameLayout.LayoutParams compassParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		compassParams.setMargins(screenWidth / 30 * 27, screenHeight / 40, 0, 0);
		compassView.setLayoutParams(compassParams);
		// northView and compassView share the same layout params, so the compass, added later,
		// sits over the north image.
		northView.setLayoutParams(compassParams);
		northView.setBackgroundResource(R.drawable.north);
		addContentView(northView, compassParams);
		addContentView(firstLabel, firstLabelParams);
		addContentView(secondLabel, secondLabelParams);
		addContentView(compassView, compassParams);
		prefs = getSharedPreferences("FirstPromat", MODE_PRIVATE);
		// The prompt is inflated only until PromptDismissListener stores "yes" under path_promat.
		if (!"yes".equals(prefs.getString("path_promat", "")))// 检查是否显示提示窗口
		{
			LayoutInflater inflater = LayoutInflater.from(appContext);
			promptView = inflater.inflate(R.layout.promat_path, null);
			this.addContentView(promptView, new ViewGroup.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			promptView.setOnClickListener(new PromptDismissListener(this));

		}

		// The first label starts fading in after 0.5 s, and the second after 1 s over 3.5 s.
		fadeInDelayed = new AlphaAnimation(0.0f, 1.0f);
		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeInDelayed.setStartOffset(1000);
		fadeIn.setStartOffset(500);
		fadeInDelayed.setDuration(3500);
		firstLabel.startAnimation(fadeIn);
		secondLabel.startAnimation(fadeInDelayed);

		// The back button slides in from 200 pixels to the left over 1 s while growing from 0 to
		// 1.2 times over 1.5 s.
		buttonSlide = new TranslateAnimation(-200, 0, 0, 0);
		buttonScale = new ScaleAnimation(0, 1.2f, 0, 1.2f);
		buttonScale.setDuration(1500);
		buttonSlide.setDuration(1000);
		buttonAnimations.addAnimation(buttonSlide);
		buttonAnimations.addAnimation(buttonScale);
		backButton.startAnimation(buttonAnimations);

		Drawable navigationIcon = this.getResources()
				.getDrawable(R.drawable.navigation);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// natural size first.
		navigationIcon.setBounds(0, 0, navigationIcon.getMinimumWidth(),
				navigationIcon.getMinimumHeight());
		compassView.setCompoundDrawables(navigationIcon, null, null, null);

		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accelerometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager
				.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		// Unregistered in onPause and registered again in onResume.
		sensorManager.registerListener(sensorListener, accelerometer,
				SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(sensorListener, magnetometer,
				SensorManager.SENSOR_DELAY_GAME);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.shortestpath);
		appContext = getApplicationContext();
		loadingDialog = new ProgressDialog(getApplicationContext());
		Bitmap bm = ImageLoader.loadBitmap(getResources(), "map_three.png");
		mapView = (MySurfaceView3) this.findViewById(R.id.mySurfaceView3);
		mapView.setMapBitmap(bm);

		contentLayout = (LinearLayout) this.findViewById(R.id.linearlayout);
		extras = this.getIntent().getExtras();
		endPoint = extras.getString("end");
		startPoint = extras.getString("start");
		launchMode = extras.getInt("stamp");
		// finish does not return early: an unknown mode still runs the rest of onCreate with both
		// nodes at 0. In modes 2 and 3, a missing or non-numeric string makes parseInt throw.
		if (endPoint != null && startPoint != null && launchMode == 1) {
			startNode = Integer.parseInt(startPoint);
			endNode = Integer.parseInt(endPoint);
		} else if (launchMode == 2) {
			startNode = Integer.parseInt(startPoint);
		} else if (launchMode == 3) {
			endNode = Integer.parseInt(endPoint);
		} else {
			this.finish();
		}

		weizhiPrefs = getSharedPreferences("weizhi", MODE_PRIVATE);
		weizhiEditor = weizhiPrefs.edit();
		// Saved so that onPause can restore both node indices from preferences.
		weizhiEditor.putInt("i", startNode);
		weizhiEditor.putInt("j", endNode);
		weizhiEditor.commit();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		carImage = (ImageView) this.findViewById(R.id.img_car);
		// The car moves from offsets (5/9 width, 5/19 height) to (1/30 width, 9/18 height) while
		// growing from 0.2 to 1.2 times over 2 s; message 1 hides it.
		TranslateAnimation carSlide = new TranslateAnimation(
				(screenWidth / 9) * 5, screenWidth / 30, (screenHeight / 19) * 5,
				(screenHeight / 18) * 9);
		ScaleAnimation carScale = new ScaleAnimation(0.2f, 1.2f, 0.2f, 1.2f);

		carAnimations.addAnimation(carScale);
		carAnimations.addAnimation(carSlide);
		carAnimations.setDuration(2000);
		carImage.setAnimation(carAnimations);

		SpotCoordinates coord = new SpotCoordinates();
		nodeCoords = coord.buildCoordinates();
		routePathA = new Path();
		routePathB = new Path();

		// startNode must be a valid row of nodeCoords, or this throws.
		startNodeX = nodeCoords[startNode][0];
		startNodeY = nodeCoords[startNode][1];
		// Each task gets its own thread, so onCreate returns without waiting for them.
		new Thread(new RouteStarter(this)).start();
		new Thread(new SplashTask(this)).start();

	} // End onCreate

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finish();
		Log.i("onDestroy()\\\\\\", "onDestroy()/////////////");

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on a back key press and still passes the key on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			this.finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops sensor updates while paused and reloads the node indices saved in onCreate.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		Log.i("onPause()\\\\\\", "onPause()/////////////");
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);// 注销传感器
		}

		weizhiPrefs = getSharedPreferences("weizhi", MODE_PRIVATE);
		startNode = weizhiPrefs.getInt("i", 0);// 所选点的文件内容
		endNode = weizhiPrefs.getInt("j", 0);// 所选点的文件内容
		Log.i("SharedPreferences====", "i====" + startNode
				+ "=====j=====" + endNode);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("onRestart()\\\\\\", "onRestart()/////////////");
	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.i("onResume()\\\\\\", "onResume()/////////////");
		// sensorManager is null until setupViews, so a resume before then registers nothing.
		if (sensorManager != null) {
			sensorManager.registerListener(sensorListener, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(sensorListener, magnetometer,
					SensorManager.SENSOR_DELAY_GAME);
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

		Log.i("onStart()\\\\\\", "onStart()/////////////");

	}

	@Override
	protected void onStop() {
		super.onStop();

		Log.i("onStop()\\\\\\", "onStop()/////////////");

	}

	/**
	 * One listener instance is created with the activity, so the same object is registered and
	 * unregistered.
	 */
	final SensorEventListener sensorListener = new OrientationListener(this);

}
