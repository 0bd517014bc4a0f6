/*
 * Visitor publishes on topics under s/im/ are copied out of the broker's buffer and handled one at
 * a time on a single worker thread. That thread records the reply topic from the topic's site,
 * user and session parts, parses the protobuf, and answers it or dispatches its document by
 * head.m. Every outgoing document is also kept per user with a rising version, so the HTTP pull
 * action can return those at or above a given version. All HTTP paths go through one handler that
 * routes by prefix and turns any exception into a 500.
 */
package app.zalletix.chatserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf.NetworkMessage;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

/**
 * Replacement of the customer-service chat cloud for tests and the start runner, on this machine:
 * the init gateway (server addresses, time), the settings, file, leave-message and trail HTTP servers and
 * the IM link (an MQTT broker, moquette, carrying the SDK's protobuf messages). It opens a
 * conversation for a visitor with its agent, stores every message of the conversation, confirms
 * each one the visitor sends and relays the agent's replies (agentSend) to the visitor.
 */
public class ChatServer {
    public static final String AGENT_NAME = "客服小安";
    public static final String ROBOT_NAME = "智能助手";
    /** The robot's answer to a question its knowledge base has no keyword of. */
    public static final String ROBOT_UNKNOWN = "抱歉，我没有理解您的问题，请换个说法";
    /** The terminal code of the Android SDK in a rating method's terminal list. */
    private static final int TERMINAL_ANDROID = 2;

    private final HttpServer http;
    private final Server broker = new Server();
    private final int mqttPort;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final AtomicLong version = new AtomicLong(1000);
    private final AtomicLong ids = new AtomicLong(1);
    private final File files;

    /** Conversations by id, each with its visitor's topic and its messages. */
    private final Map<String, Conversation> conversations = Collections.synchronizedMap(new LinkedHashMap<String, Conversation>());
    /** The topic that reaches each visitor (by user id), from its handshake. */
    private final Map<String, String> visitorTopics = Collections.synchronizedMap(new HashMap<String, String>());
    private final List<JSONObject> leaveMessages = Collections.synchronizedList(new ArrayList<JSONObject>());
    private final List<JSONObject> evaluations = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** The visitor trails the SDK uploaded (its trail server's collector). */
    private final List<JSONObject> trails = Collections.synchronizedList(new ArrayList<JSONObject>());
    /** The sites whose agents are all offline (they take no new conversations). */
    private final java.util.Set<String> offlineSites = Collections.synchronizedSet(new java.util.HashSet<String>());
    private static ChatServer shared;
    /** The robot's knowledge base of each template it serves: keyword to answer. */
    private final Map<String, Map<String, String>> robots = Collections.synchronizedMap(new HashMap<String, Map<String, String>>());
    /** Every document sent to a visitor (by user id), kept so the visitor can pull what it missed. */
    private final Map<String, List<JSONObject>> outbox = Collections.synchronizedMap(new HashMap<String, List<JSONObject>>());
    /** The sites another chat server serves (the gateway gives that server's addresses). */
    private final Map<String, ChatServer> hosts = Collections.synchronizedMap(new HashMap<String, ChatServer>());
    /** A server the gateway leaves out of a site's addresses (by site). */
    private final Map<String, String> omitted = Collections.synchronizedMap(new HashMap<String, String>());

    public static class Conversation {
        public final String converId;
        public final String siteId;
        public final String visitorId;
        public final String templateId;
        public final String erpparam;
        public final List<JSONObject> messages = Collections.synchronizedList(new ArrayList<JSONObject>());
        public boolean closed;
        /** Answers of the robot serving the conversation (by keyword), or null when an agent serves it. */
        final Map<String, String> robot;

        Conversation(String converId, String siteId, String visitorId, String templateId, String erpparam, Map<String, String> robot) {
            this.robot = robot;
            this.converId = converId;
            this.siteId = siteId;
            this.visitorId = visitorId;
            this.templateId = templateId;
            this.erpparam = erpparam;
        }

        public String agentId() {
            return siteId + (robot != null ? "_robot_1" : "_agent_1");
        }
    }

    public ChatServer() throws IOException {
        files = Files.createTempDirectory("chat-files").toFile();
        mqttPort = freePort();
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(mqttPort));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("data_path", files.getAbsolutePath());
        broker.startServer(new MemoryConfig(props), Collections.singletonList(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "chat-server";
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                final String topic = msg.getTopicName();
                ByteBuf buf = msg.getPayload();
                final byte[] bytes = new byte[buf.readableBytes()];
                buf.getBytes(buf.readerIndex(), bytes);
                if (topic.startsWith("s/im/")) {
                    worker.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                onVisitorPublish(topic, bytes);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The gateway the SDK is pointed at (its serverHeader). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        broker.stopServer();
        worker.shutdownNow();
    }

    // ------------------------------------------------------------------ agent side

    public List<Conversation> conversations() {
        synchronized (conversations) {
            return new ArrayList<>(conversations.values());
        }
    }

    public List<JSONObject> leaveMessages() {
        return new ArrayList<>(leaveMessages);
    }

    public List<JSONObject> evaluations() {
        return new ArrayList<>(evaluations);
    }

    public List<JSONObject> trails() {
        return new ArrayList<>(trails);
    }

    /**
     * One server for the whole JVM: the SDK's IM link outlives a test, and a stopped broker would
     * leave it reconnecting to nowhere. Each test uses a site of its own on it.
     */
    public static synchronized ChatServer shared() throws IOException {
        if (shared == null) {
            shared = new ChatServer();
        }
        return shared;
    }

    /** Whether the site's agent takes new conversations (else the visitor is told to leave a message). */
    public void setAgentOnline(String siteId, boolean online) {
        if (online) {
            offlineSites.remove(siteId);
        } else {
            offlineSites.add(siteId);
        }
    }

    /** The site is served by another chat server: the gateway gives the SDK that server's addresses. */
    public void hostSite(String siteId, ChatServer host) {
        hosts.put(siteId, host);
    }

    /** The gateway's reply for the site names no such server (e.g. "NDolphinServer"). */
    public void omitFromGateway(String siteId, String server) {
        omitted.put(siteId, server);
    }

    /**
     * A robot serves the template's conversations: it answers a visitor's question with the
     * answer of the first keyword the question holds.
     */
    public void setRobot(String templateId, Map<String, String> answers) {
        robots.put(templateId, new LinkedHashMap<>(answers));
    }

    /** The agent's reply in a conversation: stored and sent to the visitor. */
    public void agentSend(String converId, String text) throws Exception {
        Conversation c = conversations.get(converId);
        if (c == null || c.closed) {
            throw new IllegalStateException("no open conversation " + converId);
        }
        reply(c, text);
    }

    private void reply(Conversation c, String text) throws Exception {
        JSONObject body = new JSONObject();
        body.put("converid", c.converId);
        body.put("messageid", "agent" + ids.incrementAndGet());
        body.put("createat", System.currentTimeMillis());
        body.put("msgtype", 11);
        body.put("message", text);
        body.put("sys", 0);
        JSONObject from = new JSONObject();
        from.put("userid", c.agentId());
        from.put("type", c.robot != null ? 3 : 1);
        from.put("showname", c.robot != null ? ROBOT_NAME : AGENT_NAME);
        from.put("username", c.robot != null ? ROBOT_NAME : AGENT_NAME);
        body.put("fromuser", from);
        c.messages.add(body);
        sendDocument(c.visitorId, 5003, body);
    }

    // ------------------------------------------------------------------ IM link

    private void onVisitorPublish(String topic, byte[] payload) throws Exception {
        // s/im/<site>/route/<user>/<session> or s/im/<site>/message/<user>/<session>
        String[] parts = topic.split("/");
        if (parts.length < 6) {
            return;
        }
        String site = parts[2];
        String user = parts[4];
        String session = parts[5];
        visitorTopics.put(user, "c/im/" + site + "/message/" + user + "/" + session);
        NetworkMessage msg;
        try {
            msg = NetworkMessage.parseFrom(payload);
        } catch (Exception e) {
            return;
        }
        switch (msg.getType()) {
            case 0:
                JSONObject content = new JSONObject();
                content.put("serverTime", System.currentTimeMillis());
                sendResult(user, 61, true, content.toString());
                break;
            case 1:
                sendResult(user, 63, true, "");
                break;
            case 2:
                sendResult(user, 62, true, "");
                break;
            case 6:
                onDocument(site, user, msg.getDocumentMessage().getContentString());
                confirm(user, msg.getMessageid());
                break;
            default:
                break;
        }
    }

    /** One message of the conversation protocol (head.m is the operation). */
    private void onDocument(String site, String user, String text) throws Exception {
        JSONObject doc;
        try {
            doc = new JSONObject(text);
        } catch (Exception e) {
            return;
        }
        JSONObject head = doc.optJSONObject("head");
        JSONObject body = doc.optJSONObject("body");
        if (head == null || body == null) {
            return;
        }
        switch (head.optInt("m")) {
            case 3003: // request a conversation
            case 3005: // enter a conversation
                openConversation(site, user, body);
                break;
            case 3006: { // a message of the visitor
                Conversation c = conversations.get(body.optString("converid"));
                if (c != null && !c.closed) {
                    c.messages.add(body);
                    if (c.robot != null) {
                        robotAnswer(c, body);
                    }
                }
                break;
            }
            case 3008: { // exit (leaving the window, 3007, keeps the conversation)
                Conversation c = conversations.get(body.optString("converid"));
                if (c != null) {
                    c.closed = true;
                }
                break;
            }
            case 3204: // rating
                evaluations.add(body);
                break;
            default:
                break;
        }
    }

    private void openConversation(String site, String user, JSONObject body) throws Exception {
        String templateId = body.optString("templateid", "");
        Conversation c = null;
        synchronized (conversations) {
            Conversation entered = conversations.get(body.optString("converid"));
            if (entered != null && !entered.closed && entered.visitorId.equals(user)) {
                c = entered;
                templateId = entered.templateId;
            }
            for (Conversation open : conversations.values()) {
                if (c == null && !open.closed && open.visitorId.equals(user) && open.templateId.equals(templateId)) {
                    c = open;
                }
            }
            if (c == null) {
                JSONObject exterinfo = body.optJSONObject("exterinfo");
                String converId = templateId + "_" + System.currentTimeMillis() + ids.incrementAndGet();
                c = new Conversation(converId, site, user, templateId,
                        exterinfo == null ? "" : exterinfo.optString("erpparam"), robots.get(templateId));
                conversations.put(converId, c);
            }
        }
        JSONObject info = new JSONObject();
        info.put("newconver", 1);
        info.put("servertime", System.currentTimeMillis());
        info.put("starttime", System.currentTimeMillis());
        info.put("templateid", templateId);
        boolean online = !offlineSites.contains(site) || c.robot != null;
        info.put("convertype", online ? 1 : 0);
        info.put("requestid", body.optString("requestid"));
        info.put("siteid", site);
        info.put("templatenane", c.robot != null ? ROBOT_NAME : AGENT_NAME);
        info.put("evaluated", 0);
        info.put("status", 1);
        info.put("forbiddend", 0);
        JSONObject method = new JSONObject();
        JSONObject initiative = new JSONObject();
        initiative.put("useable", 1);
        initiative.put("terminal", new JSONArray().put(TERMINAL_ANDROID));
        method.put("initiative", initiative);
        JSONObject enforcement = new JSONObject();
        enforcement.put("useable", 0);
        enforcement.put("terminal", new JSONArray());
        method.put("enforcement", enforcement);
        info.put("evaluatemethod", method);
        JSONObject agent = new JSONObject();
        agent.put("type", c.robot != null ? 3 : 1);
        agent.put("chatstatus", online ? 1 : 0);
        agent.put("userid", c.agentId());
        agent.put("showname", c.robot != null ? ROBOT_NAME : AGENT_NAME);
        info.put("members", new JSONArray().put(agent));
        JSONObject out = new JSONObject();
        out.put("converid", c.converId);
        out.put("type", 1);
        out.put("conversationInfo", info);
        sendDocument(user, 5001, out);
    }

    /** The robot's reply to a visitor's text. */
    private void robotAnswer(Conversation c, JSONObject body) throws Exception {
        if (body.optInt("msgtype") != 11) {
            return;
        }
        String question = body.optString("message");
        try {
            question = new JSONObject(question).optString("message", question);
        } catch (Exception plain) {
            // the text itself
        }
        String answer = ROBOT_UNKNOWN;
        for (Map.Entry<String, String> known : c.robot.entrySet()) {
            if (question.contains(known.getKey())) {
                answer = known.getValue();
                break;
            }
        }
        reply(c, answer);
    }

    private void sendDocument(String user, int m, JSONObject body) throws Exception {
        JSONObject doc = new JSONObject();
        JSONObject head = new JSONObject();
        head.put("m", m);
        doc.put("head", head);
        doc.put("body", body);
        doc.put("m", m);
        String messageId = "srv" + ids.incrementAndGet();
        long versionId = version.incrementAndGet();
        JSONObject pulled = new JSONObject().put("type", 6).put("messageid", messageId).put("documentMessage",
                new JSONObject().put("type", m).put("versionid", versionId).put("contentString", doc.toString()));
        synchronized (outbox) {
            List<JSONObject> list = outbox.get(user);
            if (list == null) {
                list = new ArrayList<>();
                outbox.put(user, list);
            }
            list.add(pulled);
        }
        NetworkMessage msg = NetworkMessage.newBuilder()
                .setMessageid(messageId)
                .setType(6)
                .setToUser(user)
                .setDocumentMessage(NetworkMessage.DocumentMessage.newBuilder()
                        .setType(m)
                        .setVersionid(versionId)
                        .setContentString(doc.toString()))
                .build();
        publish(user, msg);
    }

    /** Tells the visitor that its message arrived (an order message naming it). */
    private void confirm(String user, String messageId) {
        NetworkMessage msg = NetworkMessage.newBuilder()
                .setMessageid("ack" + ids.incrementAndGet())
                .setType(5)
                .setToUser(user)
                .setOrderMessage(NetworkMessage.OrderMessage.newBuilder()
                        .setType(41)
                        .setTargetid(messageId)
                        .setVersionid(version.incrementAndGet())
                        .setReviceMsgTime(System.currentTimeMillis()))
                .build();
        publish(user, msg);
    }

    private void sendResult(String user, int type, boolean result, String content) {
        NetworkMessage msg = NetworkMessage.newBuilder()
                .setMessageid("res" + ids.incrementAndGet())
                .setType(8)
                .setToUser(user)
                .setResultMessage(NetworkMessage.ResultMessage.newBuilder().setType(type).setResult(result).setContent(content))
                .build();
        publish(user, msg);
    }

    private void publish(String user, NetworkMessage msg) {
        String topic = visitorTopics.get(user);
        if (topic == null) {
            return;
        }
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.wrappedBuffer(msg.toByteArray()))
                .build(), "chat-server");
    }

    // ------------------------------------------------------------------ HTTP servers

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        byte[] in = read(ex.getRequestBody());
        String[] p = path.split("/");
        String out;
        try {
            if (path.startsWith("/api/gate/")) {
                out = gateway(p[p.length - 1]).toString();
            } else if (path.startsWith("/api/timedifference/")) {
                out = new JSONObject().put("timedifference", System.currentTimeMillis() - Long.parseLong(p[p.length - 1])).toString();
            } else if (path.startsWith("/file/upload/")) {
                out = upload(query, in).toString();
            } else if (path.startsWith("/file/get/")) {
                File f = new File(files, p[p.length - 1]);
                send(ex, f.exists() ? 200 : 404, f.exists() ? Files.readAllBytes(f.toPath()) : new byte[0]);
                return;
            } else if (path.startsWith("/setting/webChat/") && path.endsWith("/sdk")) {
                out = chatWindowSettings().toString();
            } else if (path.startsWith("/setting/evaluation/")) {
                out = evaluationSettings().toString();
            } else if (path.startsWith("/setting/leaveMsg/addLeaveMsg/")) {
                Map<String, String> form = params(new String(in, StandardCharsets.UTF_8));
                leaveMessages.add(new JSONObject(form.get("param")));
                out = new JSONObject().put("code", 200).toString();
            } else if (path.startsWith("/trail/") && path.endsWith("/collector/handler")) {
                trails.add(new JSONObject(params(new String(in, StandardCharsets.UTF_8)).get("param")));
                out = new JSONObject().toString();
            } else if (path.startsWith("/pigeon/app/")) {
                out = shortConnection(p[3], p[4], new JSONObject(params(new String(in, StandardCharsets.UTF_8)).get("param"))).toString();
            } else {
                send(ex, 404, ("no such path " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
        } catch (Exception e) {
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, out.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The IM link over HTTP (when MQTT is not up): handshake, publish (documents handled as over
     * MQTT) and pull (the visitor's documents newer than its version).
     */
    private JSONObject shortConnection(String site, String action, JSONObject param) throws Exception {
        String user = param.optString("userid");
        if ("handshake".equals(action)) {
            String content = new JSONObject().put("serverTime", System.currentTimeMillis()).toString();
            String data = new JSONObject().put("resultMessage", new JSONObject().put("type", 61).put("content", content)).toString();
            return new JSONObject().put("code", 200).put("data", data);
        }
        if ("publish".equals(action)) {
            JSONArray messages = param.optJSONArray("message");
            for (int i = 0; messages != null && i < messages.length(); i++) {
                JSONObject document = messages.getJSONObject(i).optJSONObject("documentMessage");
                if (document != null) {
                    onDocument(site, user, document.optString("contentString"));
                }
            }
            return new JSONObject().put("code", 200).put("reviceMsgTime", System.currentTimeMillis());
        }
        if ("pullmessage".equals(action)) {
            long from = param.optLong("versionid");
            JSONArray data = new JSONArray();
            synchronized (outbox) {
                List<JSONObject> list = outbox.get(user);
                for (int i = 0; list != null && i < list.size(); i++) {
                    if (list.get(i).getJSONObject("documentMessage").getLong("versionid") >= from) {
                        data.put(list.get(i));
                    }
                }
            }
            return new JSONObject().put("code", 200).put("data", data);
        }
        throw new IllegalArgumentException("no such IM action " + action);
    }

    /** The rating form: one satisfaction item with five levels (5 very satisfied, the default). */
    private JSONObject evaluationSettings() throws Exception {
        JSONArray options = new JSONArray();
        String[] levels = {"非常满意", "满意", "一般", "不满意", "非常不满意"};
        for (int i = 0; i < levels.length; i++) {
            options.put(new JSONObject().put("optionId", String.valueOf(5 - i)).put("content", levels[i])
                    .put("useable", 1).put("isDefault", i == 0 ? 1 : 0));
        }
        JSONObject item = new JSONObject().put("itemId", "satisfaction").put("title", "请对本次服务评价")
                .put("optionType", 1).put("userable", 1).put("option", options);
        JSONObject data = new JSONObject().put("evaluationButton", "提交").put("conversationEvaluationItems", new JSONArray().put(item));
        return new JSONObject().put("code", 200).put("data", data);
    }

    /** The chat window's settings: the leave-message form (name, phone, message) and the functions. */
    private JSONObject chatWindowSettings() throws Exception {
        JSONArray params = new JSONArray();
        for (String title : new String[]{"姓名", "电话", "留言"}) {
            params.put(new JSONObject().put("title", title).put("isRequired", 1).put("show", 1).put("value", ""));
        }
        JSONObject leaveMsg = new JSONObject().put("useable", 1).put("plan", 0).put("isNotice", 0).put("params", params);
        JSONObject sdk = new JSONObject().put("enable_evaluate", 1).put("enable_picture", 1).put("enable_face", 1);
        JSONObject data = new JSONObject().put("leaveMsg", leaveMsg).put("sdk", sdk).put("name", AGENT_NAME).put("autoconnect", 1);
        return new JSONObject().put("code", 200).put("data", data);
    }

    private JSONObject gateway(String site) throws Exception {
        ChatServer host = hosts.containsKey(site) ? hosts.get(site) : this;
        String base = host.url();
        JSONObject addr = new JSONObject();
        addr.put("NPigeonServer", new JSONObject().put("socketServer", "tcp://127.0.0.1:" + host.mqttPort).put("httpServer", base + "/pigeon"));
        addr.put("NDolphinServer", new JSONObject().put("httpServer", base + "/dolphin"));
        addr.put("NTAccountCenter-Visitant", new JSONObject().put("httpServer", base + "/account"));
        addr.put("NSettingServer", new JSONObject().put("httpServer", base + "/setting"));
        addr.put("NSkyEyeServer", new JSONObject().put("httpServer", base + "/trail"));
        addr.put("NFileServer", new JSONObject().put("httpServer", base + "/file"));
        addr.put("NEagleServer", new JSONObject().put("httpServer", base + "/ai"));
        if (omitted.containsKey(site)) {
            addr.remove(omitted.get(site));
        }
        JSONObject res = new JSONObject();
        res.put("siteid", site);
        res.put("serverTime", System.currentTimeMillis());
        res.put("serverAddr", addr);
        return res;
    }

    private JSONObject upload(Map<String, String> query, byte[] data) throws Exception {
        String name = ids.incrementAndGet() + "_" + query.getOrDefault("filename", "file");
        Files.write(new File(files, name).toPath(), data);
        String link = url() + "/file/get/" + name;
        JSONObject d = new JSONObject();
        d.put("srcFile", new JSONObject().put("url", link));
        d.put("thumbnailImage", new JSONObject().put("url", link).put("fileName", name).put("fileSize", data.length));
        return new JSONObject().put("code", 200).put("data", d);
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
                // bad escape: left out
            }
        }
        return map;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
