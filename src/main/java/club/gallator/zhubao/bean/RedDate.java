/*
 * Holds a response envelope made of an int code, a msg string and one nested DataBean. DataBean
 * groups a deadline with start and end time strings, a red_rule string, a pair of float reward
 * amounts and a validation rule with its own float amount and rule text. Every class is a plain
 * mutable holder with no logic, so checking code or parsing the time strings is left to the
 * caller. Nested objects and strings stay null until set, while int and float fields start at
 * zero.
 */
package club.gallator.zhubao.bean;

public class RedDate {

    private int code;
    /**
     * Null until setData runs, so any chain such as getData().getDeadline() must check each step
     * before using it.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        /**
         * Null until set; callers reading start or end time must check it first.
         */
        private DeadlineBean deadline;
        private String red_rule;
        private RewardAmountBean reward_amount;
        private ValidateRuleBean validate_rule;

        public DeadlineBean getDeadline() {
            return deadline;
        }

        public String getRed_rule() {
            return red_rule;
        }

        public RewardAmountBean getReward_amount() {
            return reward_amount;
        }

        public ValidateRuleBean getValidate_rule() {
            return validate_rule;
        }

        public void setDeadline(DeadlineBean deadline) {
            this.deadline = deadline;
        }

        public void setRed_rule(String red_rule) {
            this.red_rule = red_rule;
        }

        public void setReward_amount(RewardAmountBean reward_amount) {
            this.reward_amount = reward_amount;
        }

        public void setValidate_rule(ValidateRuleBean validate_rule) {
            this.validate_rule = validate_rule;
        }

        public static class DeadlineBean {

            /**
             * Both times stay unparsed strings, so no format and no start-before-end order is
             * enforced here.
             */
            private String end_time;
            private String start_time;

            public String getEnd_time() {
                return end_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }
        }

        public static class RewardAmountBean {

            /**
             * Both amounts are primitive floats, so an unset value reads as 0.0 and cannot be told
             * apart from a real zero.
             */
            private float other;
            private float own;

            public float getOther() {
                return other;
            }

            public float getOwn() {
                return own;
            }

            public void setOther(float other) {
                this.other = other;
            }

            public void setOwn(float own) {
                this.own = own;
            }
        }

        public static class ValidateRuleBean {

            /**
             * amount defaults to 0.0 when unset, while rule stays null until setRule runs.
             */
            private float amount;
            private String rule;

            public float getAmount() {
                return amount;
            }

            public String getRule() {
                return rule;
            }

            public void setAmount(float amount) {
                this.amount = amount;
            }

            public void setRule(String rule) {
                this.rule = rule;
            }
        }
    }
}
