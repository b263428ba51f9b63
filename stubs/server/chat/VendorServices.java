/*
 * Stand-in for the chat vendor's own services on its XMPP server: the customer-service workgroups
 * (workgroup.<domain>: queue, agent accept, transfer, close, rating, leave-message, online status),
 * the user tags (tag.<domain>) and the robot (robot.<domain>). One external component (XEP-0114)
 * per service domain. It puts a visitor through to an agent account that logs in to the same server
 * (a test plays it with Smack): what the visitor writes to wg@workgroup.<domain> goes to the agent,
 * what the agent writes back (thread "agent3", subject = the visitor's JID) goes to the visitor.
 * What it was asked keeps in memory for tests to read.
 */
package chat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VendorServices {

    public static final String WORKGROUP_NS = "http://jabber.org/protocol/workgroup";

    /** An XML element as read or to be written. */
    public static final class Node {
        public final String name;
        public final Map<String, String> attrs = new LinkedHashMap<>();
        public final List<Node> children = new ArrayList<>();
        public String text = "";

        public Node(String name) {
            this.name = name;
        }

        public Node attr(String key, String value) {
            attrs.put(key, value);
            return this;
        }

        public Node add(Node child) {
            children.add(child);
            return this;
        }

        public Node child(String name, String text) {
            Node child = new Node(name);
            child.text = text == null ? "" : text;
            return add(child);
        }

        public Node first(String name) {
            for (Node child : children) {
                if (child.name.equals(name)) {
                    return child;
                }
            }
            return null;
        }

        public String attr(String key) {
            String value = attrs.get(key);
            return value == null ? "" : value;
        }

        public String xml() {
            StringBuilder out = new StringBuilder("<").append(name);
            for (Map.Entry<String, String> e : attrs.entrySet()) {
                out.append(' ').append(e.getKey()).append("=\"").append(escape(e.getValue())).append('"');
            }
            if (children.isEmpty() && text.isEmpty()) {
                return out.append("/>").toString();
            }
            out.append('>').append(escape(text));
            for (Node child : children) {
                out.append(child.xml());
            }
            return out.append("</").append(name).append('>').toString();
        }
    }

    /** One visitor put through to the agent. */
    public static final class Session {
        public final String visitor;
        public final String workgroup;
        public final String id;
        public String agent;
        public boolean closed;

        Session(String visitor, String workgroup, String id) {
            this.visitor = visitor;
            this.workgroup = workgroup;
            this.id = id;
        }
    }

    private final String domain;
    private final List<Component> components = new ArrayList<>();
    /** The agents taking visitors, by workgroup name; an empty list answers "no agent available". */
    public final Map<String, List<String>> agents = new ConcurrentHashMap<>();
    /** The open sessions, by the visitor's bare JID. */
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Every stanza the services received, as XML, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The acknowledgements of messages the visitors got (message-ack-agent), as "agent:msgpacketid". */
    public final List<String> acks = new CopyOnWriteArrayList<>();
    /** Ratings (rate2, rate5) as "workgroup:agent:rate:comment", left messages as "workgroup:mobile:content:reply". */
    public final List<String> ratings = new CopyOnWriteArrayList<>();
    public final List<String> leftMessages = new CopyOnWriteArrayList<>();
    /** The user tags set through tag.<domain>, by user, then tag name. */
    public final Map<String, Map<String, String>> tags = new ConcurrentHashMap<>();
    private int sessionCount;

    private VendorServices(String domain) {
        this.domain = domain;
    }

    static VendorServices connect(String domain, int port, String secret) throws IOException {
        VendorServices services = new VendorServices(domain);
        for (String service : new String[]{"workgroup", "tag", "robot"}) {
            services.components.add(services.new Component(service + "." + domain, port, secret));
        }
        return services;
    }

    void close() {
        for (Component component : components) {
            component.close();
        }
    }

    /** Sends one stanza from a service (its domain taken from the "from" address). */
    public void send(Node stanza) {
        String from = stanza.attr("from");
        String host = from.substring(from.indexOf('@') + 1).replaceAll("/.*", "");
        for (Component component : components) {
            if (component.jid.equals(host)) {
                component.write(stanza.xml());
                return;
            }
        }
        throw new IllegalArgumentException("no service " + host);
    }

    /** A workgroup notice to a visitor: a normal message carrying one extension in the workgroup namespace. */
    public void notice(String workgroup, String to, String element, String... values) {
        Node ext = new Node(element).attr("xmlns", WORKGROUP_NS);
        for (int i = 0; i + 1 < values.length; i += 2) {
            ext.child(values[i], values[i + 1]);
        }
        send(new Node("message").attr("from", workgroup + "@workgroup." + domain).attr("to", to).add(ext));
    }

    /** The agent closes the visitor's session: the visitor is told and asked to rate. */
    public void closeSession(String visitor) {
        Session session = sessions.get(bare(visitor));
        if (session != null) {
            session.closed = true;
            notice(session.workgroup, session.visitor, "close-session", "agent", session.agent);
            notice(session.workgroup, session.visitor, "request-rate", "agent", session.agent);
        }
    }

    /** The agent hands the visitor's session to another agent. */
    public void transfer(String visitor, String toAgent) {
        Session session = sessions.get(bare(visitor));
        if (session != null) {
            session.agent = toAgent;
            notice(session.workgroup, session.visitor, "transfer-accept-chat2", "agentname", toAgent,
                    "agentnickname", toAgent, "agentavatarurl", "", "workgroupname", session.workgroup);
        }
    }

    private void handle(String service, Node stanza) {
        received.add(stanza.xml());
        String from = stanza.attr("from");
        String to = stanza.attr("to");
        String toName = to.contains("@") ? to.substring(0, to.indexOf('@')) : "";
        if (stanza.name.equals("iq")) {
            if (stanza.attr("type").equals("result") || stanza.attr("type").equals("error")) {
                return;
            }
            Node query = stanza.children.isEmpty() ? new Node("none") : stanza.children.get(0);
            Node result = new Node("iq").attr("type", "result").attr("id", stanza.attr("id")).attr("from", to).attr("to", from);
            if (service.equals("tag")) {
                // update-user-tag-<name> value=...; query-user-tag2 answers the stored tags
                String user = bare(from);
                Map<String, String> userTags = tags.computeIfAbsent(user, k -> new ConcurrentHashMap<>());
                if (query.name.startsWith("update-user-tag-")) {
                    userTags.put(query.name.substring("update-user-tag-".length()), query.attr("value"));
                } else if (query.name.equals("query-user-tag2")) {
                    String asked = query.attr("username").isEmpty() ? user : query.attr("username") + "@" + domain;
                    Node item = new Node("item");
                    tags.getOrDefault(asked, new ConcurrentHashMap<>()).forEach(item::attr);
                    result.add(new Node("query-user-tag2").attr("xmlns", query.attr("xmlns")).add(item));
                }
            }
            send(result);
            if (service.equals("workgroup")) {
                workgroupRequest(toName, from, query);
            }
        } else if (stanza.name.equals("message") && service.equals("workgroup")) {
            workgroupMessage(toName, from, stanza);
        }
    }

    private void workgroupRequest(String workgroup, String from, Node query) {
        switch (query.name) {
            case "csjoin-chat-session":
            case "csjoin-chat-session-proxy": {
                List<String> available = agents.getOrDefault(workgroup, new ArrayList<>());
                if (available.isEmpty()) {
                    notice(workgroup, from, "no-agent-available");
                    return;
                }
                Session session;
                synchronized (this) {
                    session = new Session(from, workgroup, "session" + (++sessionCount));
                }
                session.agent = available.get(0);
                sessions.put(bare(from), session);
                notice(workgroup, from, "queue-status", "position", "0", "time", "0");
                notice(workgroup, from, "join-chat-session-response", "agent", session.agent, "iswg24", "0",
                        "offlinetip", "", "sessionid", session.id);
                notice(workgroup, from, "accept-chat-session", "agent", session.agent,
                        "agentnickname", session.agent, "agentavatar", "");
                return;
            }
            case "online-status":
                notice(workgroup, from, "online-status", "result",
                        agents.getOrDefault(workgroup, new ArrayList<>()).isEmpty() ? "offline" : "online");
                return;
            case "message-ack-agent":
                acks.add(query.attr("agentname") + ":" + query.attr("msgpacketid"));
                return;
            case "leave-chat-session":
            case "close-chat-session": {
                Session session = sessions.remove(bare(from));
                if (session != null) {
                    session.closed = true;
                    send(new Node("message").attr("from", workgroup + "@workgroup." + domain + "/" + bare(from))
                            .attr("to", session.agent + "@" + domain).attr("type", "chat")
                            .child("thread", "agent3").child("subject", from)
                            .child("body", query.name.equals("leave-chat-session") ? "leavechat" : "closechat"));
                }
                return;
            }
            case "rate2":
            case "rate5":
                ratings.add(workgroup + ":" + query.attr("agentname") + query.attr("jid") + ":" + query.attr("rate")
                        + ":" + query.attr("comment"));
                return;
            case "leave-message":
                leftMessages.add(workgroup + ":" + query.attr("mobile") + ":" + query.attr("content") + ":" + query.attr("reply"));
                return;
            default:
        }
    }

    private void workgroupMessage(String workgroup, String from, Node message) {
        Node thread = message.first("thread");
        Node subject = message.first("subject");
        Node body = message.first("body");
        if (thread != null && thread.text.equals("agent3") && subject != null) {
            // an agent answering a visitor: to the visitor, from the workgroup with the agent as resource
            Session session = sessions.get(bare(subject.text));
            String agent = bare(from).substring(0, bare(from).indexOf('@'));
            Node out = new Node("message").attr("id", message.attr("id")).attr("type", "chat")
                    .attr("from", workgroup + "@workgroup." + domain + "/" + agent)
                    .attr("to", session != null ? session.visitor : subject.text);
            out.child("subject", agent).child("thread", "workgroup");
            if (body != null) {
                out.child("body", body.text);
            }
            for (Node child : message.children) {
                if (child.name.equals("extinfo")) {
                    out.add(child);
                }
            }
            send(out);
            return;
        }
        Session session = sessions.get(bare(from));
        if (session == null || session.closed || body == null) {
            return;
        }
        Node out = new Node("message").attr("id", message.attr("id")).attr("type", "chat")
                .attr("from", workgroup + "@workgroup." + domain + "/" + bare(from).replace('@', '_'))
                .attr("to", session.agent + "@" + domain);
        out.child("subject", from).child("thread", "agent3").child("body", body.text);
        for (Node child : message.children) {
            if (child.name.equals("extinfo")) {
                out.add(child);
            }
        }
        send(out);
        notice(workgroup, from, "message-ack", "msgpacketid", message.attr("id"));
    }

    static String bare(String jid) {
        int slash = jid.indexOf('/');
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** One component connection (XEP-0114) for one service domain. */
    private final class Component implements Runnable {
        final String jid;
        final String service;
        final Socket socket;
        final OutputStream out;
        final XmlPullParser parser;

        Component(String jid, int port, String secret) throws IOException {
            this.jid = jid;
            this.service = jid.substring(0, jid.indexOf('.'));
            socket = new Socket(domain, port);
            out = socket.getOutputStream();
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(false);
                parser = factory.newPullParser();
                parser.setInput(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                write("<stream:stream xmlns='jabber:component:accept' xmlns:stream='http://etherx.jabber.org/streams' to='"
                        + jid + "'>");
                while (parser.next() != XmlPullParser.START_TAG) {
                }
                String id = parser.getAttributeValue(null, "id");
                MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                StringBuilder hex = new StringBuilder();
                for (byte b : sha1.digest((id + secret).getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", b));
                }
                write("<handshake>" + hex + "</handshake>");
                Node answer = readStanza();
                if (answer == null || !answer.name.equals("handshake")) {
                    throw new IOException("component " + jid + " refused: " + (answer == null ? "closed" : answer.xml()));
                }
            } catch (IOException e) {
                socket.close();
                throw e;
            } catch (Exception e) {
                socket.close();
                throw new IOException(e);
            }
            Thread thread = new Thread(this, "vendor-" + service);
            thread.setDaemon(true);
            thread.start();
        }

        synchronized void write(String xml) {
            try {
                out.write(xml.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                // the server went away; the test that stops it closes this too
            }
        }

        Node readStanza() throws Exception {
            int event;
            while ((event = parser.next()) != XmlPullParser.START_TAG) {
                if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) {
                    return null;
                }
            }
            return readElement();
        }

        private Node readElement() throws Exception {
            Node node = new Node(parser.getName());
            for (int i = 0; i < parser.getAttributeCount(); i++) {
                node.attrs.put(parser.getAttributeName(i), parser.getAttributeValue(i));
            }
            StringBuilder text = new StringBuilder();
            while (true) {
                int event = parser.next();
                if (event == XmlPullParser.START_TAG) {
                    node.children.add(readElement());
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
                    node.text = node.children.isEmpty() ? text.toString() : "";
                    return node;
                }
            }
        }

        @Override
        public void run() {
            try {
                for (Node stanza; (stanza = readStanza()) != null; ) {
                    try {
                        handle(service, stanza);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // connection closed
            }
        }

        void close() {
            try {
                write("</stream:stream>");
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }
}
