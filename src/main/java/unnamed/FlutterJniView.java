package unnamed;

/** The messenger that the keyboard channel is created on. */
public interface FlutterJniView extends BinaryMessenger {
}
