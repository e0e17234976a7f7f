package platform;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of physical gold: save and exchange bookings, take-out, shops and areas, goods, uploads.
 */
final class PhysicalEndpoints {

    private final PlatformStandIn p;

    PhysicalEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
    }
}
