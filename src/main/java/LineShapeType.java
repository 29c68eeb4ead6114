public class LineShapeType
    extends RectangleShapeType {

  public LineShapeType(int x1
                       , int y1
                       , int w
                       , int h) {
    // The line runs from (x1,y1) to (x1+w,y1+h), the corners the rectangle keeps.
    super(x1, y1, w, h);
  }

  protected String getStartingTag() {
    return "<LIGNE>";
  }

  protected String getEndingTag() {
    return "</LIGNE>";
  }

}
