/*
 * Plain data holder for one banner: five String fields, set through setters and read through
 * getters, with toString printing all five.
 */
package notice;

public class Banner {
    /**
     * Starts as null, like the other fields, since no constructor sets any of them.
     */
    private String bannerId;

    /**
     * Returns the buttonWord field; there is no separate action word, and setButtonWord is the
     * matching setter.
     */
    public String getActionWord() {
        return buttonWord;
    }

    private String buttonWord;

    public String getTitle() {
        return title;
    }

    private String title;

    public String getContent() {
        return content;
    }

    private String content;

    public String getJumpLink() {
        return jumpLink;
    }

    private String jumpLink;

    public String getBannerId() {
        return bannerId;
    }


    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setButtonWord(String buttonWord) {
        this.buttonWord = buttonWord;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    @Override
    public String toString() {
        return "Banner{" +
                "bannerId='" + bannerId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", buttonWord='" + buttonWord + '\'' +
                ", jumpLink='" + jumpLink + '\'' +
                '}';
    }
}
