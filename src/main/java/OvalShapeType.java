/**
 * Oval built from a bounding box's corner and size, stored as a centre and two half-axes, and
 * written as one CRLF-terminated command line; the fields are package-visible so the circle
 * subclass can read them.
 */
public class OvalShapeType
    extends AbstractShapeType {
  int centreX;
  int centreY;
  int rayonH;
  int rayonV;

  public OvalShapeType(int x1
                       , int y1
                       , int w
                       , int h) {
    super();
    // Integer division truncates: w 20 and h 25 give radii 10 and 12, and a centre at x1+10,
    // y1+12.
    this.rayonH = w / 2;
    this.rayonV = h / 2;
    this.centreX = x1 + (w / 2);
    this.centreY = y1 + (h / 2);
    return;
  }

  /**
   * Writes seqNo, opening tag, centre x, centre y, both radii and closing tag, separated by single
   * spaces.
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
        .append(this.rayonV)
        .append(' ')
        .append(getEndingTag())
        .append('\r')
        .append('\n')
        .toString();

  }

  protected String getStartingTag() {
    return "<OVALE>";
  }

  protected String getEndingTag() {
    return "</OVALE>";
  }

}
