package org.colos.ejs.library.control;

import java.awt.*;
import java.lang.reflect.Field;
import java.util.*;
import org.colos.ejs.library.Simulation;

/** Stand-in for the EJS view: a property's value that names a field of the model is bound to it. */
public class EjsControl {
  public final Map<String, ControlElement> elements = new LinkedHashMap<>();
  final Simulation simulation;
  boolean updating = true;

  public EjsControl(Simulation simulation, String replaceName, Frame replaceOwnerFrame) {this.simulation = simulation;}

  public ControlElement add(String kind, String name) {
    elements.put(name, new ControlElement(this, kind));
    return elements.get(name);
  }

  public ControlElement getElement(String name) {return elements.get(name);}

  public void update() {
    updating = true;
    for (ControlElement element : elements.values()) element.update();
    updating = false;
  }

  Field field(String name) {
    try {return simulation.getModel().getClass().getField("" + name);}
    catch (NoSuchFieldException e) {return null;}
  }

  /**
   * In this stub, any property text equal to a public field name of the model reads that field;
   * EJS binds only properties linked to variables.
   */
  Object value(String text) {
    Field field = field(text);
    try {return field == null ? text : field.get(simulation.getModel());}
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
