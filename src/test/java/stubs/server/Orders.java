package stubs.server;

import java.util.ArrayList;
import java.util.List;

/** Reads the stand-in server's pay orders for tests that check what was bought and what paid. */
public final class Orders {

    private Orders() {
    }

    /** The user's pay orders, each as "item paid|unpaid orderid". */
    public static synchronized List<String> of(StandInServer server, long uid) {
        List<String> list = new ArrayList<>();
        for (StandInServer.Order o : server.orders.values()) {
            if (o.uid == uid && !o.item.isEmpty()) list.add(o.item + (o.done ? " paid " : " unpaid ") + o.no);
        }
        return list;
    }
}
