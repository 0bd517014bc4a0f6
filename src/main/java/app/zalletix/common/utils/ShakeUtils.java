/*
 * Registers itself with the accelerometer at normal delay as soon as it is built. On each reading
 * it compares the acceleration magnitude with a fixed threshold and fires the listener when the
 * magnitude is above it. start and stop only register and unregister this listener. Without a
 * sensor manager or an accelerometer, no events ever arrive.
 */
package app.zalletix.common.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells of a shake of the phone: a jolt of the accelerometer well beyond gravity, at most once a
 * second. It listens from creation; stop and start pause and resume it.
 */
public class ShakeUtils implements SensorEventListener {
    /**
     * The raw magnitude includes gravity, about 9.8 at rest, so 19 needs roughly twice that.
     */
    private static final float THRESHOLD = 19f;
    private static final long MIN_INTERVAL = 1000;

    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private OnShakeListener listener;
    private long lastShake;

    public ShakeUtils(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // For example, readings (12, 10, 9.8) give sqrt(144 + 100 + 96.04), about 18.4, which is
        // below 19, so there is no shake.
        double force = Math.sqrt(x * x + y * y + z * z);
        long now = System.currentTimeMillis();
        // lastShake starts at 0, so the first reading above the threshold always counts.
        if (force > THRESHOLD && now - lastShake > MIN_INTERVAL) {
            lastShake = now;
            if (listener != null) {
                listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
