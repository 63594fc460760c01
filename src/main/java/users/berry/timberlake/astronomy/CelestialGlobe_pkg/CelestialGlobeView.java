package users.berry.timberlake.astronomy.CelestialGlobe_pkg;

import java.awt.Frame;
import java.util.Scanner;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/**
 * The view, built from CelestialGlobeView.txt: an element a line (kind, name, then property=value pairs), one space
 * deeper than its parent. A value that names a field of the model binds it; a check box without a variable binds the
 * field of its name. setViewLocale gives the texts.
 */
class CelestialGlobeView extends EjsControl {

  CelestialGlobeView(CelestialGlobeSimulation simulation, String replaceName, Frame replaceOwnerFrame) {
    super(simulation, replaceName, replaceOwnerFrame);
    String[] parents = new String[9];
    for (Scanner lines = new Scanner(getClass().getResourceAsStream("CelestialGlobeView.txt")); lines.hasNextLine();) {
      String line = lines.nextLine(), words[] = line.trim().split(" ");
      int depth = line.indexOf(words[0]);
      ControlElement element = add(words[0], parents[depth] = words[1]);
      if (depth > 0) element.setProperty("parent", parents[depth - 1]);
      if (words.length == 2 && words[0].equals("CheckBox")) element.setProperty("variable", words[1]);
      for (int i = 2; i < words.length; i++) element.setProperty(words[i].split("=")[0], words[i].split("=")[1]);
    }
  }
}
