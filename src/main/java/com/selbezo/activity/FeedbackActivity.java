package com.selbezo.activity;

// SKELETON
import android.app.Activity;

public class FeedbackActivity extends Activity {
}
