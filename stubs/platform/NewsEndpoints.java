package platform;

/**
 * The platform stand-in (a replacement of the remote platform for running and testing here): the
 * endpoints of news: media reports, FAQ, report details.
 */
final class NewsEndpoints {

    private final PlatformStandIn p;

    NewsEndpoints(PlatformStandIn p) {
        this.p = p;
    }

    void register() {
    }
}
