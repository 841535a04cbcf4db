package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import java.util.LinkedHashSet;

/**
 * Keeps the Bluetooth headsets that calls can be routed to, one per name, refreshed whenever the
 * communication device changes.
 */
public final class AudioRouteController {
    public final AudioManager audioManager;
    public final LinkedHashSet<AudioOutputDevice> devices = new LinkedHashSet<>();

    public AudioRouteController(AudioManager audioManager) {
        this.audioManager = audioManager;
        audioManager.addOnCommunicationDeviceChangedListener(Runnable::run, new CommunicationDeviceListener(this));
    }

    public void refreshDevices() {
        this.devices.clear();
        for (AudioDeviceInfo device : this.audioManager.getAvailableCommunicationDevices()) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                this.devices.add(new BluetoothHeadsetName(device.getProductName().toString()));
            }
        }
    }
}
