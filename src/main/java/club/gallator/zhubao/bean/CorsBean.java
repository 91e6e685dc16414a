package club.gallator.zhubao.bean;

/**
 * The CORS token CorsConfigLoader fetches before a call.
 */
public class CorsBean {
    private String token;

    public String getToken() {
        return token;
    }
}
