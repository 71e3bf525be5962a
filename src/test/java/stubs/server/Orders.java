package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Reads the stand-in server's pay orders and pay feedback for tests that check what was bought, paid and reported. */
public final class Orders {

    private Orders() {
    }

    /** The user's pay orders, each as "item paid|unpaid orderid". */
    public static List<String> of(StandInServer server, long uid) {
        List<String> list = new ArrayList<>();
        synchronized (server) {
            for (StandInServer.Order o : server.orders.values()) {
                if (o.uid == uid && !o.item.isEmpty()) list.add(o.item + (o.done ? " paid " : " unpaid ") + o.no);
            }
        }
        return list;
    }

    /** What the user reported about paying (pay/feedback), each as its text. */
    public static List<Object> feedback(StandInServer server, long uid) {
        List<Object> list = new ArrayList<>();
        synchronized (server) {
            for (Map<String, Object> r : server.reports) {
                if ("pay".equals(r.get("kind")) && Long.valueOf(uid).equals(r.get("uid"))) list.add(r.get("content"));
            }
        }
        return list;
    }
}
