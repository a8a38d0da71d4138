package unnamed;

/** Where the climate control blows air, from the mode flap position (PayloadParser). */
public enum DeviceStatus {
    FACE,
    FACE_FEET,
    FEET,
    FEET_SCREEN,
    SCREEN
}
