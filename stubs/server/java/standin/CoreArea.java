package standin;

import java.util.Map;
import java.util.UUID;

/** Stand-in server, what every host answers: the CORS token the app fetches before most calls. */
final class CoreArea implements ShopServer.Area {
    @Override
    public void register(ShopServer server) {
        server.route("/cors/token", call -> Map.of("token", UUID.randomUUID().toString()));
    }
}
