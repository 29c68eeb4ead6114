/*
 * Line-command shape server on TCP port 10000. main starts one listener thread that accepts
 * clients forever and starts a new thread for each connection, each with its own ServerComm. A
 * client thread loops sending a prompt and reading a line: GET returns the next shape's command,
 * END stops, and anything else gets ERREUR. Shape type, sequence number and grid position all
 * derive from a per-connection counter.
 */
import java.awt.Toolkit;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

// Serveur de client d'affichage de formes.
public class ServeurForme extends Thread {

  // Les sequences commencent par 0xF, 0xE, 0xD, 0xC, 0xB.
  public static final int[] SEQUENCE_START = {
      0xF000, 0xE000, 0xD000, 0xC000, 0xB000};

  public static final int SQUARE = 0;
  public static final int RECTANGLE = 1;
  public static final int CIRCLE = 2;
  public static final int OVAL = 3;
  public static final int LINE = 4;

  /**
   * Indexed by counter modulo 11, so shape types repeat every 11 shapes, with LINE at both
   * positions 9 and 10.
   */
  public static final int[] TAG_TYPE = {SQUARE, RECTANGLE, CIRCLE, OVAL, LINE,
      SQUARE, RECTANGLE, CIRCLE, OVAL, LINE, LINE};
  public static final int TAG_COUNT = TAG_TYPE.length; // 11

  public static final int SEQ_COUNT = SEQUENCE_START.length; // 5

  public static final int SHAPE_PER_ROW = 10;

  /**
   * Grid geometry: a margin of 10, 40 between cell origins and a base size of 20; rectangles and
   * ovals add 5 to the height.
   */
  public static final int OFFSET = 10;
  public static final int GAP = 40;
  public static final int WIDTH = 20;
  public static final int HEIGHT = 20;

  /**
   * True only for the listener built by the no-arg constructor; it selects the branch taken in
   * run.
   */
  private boolean first = false;
  private ServerSocket serverSocket;
  /**
   * Set only in client threads; the listener leaves it null, just as serverSocket stays null in
   * client threads.
   */
  private ServerComm serverComm;

  public ServeurForme() {
    super();

    first = true;

    try {
      serverSocket = new ServerSocket(10000);
    }
    catch (IOException ioex) {
      System.err.println("Could not listen on port 10000.");
      System.exit(1);
    }
    return;
  }

  public ServeurForme(ServerComm s) {
    super();
    this.serverComm = s;
  }

  private ServerComm attendreConnections() {
    System.out.println("En attente d'une nouvelle connexion...");
    Socket clientSocket = null;

    try {
      clientSocket = serverSocket.accept();
    }
    catch (IOException ioex) {
      System.err.println("Accept failed.");
      System.exit(1);
    }

    return new ServerComm(clientSocket);
  }

  private String buildCommandString(int shapeCount) {
    // The shape number is shapeCount
    int sequenceNo;
    int shapeIndex;
    int row;
    int col;

    // Example, counter 12: sequence 0xD000 + 12, index 1 gives RECTANGLE, and row 1, column 2 give
    // corner 90,50 with size 20 by 25.
    sequenceNo = SEQUENCE_START[shapeCount % SEQ_COUNT] + shapeCount;
    shapeIndex = shapeCount % TAG_COUNT;
    row = shapeCount / SHAPE_PER_ROW;
    col = shapeCount % SHAPE_PER_ROW;

    switch (TAG_TYPE[shapeIndex]) {
      case SQUARE:
        return new SquareShapeType(OFFSET + (col * GAP)
                                   , OFFSET + (row * GAP)
                                   , WIDTH
                                   , HEIGHT).buildCommandString(sequenceNo);
      case RECTANGLE:
        return new RectangleShapeType(OFFSET + (col * GAP)
                                      , OFFSET + (row * GAP)
                                      , WIDTH
                                      , HEIGHT + 5).buildCommandString(
            sequenceNo);
      case CIRCLE:
        return new CircleShapeType(OFFSET + (col * GAP)
                                   , OFFSET + (row * GAP)
                                   , WIDTH
                                   , HEIGHT).buildCommandString(sequenceNo);
      case OVAL:
        return new OvalShapeType(OFFSET + (col * GAP)
                                 , OFFSET + (row * GAP)
                                 , WIDTH
                                 , HEIGHT + 5).buildCommandString(sequenceNo);
      case LINE:
        return new LineShapeType(OFFSET + (col * GAP)
                                 , OFFSET + (row * GAP)
                                 , WIDTH
                                 , HEIGHT).buildCommandString(sequenceNo);
    }

    // Reached only if TAG_TYPE holds a value outside the five shape constants.
    return null;
  }

  private void processInput(ServerComm s) {
    boolean end = false;
    String command;
    // The counter starts at 0 for each connection, so every client gets the same series of shapes.
    int shapeCount = 0;

    try {
      while (!end) {
        // Pauses 25 ms before each prompt; an interrupt lands in the generic catch.
        sleep(25);
        s.sendString("commande> \n");
        // At end of stream this is null: the client left without END.
        command = s.readString();
        if (command == null) {
          // Turns end of stream into the disconnection branch below.
          throw new SocketException();
        }
        // Matching is exact and case-sensitive, so trailing spaces or lowercase give ERREUR.
        if (command.equals("GET")) {
          s.sendString(buildCommandString(shapeCount++));
          continue;
        }
        else if (command.equals("END")) {
          System.out.println("Chaine END recue.");
          end = true;
          continue;
        }
        s.sendString("ERREUR\r\n");
      }
    }
    catch (SocketException sex) {
      Toolkit.getDefaultToolkit().beep();
      System.err.println("Deconnexion sans END de " +
                         s.getRemoteHostName() +
                         ". La thread au nom de " +
                         this + " est morte.");
    }
    catch (Exception ex) {
      System.err.println("Entered the last exception block");
      System.err.println(ex.getMessage());
      ex.printStackTrace(System.err);
    }

    // Closes the channel on every exit path, END included.
    s.closeConnection();

    return;
  }

  public void run() {
    ServerComm clientConnection;

    // Only the listener enters this loop, which never returns, so the code below runs only in
    // client threads.
    if (isFirst()) {
      // C'est la premiere ServeurForme thread qui sera sur la boucle while
      // qui attend de nouveaux clients
      // jusqu'ou tuee par une cause externe
      while (true) {
        clientConnection = attendreConnections();
        ServeurForme newthread = new ServeurForme(clientConnection);
        System.out.println("Nouvelle connexion de " +
                           clientConnection.getRemoteHostName() +
                           ". " + newthread + " demarree.");
        newthread.start();
      }
    }

    // C'est une thread qui suis une connexion social du client
    // et qui communique une reponse a un query du client.
    // Elle existera jusqu'a un END commande est recu ou la
    // connexion est perdu pour d'autres raison.

    processInput(this.serverComm);

    this.serverComm.closeConnection();
    System.out.println("Deconnexion de " + serverComm.getRemoteHostName()
                       + ". La thread au nom de " + this + " est morte.");

    return;
  }

  public static void main(String[] args) {

    // main returns at once; the listener thread, being non-daemon, keeps the process alive.
    ServeurForme firstthread = new ServeurForme();
    firstthread.start();

    return;
  }

  public boolean isFirst() {
    return first;
  }

}
