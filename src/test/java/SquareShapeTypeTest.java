/*
 * Runs SquareShapeType.main with System.out sent to a buffer and checks for five lines numbered 88
 * to 92, one per shape kind. Each line ends with the command's own CRLF and then the platform line
 * separator.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class SquareShapeTypeTest {

  @Test
  void mainPrintsOneSampleLinePerShape() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream console = System.out;
    System.setOut(new PrintStream(out, true));
    try {
      SquareShapeType.main(new String[0]);
    }
    finally {
      // Restored in finally, so a main that throws leaves later output on the console.
      System.setOut(console);
    }
    String n = System.lineSeparator();
    assertEquals("88 <CARRE> 10 10 20 20 </CARRE>\r\n" + n
                 + "89 <RECTANGLE> 30 10 40 20 </RECTANGLE>\r\n" + n
                 + "90 <LIGNE> 50 10 60 20 </LIGNE>\r\n" + n
                 + "91 <OVALE> 75 15 5 5 </OVALE>\r\n" + n
                 + "92 <CERCLE> 95 15 5 </CERCLE>\r\n" + n, out.toString());
  }
}
