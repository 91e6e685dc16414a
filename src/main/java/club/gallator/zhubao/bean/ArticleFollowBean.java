/*
 * Response model for a page of followed articles: an envelope with a code, a message, a total
 * count and a list of DataBean posts. Each post nests one GoodsBean product, a list of
 * CommentsBean comments and a list of ThumbUserBean users, all filled from JSON by field name,
 * which is why most fields keep the snake_case keys. The classes only store values; counts such as
 * total and total_comment come as given and are not checked against list sizes.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class ArticleFollowBean {

    private int code;
    private String msg;
    /**
     * total is read as given and is independent of data.size(); nothing here makes the two agree.
     */
    private int total;
    /**
     * Null when the data key is missing, so iterate only after a null check.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One followed post with its text, media, counters, author, attached product and inline
     * comments.
     */
    public static class DataBean {

        private String content;
        private String title;
        private String address;
        private int total_comment;
        /**
         * file holds a single string alongside the images list; the two are kept separately as
         * received.
         */
        private String file;
        /**
         * created_at stays as the raw string; nothing here parses or validates it.
         */
        private String created_at;
        private int share;
        private String name;
        /**
         * is_collect and is_thumb are kept as int as received; their values are not interpreted
         * here, and a missing key reads as 0.
         */
        private int is_collect;
        /**
         * article_id identifies the post, while user_id on the same object identifies its author.
         */
        private int article_id;
        /**
         * thumb and collect are counters separate from is_thumb, is_collect and the size of
         * thumb_user; none of them is derived from another.
         */
        private int thumb;
        /**
         * Null when the post has no goods object in the JSON.
         */
        private GoodsBean goods;
        private int is_thumb;
        private int collect;
        /**
         * headPortrait is the only camelCase field in DataBean; Gson matches it to a JSON key with
         * the same spelling.
         */
        private String headPortrait;
        private int user_id;
        private List<String> images;
        /**
         * comments holds exactly the entries present in the response; total_comment is stored
         * separately and need not equal its size.
         */
        private List<CommentsBean> comments;
        /**
         * Null when the key is absent; an empty array gives an empty list.
         */
        private List<ThumbUserBean> thumb_user;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public int getTotal_comment() {
            return total_comment;
        }

        public String getFile() {
            return file;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getShare() {
            return share;
        }

        public String getName() {
            return name;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getArticle_id() {
            return article_id;
        }

        public int getThumb() {
            return thumb;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public int getIs_thumb() {
            return is_thumb;
        }

        public int getCollect() {
            return collect;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getUser_id() {
            return user_id;
        }

        public List<String> getImages() {
            return images;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public List<ThumbUserBean> getThumb_user() {
            return thumb_user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setTotal_comment(int total_comment) {
            this.total_comment = total_comment;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public void setThumb(int thumb) {
            this.thumb = thumb;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public void setIs_thumb(int is_thumb) {
            this.is_thumb = is_thumb;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setComments(List<CommentsBean> comments) {
            this.comments = comments;
        }

        public void setThumb_user(List<ThumbUserBean> thumb_user) {
            this.thumb_user = thumb_user;
        }

        /**
         * Product attached to a post, using camelCase keys unlike the DataBean that encloses it.
         */
        public static class GoodsBean {

            private float sellingPrice;
            private String productName;
            /**
             * brokerage and brokeragePrice are boxed Float, so they stay null when absent, unlike
             * the primitive price fields that fall back to 0; unboxing a null one into a float
             * throws NullPointerException.
             */
            private Float brokerage;
            private Float brokeragePrice;
            private String imgUrl;
            /**
             * This share is the product's own count, separate from the post's share field.
             */
            private int share;
            private int productCategoryId;
            private float distributionRatio;
            /**
             * weight and commissionRate are strings as received; nothing here converts them to
             * numbers.
             */
            private String weight;
            private String productContent;
            private String commissionRate;
            private int id;

            /**
             * Returns the boxed value, which may be null, so compare it to null before doing
             * arithmetic.
             */
            public Float getBrokerage() {
                return brokerage;
            }

            public void setBrokerage(Float brokerage) {
                this.brokerage = brokerage;
            }

            public void setBrokeragePrice(Float brokeragePrice) {
                this.brokeragePrice = brokeragePrice;
            }

            /**
             * Follows the same null rule as getBrokerage.
             */
            public Float getBrokeragePrice() {
                return brokeragePrice;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public float getSellingPrice() {
                return sellingPrice;
            }

            public String getProductName() {
                return productName;
            }

            public String getCommissionRate() {
                return commissionRate;
            }

            public int getId() {
                return id;
            }

            public int getProductCategoryId() {
                return productCategoryId;
            }

            public int getShare() {
                return share;
            }

            public String getProductContent() {
                return productContent;
            }

            public String getWeight() {
                return weight;
            }

            public float getDistributionRatio() {
                return distributionRatio;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setSellingPrice(float sellingPrice) {
                this.sellingPrice = sellingPrice;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setCommissionRate(String commissionRate) {
                this.commissionRate = commissionRate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProductCategoryId(int productCategoryId) {
                this.productCategoryId = productCategoryId;
            }

            public void setShare(int share) {
                this.share = share;
            }

            public void setProductContent(String productContent) {
                this.productContent = productContent;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public void setDistributionRatio(float distributionRatio) {
                this.distributionRatio = distributionRatio;
            }
        }

        /**
         * One comment as embedded in the post, with its own id, author id and thumb counter.
         */
        public static class CommentsBean {

            /**
             * created_at is kept verbatim as a string, like the post's own timestamp.
             */
            private String created_at;
            private String name;
            /**
             * comment_id identifies the comment itself, while user_id points to its author.
             */
            private int comment_id;
            private int thumb;
            private int user_id;
            private String content;

            public String getCreated_at() {
                return created_at;
            }

            public String getName() {
                return name;
            }

            public int getComment_id() {
                return comment_id;
            }

            public int getThumb() {
                return thumb;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getContent() {
                return content;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public void setThumb(int thumb) {
                this.thumb = thumb;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Minimal record of a user listed in thumb_user: only a display name and a user id.
         */
        public static class ThumbUserBean {

            private String name;
            /**
             * user_id is an int, so a missing key becomes 0 rather than null.
             */
            private int user_id;

            public String getName() {
                return name;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }
}
