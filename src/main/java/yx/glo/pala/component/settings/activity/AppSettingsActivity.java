/*
 * A settings screen with a cache-size row and a clear-cache action. Both the size calculation and
 * the clearing run on one java.util.Timer background thread. Results return to the main thread
 * through handler as message what=1, carrying the size string. Confirming the dialog queues a
 * clear task, which then queues a fresh size calculation, so the row updates after the clear ends.
 */
package yx.glo.pala.component.settings.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.ConfirmDialog2;
import app.glide2.CacheStateChecker;
import app.util.AppUtils;
import app.util.CacheUtils;

import com.common.other.view.MyItemLayout;

import java.util.Timer;
import java.util.TimerTask;

import yx.glo.pala.R;
import yx.glo.pala.base.activity.BaseActivity;

public class AppSettingsActivity extends BaseActivity implements View.OnClickListener{


	private TextView titleView;
	private RelativeLayout backView;
	private MyItemLayout clearCacheItem;
	private ConfirmDialog2 clearCacheDialog;
	/**
	 * A single background thread that runs the queued tasks one at a time in the order they were
	 * scheduled.
	 */
	private Timer timer = new Timer();
	private TimerTask clearCacheTask,cacheSizeTask;


	private void initViews() {
		titleView = (TextView)findViewById(R.id.top_title);
		backView = (RelativeLayout)findViewById(R.id.top_back);
		titleView.setText(AppUtils.getString(R.string.settings_app));
		clearCacheItem = (MyItemLayout) findViewById(R.id.settings_clear_cache);

	}

	private void initListener(){
		clearCacheItem.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	/**
	 * Created with the no-argument constructor during field setup on the main thread, so
	 * handleMessage runs there and can touch views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Only what=1 is handled, carrying the cache-size string for the right side of the
			// row.
			switch (msg.what) {
				case 1:
					clearCacheItem.setTextRightContent((String)msg.obj);
					break;
			}
		}
	};

	private void scheduleClearCache(){
		// Clears only when the cache storage reports available and writable. Otherwise confirming
		// only closes the dialog.
		if (CacheStateChecker.getInstance().isAvailable() && CacheStateChecker.getInstance().isWritable()) {
			// Cancelling stops a task that has not started yet. A task that is already running
			// still completes.
			if (clearCacheTask != null){
				clearCacheTask.cancel();
			}
			clearCacheTask = new ClearCacheTask();
			timer.schedule(clearCacheTask, 0);
		}
	}

	private String calculateCacheSize(){
		String calCache = "";
		// Any exception is printed and the initial empty result is returned.
		try {
			calCache = CacheUtils.getCacheSize(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return calCache;
	}

	private void scheduleCacheSizeRefresh(){
		if (cacheSizeTask != null){
			cacheSizeTask.cancel();
		}
		cacheSizeTask = new CacheSizeTask();
		timer.schedule(cacheSizeTask, 0);
	}

	private void initCacheSize() {
		scheduleCacheSizeRefresh();
	}
	
	class CacheSizeTask extends  TimerTask{
		
		@Override
		public void run() {
			String cacheSize = calculateCacheSize();

			// The row is updated through the handler because this runs on the timer thread.
			Message msg =new Message();
			msg.what = 1;
			msg.obj =cacheSize;
			handler.sendMessage(msg);
		}
	};

	class ClearCacheTask extends  TimerTask{

		@Override
		public void run() {
			// 清空缓存文件
			CacheUtils.clearCache(AppSettingsActivity.this);
			// Queued on the same timer, so the new size is calculated only after clearCache
			// returns.
			scheduleCacheSizeRefresh();
		}
	};



	private void onClearConfirmed(View v) {
		scheduleClearCache();
		// Dismisses right after queueing, so the clear runs in the background after the dialog
		// closes.
		clearCacheDialog.dismiss();
	}

	private void onClearCancelled(View v) {
		clearCacheDialog.dismiss();
	}

	public void showClearCacheDialog() {
		// Each call builds a new dialog and replaces the field. The confirm and cancel callbacks
		// dismiss whichever dialog the field holds at that time.
		clearCacheDialog = new ConfirmDialog2(this);

		clearCacheDialog.setCanceledOnTouchOutside(true);
		clearCacheDialog.setContent(AppUtils.getString(R.string.clear_cache_tips));
		clearCacheDialog.setConfirmButton(AppUtils.getString(R.string.ok3), view -> onClearConfirmed(view));
		clearCacheDialog.setCancelButton(AppUtils.getString(R.string.cancel), view
				-> onClearCancelled(view));
		clearCacheDialog.show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_settings_layout);
		initViews();
		initListener();
		initCacheSize();
	}

	@Override
	protected void onDestroy() {
		// The timer's thread ends after the tasks queued before this one, so a confirmed clear
		// still runs.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
			}
		}, 0);
		// Drops size messages still waiting in the queue so handleMessage does not update views
		// after destroy.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.top_back:
				finish();
				break;
			// Clearing starts only after the dialog is confirmed.
			case R.id.settings_clear_cache:
				showClearCacheDialog();
				break;
			default:
				break;
		}
	}
}
