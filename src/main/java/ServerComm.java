/*
 * Wraps one accepted client socket as a line-based text channel. readString reads lines and
 * sendString writes text. closeConnection closes both streams and the socket and marks the channel
 * disconnected, after which readString throws and sendString only logs.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class ServerComm {
  private Socket clientSocket;
  private boolean connected;
  private BufferedReader in;
  private PrintWriter out;

  public ServerComm(Socket s) {
    clientSocket = s;

    try {
      // Autoflush is on, but it covers only println and printf, not the print that sendString
      // uses, hence the explicit flush there.
      out = new PrintWriter(clientSocket.getOutputStream(), true);
      in = new BufferedReader(new InputStreamReader(clientSocket.
          getInputStream()));
    }
    catch (IOException ioex) {
      System.err.println("Couldn't get streams.");
      // A failure to get the streams ends the whole server process, not just this client.
      System.exit( -1);
    }
    connected = true;

    return;
  }

  /**
   * Throws if the channel is disconnected; otherwise returns one line without its terminator.
   */
  public String readString() throws IOException {
    String ret = null;

    if (isConnected()) {
      // Returns null at end of stream.
      ret = in.readLine();
    }
    else {
      throw new IOException("The server is not connected.");
    }

    return ret;
  }

  /**
   * On a disconnected channel the error is only logged to stderr; the caller is not told.
   */
  public void sendString(String s) {
    try {
      if (isConnected()) {
        out.print(s);
        out.flush();
      }
      else {
        throw new IOException("The server is not connected.");
      }
    }
    catch (IOException ioex) {
      System.err.println(ioex.getMessage());
      ioex.printStackTrace(System.err);
    }

    return;
  }

  public boolean isConnected() {
    return connected;
  }

  public void closeConnection() {
    try {
      out.close();
      in.close();
      clientSocket.close();
      connected = false;
    }
    catch (IOException ioex) {
      System.err.println(ioex.getMessage());
      System.exit( -1);
    }
    return;
  }

  public String getRemoteHostName() {
    return clientSocket.getInetAddress().getHostName();
  }

}
