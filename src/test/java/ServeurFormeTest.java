/*
 * Tests a ServeurForme running in the same JVM over real sockets on localhost port 10000. Each
 * exchange waits for the "commande> " prompt, sends one command and reads one reply line. Standard
 * error goes to a shared buffer before the server starts, so a test can search the server's
 * reports. Both tests share the one server and may run in either order, so each opens its own
 * connection.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.Socket;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServeurFormeTest {

  private static final ByteArrayOutputStream err = new ByteArrayOutputStream();

  @BeforeAll
  static void startServer() {
    // Autoflush makes each line the server prints show up in the buffer at once.
    System.setErr(new PrintStream(err, true));
    // Started as main starts it; daemon so that the test JVM can end.
    ServeurForme server = new ServeurForme();
    server.setDaemon(true);
    server.start();
  }

  /** Reads up to and including the next LF, or what is left before the end of stream. */
  private static String readLine(Reader in) throws IOException {
    StringBuilder line = new StringBuilder();
    int c;
    // Stops at LF or at end of stream, so a closed connection gives an empty string; the END
    // checks rely on that.
    while ((c = in.read()) != -1) {
      line.append((char) c);
      if (c == '\n') {
        break;
      }
    }
    return line.toString();
  }

  /** Sends a command once the prompt has come, and returns the reply. */
  private static String ask(Socket socket, Reader in, String command) throws IOException {
    // A prompt comes before every command, so each call must read it first, or prompts and replies
    // would fall out of step.
    assertEquals("commande> \n", readLine(in));
    socket.getOutputStream().write((command + "\n").getBytes());
    return readLine(in);
  }

  @Test
  void servesShapesErreurAndEndEachClientFromZero() throws IOException {
    try (Socket socket = new Socket("localhost", 10000)) {
      Reader in = new InputStreamReader(socket.getInputStream());
      assertEquals("61440 <CARRE> 10 10 30 30 </CARRE>\r\n", ask(socket, in, "GET"));
      assertEquals("57345 <RECTANGLE> 50 10 70 35 </RECTANGLE>\r\n", ask(socket, in, "GET"));
      assertEquals("53250 <CERCLE> 100 20 10 </CERCLE>\r\n", ask(socket, in, "GET"));
      assertEquals("49155 <OVALE> 140 22 10 12 </OVALE>\r\n", ask(socket, in, "GET"));
      assertEquals("45060 <LIGNE> 170 10 190 30 </LIGNE>\r\n", ask(socket, in, "GET"));
      assertEquals("ERREUR\r\n", ask(socket, in, "get"));
      // These five GETs make ten since the last check; the rejected "get" is not counted.
      for (int i = 5; i < 10; i++) {
        ask(socket, in, "GET");
      }
      assertEquals("61450 <LIGNE> 10 50 30 70 </LIGNE>\r\n", ask(socket, in, "GET"));
      assertEquals("", ask(socket, in, "END"));
    }
    // A new connection starts the sequence over at the square.
    try (Socket socket = new Socket("localhost", 10000)) {
      Reader in = new InputStreamReader(socket.getInputStream());
      assertEquals("61440 <CARRE> 10 10 30 30 </CARRE>\r\n", ask(socket, in, "GET"));
      assertEquals("", ask(socket, in, "END"));
    }
  }

  @Test
  void clientClosingWithoutEndIsReportedAndNextClientServed() throws Exception {
    try (Socket socket = new Socket("localhost", 10000)) {
      Reader in = new InputStreamReader(socket.getInputStream());
      ask(socket, in, "GET");
      // Ends the client's output without END, while the socket stays open to read.
      socket.shutdownOutput();
      // The server reports on its own thread, so this polls every 50 ms, up to 100 times.
      for (int i = 0; i < 100 && !err.toString().contains("Deconnexion sans END"); i++) {
        Thread.sleep(50);
      }
    }
    assertTrue(err.toString().contains("Deconnexion sans END de "), err.toString());
    try (Socket socket = new Socket("localhost", 10000)) {
      Reader in = new InputStreamReader(socket.getInputStream());
      assertEquals("61440 <CARRE> 10 10 30 30 </CARRE>\r\n", ask(socket, in, "GET"));
    }
  }
}
