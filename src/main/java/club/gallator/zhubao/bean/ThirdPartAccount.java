package club.gallator.zhubao.bean;

/**
 * Profile of a social sign-in account.
 */
public class ThirdPartAccount {
    private String screen_name;

    public String getScreen_name() {
        return screen_name;
    }
}
