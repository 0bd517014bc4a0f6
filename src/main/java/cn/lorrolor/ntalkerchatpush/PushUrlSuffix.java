/*
 * Path constants for the push server's two status endpoints.
 */
package cn.lorrolor.ntalkerchatpush;

/**
 * Paths of the push server.
 */
interface PushUrlSuffix {
    String REPORT_PUSH_INFO = "/imstatus/reportPushInfo";
    String REMOVE_DEVICE_STATUS = "/imstatus/removeDeviceStatus";
}
