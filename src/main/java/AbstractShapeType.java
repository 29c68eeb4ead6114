/**
 * Base for shapes that render themselves as one text command, given a sequence number.
 */
public abstract class AbstractShapeType {
  public AbstractShapeType() {}
  public abstract String buildCommandString(int seqNo) ;
}
