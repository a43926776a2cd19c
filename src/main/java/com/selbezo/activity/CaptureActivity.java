package com.selbezo.activity;

// SKELETON
import android.app.Activity;

public class CaptureActivity extends Activity {
}
