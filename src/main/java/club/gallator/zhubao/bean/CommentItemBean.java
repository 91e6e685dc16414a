/*
 * Describes one comment with its ids, author name and headPortrait, content, creation time, thumb
 * counters, and a list of child comments of the same type. Because children holds CommentItemBean
 * again, instances form a tree of any depth. Code walking the tree has to recurse or loop, and
 * should treat a null children list as a leaf.
 */
package club.gallator.zhubao.bean;

import java.util.List;

public class CommentItemBean {

    private String created_at;
    private int id;
    private String content;
    private int user_id;
    private int parent_id;
    /**
     * The id fields are ints and default to 0 when absent, so a 0 cannot be told apart from an
     * unset value.
     */
    private int comment_id;
    private String name;
    private int thumb;
    /**
     * Kept as an int rather than a boolean; the class places no limit on its values.
     */
    private int is_thumb;
    private String parent_name;
    private String headPortrait;
    private String path;
    /**
     * Each child may hold its own children, and a list that contains an ancestor would make a
     * recursive walk run forever.
     */
    private List<CommentItemBean> children;

    public List<CommentItemBean> getChildren() {
        return children;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getId() {
        return id;
    }

    public int getIs_thumb() {
        return is_thumb;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getPath() {
        return path;
    }

    public int getThumb() {
        return thumb;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setChildren(List<CommentItemBean> children) {
        this.children = children;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_thumb(int is_thumb) {
        this.is_thumb = is_thumb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

}
