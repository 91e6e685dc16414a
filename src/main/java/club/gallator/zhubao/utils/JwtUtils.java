/*
 * Assembles a JWT by hand: the header and claims are built as JSON text, each is encoded as
 * unpadded URL-safe Base64, and the two are joined with a dot. That joined text is signed with
 * HMAC-SHA256 to give the third part. Each call stamps fresh times, so tokens made in different
 * seconds differ. The other public methods all return generateToken's result.
 */
package club.gallator.zhubao.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the locally signed token the app sends beside the user token: an HS256 JWT with issuer
 * "zhubao", issued now and valid for one hour, signed with KEY.
 */
public class JwtUtils {
    private static final String KEY = "zhubao-app-jwt";
    private static final long TTL_SECONDS = 3600;

    public static String generateToken() {
        // JWT times are whole seconds, so the millisecond clock is divided by 1000, and exp is iat
        // plus 3600.
        long now = System.currentTimeMillis() / 1000;
        String content = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encode(("{\"iss\":\"zhubao\",\"iat\":" + now + ",\"exp\":" + (now + TTL_SECONDS) + "}")
                .getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return content + "." + encode(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String createJwt() {
        return generateToken();
    }

    public static String getJwt() {
        return generateToken();
    }

    public static String getToken() {
        return generateToken();
    }

    public static String create() {
        return generateToken();
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
