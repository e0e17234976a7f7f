package platform;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of assets and rewards: total assets, gold and cash records, experience gold, invites.
 */
final class AssetsEndpoints {

    private final PlatformStandIn p;

    AssetsEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
    }
}
