package app.zalletix.center;

import app.quanqiuwa.bussinessutils.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The pay password leaves the app as RSA(MD5(password)), readable only with the server's private key. */
@RunWith(RobolectricTestRunner.class)
public class RsaCenterTest {

    private static String serverDecrypt(String base64) throws Exception {
        Method decrypt = Class.forName("app.zalletix.shopserver.CartOrderArea$PayPasswordKey")
                .getDeclaredMethod("decrypt", String.class);
        decrypt.setAccessible(true);
        return (String) decrypt.invoke(null, base64);
    }

    @Test
    public void theShopServerReadsThePayPasswordHash() throws Exception {
        String hash = MD5Util.encrypt("123456");
        String first = RsaCenter.encryptByPublicKey(hash);
        String second = RsaCenter.encryptByPublicKey(hash);
        assertNotEquals("random padding: the same password never looks the same twice", first, second);
        assertEquals(hash, serverDecrypt(first));
        assertEquals(hash, serverDecrypt(second));
    }
}
