/**
 * Circle built from a bounding box whose width sets both axes; it writes a single radius where the
 * oval writes two.
 */
public class CircleShapeType
extends OvalShapeType
{

  public CircleShapeType(int x1
                       , int y1
                       , int w
                       , int h) {
    // Width is passed as the height too, so h is ignored.
    super(x1, y1, w, w);
  }

  /**
   * For (90,10,10,10) and seqNo 92: centre 95,15 and radius 5 give "92 <CERCLE> 95 15 5 </CERCLE>"
   * followed by CRLF.
   */
  public String buildCommandString(int seqNo) {
    return new StringBuffer()
        .append(seqNo)
        .append(' ')
        .append(getStartingTag())
        .append(' ')
        .append(this.centreX)
        .append(' ')
        .append(this.centreY)
        .append(' ')
        .append(this.rayonH)
        .append(' ')
        .append(getEndingTag())
        .append('\r')
        .append('\n')
        .toString();

  }

  protected String getStartingTag() {
    return "<CERCLE>";
  }

  protected String getEndingTag() {
    return "</CERCLE>";
  }

}
