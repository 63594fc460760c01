/*
 * Builds the widget tree from the resource CelestialGlobeView.txt one line at a time. The count of
 * leading spaces is the depth, and parents records the last element seen at each depth, so a
 * deeper line attaches to it.
 */
package users.berry.timberlake.astronomy.CelestialGlobe_pkg;

import java.awt.Frame;
import java.util.Scanner;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

/** The view in CelestialGlobeView.txt: "kind name property=value..." a space deeper than the parent. */
class CelestialGlobeView extends EjsControl {

  CelestialGlobeView(CelestialGlobeSimulation simulation, String replaceName, Frame replaceOwnerFrame) {
    super(simulation, replaceName, replaceOwnerFrame);
    String[] parents = new String[9];
    for (Scanner lines = new Scanner(getClass().getResourceAsStream("CelestialGlobeView.txt")); lines.hasNextLine();) {
      String line = lines.nextLine(), words[] = line.trim().split(" "), name = words[1];
      int depth = line.indexOf(words[0]);
      if (words[0].equals("Row")) { // label, slider and number field bound to the value of the name
        // A Row never enters parents, so nothing can nest under it.
        add("Panel", name + "Panel").setProperty("parent", parents[depth - 1]);
        add("Label", name + "Label").setProperty("parent", name + "Panel");
        // minimum and maximum are set before variable because a slider scales its value by them.
        for (String kind : new String[] {"Slider", "NumberField"})
          add(kind, name + (kind.equals("Slider") ? "Slider" : "Value")).setProperty("parent", name + "Panel").setProperty("minimum", words[2])
            .setProperty("maximum", words[3]).setProperty("variable", name).setProperty("action", words.length > 4 ? words[4] : null);
        continue;
      }
      ControlElement element = add(words[0], parents[depth] = name);
      if (depth > 0) element.setProperty("parent", parents[depth - 1]);
      // A bare CheckBox line binds to the field of its own name.
      if (words.length == 2 && words[0].equals("CheckBox")) element.setProperty("variable", name);
      // Values cannot hold spaces, and any text after a second = is dropped.
      for (int i = 2; i < words.length; i++) element.setProperty(words[i].split("=")[0], words[i].split("=")[1]);
    }
  }
}
