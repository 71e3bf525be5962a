package com.bravirex.fireworks.mychat.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bravirex.fireworks.mychat.module.model.FireWorkHttpResult;
import com.bravirex.fireworks.mychat.module.model.FireWorkLoginRespone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.server.StandInServer;

/** The app's own HTTP stack (HttpConfig, ApiService, the models) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiSessionTest {
    private StandInServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(8089);
        api = HttpConfig.getInstance().getRetrofit().create(ApiService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void guestSessionLogsInAgainUntilItsTokenIsWrong() {
        Map<String, String> guest = new HashMap<>();
        guest.put("imei", "device-1");
        FireWorkHttpResult<FireWorkLoginRespone> login = api.GuestLogin(guest).blockingFirst();
        assertEquals("0", login.getErrno());
        FireWorkLoginRespone user = login.getData();
        assertTrue(user.getUid() > 0);

        Map<String, String> session = new HashMap<>();
        session.put("uid", String.valueOf(user.getUid()));
        session.put("ts", String.valueOf(user.getTs()));
        session.put("token", user.getToken());
        FireWorkHttpResult<FireWorkLoginRespone> again = api.autoLogin(session).blockingFirst();
        assertEquals("0", again.getErrno());
        assertEquals(user.getUid(), again.getData().getUid());

        session.put("token", user.getToken() + "x");
        assertEquals("1099", api.autoLogin(session).blockingFirst().getErrno());
    }
}
