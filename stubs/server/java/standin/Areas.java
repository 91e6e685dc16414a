package standin;

/** Every group of endpoints the stand-in server serves. */
final class Areas {
    static final ShopServer.Area[] ALL = {
        new CoreArea(),
    };

    private Areas() {
    }
}
