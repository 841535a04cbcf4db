/*
 * Names a Bluetooth headset as an audio output device. The non-null name is fixed at construction
 * and alone drives getName, equality, hashing and the text form.
 */
package unnamed;

public final class BluetoothHeadsetName extends AudioOutputDevice {
    public final String name;

    public BluetoothHeadsetName(String name) {
        // A null name fails here with a NullPointerException, which lets hashCode call
        // name.hashCode without a check.
        name.getClass();
        this.name = name;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BluetoothHeadsetName)) {
            return false;
        }
        return ObjectChecks.areEqual(this.name, ((BluetoothHeadsetName) o).name);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "BluetoothHeadset(name=" + this.name + ")";
    }
}
