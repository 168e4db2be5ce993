/*
 * Plain data holder for one notice bar: six String and two int fields, each with a getter and a
 * setter, and a toString that lists all eight.
 */
package notice;

public class NoticeBar
{
  /**
   * The fields are package-private, so classes in the notice package can read and write them
   * without the accessors.
   */
  String  category;
  String  title;
  String  content;
  String  buttonWord;
  String  actionWord;
  /**
   * With no constructor, the ints start at 0 and the Strings at null until a setter runs.
   */
  int   noticeBarId;
  int   displayRate;
  String  detailUrl;


  public String  getActionWord(){ return actionWord; }

  public void  setDetailUrl(String detailUrl){ this.detailUrl = detailUrl;}

  public String  getButtonWord(){ return buttonWord;  }

  public String  getContent(){ return content;  }

  public String  getCategory(){ return category;  }

  public String  getDetailUrl(){ return detailUrl;  }

  public int  getDisplayRate(){ return displayRate;  }

  public int  getNoticeBarId(){ return noticeBarId;  }

  public String  getTitle(){ return title;  }

  public void  setButtonWord(String buttonWord){ this.buttonWord=buttonWord; }

  public void  setActionWord(String actionWord){ this.actionWord=actionWord; }

  public void  setCategory(String category){ this.category=category; }

  public void  setContent(String content){ this.content=content; }

  public void  setDisplayRate(int displayRate){ this.displayRate=displayRate; }

  public void  setNoticeBarId(int noticeBarId){ this.noticeBarId=noticeBarId; }

  public void  setTitle(String title){ this.title=title; }

  /**
   * Every field appears, ints unquoted and Strings in single quotes; a null String prints as the
   * word null.
   */
  @Override
  public String  toString(){
    return  "Bike{"
        +"title='"+title+'\''
        +", content='"+content+'\''
        +", detailUrl='"+detailUrl+'\''
        +", category='"+category+'\''
        +", buttonWord='"+buttonWord+'\''
        +", actionWord='"+actionWord+'\''
        +", displayRate="+displayRate
        +", noticeBarId="+noticeBarId
        +"}";
  }

}
