package club.gallator.zhubao.bean;

/**
 * Error body of a failed call.
 */
public class RequestErrorBody {
    private String message;

    public String getMessage() {
        return message;
    }
}
