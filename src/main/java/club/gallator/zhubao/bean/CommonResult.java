package club.gallator.zhubao.bean;

/**
 * Plain answer of the community and red packet calls: code 1 is success.
 */
public class CommonResult {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
