/*
 * Tests the map, compass and image compass screens on a simulated device. Before each test an
 * accelerometer and a magnetometer are registered, and a GPS last-known fix is set at 51.790,
 * 10.600 with 640 m altitude and 2.5 m/s speed. Expected distances and bearings are computed with
 * LocationLogic from that same fix, so the screens are checked against the app's own formulas.
 * Stations come from PlaceLogic.loadPlaces into AppState.stations, and AppState.target chooses
 * what each screen navigates to.
 */
package de.fenlelor.hwn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c;
import com.google.android.gms.maps.model.MarkerOptions;

import de.fenlelor.apputils.util.TextFormatter;
import de.fenlelor.hwn.constants.Settings;
import de.fenlelor.hwn.gui.activity.GesamtViewActivity;
import de.fenlelor.hwn.gui.activity.MainActivity;
import de.fenlelor.hwn.gui.activity.MapActivity;
import de.fenlelor.hwn.gui.activity.NavigationCompassActivity;
import de.fenlelor.hwn.gui.activity.NavigationImageCompassActivity;
import de.fenlelor.hwn.gui.custom.ImageCompass;
import de.fenlelor.hwn.logic.LocationLogic;
import de.fenlelor.hwn.logic.PlaceLogic;
import de.fenlelor.hwn.model.Checkpoint;
import de.fenlelor.hwn.model.Place;
import de.fenlelor.hwn.util.AppState;
import de.fenlelor.hwn.util.OrientationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9 to 11: map, compass and image compass. */
public class NavigationTest extends AppTest {
    /**
     * Device doubles created in device() and shared by the tests to push sensor events and
     * locations.
     */
    private SensorManager sensors;
    private Sensor accelerometer;
    private Sensor magnetometer;
    private LocationManager locations;
    private Location fix;

    @Before
    public void device() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Registered with the shadow manager so sendSensorEventToListeners reaches the listeners
        // the screens register.
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        fix = location(51.790, 10.600);
        fix.setAltitude(640);
        fix.setSpeed(2.5f);
        // Screens read this fix when they start, so it is the "from" point of every expected
        // distance, bearing, speed and height.
        shadowOf(locations).setLastKnownLocation("gps", fix);
    }

    /** The device lies flat, its top pointing west. */
    private void pointWest() {
        // Gravity along z means the device lies flat. With a field of x 30 and z -40 the computed
        // azimuth is 270°, which distanceTextBearingAndAzimuthRules checks directly.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] { 0f, 0f, 9.81f }).build());
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, new float[] { 30f, 0f, -40f }).build());
    }

    private static Checkpoint station(String number) {
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        // Loads every station into AppState.stations with a bare activity as context, then picks
        // one by its number.
        new PlaceLogic().loadPlaces(screen);
        return AppState.stations.get(number);
    }

    private static c map(MapActivity screen) {
        return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).z();
    }

    private String bearingTo(Checkpoint target) {
        // Formatted as the screens do: whole degrees followed by °.
        return TextFormatter.formatFloat(LocationLogic.bearingBetween(fix, location(target.getLatitude(), target.getLongitude())), 0, 0) + "°";
    }

    private String distanceTo(Checkpoint target) {
        return LocationLogic.formatDistance(LocationLogic.distanceBetween(fix, location(target.getLatitude(), target.getLongitude())));
    }

    @Test
    public void mapShowsTargetDistanceHeadingAndStoresItsType() throws Exception {
        writePersonalData(achievements(stamp("069", true, 0, 1L)));
        Checkpoint target = station("069");
        AppState.target = target;
        ActivityController<MapActivity> run = Robolectric.buildActivity(MapActivity.class).setup();
        MapActivity screen = run.get();
        c map = map(screen);

        assertEquals("Navigation 069 Gipfelkreuz", screen.getTitle().toString());
        // After a pause and resume there is still exactly one marker, so resuming does not add
        // duplicates.
        run.pause().resume();
        assertEquals(1, map.markers.size());
        MarkerOptions marker = map.markers.get(0);
        assertEquals("069 Gipfelkreuz", marker.title);
        // 069 was written as found, so its marker uses the _on icon.
        assertEquals(R.drawable.stempel_map_on, marker.icon.resourceId);
        // The camera first centres on the device fix, not on the target.
        assertEquals(51.790, map.cameraTarget.latitude, 1e-9);
        assertEquals(distanceTo(target), text(screen, R.id.tv_nav_distance));
        assertEquals(bearingTo(target), text(screen, R.id.button_kasten));
        pointWest();
        assertEquals(TextFormatter.formatFloat(270f, 0, 0) + "°", text(screen, R.id.button_nav_heading));
        // Switching the provider off and on makes the screen show the "Ortung an" toast.
        shadowOf(locations).setProviderEnabled("gps", false);
        shadowOf(locations).setProviderEnabled("gps", true);
        idle();
        assertEquals("Ortung an: gps", ShadowToast.getTextOfLatestToast());

        // The bearing button moves the camera to the target at zoom 16.
        screen.findViewById(R.id.button_kasten).performClick();
        assertEquals(target.getLatitude(), map.cameraTarget.latitude, 1e-9);
        assertEquals(16f, map.cameraZoom, 0f);

        // With the setting reset to 3 by newProcess the map shows type 4, and the satellite menu
        // item changes it to 2.
        assertEquals(4, map.mapType);
        shadowOf(screen).clickMenuItem(R.id.menu_map_type_satellite);
        assertEquals(2, map.mapType);
        // After a simulated restart MainActivity loads the stored choice into Settings.mapType as
        // 1, and a new map screen shows type 2 again, so the choice was persisted.
        newProcess();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, Settings.mapType);
        AppState.target = target;
        screen = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertEquals(2, map(screen).mapType);

        // The compass button opens the compass screen and finishes the map.
        screen.findViewById(R.id.button_maps).performClick();
        startNext(screen, NavigationCompassActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mapOfAllStationsOfTheFilter() throws Exception {
        // Only 088 is found, so in the Grenze filter its marker is on while 155's is off.
        writePersonalData(achievements(stamp("088", true, 0, 1L)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ach_gesamtbutton).performClick();
        GesamtViewActivity overview = startNext(main, GesamtViewActivity.class);
        overview.findViewById(R.id.overview_filter_grenze).performClick();
        overview.findViewById(R.id.overview_mapview).performClick();
        MapActivity screen = startNext(overview, MapActivity.class);

        // The title names the filter, and the markers are the filtered stations in number order.
        assertEquals("Gesamtübersicht (Grenze)", screen.getTitle().toString());
        StringBuilder titles = new StringBuilder();
        for (MarkerOptions marker : map(screen).markers) {
            titles.append(marker.title).append(';');
        }
        assertEquals("012 Hohe Klippe;088 Grenzstein;155 Stausee;", titles.toString());
        assertEquals(R.drawable.stempel_map_on, map(screen).markers.get(1).icon.resourceId);
        assertEquals(R.drawable.stempel_map_off, map(screen).markers.get(2).icon.resourceId);
        // With no single target the distance text is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_nav_distance).getVisibility());
    }

    private static Bitmap draw(View view) {
        // The view is laid out at 400x400 first so that even an unmeasured view has a size to draw
        // into.
        view.layout(0, 0, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compassShowsTheWayAndTurnsWithTheSensors() throws Exception {
        Checkpoint target = station("012");
        AppState.target = target;
        ActivityController<NavigationCompassActivity> run = Robolectric.buildActivity(NavigationCompassActivity.class).setup();
        NavigationCompassActivity screen = run.get();

        assertEquals("012 Hohe Klippe", text(screen, R.id.nav_name));
        assertEquals(distanceTo(target), text(screen, R.id.nav_distance));
        assertEquals(bearingTo(target), text(screen, R.id.tv_nav_heading));
        // 2.5 m/s times 3.6 gives 9.0 km/h, shown with one decimal.
        assertEquals(TextFormatter.formatDouble(9.0, 1, 1) + " km/h", text(screen, R.id.nav_speed));
        assertEquals("640 m", text(screen, R.id.nav_myheight));
        assertEquals("780 m", text(screen, R.id.nav_targetheight));
        View compass = screen.findViewById(R.id.compassView);
        Bitmap before = draw(compass);
        pointWest();
        // The drawing changes after the sensor events, so the compass turns with the heading.
        assertFalse(before.sameAs(draw(compass)));
        // Arriving at the target and then measuring at 2000 px run the zero-distance and
        // large-size drawing paths. Only the absence of an exception is checked.
        shadowOf(locations).simulateLocation(location(target.getLatitude(), target.getLongitude()));
        idle();
        int large = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        compass.measure(large, large);
        draw(compass);
        // The screen holds its wake lock only while resumed.
        run.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        run.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        shadowOf(locations).setProviderEnabled("gps", false);
        shadowOf(locations).setProviderEnabled("gps", true);
        idle();
        assertEquals("Ortung an: gps", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.button_maps).performClick();
        startNext(screen, MapActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imageCompassShowsTheWayWithTheSlope() throws Exception {
        // compassType 1 makes the main screen's navigation button open the image compass instead
        // of the plain compass.
        Settings.compassType = 1;
        Checkpoint target = station("012");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppState.target = target;
        // Rerun after the target is set and before the navigation button is clicked.
        main.initViews();
        main.findViewById(R.id.nav_button).performClick();
        NavigationImageCompassActivity screen = startNext(main, NavigationImageCompassActivity.class);

        assertEquals("012", text(screen, R.id.nav_number));
        assertEquals("Hohe Klippe", text(screen, R.id.nav_name));
        assertEquals(distanceTo(target), text(screen, R.id.nav_distance));
        assertEquals(bearingTo(target), text(screen, R.id.nav_bearing));
        assertEquals("780 m", text(screen, R.id.nav_targetheight));
        float distance = LocationLogic.distanceBetween(fix, location(target.getLatitude(), target.getLongitude()));
        // The slope is the height difference, 780 - 640 = 140 m, over the distance, shown as whole
        // percent.
        assertEquals(TextFormatter.formatDouble(140 * 100.0 / distance, 0, 0) + "%", text(screen, R.id.nav_steigung));
        ImageCompass compass = (ImageCompass) screen.findViewById(R.id.imageCompass);
        Bitmap before = draw(compass);
        pointWest();
        assertFalse(before.sameAs(draw(compass)));
        final List<Integer> dots = new ArrayList<>();
        compass.setState(355f, 0, 0, 0, 0, 5f);
        // The overriding canvas records only the colours passed to drawCircle, so the assertion
        // sees which dots were drawn and in what order.
        compass.draw(new Canvas(before) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                dots.add(paint.getColor());
            }
        });
        assertEquals("yellow, then green across north", Arrays.asList(0xFFFFFF00, 0xFF00FF00), dots);

        Location there = location(target.getLatitude(), target.getLongitude());
        there.setAltitude(700);
        // Standing on the target at 700 m: the distance formats as 0, the own height shows 700 m
        // and the slope shows 100%.
        shadowOf(locations).simulateLocation(there);
        idle();
        assertEquals(LocationLogic.formatDistance(0), text(screen, R.id.nav_distance));
        assertEquals("700 m", text(screen, R.id.nav_myheight));
        assertEquals("100%", text(screen, R.id.nav_steigung));

        // A Place has no height, and the screen shows 0 m both before and after a location update.
        Place own = new Place();
        own.setName("Hütte");
        own.setLatitude(51.8);
        own.setLongitude(10.6);
        AppState.target = own;
        ActivityController<NavigationImageCompassActivity> run = Robolectric.buildActivity(NavigationImageCompassActivity.class).setup();
        assertEquals("no height counts as 0 m", "0 m", text(run.get(), R.id.nav_targetheight));
        shadowOf(locations).simulateLocation(fix);
        idle();
        assertEquals("0 m", text(run.get(), R.id.nav_targetheight));
        run.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        run.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void withoutTargetEachScreenWarns() {
        // MainActivity runs first. Each navigation screen is then opened without a target and must
        // show the warning dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        Class<?>[] screens = { MapActivity.class, NavigationCompassActivity.class, NavigationImageCompassActivity.class };
        for (Class<?> screen : screens) {
            Activity shown = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertEquals(shown.getString(R.string.warning_imagecompass_1),
                    shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        }
    }

    @Test
    public void distanceTextBearingAndAzimuthRules() {
        new LocationLogic();
        // Exactly 1000 stays in metres with grouping and two decimals, 1500 switches to km, and
        // 999.994 rounds down to 999.99 m. [.,] accepts either locale separator.
        assertTrue(LocationLogic.formatDistance(1000).matches("1[.,]000[.,]00 m"));
        assertTrue(LocationLogic.formatDistance(1500).matches("1[.,]50 km"));
        assertTrue(LocationLogic.formatDistance(999.994).matches("999[.,]99 m"));
        // Due west gives a bearing of about 270 and due east about 90, within half a degree.
        assertEquals(270f, LocationLogic.bearingBetween(location(51.8, 10.6), location(51.8, 10.5)), 0.5f);
        assertEquals(90f, LocationLogic.bearingBetween(location(51.8, 10.6), location(51.8, 10.7)), 0.5f);

        float[] rotation = new float[9];
        // Mirroring the field's x gives 90° for east and 270° for west, so the result is kept in
        // the positive range rather than being negative.
        SensorManager.getRotationMatrix(rotation, null, new float[] { 0f, 0f, 9.81f }, new float[] { -30f, 0f, -40f });
        assertEquals(90f, OrientationUtils.computeOrientation(RuntimeEnvironment.getApplication(), rotation, new float[3]).x, 0.01f);
        SensorManager.getRotationMatrix(rotation, null, new float[] { 0f, 0f, 9.81f }, new float[] { 30f, 0f, -40f });
        assertEquals("wrapped into 0..360", 270f,
                OrientationUtils.computeOrientation(RuntimeEnvironment.getApplication(), rotation, new float[3]).x, 0.01f);
    }
}
