/*
 * Package-private holder of a push service's keys and URL; strings default to null and ints to
 * zero until assigned directly.
 */
package cn.lorrolor.ntalkerchatpush;

/**
 * The push service's keys for one device type.
 */
class PushAppSecretBean {
    String appkey;
    String mastersecret;
    int apppushtype;
    int devicetype;
    String usecret;
    String url;
    String xkey;
    String xsecret;
    String mkey;
    String msecret;
}
