package org.colos.ejs.library.control;

import static java.lang.Math.*;

import java.awt.*;
import java.awt.geom.*;
import java.text.DecimalFormat;
import java.util.*;
import java.util.List;
import javax.swing.*;

/** Stand-in for an EJS view element: a Swing widget, or a drawable that a plain renderer paints in its panel. */
public class ControlElement {
  public final String kind;
  public final Component component;
  final EjsControl control;
  final Map<String, String> properties = new LinkedHashMap<>();
  final List<ControlElement> drawables = new ArrayList<>();
  ControlElement parent;
  DecimalFormat format = new DecimalFormat();

  ControlElement(EjsControl control, String kind) {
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
        // CheckBox and RadioButton become menu items in this stub, so they suit only menus; EJS
        // makes plain check boxes and radio buttons for these kinds.
        AbstractButton button = kind.equals("CheckBox") ? new JCheckBoxMenuItem() : kind.equals("RadioButton") ? new JRadioButtonMenuItem() : new JButton();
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
          catch (NumberFormatException exc) {update();} // not a number: the value stays
        });
        c = field;
        break;
      case "DrawingPanel": case "DrawingPanel3D":
        c = new JPanel() {
          @Override protected void paintComponent(Graphics g) {super.paintComponent(g); render((Graphics2D) g);}
        };
        c.setBackground(Color.BLACK);
    }
    if (kind.equals("Frame") || kind.equals("Panel")) c.setLayout(new BoxLayout(c instanceof JFrame ? ((JFrame) c).getContentPane() : c, BoxLayout.X_AXIS));
    component = c;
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

  void set(String property, Object value) {
    if (component == null) return;
    String text = "" + value, pair[] = text.split(",");
    // Only the properties below take effect. Others, such as font or background, are stored and
    // ignored here, whereas EJS applies them.
    switch (property) {
      case "text":
        if (component instanceof JLabel) ((JLabel) component).setText(text);
        else ((AbstractButton) component).setText(text);
        break;
      case "tooltip": ((JComponent) component).setToolTipText(text); break;
      case "title": ((Frame) component).setTitle(text); break;
      case "location": component.setLocation(Integer.parseInt(pair[0]), Integer.parseInt(pair[1])); break;
      case "size":
        component.setSize(Integer.parseInt(pair[0]), Integer.parseInt(pair[1]));
        component.setPreferredSize(component.getSize());
        component.setMaximumSize(component.getSize());
        break;
      case "visible": component.setVisible(text.equals("true")); break;
      case "layout": ((Container) component).setLayout(new GridLayout(0, 1)); break;
      case "format": format = new DecimalFormat(text); break;
      case "image": if (!("" + ((AbstractButton) component).getIcon()).endsWith(text)) ((AbstractButton) component).setIcon(new ImageIcon(getClass().getResource(text))); break;
      case "variable":
        if (component instanceof JSlider) ((JSlider) component).setValue((int) round((Double.parseDouble(text) - number("minimum")) / (number("maximum") - number("minimum")) * 1000));
        else if (component instanceof JTextField) ((JTextField) component).setText(format.format(value));
        else ((AbstractButton) component).setSelected((Boolean) value);
    }
  }

  void update() {
    properties.forEach((property, value) -> {if (control.field(value) != null) set(property, control.value(value));});
    if (kind.equals("TwoStateButton")) set("image", properties.get(control.simulation.isPlaying() ? "imageOff" : "imageOn"));
    if (kind.startsWith("Drawing")) component.repaint();
  }

  /** x south, y east, z up: 3D seen from SSE, 20 deg up; 2D looking up. */
  void render(Graphics2D g) {
    // The projection is fixed: unlike an EJS 3D drawing panel, this one cannot be turned or zoomed
    // with the mouse.
    boolean view3D = kind.endsWith("3D");
    double w = component.getWidth() / 2.0, h = component.getHeight() / 2.0, scale = min(w, h) / (view3D ? 1.4 : 1.1);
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

  List<double[]> points() {
    Object points = get("points");
    if (points != null) return points instanceof List ? (List<double[]>) points : Arrays.asList((double[][]) points);
    double x = number("x"), y = number("y"), z = number("z"), size = number("sizeX");
    List<double[]> list = new ArrayList<>();
    if (kind.equals("Circle")) for (int i = 0; i <= 72; i++) list.add(new double[] {size * cos(i * PI / 36), size * sin(i * PI / 36), 0});
    else if (kind.equals("Grid")) for (int i = 0; i < 11 * 74; i++) { // 6 meridians, 5 parallels
      double lon = toRadians(i < 444 ? i / 74 * 30 : i % 74 * 5), lat = toRadians(i < 444 ? i % 74 * 5 : i / 74 * 30 - 240);
      list.add(i % 74 > 72 ? new double[] {Double.NaN, 0, 0} : new double[] {cos(lat) * cos(lon), cos(lat) * sin(lon), sin(lat)});
    }
    else list.add(new double[] {x, y, z});
    if (kind.equals("Segment")) list.add(new double[] {x + size, y + number("sizeY"), z + number("sizeZ")});
    return list;
  }

  /** Turns by "axis:degrees,...", the last first. */
  double[] rotate(double[] p) {
    String[] rotations = ("" + properties.get("transformation")).split(",");
    for (int n = rotations.length - 1; n >= 0 && rotations[n].length() > 4; n--) {
      int i = "xyz".indexOf(rotations[n].charAt(0)), j = (i + 1) % 3, k = (i + 2) % 3;
      double a = toRadians(Double.parseDouble("" + control.value(rotations[n].substring(2)))), q[] = p.clone();
      q[j] = p[j] * cos(a) - p[k] * sin(a);
      q[k] = p[j] * sin(a) + p[k] * cos(a);
      p = q;
    }
    return p;
  }

  static Color color(String text) {
    String[] n = text.split(",");
    if (n.length > 2) return new Color(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]), n.length > 3 ? Integer.parseInt(n[3]) : 255);
    try {return (Color) Color.class.getField(text).get(null);}
    catch (ReflectiveOperationException e) {return Color.WHITE;}
  }
}
