/*
 * Displays a map bitmap on a SurfaceView that pans with one finger and zooms with two, with a
 * dashed route, start and end markers and up to two elevator icons laid over it. visibleRect is
 * the part of the map in view, in bitmap pixels, and mapRect is where it lands on the surface;
 * updateViewport derives both from scale and the view center, and clampRect pulls visibleRect back
 * inside the bitmap. A background thread redraws about ten times a second and shifts the dash
 * offset so the route appears to crawl, while touches and setMapBitmap redraw at once, each
 * drawing under the class lock. setPoints and setElevators read icon sizes loaded by initialize,
 * so setMapBitmap or a surface change must come first.
 */
package com.welritor.searching.paintroad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.catbao.search.R;

public class MySurfaceView3 extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, Runnable {
	/**
	 * Gesture state: 0 none, 1 one-finger pan after a down, 2 pinch after a second finger lands
	 * far enough from the first.
	 */
	private int touchMode = 0;
	/**
	 * maxScale is recomputed in initialize; scale is the zoom factor, held between 1 and maxScale.
	 */
	private float maxScale = 4.0f, scale = 1.0f;
	/**
	 * visibleRect is the source region in bitmap pixels and mapRect the destination region in
	 * surface pixels; the map and the overlay are both drawn through this pair.
	 */
	private Rect visibleRect = new Rect(), mapRect = new Rect();
	private PointF lastTouch = new PointF();
	private float lastSpread = 0;
	private SurfaceHolder holder = null;
	/**
	 * Cleared by surfaceDestroyed and read by the render thread, hence volatile.
	 */
	volatile boolean running;
	Bitmap startIcon, endIcon, elevatorBitmap;
	/**
	 * Marker and elevator positions are in bitmap pixels, and an x of zero means unset, so
	 * drawFrame skips that icon; the IconX/IconY and DrawX/DrawY values are top-left corners
	 * already offset by icon size.
	 */
	int surfaceWidth, surfaceHeight, bitmapHeight, bitmapWidth, pathColor,
			startX = 0, startY = 0, endX = 0, endY = 0, elevator1DrawX,
			elevator1DrawY, elevator2DrawX, elevator2DrawY, startIconX,
			startIconY, endIconY, endIconX;
	PathEffect dashEffect = new PathEffect();
	/**
	 * Raised by one each frame, so successive frames shift the 5-on, 5-off dash pattern along the
	 * path.
	 */
	float dashOffset;
	Path routePathA = new Path();
	Path routePathB = new Path();
	private Paint paint;
	Canvas offscreenCanvas = new Canvas();
	public Bitmap mapBitmap;
	/**
	 * Recreated in every frame and drawn over the map with the same rectangles, so route
	 * coordinates scale and pan with the map.
	 */
	Bitmap overlayBitmap = null;
	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	int elevator1X = 0, elevator1Y = 0, elevator2X = 0, elevator2Y = 0;
	/**
	 * centerX and centerY are the center of the visible region in bitmap pixels; initX and initY
	 * remember the starting center.
	 */
	private int centerX, centerY, initX, initY;
	/**
	 * Replaced on each surfaceCreated; run keeps looping only while this still refers to its own
	 * thread.
	 */
	volatile Thread renderThread;

	public MySurfaceView3(Context context, AttributeSet attr) {
		super(context, attr);

		holder = this.getHolder();
		holder.addCallback(this);
		setOnTouchListener(this);
	}

	/**
	 * Expects at least two pointers in the event.
	 */
	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * Resets zoom to 1 and centers the view on the bitmap, then loads the icons and the stroke
	 * paint. maxScale is four times the smaller bitmap-to-surface ratio but at least 1: a 2000 by
	 * 1000 map on a 1000 by 500 surface gives min(2, 2) * 4 = 8, while a 500 by 250 map there
	 * gives 2.
	 */
	private void initialize() {
		maxScale = Math.max(
				1.0f,
				Math.min(bitmapHeight * 1.0f / surfaceHeight, bitmapWidth
						* 1.0f / surfaceWidth) * 4);
		scale = 1;
		centerX = bitmapWidth / 2;
		initX = centerX;
		centerY = bitmapHeight / 2;
		initY = centerY;
		this.updateViewport();
		Log.i("最初的中心点位置", "initX:" + initX + "   initY：" + initY);
		int iconSize = 40;

		// Icons are decoded near 40 pixels and the elevator near 50; the real sizes depend on the
		// sample factor, and the placement code reads those real sizes.
		startIcon = BitmapDecoder.decodeSampledBitmap(this.getResources(),
				R.drawable.start_, iconSize, iconSize);
		endIcon = BitmapDecoder.decodeSampledBitmap(this.getResources(),
				R.drawable.end_, iconSize, iconSize);
		elevatorBitmap = BitmapDecoder.decodeSampledBitmap(this.getResources(),
				R.drawable.nobg_elevator, iconSize + 10, iconSize + 10);
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4);
		// Opaque red in ARGB.
		pathColor = 0xffff0000;
	}

	/**
	 * Moves visibleRect back inside the bitmap without changing its size, and moves the center
	 * with it. For a 1000-pixel-wide map and a 400-pixel-wide rect centered at x 100, the left
	 * edge would be -100, so the center becomes 200 and the rect spans 0 to 400. Each axis tests
	 * the low edge first, so a rect wider than the bitmap is pinned at 0.
	 */
	private void clampRect() {
		int width = visibleRect.right - visibleRect.left;
		int height = visibleRect.bottom - visibleRect.top;

		if (centerX - width / 2 < 0) {
			centerX = width / 2;
			visibleRect.left = 0;
			visibleRect.right = width;
		} else if (centerX + width / 2 >= bitmapWidth) {
			centerX = bitmapWidth - width / 2;
			visibleRect.right = bitmapWidth;
			visibleRect.left = visibleRect.right - width;
		} else {
			visibleRect.left = centerX - width / 2;
			visibleRect.right = visibleRect.left + width;
		}

		if (centerY - height / 2 < 0) {
			centerY = height / 2;
			visibleRect.top = 0;
			visibleRect.bottom = height;
		} else if (centerY + height / 2 >= bitmapHeight) {
			centerY = bitmapHeight - height / 2;
			visibleRect.bottom = bitmapHeight;
			visibleRect.top = visibleRect.bottom - height;
		} else {
			visibleRect.top = centerY - height / 2;
			visibleRect.bottom = visibleRect.top + height;
		}
	}

	/**
	 * First fits the bitmap's aspect into the surface, then multiplies that size by scale, caps it
	 * at the surface and centers it to give mapRect; visibleRect takes the bitmap size divided by
	 * scale with mapRect's aspect, around the current center. Example: a 2000 by 1000 map on a
	 * 1000 by 800 surface fits at 1000 by 500; at scale 2 mapRect becomes the full 1000 by 800,
	 * and visibleRect is 1000 by 800 bitmap pixels.
	 */
	private void updateViewport() {

		float imgRate = bitmapWidth * 1.0f / bitmapHeight;
		float areaRate = surfaceWidth * 1.0f / surfaceHeight;
		int width, height;
		if (imgRate < areaRate) {
			height = surfaceHeight;
			width = (int) (height * imgRate);
		} else {
			width = surfaceWidth;
			height = (int) (width / imgRate);
		}

		// A scale at or below 1 is reset to 1, so the map never shrinks below the fitted size.
		if (scale > 1.0f) {
			width = Math.min(surfaceWidth, (int) (width * scale));
			height = Math.min(surfaceHeight, (int) (height * scale));
		} else {
			scale = 1;
		}

		mapRect.left = (surfaceWidth - width) / 2;
		mapRect.top = (surfaceHeight - height) / 2;
		mapRect.right = mapRect.left + width;
		mapRect.bottom = mapRect.top + height;

		// aspect ratio of the on-screen target, compared with the bitmap's own ratio
		float viewRate = width * 1.0f / height;
		if (viewRate > imgRate) {
			height = (int) (bitmapHeight / scale);
			width = (int) (height * viewRate);
		} else {
			width = (int) (bitmapWidth / scale);
			height = (int) (width / viewRate);
		}

		visibleRect.left = centerX - width / 2;
		visibleRect.top = centerY - height / 2;
		visibleRect.right = visibleRect.left + width;
		visibleRect.bottom = visibleRect.top + height;

	}

	/**
	 * Under the class lock, paints white, draws the map through visibleRect into mapRect, then a
	 * fresh overlay holding the dashed paths and icons through the same rectangles, and advances
	 * the dash offset; with no map set it does nothing.
	 */
	private void drawFrame() {
		synchronized (MySurfaceView3.class) {
			// The canvas is locked only with a map to draw, since only drawing unlocks it.
			Canvas canvas = mapBitmap == null ? null : this.getHolder().lockCanvas();
			if (canvas != null && mapBitmap != null) {
				canvas.drawColor(0xffffffff);
				// The previous overlay is recycled to free its pixel memory before a new fixed
				// 1290 by 2048 one is made and cleared to transparent.
				if (overlayBitmap != null)
					overlayBitmap.recycle();
				overlayBitmap = Bitmap.createBitmap(1290, 2048,
						Bitmap.Config.ARGB_4444);
				overlayBitmap.eraseColor(Color.TRANSPARENT);

				dashEffect = new DashPathEffect(new float[] { 5, 5 }, dashOffset);
				paint.setColor(pathColor);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				// Only the last setXfermode call applies, so paths draw in SRC mode and replace
				// overlay pixels instead of blending.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
				paint.setPathEffect(dashEffect);
				paint.setAntiAlias(true);

				offscreenCanvas = new Canvas(overlayBitmap);
				offscreenCanvas.setDrawFilter(drawFilter);
				offscreenCanvas.drawPath(routePathA, paint);
				offscreenCanvas.drawPath(routePathB, paint);
				if (elevator1X != 0)
					offscreenCanvas.drawBitmap(elevatorBitmap, elevator1DrawX,
							elevator1DrawY, null);
				if (elevator2X != 0)
					offscreenCanvas.drawBitmap(elevatorBitmap, elevator2DrawX,
							elevator2DrawY, null);

				if (startX != 0)
					offscreenCanvas.drawBitmap(startIcon, startIconX,
							startIconY, null);
				if (endX != 0)
					offscreenCanvas.drawBitmap(endIcon, endIconX,
							endIconY, null);

				canvas.drawBitmap(mapBitmap, visibleRect, mapRect, null);
				canvas.setDrawFilter(drawFilter);
				canvas.drawBitmap(overlayBitmap, visibleRect, mapRect, null);
				dashOffset += 1;
				canvas.save();
				this.getHolder().unlockCanvasAndPost(canvas);
			}
		}

	}

	/**
	 * Places each icon so its bottom center sits on its point: a 40 by 40 start icon at (300, 500)
	 * gets its top-left at (280, 460). The next frame picks up the new values.
	 */
	public final void setPoints(int sX, int sY, int eX, int eY) {
		startX = sX;
		startY = sY;
		endX = eX;
		endY = eY;

		startIconX = startX - startIcon.getWidth() / 2;
		startIconY = startY - startIcon.getHeight();
		endIconX = endX - endIcon.getWidth() / 2;
		endIconY = endY - endIcon.getHeight();

	}

	/**
	 * Ignores null. Only a map with new dimensions reruns initialize, which resets zoom and
	 * center, so a same-size map keeps the current view; a frame is drawn straight away.
	 */
	public final void setMapBitmap(Bitmap map) {
		if (map != null) {
			synchronized (MySurfaceView3.class) {
				mapBitmap = map;
				if (bitmapHeight != mapBitmap.getHeight()
						|| bitmapWidth != mapBitmap.getWidth()) {
					bitmapHeight = mapBitmap.getHeight();
					bitmapWidth = mapBitmap.getWidth();
					this.initialize();
				}
				this.drawFrame();
			}
		}

	}

	/**
	 * Keeps the caller's Path objects themselves, so later edits to them show in following frames.
	 */
	public final void setRoutePaths(Path pathA, Path pathB) {
		routePathA = pathA;
		routePathB = pathB;
	}

	/**
	 * Centers each elevator icon on its point, so a 50 by 50 icon at (300, 500) is drawn from
	 * (275, 475).
	 */
	public final void setElevators(int e1x, int e1y, int e2x, int e2y) {
		elevator1X = e1x;
		elevator1Y = e1y;
		elevator2X = e2x;
		elevator2Y = e2y;
		elevator1DrawX = elevator1X - elevatorBitmap.getWidth() / 2;
		elevator1DrawY = elevator1Y - elevatorBitmap.getHeight() / 2;
		elevator2DrawX = elevator2X - elevatorBitmap.getWidth() / 2;
		elevator2DrawY = elevator2Y - elevatorBitmap.getHeight() / 2;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// ACTION_MASK strips the pointer index so multi-touch actions compare equal to their
		// constants.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_POINTER_DOWN:

			// A second finger starts a pinch only when more than 10 pixels from the first, which
			// keeps lastSpread, the later divisor, above 10.
			float spacing = spacing(event);
			if (spacing > 10) {
				touchMode = 2;
				lastSpread = spacing;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			lastTouch.set(event.getX(), event.getY());
			touchMode = 1;
			break;
		// Lifting one of two fingers ends both pinch and pan until the next first-finger down.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:

			// Panning moves the center opposite to the finger, in bitmap pixels: a 40-pixel drag
			// to the right at scale 2 moves centerX left by 20.
			if (touchMode == 1) {
				synchronized (MySurfaceView3.class) {
					PointF newPoint = new PointF();
					newPoint.set(event.getX(), event.getY());
					int dx = (int) newPoint.x - (int) lastTouch.x;
					int dy = (int) newPoint.y - (int) lastTouch.y;
					lastTouch = newPoint;
					centerX -= dx / scale;
					centerY -= dy / scale;
					this.clampRect();
					this.drawFrame();
				}
			} else if (event.getPointerCount() != 1) {
				synchronized (MySurfaceView3.class) {
					float newSpread = spacing(event);
					float ratio = newSpread / lastSpread;
					lastSpread = newSpread;
					scale *= ratio;
					scale = Math.max(1.0f, Math.min(scale, maxScale));
					this.updateViewport();
					this.clampRect();
					this.drawFrame();
				}
			}

			break;
		}
		// Consuming every event keeps the following moves coming to this listener.
		return true;
	}

	@Override
	public void run() {
		// Roughly 10 frames a second until surfaceDestroyed clears running or a newer thread takes
		// over. The loop checks both only after sleeping and drawing.
		while (running && renderThread == Thread.currentThread()) {
			try {
				// An interrupt during the sleep is logged and the loop goes back to checking its
				// conditions.
				Thread.sleep(100);
				this.drawFrame();

			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * A size change reinitializes, so zoom and pan reset to the whole map, centered.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		synchronized (MySurfaceView3.class) {
			mapRect.set(0, 0, width, height);
			surfaceHeight = height;
			surfaceWidth = width;
			this.initialize();
			if (mapBitmap != null)
				this.drawFrame();
		}

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		running = true;
		// A new thread starts on every surface creation. The previous one stops once running is
		// false or this thread has replaced it.
		renderThread = new Thread(this, "thread");
		renderThread.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Lets the render loop end after its current pass.
		running = false;
	}
}
