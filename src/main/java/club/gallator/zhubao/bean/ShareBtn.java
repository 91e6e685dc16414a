/*
 * Pairs an int btnImg with a title string; the no-argument constructor leaves btnImg at 0 and
 * btnTitle null until the setters run.
 */
package club.gallator.zhubao.bean;

public class ShareBtn {
    private int btnImg;
    private String btnTitle;

    public ShareBtn() {

    }

    public int getBtnImg() {
        return btnImg;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public void setBtnImg(int btnImg) {
        this.btnImg = btnImg;
    }

    public void setBtnTitle(String btnTitle) {
        this.btnTitle = btnTitle;
    }

    public ShareBtn(int btnImg, String btnTitle) {

        this.btnImg = btnImg;
        this.btnTitle = btnTitle;
    }
}
