/*
 * Holds the data attached to a logistics message: the order id and its goods. Each goods reaches,
 * through vo, image links that carry a URL and an int type.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Associated data of a logistics message.
 */
public class MessageLogisticsOrderBean {
    private OrderBean order;

    public OrderBean getOrder() {
        return order;
    }

    /**
     * Reaching an image takes order, commodity list, vo, outerLinks and imgUrl in turn. Any step
     * may be null or empty, so each one needs a check.
     */
    public static class OrderBean {
        private int id;
        private List<CommodityBean> commodity;

        public int getId() {
            return id;
        }

        public List<CommodityBean> getCommodity() {
            return commodity;
        }

        /**
         * Has the same shape as the CommodityBean in MessageDealOrderBean but is a separate type,
         * so an object of one cannot be passed where the other is expected.
         */
        public static class CommodityBean {
            private VoBean vo;

            public VoBean getVo() {
                return vo;
            }

            public static class VoBean {
                private List<OuterLinksBean> outerLinks;

                public List<OuterLinksBean> getOuterLinks() {
                    return outerLinks;
                }

                public static class OuterLinksBean {
                    private String imgUrl;
                    private int type;

                    public String getImgUrl() {
                        return imgUrl;
                    }

                    public int getType() {
                        return type;
                    }
                }
            }
        }
    }
}
