package org.colos.ejs.library.control;

import java.awt.*;
import java.lang.reflect.Field;
import java.util.*;
import javax.swing.ButtonGroup;
import org.colos.ejs.library.Simulation;

/**
 * Stand-in for the EJS view. A property's value that names a public field of the model binds it: read on every update,
 * and written back, with the element's action (a model method) run, when the user changes it.
 */
public class EjsControl {
  public final Map<String, ControlElement> elements = new LinkedHashMap<String, ControlElement>();
  final Simulation simulation;
  final String replaceName; // this window shows on replaceOwnerFrame
  final Frame replaceOwnerFrame;
  final ButtonGroup radioButtons = new ButtonGroup();
  boolean updating = true, shown;

  public EjsControl(Simulation simulation, String replaceName, Frame replaceOwnerFrame) {
    this.simulation = simulation;
    this.replaceName = replaceName;
    this.replaceOwnerFrame = replaceOwnerFrame;
  }

  public ControlElement add(String kind, String name) {
    elements.put(name, new ControlElement(this, kind, name));
    return elements.get(name);
  }

  public ControlElement getElement(String name) {return elements.get(name);}

  /** Pushes the model's values into the elements; all: their other properties too, showing the visible windows. */
  public void update(boolean all) {
    updating = true;
    shown |= all;
    for (ControlElement element : elements.values()) element.update(all);
    updating = false;
  }

  public void dispose() {
    for (ControlElement element : elements.values()) if (element.component instanceof Window) ((Window) element.component).dispose();
  }

  Field field(String name) {
    try {return simulation.getModel().getClass().getField("" + name);}
    catch (NoSuchFieldException e) {return null;}
  }

  Object value(String text) {
    try {return field(text) == null ? text : field(text).get(simulation.getModel());}
    catch (IllegalAccessException e) {throw new IllegalStateException(e);}
  }

  void changed(ControlElement element, Object value) {
    if (updating) return;
    Object model = simulation.getModel();
    String variable = element.properties.get("variable"), action = element.properties.get("action");
    try {
      if (variable != null) field(variable).set(model, value);
      if (action != null) model.getClass().getMethod(action).invoke(model);
    } catch (ReflectiveOperationException e) {throw new IllegalStateException(e);}
    simulation.update();
  }
}
