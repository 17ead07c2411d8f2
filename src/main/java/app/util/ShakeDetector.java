/*
 * Detects a shake from the first three sensor values and refreshes the current screen. Readings
 * less than 70 ms apart are dropped, and so is every reading within 2.5 s of the last shake. The
 * change from the previous values, divided by the elapsed milliseconds and scaled by 10000, must
 * reach 4000. A shake refreshes MainActivity's current fragment when the feature is enabled and
 * the fragment is refreshable.
 */
package app.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.melrozo.config.AppConfig;
import app.main.MainActivity;
import app.main.ThreadTitleListener;

public final class ShakeDetector implements SensorEventListener {
	public interface ShakeListener {

	}
	public long lastTime;
	public Context context;
	public long lastShakeTime;	// 上次抖动时间
	public SensorManager sensorManager;
	public Sensor sensor;
	public ShakeListener listener;
	private static final int SPEED_SHRESHOLD = 4000;// 设定阈值
	private static final int SHAKE_INTERVAL = 2500;
	private static final int UPDATE_INTERVAL = 70;// 设置检测时间间隔
	public float lastX;
	public float lastY;
	public float lastZ;

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		long currentTime = System.currentTimeMillis();
		long intervalTime = currentTime - lastTime;
		if (intervalTime < UPDATE_INTERVAL)
			return;
		if ((currentTime - lastShakeTime) < SHAKE_INTERVAL)
			return;
		// lastTime only advances for readings that pass both gates, so each interval is measured
		// from the last processed reading.
		lastTime = currentTime;

		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];

		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;
		lastX = x;
		lastY = y;
		lastZ = z;
		// For example, a change of length 30 over 75 ms gives 30 / 75 × 10000 = 4000, just enough
		// to count as a shake.
		double speed = Math.sqrt(deltaZ * deltaZ + (deltaY * deltaY + deltaX * deltaX)) / intervalTime * 10000;
		if (speed >= SPEED_SHRESHOLD) {
			lastShakeTime = currentTime;
			// This cast requires the listener to be a ThreadTitleListener; any other ShakeListener
			// throws ClassCastException here.
			MainActivity mainActivity = ((ThreadTitleListener) listener).activity;
			if (AppConfig.isFeatureEnabled()) {
				if (mainActivity.currentFragment != null && mainActivity.currentFragment.isRefreshable) {
					mainActivity.currentFragment.onRefresh();
				}
			}
		}
	}

	public ShakeDetector(Context context) {
		this.context = context;
	}
}
