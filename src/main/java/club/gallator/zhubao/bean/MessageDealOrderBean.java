/*
 * Holds the data attached to an order payment message: the total price and the ordered goods. Each
 * goods reaches its image links through vo.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Associated data of an order payment message.
 */
public class MessageDealOrderBean {
    /**
     * A boxed Float, so it is null when absent; unboxing it into a float without a check throws
     * NullPointerException.
     */
    private Float totalPrice;
    private List<CommodityBean> commodity;

    public Float getTotalPrice() {
        return totalPrice;
    }

    public List<CommodityBean> getCommodity() {
        return commodity;
    }

    /**
     * The path to an image runs commodity, then vo, then outerLinks, then imgUrl. Any level may be
     * null if it was missing from what was parsed.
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
