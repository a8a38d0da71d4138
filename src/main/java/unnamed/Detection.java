/*
 * Immutable value pairing a vehicle with a detection id, both checked non-null on construction;
 * equality takes the vehicle by reference and the id by value.
 */
package unnamed;

public final class Detection {
    public final CarModel vehicle;
    public final String detectionId;

    public Detection(CarModel vehicle, String id) {
        AppHelper.checkNotNullParameter(vehicle, "vehicle");
        AppHelper.checkNotNullParameter(id, "id");
        this.vehicle = vehicle;
        this.detectionId = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Detection)) return false;
        Detection detection = (Detection) obj;
        // Same-reference vehicles always share a hash code, so hashCode stays consistent with this
        // check.
        if (this.vehicle != detection.vehicle) return false;
        return AppHelper.areEqual(this.detectionId, detection.detectionId);
    }

    public final String toString() {
        return "Detection(vehicle=" + this.vehicle + ", id=" + this.detectionId + ")";
    }

    public final int hashCode() {
        // Example: vehicle hash 2 and id hash 5 give 5 + 2 * 31 = 67.
        return this.detectionId.hashCode() + (this.vehicle.hashCode() * 31);
    }
}
