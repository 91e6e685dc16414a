package club.gallator.zhubao.bean;

/**
 * One cell of an image picker grid: a picked path and its view type.
 */
public class CommentImgBean {
    private String image;
    private int type;

    public CommentImgBean(String image, int type) {
        this.image = image;
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }
}
