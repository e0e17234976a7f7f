package platform;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of trading: buy, sell, box-in (term gold) and turn-out, income.
 */
final class TradeEndpoints {

    private final PlatformStandIn p;

    TradeEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
    }
}
