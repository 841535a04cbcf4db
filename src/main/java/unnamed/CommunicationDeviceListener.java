/*
 * Forwards each change of the audio manager's communication device to the route controller, which
 * then refreshes its device list.
 */
package unnamed;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class CommunicationDeviceListener implements AudioManager.OnCommunicationDeviceChangedListener {
    public final AudioRouteController controller;

    public CommunicationDeviceListener(AudioRouteController audioRouteController) {
        controller = audioRouteController;
    }

    @Override
    public final void onCommunicationDeviceChanged(AudioDeviceInfo audioDeviceInfo) {
        controller.refreshDevices();
    }
}
