/*
 * Holds the details of one article: a code plus a DataBean with the author, title, content,
 * creation time, files, comments, counters, flags for the current user, linked goods, packages and
 * business contact. DataBean nests four entry types: GoodsBean and RelateGoodsBean for goods,
 * PackageBean for packages, and BusinessBean for phone and address. Field names mix snake case and
 * camel case, and each getter copies its field's name as it stands. Unset ints read 0, and unset
 * lists and Strings read null.
 */
package club.gallator.zhubao.bean;

import java.util.List;

/**
 * Details of one article (getArticleInfo, getArticleDetailV2).
 */
public class RecommendInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int type;
        private int user_id;
        private String name;
        private String headPortrait;
        private String title;
        private String content;
        private String created_at;
        /**
         * A list of Strings that may be null or empty. Check both before reading index 0.
         */
        private List<String> file;
        /**
         * A separate int from comments.size(); nothing here keeps the two equal.
         */
        private int total_comment;
        private List<CommentItemBean> comments;
        /**
         * thumb, share and collect are int counters that read 0 when unset.
         */
        private int thumb;
        private int share;
        private int collect;
        /**
         * is_thumb, is_collect and is_follow are held as int, not boolean, so callers compare
         * numbers.
         */
        private int is_thumb;
        private int is_collect;
        private int is_follow;
        /**
         * goods and relate_goods use different entry types. GoodsBean has id and productContent,
         * while RelateGoodsBean has goods_id, weight and share.
         */
        private List<GoodsBean> goods;
        private List<RelateGoodsBean> relate_goods;
        /**
         * Each PackageBean carries an article_id, an image, a name and two float amounts, cash and
         * treasure.
         */
        private List<PackageBean> pkg;
        private BusinessBean business;
        /**
         * Kept as a String; nothing here parses it.
         */
        private String id_key;

        public int getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<String> getFile() {
            return file;
        }

        public int getTotal_comment() {
            return total_comment;
        }

        public List<CommentItemBean> getComments() {
            return comments;
        }

        public int getThumb() {
            return thumb;
        }

        public int getShare() {
            return share;
        }

        public int getCollect() {
            return collect;
        }

        public int getIs_thumb() {
            return is_thumb;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<RelateGoodsBean> getRelate_goods() {
            return relate_goods;
        }

        public List<PackageBean> getPkg() {
            return pkg;
        }

        public BusinessBean getBusiness() {
            return business;
        }

        public String getId_key() {
            return id_key;
        }

        public static class GoodsBean {
            private int id;
            private String imgUrl;
            private String productName;
            private String productContent;
            private float sellingPrice;

            public int getId() {
                return id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getProductName() {
                return productName;
            }

            public String getProductContent() {
                return productContent;
            }

            public float getSellingPrice() {
                return sellingPrice;
            }
        }

        public static class RelateGoodsBean {
            private int goods_id;
            private String imgUrl;
            private String productName;
            private float sellingPrice;
            /**
             * weight is a String, not a number, so it must be parsed before any arithmetic.
             */
            private String weight;
            private int share;

            public int getGoods_id() {
                return goods_id;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getProductName() {
                return productName;
            }

            public float getSellingPrice() {
                return sellingPrice;
            }

            public String getWeight() {
                return weight;
            }

            public int getShare() {
                return share;
            }
        }

        public static class PackageBean {
            private int article_id;
            private String img;
            private String name;
            /**
             * cash and treasure are floats that read 0 when unset.
             */
            private float cash;
            private float treasure;

            public int getArticle_id() {
                return article_id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public float getCash() {
                return cash;
            }

            public float getTreasure() {
                return treasure;
            }
        }

        /**
         * Holds only a phone and an address. The business field may be null when unset.
         */
        public static class BusinessBean {
            private String phone;
            private String address;

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }
        }
    }
}
