package org.colos.ejs.library;

import java.awt.*;
import javax.swing.*;
import org.colos.ejs.library.control.EjsControl;

/** Stand-in for the EJS applet base: shows a window of the view inside the applet and its frame. */
public abstract class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public EjsControl _view;

  public Frame getParentFrame() {return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);}

  public void captureWindow(Model model, String name) {
    JFrame f = (JFrame) model._getView().getElement(name).component;
    setJMenuBar(f.getJMenuBar());
    setContentPane(f.getContentPane());
    if (getParentFrame() != null) {
      getParentFrame().setTitle(f.getTitle());
      getParentFrame().setSize(f.getSize());
    }
  }

  public abstract void _reset();

  public abstract void _initialize();
}
