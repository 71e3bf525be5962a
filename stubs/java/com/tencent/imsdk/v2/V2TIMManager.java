// Stand-in for the IM SDK (com.tencent.imsdk.v2): the client of the stand-in server's IM paths and the local message store.
package com.tencent.imsdk.v2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM service is the stand-in server (its address is the app's string resource server_url):
 * login checks the user's signature there (im/login), sending hands a message to the recipient's
 * inbox (im/send), and while logged in the client collects its inbox every POLL_MS (im/pull).
 * Login fills the store with the user's history from the service, as read. Each change of the
 * store tells the listeners on the main thread; an arriving message also goes to the advanced
 * message listeners and onto the EventBus, as the SDK hands new messages to the app.
 */
public class V2TIMManager {
    /** How often the inbox is collected while logged in. */
    static final long POLL_MS = 200;
    /** The client's error codes: not logged in, the service could not be reached. */
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NETWORK = 6012;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMFriendshipManager friendshipManager = new V2TIMFriendshipManager();
    /** Requests run here one after another, so messages leave in the order they were sent. */
    private static final ExecutorService io = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-send");
        thread.setDaemon(true);
        return thread;
    });

    private final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
    private final List<Runnable> listeners = new ArrayList<>();
    private String loginUser;
    private String userSig;
    private String base;
    /** Counts logins and logouts; a collecting thread of an earlier session stops. */
    private volatile int session;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMFriendshipManager getFriendshipManager() {
        return friendshipManager;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Fails with the server's errno, or ERR_NETWORK when it cannot be reached. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        // Unlike the SDK, which needs initSDK with an app id first and keeps history in a local
        // database, login here reads the server address from resources and replaces the whole
        // in-memory store with the history the service returns.
        Application app = Utils.getApp();
        String url = app.getString(app.getResources().getIdentifier("server_url", "string", app.getPackageName()));
        int mine = ++session;
        request(url, "im/login", new String[]{"uid", userID, "sig", userSig}, new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (mine != session) {
                    return;
                }
                base = url;
                loginUser = userID;
                V2TIMManager.this.userSig = userSig;
                conversations.clear();
                JSONArray history = ((JSONObject) data).optJSONArray("history");
                for (int i = 0; i < history.length(); i++) {
                    receive(history.optJSONObject(i), false);
                }
                notifyChanged();
                Thread collector = new Thread(() -> collect(mine), "im-pull");
                collector.setDaemon(true);
                collector.start();
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    /** Logging out stops collecting and forgets the user and every conversation. */
    public void logout(V2TIMCallback callback) {
        session++;
        post(() -> {
            loginUser = null;
            conversations.clear();
            notifyChanged();
            callback.onSuccess();
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Collects the inbox until the session ends or the service refuses the signature. */
    private void collect(int mine) {
        String[] params = {"uid", loginUser, "sig", userSig};
        while (mine == session) {
            try {
                JSONArray list = (JSONArray) call(base, "im/pull", params);
                post(() -> {
                    for (int i = 0; i < list.length() && mine == session; i++) {
                        receive(list.optJSONObject(i), true);
                    }
                });
            } catch (IMException e) {
                if (e.code != ERR_NETWORK) {
                    return;
                }
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** A message from the service, in the conversation with the other side; fresh when it just arrived. */
    private void receive(JSONObject m, boolean fresh) {
        V2TIMMessage message = m.has("text")
                ? messageManager.createTextMessage(m.optString("text"))
                : messageManager.createCustomMessage(m.optString("data").getBytes());
        if (!m.has("text")) {
            message.customElem.setDescription(m.optString("desc"));
        }
        message.sender = m.optString("from");
        message.userID = message.sender.equals(loginUser) ? m.optString("to") : message.sender;
        message.timestamp = m.optLong("time");
        message.nickName = m.optString("nickname");
        message.faceUrl = m.optString("avatar");
        if (fresh) {
            addMessage(message.userID, message);
        } else {
            getConversation(message.userID).messages.add(message);
            nameAfterSender(message);
        }
    }

    /** A conversation takes the name of the first sender other than the user, until it has one. */
    private void nameAfterSender(V2TIMMessage message) {
        V2TIMConversation conversation = getConversation(message.userID);
        if (!message.sender.equals(loginUser) && conversation.showName == null) {
            conversation.showName = message.nickName;
        }
    }

    /** The nickname and avatar of each user the service knows. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        request("im/profile", new String[]{"ids", TextUtils.join(",", userIDList)},
                new V2TIMValueCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        List<V2TIMUserFullInfo> infos = new ArrayList<>();
                        JSONArray list = (JSONArray) data;
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject u = list.optJSONObject(i);
                            infos.add(new V2TIMUserFullInfo(u.optString("id"), u.optString("nickname"), u.optString("avatar")));
                        }
                        callback.onSuccess(infos);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        callback.onError(code, desc);
                    }
                });
    }

    /** Sends a request signed by the logged-in user; the answer comes on the main thread. */
    void request(String path, String[] params, V2TIMValueCallback<Object> callback) {
        if (loginUser == null) {
            post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        String[] signed = new String[params.length + 4];
        System.arraycopy(new String[]{"uid", loginUser, "sig", userSig}, 0, signed, 0, 4);
        System.arraycopy(params, 0, signed, 4, params.length);
        request(base, path, signed, callback);
    }

    private static void request(String base, String path, String[] params, V2TIMValueCallback<Object> callback) {
        io.execute(() -> {
            try {
                Object data = call(base, path, params);
                post(() -> callback.onSuccess(data));
            } catch (IMException e) {
                post(() -> callback.onError(e.code, e.getMessage()));
            }
        });
    }

    /** POSTs to the service with the parameters (name, value, ...) in the query; answers "data". */
    private static Object call(String base, String path, String[] params) throws IMException {
        try {
            StringBuilder query = new StringBuilder();
            for (int i = 0; i < params.length; i += 2) {
                query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                        .append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path + query).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            if (!"0".equals(answer.optString("errno"))) {
                throw new IMException(answer.optInt("errno", ERR_NETWORK), answer.optString("errmsg"));
            }
            return answer.opt("data");
        } catch (IOException | JSONException e) {
            throw new IMException(ERR_NETWORK, String.valueOf(e.getMessage()));
        }
    }

    /** The conversation with this peer, created empty the first time. */
    public V2TIMConversation getConversation(String userID) {
        V2TIMConversation conversation = conversations.get(userID);
        if (conversation == null) {
            conversation = new V2TIMConversation(userID);
            conversations.put(userID, conversation);
        }
        return conversation;
    }

    /** Conversations holding messages or a draft: pinned first, then the latest message first. */
    public List<V2TIMConversation> getConversationList() {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation conversation : conversations.values()) {
            if (!conversation.messages.isEmpty() || conversation.draftText != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> {
            if (a.pinned != b.pinned) {
                return a.pinned ? -1 : 1;
            }
            return Long.compare(time(b), time(a));
        });
        return list;
    }

    private static long time(V2TIMConversation conversation) {
        V2TIMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.timestamp;
    }

    /**
     * Takes the peer id and returns nothing here; the SDK takes a conversation id and a callback.
     */
    public void deleteConversation(String userID) {
        conversations.remove(userID);
        notifyChanged();
    }

    /**
     * Answers synchronously here; the SDK delivers the total through a callback.
     */
    public int getTotalUnreadMessageCount() {
        int total = 0;
        for (V2TIMConversation conversation : conversations.values()) {
            total += conversation.unreadCount;
        }
        return total;
    }

    /** The listener runs on the main thread after every change of the store. */
    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    void notifyChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }

    /**
     * Appends a message to the conversation with userID. A message from someone else names the
     * conversation after its sender until it has a name, counts as unread unless that chat is on
     * screen, and is handed to the advanced message listeners and posted on the EventBus.
     */
    void addMessage(String userID, V2TIMMessage message) {
        V2TIMConversation conversation = getConversation(userID);
        conversation.messages.add(message);
        boolean incoming = !message.sender.equals(loginUser);
        nameAfterSender(message);
        if (incoming && !conversation.shown) {
            conversation.unreadCount++;
        }
        notifyChanged();
        if (incoming) {
            messageManager.onRecvNewMessage(message);
            EventBus.getDefault().post(message);
        }
    }

    /** A failure: the service's errno, or ERR_NETWORK. */
    private static class IMException extends Exception {
        final int code;

        IMException(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
