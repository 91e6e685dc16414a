package club.gallator.zhubao.bean;

import java.util.List;

/**
 * URLs of uploaded files (uploadFileList): code 0 is success.
 */
public class UploadResult {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
