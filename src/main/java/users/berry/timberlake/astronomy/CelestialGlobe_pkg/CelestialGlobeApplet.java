/*
 * Runs the celestial globe model as an applet. init registers resource search paths, builds a
 * CelestialGlobe tied to the parent frame when one exists, keeps its simulation and view, and
 * starts the simulation with initEmersion; reset, initialize and stop forward to that model.
 */
package users.berry.timberlake.astronomy.CelestialGlobe_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * This is the main class.
 */
public class CelestialGlobeApplet extends LauncherApplet {

  static { // turn off unnneeded tools
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadDataTool       = false;
    OSPRuntime.loadFourierTool    = false;
    OSPRuntime.loadExportTool    = false;
  }

  public CelestialGlobeApplet() {super();}

  /**
   * Initializes this applet.
   */
  @Override
  public void init() {
    super.init();
    // The astronomy folder is registered three ways before the model is built: as an applet path,
    // under the code base, and as a relative path.
    ResourceLoader.addAppletSearchPath("/users/berry/timberlake/astronomy/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/berry/timberlake/astronomy/");
    ResourceLoader.addSearchPath("users/berry/timberlake/astronomy/");

    // Without a parent frame the model gets a null frame name and a null frame; otherwise both
    // branches fill _simulation and _view the same way.
    if (getParentFrame() != null) {
      _model = new CelestialGlobe("globeFrame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    else {
      _model = new CelestialGlobe(null,null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view       = _model._getView();
    }
    _simulation.initEmersion();
  }

  @Override
  public void _reset() {
    ((CelestialGlobe)_model)._reset();
  }

  @Override
  public void _initialize()  {
     ((CelestialGlobe)_model)._initialize();
  }

  @Override
  public void stop() {
    ((CelestialGlobe)_model)._onExit();
  }
}
