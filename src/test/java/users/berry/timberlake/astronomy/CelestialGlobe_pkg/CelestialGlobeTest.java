/*
 * Drives the program through its widgets as a user would. Each test opens the applet in the
 * AppletViewer host, then clicks and types on the Swing event thread and checks model fields,
 * window states and rendered pixels. close posts a window-closing event, whose handler stops,
 * destroys and disposes the applet.
 */
package users.berry.timberlake.astronomy.CelestialGlobe_pkg;

import static org.junit.Assert.*;

import appletviewer.AppletViewer;
import java.awt.*;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import javax.swing.*;
import org.junit.*;

/** The jobs through the applet in its host. */
public class CelestialGlobeTest {
  CelestialGlobeApplet applet;
  CelestialGlobe model;

  @Before public void start() throws Exception {
    applet = (CelestialGlobeApplet) AppletViewer.open(CelestialGlobeApplet.class.getName());
    model = (CelestialGlobe) applet._model;
  }

  @After public void close() {frame().dispatchEvent(new WindowEvent(frame(), WindowEvent.WINDOW_CLOSING));}

  Frame frame() {return (Frame) SwingUtilities.getWindowAncestor(applet);}

  Component c(String name) {return applet._view.getElement(name).component;}

  String click(String... names) throws Exception {
    for (String name : names) SwingUtilities.invokeAndWait(((AbstractButton) c(name))::doClick);
    // Returns the play/pause icon, the day to four places and the Sun's altitude in degrees, the
    // arcsine of its up component.
    return ((JButton) c("playPauseButton")).getIcon() + String.format(" %.4f %.2f", model.day, Math.toDegrees(Math.asin(model.sun[0][2])));
  }

  String type(String name, String text) {
    JTextField field = (JTextField) c(name);
    field.setText(text);
    // Fires the field's action, then returns the text the view has written back.
    field.postActionEvent();
    return field.getText();
  }

  int[] image(String panel) {
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
    c(panel).setSize(200, 200);
    c(panel).print(image.getGraphics());
    // Prints the panel at 200×200 and returns its pixels row by row.
    return image.getRGB(0, 0, 200, 200, null, 0, 200);
  }

  void toggles(String panel, String menu) throws Exception {
    for (Component box : ((JMenu) c(menu)).getMenuComponents()) {
      int[] before = image(panel);
      SwingUtilities.invokeAndWait(((AbstractButton) box)::doClick);
      // Every item of the menu must change the picture, with showSkyView excepted.
      assertFalse(((AbstractButton) box).getText(), box != c("showSkyView") && Arrays.equals(before, image(panel)));
    }
  }

  @Test public void windowsDescriptionAndStop() throws Exception {
    Frame controls = (Frame) c("controlFrame");
    assertTrue(c("globeMenuBar") == applet.getJMenuBar() && controls.isVisible() && !c("skyViewFrame").isVisible() && !c("altControlsFrame").isVisible());
    assertEquals("Celestial Globe608 Controls450 Clear traces.", frame().getTitle() + frame().getWidth() + " " + controls.getTitle() + controls.getWidth() + " "
      + ((JComponent) c("clearButton")).getToolTipText());
    ((JMenuItem) ((JComponent) c("globeDrawingPanel3D")).getComponentPopupMenu().getComponent(0)).doClick();
    assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f.getTitle().equals("Celestial Globe") && f.getWidth() == 540));
    click("playPauseButton");
    close();
    assertFalse(applet._simulation.isPlaying() || controls.isDisplayable());
  }

  @Test public void controls() throws Exception {
    assertTrue(click("playPauseButton").contains("pause"));
    // Gives the timer time to step the model.
    Thread.sleep(300);
    assertTrue(click("playPauseButton").contains("play") && model.time > 0.5);
    // noon is not a number, so the field falls back to 0.25; the slider then reads 250 of its 1000
    // steps.
    assertEquals("0.25 0.25 250", type("timeValue", "0.25") + " " + type("timeValue", "noon") + " " + ((JSlider) c("timeSlider")).getValue());
    ((JSlider) c("daySlider")).setValue(500);
    assertTrue(type("dayValue", "").equals("0.50") && model.dayTrace.size() == 1);
    type("timeValue", "0.998");
    click("step", "clearButton");
    assertTrue(Math.abs(model.time - 0.003) < 1e-9 && model.day > 0.5 && model.timeTrace.isEmpty() && model.dayTrace.isEmpty());
    model.lat = 10;
    applet._initialize();
    assertEquals("10.0", type("latValue", ""));
    click("playPauseButton", "resetButton");
    assertTrue(model.time == 0.5 && model.lat == 40 && !applet._simulation.isPlaying());
  }

  @Test public void menusAndSkyView() throws Exception {
    // At latitude 40 and time 0.5, the solstice Sun stands 90 - 40 + 23.44 = 73.44° high. With
    // uniform set, the winter solstice falls at day 0.75 and the Sun stands 50 - 23.44 = 26.56°
    // high.
    assertTrue(click("radioButtonSS").endsWith(" 0.2540 73.44") && click("uniformBox", "radioButtonWS").endsWith(" 0.7500 26.56"));
    click("radioButtonVE");
    type("latValue", "0");
    // Pixel 20100 is row 100, column 100, the centre of the panel.
    assertEquals(Color.YELLOW.getRGB(), image("skyViewDrawingPanel")[20100]); // the Sun at the zenith
    int[] dots = image("globeDrawingPanel3D");
    click("connectDayTrace", "radioButtonSS", "step");
    // With connectDayTrace on, the added day point and the step must change the picture.
    assertFalse(Arrays.equals(dots, image("globeDrawingPanel3D")));
    toggles("globeDrawingPanel3D", "displayOptionsMenu");
    toggles("skyViewDrawingPanel", "skyViewMenu");
    click("altControlsBox", "playPauseButton");
    assertTrue(c("skyViewFrame").isVisible() && c("altControlsFrame").isVisible() && model.horizonColor.equals("0,160,0"));
    click("useTransparency");
    assertEquals("0,160,0,128", model.horizonColor);
  }

  @Test public void orbit() throws Exception {
    type("latValue", "90");
    type("ratioValue", "10");
    // At the pole the altitude is the declination. With ratio 10, one step moves day by 0.0005 and
    // the Sun about 0.18° along the ecliptic; sin 23.44° of that is 0.07°.
    assertTrue(click("step").endsWith(" 0.0005 0.07"));
    type("thetaValue", "30");
    type("eccValue", "0");
    assertTrue(click("radioButtonSS").endsWith(" 0.2500 30.00")); // the greatest declination is the tilt
    type("eccValue", "0.0167");
    // Year -10000 moves the perihelion to 76.54°, so the solstice comes earlier, at 0.2436, and
    // precession reaches about -167.6°.
    type("yearValue", "-10000");
    assertTrue(click("radioButtonSS").endsWith(" 0.2436 30.00") && model.precession < -167); // the perihelion moves, the stars turn
  }
}
