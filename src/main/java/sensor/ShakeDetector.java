/*
 * Listens to the light sensor and passes readings to a listener, at most once every 150 ms.
 * register and unregister attach and detach it from the SensorManager, and setEnabled turns
 * processing off without unregistering. Each accepted reading goes to onValueChanged. onThreshold
 * then reports true at or below the low threshold and false at or above the high one.
 */
package sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    /**
     * Starts at 0, so the first reading always passes the throttle.
     */
    private long lastEventTime;

    public interface ShakeListener {

        default void onValueChanged(float lux) {
        }

        void onThreshold(boolean show, float lux);
    }

    /**
     * With 45 and 100, a reading of 30 gives onThreshold(true, 30) and 120 gives
     * onThreshold(false, 120). A reading of 70 gives only onValueChanged.
     */
    private float lowThreshold = 45.0f;
    private float highThreshold = 100.0f;

    private ShakeListener listener;

    private boolean enabled;
    private final SensorManager sensorManager;
    private final Sensor sensor;

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        enabled = true;
    }

    public void register() {
        // getDefaultSensor returns null when the device has no light sensor, and then register and
        // unregister do nothing.
        if (sensorManager != null && sensor != null) {
            sensorManager.registerListener(this, sensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void unregister() {
        if (sensorManager != null && sensor != null) {
            sensorManager.unregisterListener(this);
        }
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Returning before the time check means readings taken while disabled do not move
        // lastEventTime.
        if (!enabled) return;
        long currentTime = System.currentTimeMillis();
        // 每150毫秒检测一次
        if (currentTime - lastEventTime >= 150) {
            lastEventTime = currentTime;
            if (listener != null) {
                float newValue = event.values[0];
                listener.onValueChanged(newValue);
                if (newValue <= lowThreshold)
                    listener.onThreshold(true, newValue);
                else if (newValue >= highThreshold)
                    listener.onThreshold(false, newValue);
            }
        }
    }
}
