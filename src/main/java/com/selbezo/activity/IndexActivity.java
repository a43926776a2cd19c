/*
 * Main screen for saving a parking spot and later routing back to it on a three-floor map. The
 * park and find buttons set isCarorPerson and open a panel. That panel's two option buttons start
 * ScanNumberActivity or CaptureActivity, and the request code encodes both mode and input method.
 * onActivityResult then either inserts a record through UserDao and shows showSavedDialog, or
 * loads the newest record with findCar and passes it to navigateToCar, which opens Shortestpath.
 * Hint overlays are kept hidden by yes flags in the FirstPromat preferences. A second back press
 * within two seconds deletes the map image and kills the process.
 */
package com.selbezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selbezo.database.UserDao;
import com.selbezo.image.util.MapImageHelper;
import com.selbezo.image.util.TouchImageView;
import com.selbezo.node.ParkingRecord;
import com.selbezo.parking.ZoneResolver;
import com.selbezo.pathfind.StorageManager;
import com.selbezo.update.UpdateChecker;
import com.catbao.search.R;
import com.welritor.searching.paintroad.Shortestpath;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 主页面类
 */
public class IndexActivity extends Activity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener 
{
	/**
	 * Hint overlay shown at start until it is tapped once; the tap stores promat_rl = yes so
	 * onCreate leaves it hidden.
	 */
	RelativeLayout rlHelpBtn;
	/**
	 * Second hint overlay, raised by helpForFS on a park or find press and dismissed for good with
	 * promat_fs = yes.
	 */
	RelativeLayout fsHelpBtn;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	TextView title;
	Button history;
	Button refresh;
	Button reset;
	private TouchImageView image;
	private DecimalFormat decimalFormat;
	RadioGroup group;
	RadioButton first;
	RadioButton second;
	RadioButton third;
	MapImageHelper helper;
	/**
	 * Filled from the display metrics in onCreate; they read 0 until an IndexActivity has been
	 * created.
	 */
	public static int screenWidth;
	public static int screenHeight;
	Button ting;
	Button sreach;
	private Context context;
	/**
	 * Reused for every launch from onClick, so extras such as tz and flags such as CLEAR_TOP set
	 * for one launch stay on it for later ones.
	 */
	Intent intent = new Intent();
	/**
	 * Replaced by each result's extras in onActivityResult; navigateToCar then adds its own keys
	 * to whatever it holds.
	 */
	private Bundle bundle = new Bundle();
	UserDao dao;
	String savedTime;
	String str1;
	LinearLayout ting_we;
	LinearLayout sreach_car;
	LinearLayout help_item;
	
	Button sreach_xuan;
	Button sreach_scan_button;
	Button ting_xuan;
	Button ting_scan_button;
	Button xuan_scan_car_number;
	Button xuan_sao_ewm;
	/**
	 * 0 until a mode is picked, 1 after the park button, 2 after the find button; the option
	 * buttons do nothing while it is 0.
	 */
	int isCarorPerson = 0;
	public static boolean flag = false;
	String myCarPlace = null;
	double scale = 1;
	/**
	 * Stop-place code and spot text of the newest record, set together by findCar and both null
	 * when the table is empty.
	 */
	String car;
	String chewei = null;
	int use = 0;
	private void findCar() 
	{
		// Uses the newest row returned by queryAll(); with no rows, car and chewei become null.
		List<ParkingRecord> rds = dao.queryAll();	//获取数据库中停车信息
		if (rds.isEmpty())
		{
			car = chewei = null;
			return;
		}
		car = rds.get(rds.size()-1).getStopPlace();
		chewei = rds.get(rds.size()-1).getParkingSpot();
	}

	/**
	 * Toggles between VISIBLE and GONE; an INVISIBLE layout counts as not visible and becomes
	 * VISIBLE.
	 */
	private static void visual(LinearLayout layout){
		Log.i("获取显示状态", layout.getVisibility()+"");
		if (layout.getVisibility()==View.VISIBLE) 
		{
			layout.setVisibility(View.GONE);
		}
		else
			layout.setVisibility(View.VISIBLE);
	}

	//记录当前时间作为存入时间
	private void updateTime() {
		// The caller must run this before dao.insert, so that savedTime holds the time the spot was
		// saved.
		savedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
	}

	private void helpForFS() {
		
		// Any value other than yes, including a key missing after the reset button cleared the
		// preferences, shows the hint.
		if (!"yes".equals(sp.getString("promat_fs", ""))) 
		{
			fsHelpBtn.setVisibility(View.VISIBLE);
			
		}
	}

	private void showHelp() {
		
		rlHelpBtn.setVisibility(View.VISIBLE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		//获得上个界面传过来的结果
		super.onActivityResult(requestCode, resultCode, intent);
		// Request codes: 1 scan to find, 2 scan to save, 3 typed number to find, 11 typed number
		// to save, 5 failure notice; results for 4 (Shortestpath) match no case.
		switch(requestCode)
		{
		case 1:		   //扫描二维码找车
			if(resultCode==RESULT_OK)
			{
				bundle=intent.getExtras();
				String result=bundle.getString("result");
				try
				{
					if(result.contains("?ewm=")&&result.contains("&cw="))
					{
						// For ...?ewm=12&cw=(B07) the first '=' and the '&' three places before
						// the last '=' bound n, giving 12, which becomes the route's end point.
						String n=result.substring(result.indexOf("=")+1, result.lastIndexOf("=")-3);
						Log.i("FragmentActivity二维码的内容result---------找车", "======"+result);
						// car has to be loaded before navigateToCar reads it.
						findCar();
						navigateToCar(n);
					}
					else 
						toast(result);
				}
				catch (Exception e) 
				{
					// Also reached when navigateToCar's Integer.parseInt cannot read car as a
					// number.
					Toast.makeText(context, "查询失败,请重试", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Exceptions from parsing, resolving or inserting end here: a bad code saves nothing and
		// says so.
		case 2:
			Log.i("fragmentstopcar输车位找二维码", "相机的调用");
			if(resultCode==RESULT_OK)
			{


				bundle=intent.getExtras();	//解析结果
				String result=bundle.getString("result");
				Log.i("二维码的内容result", "result=" + result);
				try {
					if(result.contains("?ewm=")&&result.contains("&cw="))
					{
						
							//输车位
							updateTime();
							// Same slicing as case 1: the text between the first '=' and the '&'
							// before cw.
							String a=result.substring(result.indexOf("=")+1, result.lastIndexOf("=")-3);
						Log.i("二维码的内容result", "a="+(result.indexOf("=")+1)+"=="+"b="+(result.lastIndexOf("=")-3) + "====result==" + a);
						// Skips one character after the last '=' and drops the final character, so
						// ...&cw=(B07) gives B07; b and a go to insert in the same order as wei
						// and ma in case 11.
						String b=result.substring(result.lastIndexOf("=")+2,result.length()-1);
						Log.i("二维码的内容result1","======"+b);
						
						// myCarPlace only feeds the log below; showSavedDialog resolves the zone
						// again from the stored record.
						myCarPlace = ZoneResolver.resolveZone(a);
						dao.insert(b,a,savedTime);
						Log.i("dssfasda","myCarPlace:"+myCarPlace+"   chewei : "+chewei + "   time: " + str1);
						showSavedDialog("已保存,是否退出");
					}
					else 
						toast(result);
				}catch(Exception e)
				{
					Toast.makeText(context, "保存失败,请重试", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case 3:
			if(resultCode==RESULT_OK)
			{

				Log.i("输入查询", "返回");
				bundle=intent.getExtras();
				findCar();
				// ma is the code ScanNumberActivity got from locateSpot; it becomes the end point
				// of the route.
				navigateToCar(bundle.getString("ma"));
			}
			break;
		case 5:
			Log.i("查询失败返回1", "返回");
			// Only a toast; resultCode is not checked for this request.
			Toast.makeText(context, "查询失败,请重试", Toast.LENGTH_SHORT).show();
			break;
		case 11:
			Log.i("fragmentstopcar输车位找二维码", "22222");
			if(resultCode==RESULT_OK)
			{
				updateTime();
				bundle=intent.getExtras();
				// ScanNumberActivity already split the input, so no parsing is needed; updateTime
				// ran first so savedTime is fresh.
				myCarPlace = ZoneResolver.resolveZone(bundle.getString("ma"));
				Log.i("fragmentActivity输车位停车","bundle.getString(wei):"+bundle.getString("wei")+"   bundle.getString(ma)："+bundle.getString("ma")+"  savedTime:" + savedTime);
				dao.insert(bundle.getString("wei"), bundle.getString("ma"), savedTime);
				findCar();
				showSavedDialog("已保存,是否退出");

			}
			break;
		}
	}
	Button titleRightButton;
	Button backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView; Android throws if a window feature is requested after
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.index_activity);
		backButton = (Button) findViewById(R.id.button_back);
		backButton.setVisibility(View.GONE);
		title = (TextView) findViewById(R.id.textview_title);
		titleRightButton = (Button) findViewById(R.id.title_right);

		title.setText(R.string.title);
		titleRightButton.setText("帮助");

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);//获取手机分辨率大小
		context = this.getApplicationContext();
		screenWidth = outMetrics.widthPixels;   //宽
		screenHeight = outMetrics.heightPixels;  //高
		dao = new UserDao(context);

		Log.i("手机屏幕宽高尺寸", "宽  :  "+screenWidth+"     高  :  "+screenHeight);

		group = (RadioGroup) findViewById(R.id.radio_floor);
		group.setOnCheckedChangeListener(this);
		first = (RadioButton) findViewById(R.id.btn_first);
		second = (RadioButton) findViewById(R.id.btn_second);
		third = (RadioButton) findViewById(R.id.btn_third);
		
		ting = (Button) findViewById(R.id.ting_car_btn);
	    ting.setOnClickListener(this);
	    sreach= (Button) findViewById(R.id.sreach_car_btn);
	    sreach.setOnClickListener(this);
	    //缩放
	   
	    decimalFormat = new DecimalFormat("#.##");
		
		image = (TouchImageView) findViewById(R.id.img);
		// showFloor draws a floor image into image through helper; onDestroy later recycles
		// helper's bitmap.
		helper = new MapImageHelper(image, this.getResources());
		helper.showFloor(R.drawable.first);
		//点击地图上的坐标
		image.setOnClickListener(this);
		image.setOnLongClickListener(new IndexLongClickListener(this));
		//查询车位
		ting_we  = (LinearLayout) findViewById(R.id.one);      //停车
		sreach_car = (LinearLayout) findViewById(R.id.two);		//查车
		//按钮
		ting_scan_button = (Button) ting_we.findViewById(R.id.xuan_scan_car_number);
		ting_xuan = (Button) ting_we.findViewById(R.id.xuan_sao_ewm);
		sreach_scan_button = (Button) sreach_car.findViewById(R.id.xuan_scan_car_number);
		sreach_xuan = (Button) sreach_car.findViewById(R.id.xuan_sao_ewm);
		ting_scan_button.setOnClickListener(this);
		ting_xuan.setOnClickListener(this);
		sreach_scan_button.setOnClickListener(this);
		sreach_xuan.setOnClickListener(this);
		
		xuan_scan_car_number = (Button) findViewById(R.id.xuan_scan_car_number);
		xuan_sao_ewm = (Button) findViewById(R.id.xuan_sao_ewm);
		xuan_scan_car_number.setOnClickListener(this);
		xuan_sao_ewm.setOnClickListener(this);
		titleRightButton = (Button) findViewById(R.id.title_right);
		titleRightButton.setOnClickListener(this);
		reset = (Button) findViewById(R.id.cz_tishi);
		refresh = (Button) findViewById(R.id.gengxin);
		history = (Button) findViewById(R.id.history);
		reset.setOnClickListener(this);
		refresh.setOnClickListener(this);
		history.setOnClickListener(this);
		findViewById(R.id.fankui).setOnClickListener(this);
		help_item = (LinearLayout) findViewById(R.id.help_item);
		rlHelpBtn = (RelativeLayout) findViewById(R.id.help_rl);
		fsHelpBtn = (RelativeLayout) findViewById(R.id.help_fs);
		rlHelpBtn.setOnClickListener(this);
		fsHelpBtn.setOnClickListener(this);
		// FirstPromat holds the yes flags for both hint overlays; the reset button clears the
		// whole file.
		sp = this.getSharedPreferences("FirstPromat", Context.MODE_PRIVATE);
		if (!"yes".equals(sp.getString("promat_rl", ""))) {
			rlHelpBtn.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) 
	{
		// Every click first hides the three panels, so visual below always finds its panel GONE
		// and shows it, leaving one panel open at most.
		sreach_car.setVisibility(View.GONE);
		ting_we.setVisibility(View.GONE);
		help_item.setVisibility(View.GONE);
		
		switch (v.getId()) 
		{
			
		case R.id.cz_tishi:
			// After clearing, both hints return: this one at once, the other at the next park or
			// find press.
			sp = this.getSharedPreferences("FirstPromat", Context.MODE_PRIVATE);
			editor = sp.edit();
			editor.clear();
			editor.commit();
			showHelp();
			break;
		case R.id.gengxin:
			UpdateChecker checker=new UpdateChecker(this);
			checker.checkUpdate();
			break;
		case R.id.history:
			intent.setClass(context, HistoryActivity.class);
			startActivity(intent);
			break;
		
		case R.id.fankui:
			intent.setClass(context, FeedbackActivity.class);
			startActivity(intent);
			break;
		
		case R.id.help_rl:
			rlHelpBtn.setVisibility(View.GONE);
			editor = sp.edit();
			editor.putString("promat_rl", "yes");
			editor.commit();
			break;
		case R.id.help_fs:
			fsHelpBtn.setVisibility(View.GONE);
			editor = sp.edit();
			editor.putString("promat_fs", "yes");
			editor.commit();
			break;
		case R.id.title_right:
			help_item.setVisibility(View.VISIBLE);
			break;
		case R.id.xuan_scan_car_number:		//当选择停车位状态时调用输入车位界面
			if(isCarorPerson==1)
			{
				// tz sets ScanNumberActivity's mode: 1 is plain entry and its result saves under
				// 11; 2 also shows the last record and its result finds under 3.
				intent.setClass(context, ScanNumberActivity.class);
				intent.putExtra("tz", 1);
				startActivityForResult(intent, 11);
			}
			else if (isCarorPerson==2)          //输入车位找车界面
			{
				intent.setClass(context, ScanNumberActivity.class);
				intent.putExtra("tz", 2);
				startActivityForResult(intent, 3);
			}
			break;
		case R.id.xuan_sao_ewm:				//调用二维码扫描界面
			if(isCarorPerson==1)
			{
				intent.setClass(context, CaptureActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 2);

			}
			else if (isCarorPerson==2) 
			{
				intent.setClass(context, CaptureActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.ting_car_btn:
			helpForFS();
			isCarorPerson=1;
			visual(ting_we);
			break;

		case R.id.sreach_car_btn:
			helpForFS();
			isCarorPerson=2;
			Log.i("sreach_xuan.getVisibility();", sreach_car.getVisibility()+"   ting_xuan:"+ting_we.getVisibility());
			visual(sreach_car);
			break;

		
		default:
			break;
		}
		
	}
	/**
	 * Shows a toast when there is no usable record or the given code equals car; otherwise starts
	 * Shortestpath with start car, end idForCar and stamp 1 under request 4.
	 */
	private void navigateToCar(String idForCar)
	{
		// A null car (no record) is caught by the first check, before car is parsed.
		if(( car==null)||(car=="0")||(Integer.parseInt(car)==0))
		{
			//数据库中无停车信息
			Toast.makeText(context, "抱歉,您没有记录停车信息", Toast.LENGTH_SHORT) .show();
		}
		else{
			// idForCar must be non-null; equal codes mean the user is already at the car, so no
			// route is drawn.
			if (idForCar.equals(car)) 
			{
				//停车点与当前位置相同
				Toast.makeText(context, "停车点为当前位置", Toast.LENGTH_SHORT).show();
				return;
			}
			if((car==null))
			{
				Toast.makeText(context, "您没有记录停车位置", Toast.LENGTH_SHORT).show();
				return;
			}
		
			//跳转到路径界面
			Intent intent = new Intent(context,Shortestpath.class);
			// bundle still holds the extras of the result being handled, so those keys also travel
			// to Shortestpath.
			bundle.putInt("stamp",1);
			bundle.putString("start", car);
			bundle.putString("end", idForCar);
			intent.putExtras(bundle);
			startActivityForResult(intent, 4);		
		}
	}

	/**
	 * Time of the last back press that showed the exit hint; starting at 0 makes the first press
	 * always just warn.
	 */
	long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// Example: presses at 10,000 ms and 11,500 ms exit because 1,500 is not over 2,000; a
			// press at 12,500 ms instead shows the hint again and restarts the window.
			if ((System.currentTimeMillis() - exitTime) > 2000) 
			{
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} 
			else 
			{	
				Log.i("删除文件夹","调用CreateFile.delFile()");
				// Cleanup comes before finish and killProcess, because the process ends right
				// after.
				StorageManager.deleteMapImage();
				finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	//释放地图图片
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// After recycle the bitmap must not be drawn again, so this stays in onDestroy.
		if (helper.bitmap != null)
		{
			helper.bitmap.recycle();
		}
	}

	/**
	 * Floor 1 to 3 currently drawn, kept in step with the checked radio button.
	 */
	int currentFloor = 1;

	//切换地图
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		// Switching floors closes an open park or find panel, as onClick does.
		ting_we.setVisibility(View.GONE);
		sreach_car.setVisibility(View.GONE);
		
		switch (checkedId) 
		{

		case R.id.btn_first:
			// Only the newly checked button gets a new background here; the others keep theirs.
			first.setBackgroundResource(R.drawable.floor_btn1);
			helper.showFloor(R.drawable.first);
			currentFloor = 1;
			break;

		case R.id.btn_second:
			second.setBackgroundResource(R.drawable.floor_btn2);
			helper.showFloor(R.drawable.second);
			currentFloor = 2;
			break;

		case R.id.btn_third:
			third.setBackgroundResource(R.drawable.floor_btn3);
			helper.showFloor(R.drawable.third);
			currentFloor = 3;
			break;

		default:
			break;
		}

	}
	private void showSavedDialog(String er)
	{
		// Reads the table again so the dialog shows the record just inserted: the zone of car,
		// then chewei, then er, each on its own line.
		findCar();
		String line = "区域:"+ ZoneResolver.resolveZone(car)+"\n"+ chewei+"\n"+er;
		DialogBuilder builder = new DialogBuilder(this);
		builder.setMessage(line);
		builder.setTitle("示例广场-反向寻车");
		
		builder.setPositiveButton("退出", new ExitConfirmListener(this));
		
		builder.setNegativeButton("取消", new IndexDismissListener(this));
		builder.create().show();
		
	}
	private void toast(String s)
	{
		Uri uri = Uri.parse(s);
		String scheme = uri.getScheme();
		if ((s.contains("http://") ||s.contains("https://"))
				&& ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) 
		{
			final Intent it = new Intent(Intent.ACTION_VIEW, uri);
			// BROWSABLE limits the match to activities declared as openable from a browser link.
			it.addCategory(Intent.CATEGORY_BROWSABLE);
			new AlertDialog.Builder(this)
					.setTitle("是否打开链接")
					.setMessage(s)
					.setPositiveButton("打开", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(it);
						}
					})
					.setNegativeButton("取消", null)
					.show();
		}
		else 
			Toast.makeText(context, "二维码内容:　"+s, Toast.LENGTH_SHORT).show();
	}
}
