package org.colos.ejs.library;

import java.awt.Frame;
import java.awt.Window;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.colos.ejs.library.control.EjsControl;

/** Stand-in for the EJS applet base: shows a captured window of the view inside the applet. */
public abstract class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public EjsControl _view;

  public Frame getParentFrame() {
    Window w = SwingUtilities.getWindowAncestor(this);
    return w instanceof Frame ? (Frame) w : null;
  }

  /** Moves the menu bar and content of the view's window into the applet; the window stays hidden. */
  public void captureWindow(Model model, String name) {
    JFrame f = (JFrame) model._getView().getElement(name).component;
    setJMenuBar(f.getJMenuBar());
    setContentPane(f.getContentPane());
  }

  public abstract void _reset();

  public abstract void _initialize();
}
