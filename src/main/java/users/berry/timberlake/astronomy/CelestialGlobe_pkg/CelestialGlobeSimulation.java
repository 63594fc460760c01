/*
 * Wraps a CelestialGlobe model and its CelestialGlobeView as an EJS Simulation. The constructor
 * links model, simulation and view to each other, sets playback rates, resets, and adds a
 * description page; CelestialGlobeApplet then reads the simulation and view back from the model.
 * getWindowsList and getMainWindow name four windows, with globeFrame as the main one.
 * setViewLocale gives named view elements their fixed English texts, tooltips, titles, sizes and
 * number formats before deferring to the superclass.
 */
package users.berry.timberlake.astronomy.CelestialGlobe_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * This is a simulation wrapper class, holding the view and model.
 */
class CelestialGlobeSimulation extends Simulation  {

  /**
   * Constructor CelestialGlobeSimulation
   *
   * @param model CelestialGlobe
   * @param frameName String
   * @param frame Frame
   * @param codeBase URL
   * @param resetFirst boolean
   */
  public CelestialGlobeSimulation (CelestialGlobe model, String frameName, Frame frame, URL codeBase, boolean resetFirst) {
    super();

    translatorUtil = new TranslatorUtil();
    videoUtil = new VideoUtilClass();

    // Running under EJS is set only when the osp_ejs system property is exactly "true"; a missing
    // property, or any exception while reading it such as a security check refusing access, leaves
    // it false.
    try {setUnderEjs("true".equals(System.getProperty("osp_ejs")));}
    catch(Exception exc) {setUnderEjs(false);}
    setCodebase(codeBase);


    // The model and this simulation point at each other, and the view is built with this
    // simulation and stored in model._view in the same expression, so the model holds both before
    // the window capture and reset below.
    setModel (model);
    model._simulation = this;
    setView (model._view = new CelestialGlobeView(this,frameName,frame));
    // Only in applet mode is the "globeFrame" window handed to the applet; the name matches the
    // one getMainWindow returns.
    if ( model._isApplet() ) model._getApplet().captureWindow(model,"globeFrame");

    // Ten display frames per second, each advancing the model by the number of steps the model
    // itself prefers.
    setFPS (10);
    setStepsPerDisplay (model._getPreferredStepsPerDisplay());


    // resetFirst only chooses the order: when true, autoplay is switched off before reset runs;
    // when false, reset runs first. In both cases autoplay ends up false, so the simulation does
    // not start on its own.
    if ( resetFirst ) {
      setAutoplay (false);
      reset ();
    } else {
      reset ();
      setAutoplay (false);
    }
    // Registers the HTML description under the title Celestial Globe, with 540 and 337 as its
    // display size.
    addDescriptionPage ( "Celestial Globe", "/users/berry/timberlake/astronomy/CelestialGlobe/CelestialGlobe.html",540,337);
  }

  @Override
  public List<String> getWindowsList() {
    // A new list is built on each call; its four names are the frame elements that setViewLocale
    // titles and sizes.
    List<String> list = new ArrayList<String>();
    list.add("globeFrame");
    list.add("controlFrame");
    list.add("skyViewFrame");
    list.add("altControlsFrame");
    return list;
  }

  @Override
 public String getMainWindow() {return "globeFrame";}

  /**
   * Overrides Simulation setViewLocale and sets locale-specific tooltips, etc.
   */
  @Override
  protected void setViewLocale() {
    // Each setProperty returns the element, which is what lets the calls chain; size strings are
    // width,height, so the globe window opens at 608 by 551.
    getView().getElement("globeFrame")
      .setProperty("title","Celestial Globe")
      .setProperty("size","608,551");
    getView().getElement("globeDrawingPanel3D");
    getView().getElement("sunBall");
    getView().getElement("timeTrace");
    getView().getElement("dayTrace");
    getView().getElement("latGroup");
    getView().getElement("axisLine");
    getView().getElement("spinGroup");
    getView().getElement("celestialGrid");
    getView().getElement("equatorCylinder");
    getView().getElement("eclipticGroup");
    getView().getElement("eclipticCylinder");
    getView().getElement("eclipticGrid");
    getView().getElement("eclipticPole");
    getView().getElement("precessionGroup");
    getView().getElement("starPoints");
    getView().getElement("observerGroup");
    getView().getElement("localGrid");
    getView().getElement("northArrow");
    // The globe's north arrow is labelled with the single letter N.
    getView().getElement("northText")
      .setProperty("text","N");
    getView().getElement("horizonCylinder");
    getView().getElement("globeMenuBar");
    // Labels for the Display Options menu and its items on the globe window's menu bar.
    getView().getElement("displayOptionsMenu")
      .setProperty("text","Display Options");
    getView().getElement("showSkyView")
      .setProperty("text","Show Sky View");
    getView().getElement("showEquator")
      .setProperty("text","Show Equator");
    getView().getElement("showEcliptic")
      .setProperty("text","Show Ecliptic");
    getView().getElement("showCelGrid")
      .setProperty("text","Show Celestial Grid");
    getView().getElement("showAxis")
      .setProperty("text","Show Celestial Axis");
    getView().getElement("showLocalGrid")
      .setProperty("text","Show Local Grid");
    getView().getElement("showHorizon")
      .setProperty("text","Show Horizon Plane");
    getView().getElement("showSunTrace")
      .setProperty("text","Show Trace of Sun's Path");
    getView().getElement("showSun")
      .setProperty("text","Show Sun");
    getView().getElement("showStars")
      .setProperty("text","Show Stars");
    getView().getElement("showN")
      .setProperty("text","Show North Arrow");
    getView().getElement("showEclipticAxisBox")
      .setProperty("text","Show Ecliptic Axis");
    getView().getElement("showEgridBox")
      .setProperty("text","Show Ecliptic Grid");
    // The four Select Day radio buttons are labelled with the two equinoxes and the two solstices.
    getView().getElement("selectDayMenu")
      .setProperty("text","Select Day");
    getView().getElement("radioButtonVE")
      .setProperty("text","Vernal Equinox");
    getView().getElement("radioButtonSS")
      .setProperty("text","Summer Solstice");
    getView().getElement("radioButtonAE")
      .setProperty("text","Autumnal Equinox");
    getView().getElement("radioButtonWS")
      .setProperty("text","Winter Solstice");
    // The Extra Options menu and most of its items carry tooltips saying when and why to change
    // them.
    getView().getElement("extraOptionsMenu")
      .setProperty("text","Extra Options")
      .setProperty("tooltip","Extra options that should only be changed if problems occur.");
    getView().getElement("altControlsBox")
      .setProperty("text","Display Additional Controls");
    getView().getElement("uniformBox")
      .setProperty("text","Use Uniform Sun")
      .setProperty("tooltip","This makes the motion of Sun along the ecliptic uniform (constant speed).");
    getView().getElement("connectDayTrace")
      .setProperty("text","Connect Day Trace")
      .setProperty("tooltip","Connect to fix display of day trace on Mac running Java 1.5.");
    getView().getElement("useTransparency")
      .setProperty("text","Use Transparency While Running")
      .setProperty("tooltip","Use transparency even while running or dragging a slider.  This may cause poor performance on some systems.");
    // The control window is titled Controls and sized 450 by 97.
    getView().getElement("controlFrame")
      .setProperty("title","Controls")
      .setProperty("size","450,97");
    getView().getElement("buttonPanel");
    // The play/pause toggle shows play.gif when on and pause.gif when off, both taken from the
    // Open Source Physics control image resources.
    getView().getElement("playPauseButton")
      .setProperty("size","40,23")
      .setProperty("tooltip","Play/pause the simulation.")
      .setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif")
      .setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
    // Step, reset and clear buttons share the 40,23 size of the play/pause button and each uses a
    // resource image instead of text.
    getView().getElement("step")
      .setProperty("image","/org/opensourcephysics/resources/controls/images/stepforward.gif")
      .setProperty("size","40,23")
      .setProperty("tooltip","Advance the simulation by one time step.");
    getView().getElement("resetButton")
      .setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif")
      .setProperty("size","40,23")
      .setProperty("tooltip","Reset simulation to its initial state.");
    getView().getElement("clearButton")
      .setProperty("image","/org/opensourcephysics/resources/controls/images/erase.gif")
      .setProperty("size","40,23")
      .setProperty("tooltip","Clear traces.");
    getView().getElement("regularParams");
    getView().getElement("timePanel");
    // Time of day, time of year and latitude each get a label, a slider and a value field sharing
    // one tooltip; each label is sized 100,23.
    getView().getElement("timeLabel")
      .setProperty("text"," Time of Day: ")
      .setProperty("size","100,23")
      .setProperty("tooltip","Time (in days) since midnight (12AM)");
    getView().getElement("timeSlider")
      .setProperty("tooltip","Time (in days) since midnight (12AM)");
    // Pattern 0.00 shows two decimals, so half a day since midnight, which is noon, reads 0.50.
    getView().getElement("timeValue")
      .setProperty("format","0.00")
      .setProperty("tooltip","Time (in days) since midnight (12AM)");
    getView().getElement("dayPanel");
    // Time of year is in years since the vernal equinox and uses the same 0.00 pattern, so a
    // quarter year reads 0.25.
    getView().getElement("dayLabel")
      .setProperty("text"," Time of Year: ")
      .setProperty("size","100,23")
      .setProperty("tooltip","Time of year (in years) since Vernal Equinox (~March 21)");
    getView().getElement("dayValue")
      .setProperty("format","0.00")
      .setProperty("tooltip","Time of year (in years) since Vernal Equinox (~March 21)");
    getView().getElement("daySlider")
      .setProperty("tooltip","Time of year (in years) since Vernal Equinox (~March 21)");
    getView().getElement("latPanel");
    // Latitude is in degrees north with pattern 0.0, so 33.9 degrees south is entered and shown as
    // -33.9.
    getView().getElement("latLabel")
      .setProperty("text"," Latitude: ")
      .setProperty("size","100,23")
      .setProperty("tooltip","Latitude of observer (in degrees North).  Use negative values for southern latitudes.");
    getView().getElement("latSlider")
      .setProperty("tooltip","Latitude of observer (in degrees North).  Use negative values for southern latitudes.");
    getView().getElement("latValue")
      .setProperty("format","0.0")
      .setProperty("tooltip","Latitude of observer (in degrees North).  Use negative values for southern latitudes.");
    // The sky view window is 504 by 551, the same height as the globe window.
    getView().getElement("skyViewFrame")
      .setProperty("title","Sky View")
      .setProperty("size","504,551");
    getView().getElement("skyViewMenuBar");
    getView().getElement("skyViewMenu")
      .setProperty("text","Sky View Options");
    getView().getElement("showSVGrid")
      .setProperty("text","Show Local Grid");
    getView().getElement("showSVTrace")
      .setProperty("text","Show Trace of Sun's Path");
    getView().getElement("showEquatorSV")
      .setProperty("text","Show Celestial Equator");
    // The pole tooltips give their colours: blue and cyan for the celestial poles, red and magenta
    // for the ecliptic poles.
    getView().getElement("showCelestialPoles")
      .setProperty("text","Show Celestial Poles")
      .setProperty("tooltip","Show North (blue) and South (cyan) Celestial Poles.");
    getView().getElement("showEclipticSV")
      .setProperty("text","Show Ecliptic");
    getView().getElement("showEclipticPoles")
      .setProperty("text","Show Ecliptic Poles")
      .setProperty("tooltip","Show North (red) and South (magenta) Ecliptic Poles.");
    getView().getElement("showDaylight")
      .setProperty("text","Show Daylight (Blue Sky)");
    getView().getElement("showSVSun")
      .setProperty("text","Show Sun");
    getView().getElement("showSVStars")
      .setProperty("text","Show Stars");
    getView().getElement("skyViewDrawingPanel");
    getView().getElement("backgroundColor");
    getView().getElement("gridGroup");
    getView().getElement("alt30");
    getView().getElement("alt60");
    getView().getElement("az0");
    getView().getElement("az45");
    getView().getElement("az90");
    getView().getElement("az135");
    getView().getElement("equatorPolygon");
    getView().getElement("eclPointGroup");
    getView().getElement("eclipticPoints");
    getView().getElement("poleGroup");
    getView().getElement("northCP");
    getView().getElement("southCP");
    getView().getElement("northEP");
    getView().getElement("southEP");
    getView().getElement("starsSV");
    getView().getElement("blueSky");
    getView().getElement("timeTrailSV");
    getView().getElement("dayTrailSV");
    getView().getElement("sunSV");
    getView().getElement("labelGroup");
    // Single compass letters for the four horizon directions of the sky view.
    getView().getElement("northLabel")
      .setProperty("text","N");
    getView().getElement("southLabel")
      .setProperty("text","S");
    getView().getElement("eastLabel")
      .setProperty("text","E");
    getView().getElement("westLabel")
      .setProperty("text","W");
    // The additional controls window, 395 by 130, holds the days per year, axial tilt,
    // eccentricity and year controls.
    getView().getElement("altControlsFrame")
      .setProperty("title","Additional Controls")
      .setProperty("size","395,130");
    getView().getElement("alternateControlsPanel");
    getView().getElement("ratioPanel");
    // Days per year is counted in solar days and shown with pattern 0.0, so 365.24 reads 365.2.
    getView().getElement("ratioLabel")
      .setProperty("text"," Days Per Year: ")
      .setProperty("tooltip","Number of (solar) days in a year");
    getView().getElement("ratioSlider")
      .setProperty("tooltip","Number of (solar) days in a year");
    getView().getElement("ratioValue")
      .setProperty("format","0.0")
      .setProperty("tooltip","Number of (solar) days in a year");
    getView().getElement("thetaPanel");
    // Axial tilt is in degrees per its tooltip, and its value field uses pattern 0.0 for one
    // decimal.
    getView().getElement("thetaLabel")
      .setProperty("text","        Axial Tilt: ")
      .setProperty("tooltip","Tilt of Axis (deg)");
    getView().getElement("thetaSlider");
    getView().getElement("thetaValue")
      .setProperty("format","0.0");
    getView().getElement("eccPanel");
    getView().getElement("eccLabel")
      .setProperty("text","    Eccentricity: ")
      .setProperty("tooltip","Eccentricity of Earth's orbit around Sun.");
    getView().getElement("eccSlider")
      .setProperty("tooltip","Eccentricity of Earth's orbit around Sun.");
    // Pattern 0.000 shows eccentricity to three decimals, so 0.0167 reads 0.017.
    getView().getElement("eccValue")
      .setProperty("format","0.000")
      .setProperty("tooltip","Eccentricity of Earth's orbit around Sun.");
    getView().getElement("yearPanel");
    // The year is shown as a whole number under pattern 0, with BC years entered as negative
    // values.
    getView().getElement("yearLabel")
      .setProperty("text","               Year: ")
      .setProperty("tooltip","Calendar year (AD).  Use negative values for BC.");
    getView().getElement("yearSlider")
      .setProperty("tooltip","Calendar year (AD).  Use negative values for BC.");
    getView().getElement("yearValue")
      .setProperty("format","0")
      .setProperty("tooltip","Calendar year (AD).  Use negative values for BC.");
    // The superclass method runs only after every fixed text, tooltip, size and format above has
    // been set.
    super.setViewLocale();
  }

}
