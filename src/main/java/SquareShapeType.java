/**
 * Square variant of the rectangle that overrides the opening and closing tags and inherits
 * construction and output; main prints one sample command for each of the five shape types.
 */
public class SquareShapeType
    extends RectangleShapeType {

  public SquareShapeType(int x1
                         , int y1
                         , int w
                         , int h) {
    // Height is passed through unchanged, so the shape is square only when callers give equal
    // sides.
    super(x1, y1, w, h);
  }

  public String buildCommandString(int seqNo) {
    return super.buildCommandString(seqNo);
  }

  protected String getStartingTag() {
    return "<CARRE>";
  }

  protected String getEndingTag() {
    return "</CARRE>";
  }

  public static void main(String[] args) {

    SquareShapeType s = new SquareShapeType(10, 10, 10, 10);
    RectangleShapeType r = new RectangleShapeType(30, 10, 10, 10);
    LineShapeType l = new LineShapeType(50, 10, 10, 10);
    OvalShapeType o = new OvalShapeType(70, 10, 10, 10);
    CircleShapeType c = new CircleShapeType(90, 10, 10, 10);

    // The samples sit 20 apart along y 10 and are numbered 88 to 92.
    System.out.println(s.buildCommandString(88));
    System.out.println(r.buildCommandString(89));
    System.out.println(l.buildCommandString(90));
    System.out.println(o.buildCommandString(91));
    System.out.println(c.buildCommandString(92));

    return;

  }

}
