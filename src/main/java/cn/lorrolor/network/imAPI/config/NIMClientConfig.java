/*
 * Holds one client's identity, session and server settings, plus the highest message version seen
 * locally, as plain mutable fields with a getter and setter for each. No setter validates or
 * copies its argument. Fields without an initializer (user name, portrait URI, MQTT client id,
 * version, ca) stay null until set. The rest start as "" or 0. MessageCreater reads the user id,
 * app key, token, device and ip from here when it builds handshake, keepalive and JSON payloads.
 */
package cn.lorrolor.network.imAPI.config;

public class NIMClientConfig {
    /**
     * Starts at 0 and is only read and written through its accessors in this class.
     */
    private int connectionType = 0;
    /**
     * Starts as "" rather than null. MessageCreater sends it as the token when the token is empty.
     */
    private String _userId = "";//用户id
    private String _userName;
    private String _appkey = "";//siteid
    private String _token = "";//会话token
    private String _portraitUri;   //头像链接
    /**
     * Public as well as reachable through get_device/set_device. Its toString() is the device
     * string sent in handshake messages.
     */
    public Device _device = new Device();//设备信息
    private String _http_serverUrl = "";//http服务器地址
    private String _mqtt_brokerUrl = "";//mqtt服务器地址

    private String ip = "";//上报ip
    /**
     * volatile makes each write visible to every thread that reads the field later. A read
     * followed by a set is still two separate operations.
     */
    private volatile long _localMaxVersion = 0;//本地最大版本号
    private String _mqtt_clientId;//mqtt_clientId
    private String version;//上报版本信息
    private String ca;//上报ca信息

    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public long get_localMaxVersion() {
        return _localMaxVersion;
    }

    public String get_mqtt_clientId() {
        return _mqtt_clientId;
    }

    public String get_http_serverUrl() {
        return _http_serverUrl;
    }

    public String get_userId() {
        return _userId;
    }

    public String get_userName() {
        return _userName;
    }

    public void set_userName(String _userName) {
        this._userName = _userName;
    }

    public String get_appkey() {
        return _appkey;
    }

    public void set_appkey(String _appkey) {
        this._appkey = _appkey;
    }

    public String get_token() {
        return _token;
    }

    public void set_token(String _token) {
        this._token = _token;
    }

    public String get_portraitUri() {
        return _portraitUri;
    }

    public void set_portraitUri(String _portraitUri) {
        this._portraitUri = _portraitUri;
    }

    public Device get_device() {
        return _device;
    }

    public void set_device(Device _device) {
        this._device = _device;
    }

    public String get_mqtt_brokerUrl() {
        return _mqtt_brokerUrl;
    }

    public void set_mqtt_brokerUrl(String _mqtt_brokerUrl) {
        this._mqtt_brokerUrl = _mqtt_brokerUrl;
    }

    public void set_userId(String _userId) {
        this._userId = _userId;
    }

    public void set_http_serverUrl(String _http_serverUrl) {
        this._http_serverUrl = _http_serverUrl;
    }

    public void set_localMaxVersion(long _localMaxVersion) {
        this._localMaxVersion = _localMaxVersion;
    }

    public void set_mqtt_clientId(String _mqtt_clientId) {
        this._mqtt_clientId = _mqtt_clientId;
    }

    @Override
    public String toString() {
        // Concatenates every field, the session token included. Unset string fields print as
        // "null".
        return "NIMClientConfig{" +
                "connectionType=" + connectionType +
                ", _userId='" + _userId + '\'' +
                ", _userName='" + _userName + '\'' +
                ", _appkey='" + _appkey + '\'' +
                ", _token='" + _token + '\'' +
                ", _portraitUri='" + _portraitUri + '\'' +
                ", _device=" + _device +
                ", _http_serverUrl='" + _http_serverUrl + '\'' +
                ", _mqtt_brokerUrl='" + _mqtt_brokerUrl + '\'' +
                ", ip='" + ip + '\'' +
                ", _localMaxVersion=" + _localMaxVersion +
                ", _mqtt_clientId='" + _mqtt_clientId + '\'' +
                ", version='" + version + '\'' +
                ", ca='" + ca + '\'' +
                '}';
    }
}
