package org.colos.ejs.library.control;

import java.awt.*;
import java.awt.geom.*;
import java.text.DecimalFormat;
import java.util.*;
import java.util.List;
import javax.swing.*;

/**
 * Stand-in for an EJS view element, one class for every kind: a Swing widget, or a drawable that its drawing panel
 * paints through the rotations of its groups with a plain renderer (a fixed orthographic view, no hidden surfaces).
 */
public class ControlElement {
  public final String kind;
  public final Component component;
  final EjsControl control;
  final Component target; // where a window shows its title, size, location and visibility
  final Map<String, String> properties = new LinkedHashMap<String, String>();
  final List<ControlElement> drawables = new ArrayList<ControlElement>();
  ControlElement parent;
  DecimalFormat format = new DecimalFormat();

  ControlElement(EjsControl control, String kind, String name) {
    this.control = control;
    this.kind = kind;
    Container c = null;
    switch (kind) {
      case "Frame": c = new JFrame(); break;
      case "MenuBar": c = new JMenuBar(); break;
      case "Menu": c = new JMenu(); break;
      case "Panel": c = new JPanel(); break;
      case "Label": c = new JLabel(); break;
      case "CheckBox": case "RadioButton": case "Button": case "TwoStateButton":
        AbstractButton button = kind.equals("CheckBox") ? new JCheckBoxMenuItem() : kind.equals("RadioButton") ? new JRadioButtonMenuItem() : new JButton();
        if (kind.equals("RadioButton")) control.radioButtons.add(button);
        button.addActionListener(e -> {
          if (!kind.equals("TwoStateButton")) control.changed(this, button.isSelected());
          else if (control.simulation.isPlaying()) control.simulation.pause();
          else control.simulation.play();
        });
        c = button;
        break;
      case "Slider":
        JSlider slider = new JSlider(0, 1000);
        slider.addChangeListener(e -> control.changed(this, number("minimum") + slider.getValue() / 1000.0 * (number("maximum") - number("minimum"))));
        c = slider;
        break;
      case "NumberField":
        JTextField field = new JTextField(6);
        field.addActionListener(e -> {
          try {control.changed(this, Double.parseDouble(field.getText()));}
          catch (NumberFormatException exc) {update(false);} // not a number: the value stays
        });
        c = field;
        c.setMaximumSize(c.getPreferredSize());
        break;
      case "DrawingPanel": case "DrawingPanel3D":
        c = new JPanel() {
          @Override protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            render((Graphics2D) g);
          }
        };
        c.setBackground(Color.BLACK);
    }
    if (kind.equals("Frame") || kind.equals("Panel")) c.setLayout(new BoxLayout(c instanceof JFrame ? ((JFrame) c).getContentPane() : c, BoxLayout.X_AXIS));
    component = c;
    target = name.equals(control.replaceName) ? control.replaceOwnerFrame : c;
  }

  public ControlElement setProperty(String property, String value) {
    properties.put(property, value);
    if (!property.equals("parent")) set(property, control.value(value));
    else {
      parent = control.getElement(value);
      ControlElement panel = parent;
      while (panel.component == null) panel = panel.parent;
      if (component == null) panel.drawables.add(this);
      else if (component instanceof JMenuBar) ((JFrame) parent.component).setJMenuBar((JMenuBar) component);
      else ((Container) parent.component).add(component);
    }
    return this;
  }

  Object get(String property) {return control.value(properties.get(property));}

  double number(String property) {return get(property) == null ? 0 : Double.parseDouble("" + get(property));}

  /** Shows a property's value on the widget; a drawable reads its properties when painted. */
  void set(String property, Object value) {
    if (component == null) return;
    String text = "" + value, pair[] = text.split(",");
    switch (property) {
      case "text":
        if (component instanceof JLabel) ((JLabel) component).setText(text);
        else ((AbstractButton) component).setText(text);
        break;
      case "tooltip": ((JComponent) component).setToolTipText(text); break;
      case "title": ((Frame) target).setTitle(text); break;
      case "location": target.setLocation(Integer.parseInt(pair[0]), Integer.parseInt(pair[1])); break;
      case "size":
        target.setSize(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
        component.setPreferredSize(target.getSize());
        component.setMaximumSize(target.getSize());
        break;
      case "visible": if (control.shown || !(target instanceof Window)) target.setVisible(text.equals("true")); break;
      case "layout": ((Container) component).setLayout(new GridLayout(0, 1)); break;
      case "format": format = new DecimalFormat(text); break;
      case "image": ((AbstractButton) component).setIcon(new ImageIcon(getClass().getResource(text))); break;
      case "variable":
        if (component instanceof JSlider) ((JSlider) component).setValue((int) Math.round((Double.parseDouble(text) - number("minimum")) / (number("maximum") - number("minimum")) * 1000));
        else if (component instanceof JTextField) ((JTextField) component).setText(format.format(value));
        else ((AbstractButton) component).setSelected((Boolean) value);
    }
  }

  /** Pushes the bound properties, or all of them, into the widget. */
  void update(boolean all) {
    for (Map.Entry<String, String> property : properties.entrySet())
      if (!property.getKey().equals("parent") && (all || control.field(property.getValue()) != null)) set(property.getKey(), control.value(property.getValue()));
    if (kind.equals("TwoStateButton")) set("image", properties.get(control.simulation.isPlaying() ? "imageOff" : "imageOn"));
    if (kind.startsWith("Drawing")) component.repaint();
  }

  /**
   * Paints this panel's drawables, given in the local frame (x south, y east, z up). The 3D panel is seen from 30 deg east
   * of south, 20 deg up; the 2D one looks up at the sky (-1.1..1.1, north at the top, east on the left), z below 0 unseen.
   */
  void render(Graphics2D g) {
    boolean view3D = kind.endsWith("3D");
    double w = component.getWidth() / 2.0, h = component.getHeight() / 2.0, scale = Math.min(w, h) / (view3D ? 1.4 : 1.1);
    for (ControlElement d : drawables) {
      if (!d.shown()) continue;
      g.setColor(color("" + d.get("color")));
      Path2D path = new Path2D.Double();
      boolean penDown = false, dots = d.kind.equals("Shape") || "false".equals("" + d.get("connected"));
      double r = d.kind.equals("Shape") ? 5 : 1.5;
      for (double[] p : d.points()) {
        for (ControlElement e = d; e.component == null; e = e.parent) p = e.rotate(p);
        double x = w + scale * (view3D ? p[1] * 0.866 - p[0] * 0.5 : p[2] < 0 ? Double.NaN : -p[1]), y = h - scale * (view3D ? p[2] * 0.94 - (p[0] * 0.866 + p[1] * 0.5) * 0.342 : -p[0]);
        if (Double.isNaN(x + y)) penDown = false;
        else if (d.kind.equals("Text")) g.drawString("" + d.get("text"), (float) x, (float) y);
        else if (dots) g.fill(new Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r));
        else if (penDown) path.lineTo(x, y);
        else {
          path.moveTo(x, y);
          penDown = true;
        }
      }
      if ("true".equals("" + d.get("fill"))) g.fill(path);
      else g.draw(path);
    }
  }

  boolean shown() {return !"false".equals("" + get("visible")) && (parent.component != null || parent.shown());}

  /** A drawable's points, NaN between lines: from "points" (double[][] or List), else at x,y,z with sizeX,Y,Z. */
  @SuppressWarnings("unchecked")
  List<double[]> points() {
    Object points = get("points");
    if (points != null) return points instanceof List ? (List<double[]>) points : Arrays.asList((double[][]) points);
    double x = number("x"), y = number("y"), z = number("z"), size = number("sizeX");
    List<double[]> list = new ArrayList<double[]>();
    if (kind.equals("Circle")) for (int i = 0; i <= 72; i++) list.add(new double[] {x + size * Math.cos(i * Math.PI / 36), y + size * Math.sin(i * Math.PI / 36), z});
    else if (kind.equals("Grid")) for (int i = 0; i < 17; i++) { // a unit sphere: meridians every 30 deg, then parallels
      list.add(new double[] {Double.NaN, 0, 0});
      for (int j = 0; j <= 72; j++) {
        double lon = Math.toRadians(i < 12 ? i * 30 : j * 5), lat = Math.toRadians(i < 12 ? j * 2.5 - 90 : i * 30 - 420);
        list.add(new double[] {Math.cos(lat) * Math.cos(lon), Math.cos(lat) * Math.sin(lon), Math.sin(lat)});
      }
    } else list.add(new double[] {x, y, z});
    if (kind.equals("Segment")) list.add(new double[] {x + size, y + number("sizeY"), z + number("sizeZ")});
    return list;
  }

  /** The element's rotations "axis:angle,..." (degrees, the last one first) of its points and its drawables'. */
  double[] rotate(double[] p) {
    String[] rotations = ("" + properties.get("transformation")).split(",");
    for (int n = rotations.length - 1; n >= 0 && rotations[n].length() > 4; n--) {
      int i = "xyz".indexOf(rotations[n].charAt(0)), j = (i + 1) % 3, k = (i + 2) % 3;
      double a = Math.toRadians(Double.parseDouble("" + control.value(rotations[n].substring(2)))), q[] = p.clone();
      q[j] = p[j] * Math.cos(a) - p[k] * Math.sin(a);
      q[k] = p[j] * Math.sin(a) + p[k] * Math.cos(a);
      p = q;
    }
    return p;
  }

  /** A color's name, else "r,g,b" or "r,g,b,alpha". */
  static Color color(String text) {
    String[] n = text.split(",");
    if (n.length > 2) return new Color(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]), n.length > 3 ? Integer.parseInt(n[3]) : 255);
    try {return (Color) Color.class.getField(text).get(null);}
    catch (ReflectiveOperationException e) {return Color.WHITE;}
  }
}
