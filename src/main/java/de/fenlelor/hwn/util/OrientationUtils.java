package de.fenlelor.hwn.util;

import android.content.Context;
import android.hardware.SensorManager;

import de.fenlelor.apputils.util.WindowUtils;
import de.fenlelor.hwn.model.Vector3;

/**
 * Berechnung der Geraete-Ausrichtung.
 */
public final class OrientationUtils {
	/**
	 * Liefert Azimut, Neigung und Rollwinkel in Grad; der Azimut wird um die Display-Rotation korrigiert.
	 */
	public static Vector3 computeOrientation(final Context ctx, final float[] rotationMatrix, final float[] values) {
		// SensorManager.getOrientation writes radians into values[0..2], so values needs at least
		// three entries; rotationMatrix must already hold a rotation matrix.
		Vector3 result = new Vector3();
		
		// contains: azimuth, pitch, roll
		SensorManager.getOrientation(rotationMatrix, values);
		
		double azimuth = Math.toDegrees(values[0]);
		double pitch = Math.toDegrees(values[1]);
		double roll = Math.toDegrees(values[2]);
		
		int viewrotation = WindowUtils.getDisplayOrientation(ctx);
		// Each display rotation step shifts the azimuth by a quarter turn, e.g. -170 with rotation
		// 1 gives -80, which the next check wraps to 280.
		azimuth = (azimuth + viewrotation * 90);
		if (azimuth < 0) {
			azimuth += 360;
		}
		if (azimuth > 360) {
			azimuth -= 360;
		}
		
		// azimuth, pitch, roll in degrees
		result.x = (float)azimuth;
		result.y = (float)pitch;
		result.z = (float)roll;
		return result;
	}
}
