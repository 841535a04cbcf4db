/*
 * Covers four small wrappers under Robolectric shadows. An audio route list follows
 * communication-device changes, and rotary scrolling triggers haptic feedback. A list row holder
 * looks up its child views, and an output stream wrapper's close leaves the underlying file stream
 * usable. Each test builds platform state through shadows or reflection, drives one wrapper method
 * and checks what the platform recorded.
 */
package school.zendegi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.input.InputManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.view.HapticFeedbackConstants;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AudioRouteController;
import unnamed.BluetoothHeadsetName;
import unnamed.FileStreamOutput;
import unnamed.ListItemHolder;
import unnamed.ScrollFeedbackWrapper;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {
    @Test
    public void headsetsAreRefreshedOnEachDeviceChangeOnePerName() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        AudioRouteController routes = new AudioRouteController(audio);
        AudioDeviceInfo headset = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build();
        // Devices are set after the controller exists, and the test relies on the change callback
        // to refresh its list; the same Bluetooth SCO device appears twice next to a built-in
        // earpiece.
        shadowOf(audio).setAvailableCommunicationDevices(List.of(headset, headset,
                AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE).build()));
        shadowOf(audio).callOnCommunicationDeviceChangedListeners(headset);
        // Duplicates collapse to one entry per name and the earpiece is left out, so one headset
        // named "robolectric" remains.
        assertEquals(List.of(new BluetoothHeadsetName("robolectric")), List.copyOf(routes.devices));
        assertEquals("BluetoothHeadset(name=robolectric)", routes.devices.iterator().next().toString());
        shadowOf(audio).setAvailableCommunicationDevices(List.of());
        // An empty device list followed by a change with null clears the route list.
        shadowOf(audio).callOnCommunicationDeviceChangedListeners(null);
        assertEquals(0, routes.devices.size());
    }

    @Test
    public void scrollLimitReachesThePlatformProvider() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int rotary = InputDevice.SOURCE_ROTARY_ENCODER;
        // Input device 7 is a rotary encoder with a scroll axis, so feedback calls naming that
        // device, source and axis resolve to a real motion range.
        shadowOf(activity.getSystemService(InputManager.class)).addInputDevice(new InputDevice.Builder().setId(7)
                .setSources(rotary).addMotionRange(MotionEvent.AXIS_SCROLL, rotary, -1, 1, 0, 0, 0).build());
        ViewConfiguration config = ViewConfiguration.get(activity);
        // These private ViewConfiguration fields are set by reflection to enable rotary haptic
        // scrolling with a tick every 20 pixels.
        ReflectionHelpers.setField(config, "mRotaryEncoderHapticScrollFeedbackEnabled", true);
        ReflectionHelpers.setField(config, "mRotaryEncoderHapticScrollFeedbackTickIntervalPixels", 20);
        NestedScrollView view = new NestedScrollView(activity);
        ScrollFeedbackWrapper feedback = new ScrollFeedbackWrapper(view);
        // Scrolling 30 pixels passes the 20-pixel tick interval, so a SCROLL_TICK is performed on
        // the view.
        feedback.onScrollProgress(7, rotary, MotionEvent.AXIS_SCROLL, 30);
        assertEquals(HapticFeedbackConstants.SCROLL_TICK, shadowOf(view).lastHapticFeedbackPerformed());
        // Hitting the scroll limit performs SCROLL_LIMIT on the same view.
        feedback.onScrollLimit(true, 7, rotary, MotionEvent.AXIS_SCROLL);
        assertEquals(HapticFeedbackConstants.SCROLL_LIMIT, shadowOf(view).lastHapticFeedbackPerformed());
    }

    @Test
    public void rowHolderFindsItsViewsOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setId(android.R.id.text1);
        ImageView query = new ImageView(activity);
        query.setId(R.id.edit_query);
        row.addView(title);
        row.addView(query);
        // The holder looks its views up by id when built; the row has no subtitle view, so that
        // field is null.
        ListItemHolder holder = new ListItemHolder(row);
        assertSame(title, holder.title);
        assertSame(query, holder.editQuery);
        assertNull(holder.subtitle);
    }

    @Test
    public void fileOutputLeavesTheFileStreamOpen() throws Exception {
        File file = File.createTempFile("out", ".bin");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            FileStreamOutput output = new FileStreamOutput(stream);
            // Writing offset 1, length 2 of {1, 2, 3} stores 2 and 3.
            output.write(new byte[]{1, 2, 3}, 1, 2);
            // Closing the wrapper leaves the FileOutputStream open, so the later write still
            // lands, and the try block closes the stream itself.
            output.close();
            output.write(4);
        }
        assertArrayEquals(new byte[]{2, 3, 4}, Files.readAllBytes(file.toPath()));
    }
}
