/**
 * Holds a shape as its two corners and writes it as one command line: sequence number, opening
 * tag, x1 y1 x2 y2, closing tag, CRLF. A subclass changes only the two tags and keeps the fields
 * and format.
 */
public class RectangleShapeType
    extends AbstractShapeType {
  int x1;
  int y1;
  int x2;
  int y2;

  public RectangleShapeType(int x1
                            , int y1
                            , int w
                            , int h) {
    super();
    // (x1,y1) is the top-left corner; the bottom-right corner is (x1+w,y1+h).
    this.x1 = x1;
    this.y1 = y1;
    this.x2 = x1 + w;
    this.y2 = y1 + h;
    return;
  }

  /**
   * Corners go out as coordinates, not as width and height: corner (10,10), w=20, h=20 and seqNo 7
   * give "7 <RECTANGLE> 10 10 30 30 </RECTANGLE>" plus CRLF.
   */
  public String buildCommandString(int seqNo) {
    return new StringBuffer()
        .append(seqNo)
        .append(' ')
        .append(getStartingTag())
        .append(' ')
        .append(this.x1)
        .append(' ')
        .append(this.y1)
        .append(' ')
        .append(this.x2)
        .append(' ')
        .append(this.y2)
        .append(' ')
        .append(getEndingTag())
        .append('\r')
        .append('\n')
        .toString();

  }

  protected String getStartingTag() {
    return "<RECTANGLE>";
  }

  protected String getEndingTag() {
    return "</RECTANGLE>";
  }

}
