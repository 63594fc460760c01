package users.berry.timberlake.astronomy.CelestialGlobe_pkg;

import static java.lang.Math.*;

import java.awt.Frame;
import java.net.URL;
import java.util.*;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;

/**
 * The model: the Sun on the celestial globe. Its frames are the ecliptic, the celestial (equatorial) and the observer's
 * local one (x south, y east, z up). The view binds its public fields by name.
 */
public class CelestialGlobe extends Model {
  private final LauncherApplet applet;
  /** Days since midnight, years since the vernal equinox, latitude (deg), solar days a year, axial tilt (deg), eccentricity, year. */
  public double time, day, lat, ratio, theta, ecc, year;
  public boolean uniform, altControls, connectDayTrace, useTransparency, showSkyView, showEquator, showEcliptic, showCelGrid,
    showAxis, showLocalGrid, showHorizon, showSunTrace, showSun, showStars, showN, showEclipticAxisBox, showEgridBox,
    showSVGrid, showSVTrace, showEquatorSV, showCelestialPoles, showEclipticSV, showEclipticPoles, showDaylight, showSVSun, showSVStars;
  /** What the view draws: the angles (deg) of the rotations from the stars' frame to the local one, the Sun and its traces in the local frame, the stars. */
  public double latAngle, spinAngle, precession;
  public double[][] sun, stars;
  public final List<double[]> timeTrace = new ArrayList<double[]>(), dayTrace = new ArrayList<double[]>();
  public boolean blueSky;
  public String horizonColor;

  public CelestialGlobe(String windowName, Frame parentFrame, URL codebase, LauncherApplet applet, String[] args, boolean resetFirst) {
    this.applet = applet;
    new CelestialGlobeSimulation(this, windowName, parentFrame, codebase, resetFirst);
  }

  public boolean _isApplet() {return applet != null;}

  public LauncherApplet _getApplet() {return applet;}

  public int _getPreferredStepsPerDisplay() {return 1;}

  public void _reset() {_simulation.reset();}

  public void _initialize() {_simulation.initialize();}

  public void _step() {_simulation.step();}

  public void _onExit() {
    _simulation.pause();
    _view.dispose();
  }

  @Override
  public void reset() {
    time = 0.5;
    day = 0;
    lat = 40;
    ratio = 365.25;
    theta = 23.44;
    ecc = 0.0167;
    year = 2000;
    uniform = altControls = connectDayTrace = useTransparency = showSkyView = showCelGrid = showLocalGrid = showEclipticAxisBox = showEgridBox = false;
    showEquator = showEcliptic = showAxis = showHorizon = showSunTrace = showSun = showStars = showN = showSVGrid = showSVTrace
      = showEquatorSV = showCelestialPoles = showEclipticSV = showEclipticPoles = showDaylight = showSVSun = showSVStars = true;
    clear();
  }

  /** Places the stars at fixed pseudo-random directions. */
  @Override
  public void initialize() {
    Random random = new Random(1);
    stars = new double[300][];
    for (int i = 0; i < stars.length; i++) {
      double z = 2 * random.nextDouble() - 1;
      stars[i] = rotate(2, 360 * random.nextDouble(), new double[] {sqrt(1 - z * z), 0, z});
    }
  }

  @Override
  public void step() {
    time += 0.005 - floor(time + 0.005);
    day += 0.005 / ratio - floor(day + 0.005 / ratio);
    timeChanged();
  }

  public void timeChanged() {
    update();
    timeTrace.add(sun[0]);
  }

  public void dayChanged() {
    update();
    dayTrace.add(sun[0]);
  }

  public void clear() {
    timeTrace.clear();
    dayTrace.clear();
  }

  public void vernalEquinox() {selectDay(0);}

  public void summerSolstice() {selectDay(90);}

  public void autumnalEquinox() {selectDay(180);}

  public void winterSolstice() {selectDay(270);}

  /** Sets the time of year to when the Sun's ecliptic longitude is that many degrees. */
  void selectDay(double longitude) {
    day = (meanAnomaly(toRadians(longitude) - perihelion()) - meanAnomaly(-perihelion())) / (2 * PI);
    day -= floor(day);
    dayChanged();
  }

  /** The longitude of the perihelion (rad) in this year. */
  double perihelion() {return toRadians(282.94 + 0.0172 * (year - 2000));}

  double meanAnomaly(double trueAnomaly) {
    double e = uniform ? 0 : ecc, E = 2 * atan(sqrt((1 - e) / (1 + e)) * tan(trueAnomaly / 2));
    return E - e * sin(E);
  }

  /** The Sun's place from Kepler's equation, and the sidereal time from the mean Sun. */
  @Override
  public void update() {
    double e = uniform ? 0 : ecc, w = perihelion(), M = meanAnomaly(-w) + 2 * PI * day, E = M;
    for (int i = 0; i < 50; i++) E -= (E - e * sin(E) - M) / (1 - e * cos(E));
    double longitude = 2 * atan2(sqrt(1 + e) * sin(E / 2), sqrt(1 - e) * cos(E / 2)) + w;
    latAngle = lat - 90;
    spinAngle = -toDegrees(M + w) - 360 * (time - 0.5);
    precession = 360 * (year - 2000) / 25772;
    sun = new double[][] {rotate(1, latAngle, rotate(2, spinAngle, rotate(0, theta, new double[] {cos(longitude), sin(longitude), 0})))};
    blueSky = showDaylight && sun[0][2] > 0;
    horizonColor = _simulation.isPlaying() && !useTransparency ? "0,160,0" : "0,160,0,128";
  }

  /** Turns v about the axis (0 x, 1 y, 2 z) by that many degrees. */
  static double[] rotate(int axis, double degrees, double[] v) {
    int j = (axis + 1) % 3, k = (axis + 2) % 3;
    double a = toRadians(degrees), q[] = v.clone();
    q[j] = v[j] * cos(a) - v[k] * sin(a);
    q[k] = v[j] * sin(a) + v[k] * cos(a);
    return q;
  }
}
