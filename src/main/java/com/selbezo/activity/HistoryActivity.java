package com.selbezo.activity;

// SKELETON
import android.app.Activity;
import android.widget.PopupWindow;

import com.selbezo.database.UserDao;

public class HistoryActivity extends Activity {
    UserDao historyStore;
    int selectedPosition;
    PopupWindow popupMenu;
    int filterMode;
    void refreshList() { }
}
