package platform;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of orders, letters and money: my orders and their actions, letters, recharge, bank-card withdrawal.
 */
final class OrderEndpoints {

    private final PlatformStandIn p;

    OrderEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
    }
}
