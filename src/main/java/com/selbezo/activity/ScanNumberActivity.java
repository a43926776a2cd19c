/*
 * Dialog-style screen where the user types a spot number for a chosen floor; CarNumberLocator
 * checks it, and on success the activity returns ma and wei to its caller with RESULT_OK. The
 * caller's tz extra picks the mode: 2 shows the newest parking record, or closes at once when
 * there is none, while any other value hides that text.
 */
package com.selbezo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.selbezo.database.UserDao;
import com.selbezo.node.ParkingRecord;
import com.selbezo.parking.CarNumberLocator;
import com.selbezo.parking.ZoneResolver;
import com.catbao.search.R;

import java.util.List;

/**
 * 输入车位号的页面
 */
public class ScanNumberActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	Button search;
	RadioGroup carGroup;
	EditText carNumberInput;
	UserDao dao;
	/**
	 * Floor passed to locateSpot; 1 until radio2 is checked.
	 */
	int floor = 1;
	
	TextView stopInfoText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside the window finishes the activity with no result set, which the caller
		// receives as RESULT_CANCELED.
		this.setFinishOnTouchOutside(true);
		setContentView(R.layout.shuruchewei);
		carGroup = (RadioGroup) findViewById(R.id.radiogroup_car);
		carGroup.setOnCheckedChangeListener(this);
		
		search = (Button) findViewById(R.id.search);
		search.setOnClickListener(this);
		carNumberInput = (EditText) findViewById(R.id.carNumberdt);
		
		stopInfoText = (TextView) findViewById(R.id.stop_car_info);
		
		int mode = getIntent().getIntExtra("tz", 0);
		if(mode==2)
		{
			dao = new UserDao(this.getApplicationContext());
			List<ParkingRecord> mRecords = dao.queryAll();
			if(mRecords.size()>0)
			{
				//数据库存在停车信息，将最后度停车信息显示到TV上
			
				String zone = ZoneResolver.resolveZone(mRecords.get(mRecords.size()-1).getStopPlace());
				String date= mRecords.get(mRecords.size()-1).getSavedTime();
				String number= mRecords.get(mRecords.size()-1).getParkingSpot();
				stopInfoText.setText("存入信息   区域:"+
						zone +"\n"+
						number+
						"\n存入时间:"+date);
			}
			else
			{
				//数据库无停车信息
				Toast.makeText(getApplicationContext(), "您还没有停车信息,请先停车", Toast.LENGTH_SHORT).show();
				// Finishing here returns RESULT_CANCELED, so the caller's RESULT_OK branch does
				// not run.
				this.finish();
			}
		}
		else
		{
			stopInfoText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.search:
				// lst.get(0) is either a negative error code or the value returned as ma, and it
				// must parse as an integer; lst.get(1) is read only on success.
				List<String> lst = new CarNumberLocator().locateSpot(carNumberInput.getText().toString(), floor);
				switch (Integer.parseInt(lst.get(0)))
				{
				// Each error clears the input and keeps the screen open for another try.
				case -1:
					Toast.makeText(getApplicationContext(), "错误", Toast.LENGTH_SHORT).show();
					carNumberInput.setText("");
					break;
				case -2:
					Toast.makeText(getApplicationContext(), "请输入数字车位号码(数字)", Toast.LENGTH_SHORT).show();
					carNumberInput.setText("");
					break;
				case -3:
					Toast.makeText(getApplicationContext(), "超出范围,请重新输入", Toast.LENGTH_SHORT).show();
					carNumberInput.setText("");
					break;
				default:
					Intent intent = new Intent();  
					Bundle bundle = new Bundle();  
					//把返回数据存入Bundle  
					bundle.putString("ma", lst.get(0));  
					bundle.putString("wei", lst.get(1));
					intent.putExtras(bundle);
					setResult(RESULT_OK, intent);  
					this.finish();     //返回主界面
				}
			break;
			default:
				break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio1:
			floor = 1;
			Log.i("楼层11111111111", "楼层111111");
			break;

		// floor only ever takes 1 or 2.
		case R.id.radio2:
			floor = 2;
			Log.i("楼层2222222", "楼层2222222222");
			break;
		}
	}

}
