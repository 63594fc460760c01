package org.colos.ejs.library;

import org.colos.ejs.library.control.EjsControl;

/** Stand-in for the EJS model base: what the simulation calls to drive the model. */
public abstract class Model {
  public Simulation _simulation;
  public EjsControl _view;

  public Simulation _getSimulation() {return _simulation;}

  public EjsControl _getView() {return _view;}

  public abstract void reset();

  public abstract void initialize();

  public abstract void step();

  public abstract void update();
}
