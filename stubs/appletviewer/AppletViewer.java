package appletviewer;

import java.applet.AppletStub;
import java.awt.event.*;
import java.lang.reflect.Proxy;
import java.net.URL;
import javax.swing.*;

/** Stand-in applet host (the JDK ships none): runs the named applet in a frame. */
public class AppletViewer {
  public static void main(String[] args) throws Exception {open(args[0]);}

  public static JApplet open(String className) throws Exception {
    JApplet applet = (JApplet) Class.forName(className).getConstructor().newInstance();
    URL base = AppletViewer.class.getProtectionDomain().getCodeSource().getLocation();
    // Any other stub call, getAppletContext included, gives null here, whereas real applet hosts
    // supply a context.
    applet.setStub((AppletStub) Proxy.newProxyInstance(null, new Class<?>[] {AppletStub.class},
      (stub, method, args) -> method.getName().endsWith("Base") ? base : method.getName().equals("isActive") ? (Object) true : null));
    JFrame frame = new JFrame();
    frame.add(applet);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        frame.dispose();
      }
    });
    applet.init();
    frame.setVisible(true);
    applet.start();
    return applet;
  }
}
