/*
 * Carries an int code, a message string and one DataBean describing a version: apk_url,
 * version_code, version_name, an int is_force flag and upgrade_point text.
 */
package club.gallator.zhubao.bean;

/**
 * The newest app version (checkVersion).
 */
public class UpdateInfo {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String apk_url;
        private int version_code;
        private String version_name;
        /**
         * An int rather than a boolean, so whatever reads it decides which values mean forced.
         * This class does no check.
         */
        private int is_force;
        private String upgrade_point;

        public String getApk_url() {
            return apk_url;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public int getIs_force() {
            return is_force;
        }

        public String getUpgrade_point() {
            return upgrade_point;
        }
    }
}
