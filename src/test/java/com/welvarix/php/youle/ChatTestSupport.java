package com.welvarix.php.youle;

import android.app.Service;
import android.content.Intent;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.MessageTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.weldania.lib.xmpp.apis.CSXAPIs;
import org.weldania.lib.xmpp.service.CSMainService;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import backend.BackendStandIn;
import backend.ChatApis;
import chat.ChatServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The chat SDK under Robolectric: its chat host (REST on port 80 of a loopback address, prosody and
 * the vendor services on the same address), the SDK's service run as Android would run it, and an
 * agent played with Smack.
 */
final class ChatTestSupport {

    private ChatTestSupport() {
    }

    static BackendStandIn backend;
    static ChatApis.ChatHost chatHost;
    static ChatServerStandIn xmpp;
    private static final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.LinkedHashMap<>();
    private static int startId;

    /** Starts the backend, the chat host and prosody, and points the app at them. */
    static void startServers() throws Exception {
        backend = BackendStandIn.start();
        System.setProperty("youle.pushUrl", backend.baseUrl());
        chatHost = ChatApis.serve(backend);
        backend.hostConfig = chatHost.hostConfig();
        xmpp = ChatServerStandIn.start(chatHost.ip);
        System.setProperty("youle.chatPort", String.valueOf(xmpp.port));
    }

    static void stopServers() {
        if (xmpp != null) {
            xmpp.stop();
        }
        if (chatHost != null) {
            chatHost.stop();
        }
        if (backend != null) {
            backend.stop();
        }
    }

    /**
     * Runs the services the app started, as Android would: the SDK's service is created by the
     * first one, and each start request reaches its onStartCommand in order.
     */
    @SuppressWarnings("unchecked")
    static void runStartedServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue;
            }
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> controller = services.get(name);
            if (controller == null) {
                try {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
                services.put(name, controller);
            }
            controller.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /** Waits for a condition while the SDK's service runs what the app asks of it. */
    static void waitWithService(String what, java.util.function.BooleanSupplier condition) {
        AppTestSupport.waitUntil(what, () -> {
            runStartedServices();
            return condition.getAsBoolean();
        });
    }

    /** The SDK's connection manager holds no connection any more (or there is none). */
    private static boolean connectionCleared() {
        Object manager = org.robolectric.util.ReflectionHelpers.getStaticField(CSMainService.class, "sXmppManager");
        return manager == null || org.robolectric.util.ReflectionHelpers.getField(manager, "mConnection") == null;
    }

    /** Logs the SDK out, stops its service and forgets its singletons, so the next test starts afresh. */
    static void stopChat() throws Exception {
        if (!services.isEmpty()) {
            if (CSXAPIs.isConnected()) {
                CSXAPIs.Logout(RuntimeEnvironment.getApplication());
                // Torn down to the end (stop() clears the connection last), or the service's
                // destruction below tears it down a second time while the first still runs.
                waitWithService("the chat logout", () -> !CSXAPIs.isConnected() && connectionCleared());
            }
            CSXAPIs.IS_LOGOUT = true;
            for (ServiceController<? extends Service> controller : services.values()) {
                controller.destroy();
            }
            services.clear();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        for (String name : new String[]{"org.weldania.lib.xmpp.service.CSXmppManager",
                "org.weldania.lib.xmpp.service.CSMainService", "org.weldania.lib.xmpp.packets.XmppAccountManager",
                "org.weldania.lib.xmpp.packets.XmppWorkgroup", "org.weldania.lib.xmpp.packets.XmppMuc",
                "org.weldania.lib.xmpp.packets.XmppTag", "org.weldania.lib.xmpp.smack.SmackAndroid",
                "org.weldania.lib.utils.utils.CSSettingsManager", "org.weldania.lib.utils.http.CSHttpMethods",
                "org.weldania.lib.utils.db.CSConversationHelper", "org.weldania.lib.utils.db.CSMessageHelper",
                "org.weldania.lib.utils.db.CSDatabase", "org.weldania.lib.utils.db.CSMessageDatabase"}) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()
                        && !field.getName().equals("sToastHandler")) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        CSXAPIs.IS_LOGOUT = false;
    }

    /** The device plays the SDK's sounds (Robolectric's media player needs to be told their length). */
    static void quietDevice() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Logs the SDK in as that user straight through CSXAPIs, as the customer-service screen does, and waits for the connection. */
    static void chatLogIn(String user) {
        MineTestSupport.pointAppAt(backend);
        CSXAPIs.loginWithUserID(user, RuntimeEnvironment.getApplication());
        waitWithService("the chat login of " + user, CSXAPIs::isConnected);
    }

    /** Collects what the SDK posts on the event bus. */
    public static final class Events {
        final java.util.List<Object> posted = new java.util.concurrent.CopyOnWriteArrayList<>();

        Events() {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }

        /** Every event the SDK posts (the bus delivers each to the subscribers of its supertypes). */
        @org.greenrobot.eventbus.Subscribe
        public void on(Object event) {
            posted.add(event);
        }

        /** Waits for the count-th event of that type and returns it. */
        <T> T await(Class<T> type, int count) {
            waitWithService(count + " " + type.getSimpleName(), () -> of(type).size() >= count);
            return of(type).get(count - 1);
        }

        @SuppressWarnings("unchecked")
        <T> java.util.List<T> of(Class<T> type) {
            java.util.List<T> list = new java.util.ArrayList<>();
            for (Object event : posted) {
                if (type.isInstance(event)) {
                    list.add((T) event);
                }
            }
            return list;
        }
    }

    /** Collects the SDK's broadcasts of those actions, as the chat screens would receive them. */
    static final class Broadcasts extends android.content.BroadcastReceiver {
        final java.util.List<Intent> received = new java.util.concurrent.CopyOnWriteArrayList<>();

        Broadcasts(String... actions) {
            android.content.IntentFilter filter = new android.content.IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            RuntimeEnvironment.getApplication().registerReceiver(this, filter);
        }

        @Override
        public void onReceive(android.content.Context context, Intent intent) {
            received.add(intent);
        }

        /** Waits for the next broadcast of that action not yet taken. */
        Intent await(String action) {
            Intent[] found = new Intent[1];
            waitWithService("the broadcast " + action, () -> {
                for (Intent intent : received) {
                    if (action.equals(intent.getAction())) {
                        received.remove(intent);
                        found[0] = intent;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }
    }

    /** An agent of the workgroup, logged in with Smack (registered in band on its first use). */
    static final class Agent {
        final String name;
        final XMPPConnection connection;
        final PacketCollector messages;

        Agent(String name) throws Exception {
            this(name, "agentpass");
        }

        Agent(String name, String password) throws Exception {
            this.name = name;
            ConnectionConfiguration config = new ConnectionConfiguration(xmpp.domain, xmpp.port);
            config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
            config.setRosterLoadedAtLogin(false);
            connection = new XMPPConnection(config);
            connection.connect();
            try {
                connection.getAccountManager().createAccount(name, password);
            } catch (org.jivesoftware.smack.XMPPException e) {
                // registered by an earlier test
            }
            connection.login(name, password, "desk");
            messages = connection.createPacketCollector(new MessageTypeFilter(Message.Type.chat));
        }

        /** The next chat message the agent gets. */
        Message next() {
            Message message = (Message) messages.nextResult(30000);
            if (message == null) {
                throw new AssertionError("the agent " + name + " got no message");
            }
            return message;
        }

        void close() {
            messages.cancel();
            connection.disconnect();
        }
    }
}
