package platform;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of settings: security info, real name, phone, email, passwords, addresses, bank cards.
 */
final class SettingsEndpoints {

    private final PlatformStandIn p;

    SettingsEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
    }
}
