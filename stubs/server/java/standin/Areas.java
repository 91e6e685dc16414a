package standin;

/** Every group of endpoints the stand-in server serves. */
final class Areas {
    static final ShopServer.Area[] ALL = {
        new CoreArea(),
        new GoodsArea(),
        new CommunityArea(),
        new AccountArea(),
        new PersonalArea(),
        new RelationshipArea(),
        new WalletArea(),
        new OrderArea(),
        new AgentArea(),
        new LiveArea(),
        new WebArea(),
    };

    private Areas() {
    }
}
