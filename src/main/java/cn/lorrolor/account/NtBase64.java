/*
 * Encodes bytes as Base64 text on a single line; NO_WRAP leaves out the line breaks that the
 * DEFAULT flag would add.
 */
package cn.lorrolor.account;

import android.util.Base64;

/**
 * Base64 text of account ids and tokens (no line breaks).
 */
class NtBase64 {

    static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
