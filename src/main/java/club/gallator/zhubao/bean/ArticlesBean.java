/*
 * Read-only article row: id and article_id are kept as two separate ints, next to title, file,
 * author name, headPortrait and a share count. The underscore name keeps the field's spelling in
 * its getter.
 */
package club.gallator.zhubao.bean;

/**
 * One community article in a list.
 */
public class ArticlesBean {
    private int id;
    private int article_id;
    private String title;
    private String file;
    private String name;
    private String headPortrait;
    private int share;

    public int getId() {
        return id;
    }

    public int getArticle_id() {
        return article_id;
    }

    public String getTitle() {
        return title;
    }

    public String getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getShare() {
        return share;
    }
}
