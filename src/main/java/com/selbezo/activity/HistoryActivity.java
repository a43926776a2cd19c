/*
 * Lists the saved parking records from UserDao, one row per record, showing the zone name resolved
 * from the stop-place code, the spot text and the time it was saved. A long press opens a popup
 * with two actions. One deletes the record at selectedPosition and the other saves it again as the
 * newest; both rebuild the whole list from the store afterwards. The clear button first asks for
 * confirmation in a dialog, and that dialog's listeners are separate classes that receive this
 * activity.
 */
package com.selbezo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.selbezo.database.UserDao;
import com.selbezo.node.ParkingRecord;
import com.selbezo.parking.ZoneResolver;
import com.catbao.search.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史记录页面
 */
public class HistoryActivity extends Activity implements View.OnClickListener {
	/**
	 * Built on the application context in onCreate and used for every query and change on this
	 * screen.
	 */
	UserDao historyStore;
	/**
	 * List position of the last long-pressed row, used by both popup actions.
	 */
	int selectedPosition;
	/**
	 * Created once in onCreate, so its two button listeners are wired once and stay valid for
	 * every later long press.
	 */
	PopupWindow popupMenu;
	/**
	 * Screen width in pixels; the popup is shifted right by an eighth of it.
	 */
	int screenWidth;
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screenWidth = outMetrics.widthPixels;
		historyStore = new UserDao(this.getApplicationContext());

		list = (ListView) findViewById(R.id.history_list);
		list.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
		findViewById(R.id.history_clear).setOnClickListener(this);

		//长按记录弹出的菜单
		View menu = getLayoutInflater().inflate(R.layout.history_popup, null);
		menu.findViewById(R.id.his_delete).setOnClickListener(this);
		menu.findViewById(R.id.his_again).setOnClickListener(this);
		// Focusable, so the popup takes touches and the back key while it is open.
		popupMenu = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Without a background, older systems never close the popup on an outside touch or back.
		popupMenu.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// The list is filled once here, and after that only after a change made from this screen.
		refreshList();
	}

	/**
	 * Rebuilds the rows from the store, oldest first as queryAll returns them.
	 */
	void refreshList() {
		List<ParkingRecord> records = historyStore.queryAll();
		// The keys "zone", "cw" and "time" must match the from-array handed to the SimpleAdapter
		// below.
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (ParkingRecord record : records) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("zone", "区域:" + ZoneResolver.resolveZone(record.getStopPlace()));
			row.put("cw", record.getParkingSpot());
			row.put("time", "存入时间:" + record.getSavedTime());
			rows.add(row);
		}
		// Each key is bound to the TextView at the same index of the id array, so "zone" goes to
		// his_item_zone. A new adapter replaces the old one on every refresh.
		list.setAdapter(new SimpleAdapter(this, rows, R.layout.history_item,
				new String[] { "zone", "cw", "time" },
				new int[] { R.id.his_item_zone, R.id.his_item_cw, R.id.his_item_time }));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.history_clear:
			DialogBuilder builder = new DialogBuilder(this);
			builder.setTitle("清空历史记录");
			builder.setMessage("确定删除全部停车记录?");
			builder.setPositiveButton("确定", new HistoryClearListener(this));
			builder.setNegativeButton("取消", new HistoryDismissListener(this));
			builder.create().show();
			break;
		case R.id.his_delete:		//删除这条记录
			popupMenu.dismiss();
			// After this the rows are rebuilt, so later rows move up one position.
			historyStore.deleteById(selectedPosition);
			refreshList();
			break;
		case R.id.his_again:		//再次停在此处,存为最新记录
			popupMenu.dismiss();
			// queryAll returns records oldest first, so the record saved again here shows up as
			// the last row after the refresh.
			historyStore.reinsertWithTime(selectedPosition);
			refreshList();
			break;
		default:
			break;
		}
	}
}
