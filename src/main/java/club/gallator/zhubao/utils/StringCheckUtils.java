package club.gallator.zhubao.utils;

public class StringCheckUtils {
    /**
     * True for a number, optionally followed by a unit: "5", "3.5g", "18 cm". Null is false.
     */
    public static boolean isNumberWithUnit(String text) {
        return text != null && text.trim().matches("\\d+(\\.\\d+)?\\s*[a-zA-Z\\u4e00-\\u9fa5]*");
    }
}
