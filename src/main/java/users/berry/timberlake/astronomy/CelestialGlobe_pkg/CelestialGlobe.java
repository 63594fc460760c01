/*
 * Models the Sun's place in an observer's sky. time is the fraction of a day, and day is the
 * fraction of a year counted from the vernal equinox; update turns them, through Kepler's
 * equation, into a unit vector in the local frame. step advances both and feeds the time trace,
 * while selectDay sets day and feeds the day trace.
 */
package users.berry.timberlake.astronomy.CelestialGlobe_pkg;

import static java.lang.Math.*;

import java.awt.*;
import java.net.URL;
import java.util.*;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;

/** The model of the Sun; local frame: x south, y east, z up. */
public class CelestialGlobe extends Model {
  private final LauncherApplet applet;
  public double time, day, lat, ratio, theta, ecc, year;
  public boolean uniform, altControls, connectDayTrace, useTransparency, showSkyView, showCelGrid, showLocalGrid, showEclipticAxisBox,
    showEgridBox, showEquator = true, showEcliptic = true, showAxis = true, showHorizon = true, showSunTrace = true, showSun = true,
    showStars = true, showN = true, showSVGrid = true, showSVTrace = true, showEquatorSV = true, showCelestialPoles = true,
    showEclipticSV = true, showEclipticPoles = true, showDaylight = true, showSVSun = true, showSVStars = true;
  public double latAngle, spinAngle, precession;
  public double[][] sun, stars;
  public final List<double[]> timeTrace = new ArrayList<>(), dayTrace = new ArrayList<>();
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

  public void _onExit() {
    _simulation.pause();
    for (String window : _simulation.getWindowsList()) ((Window) _view.getElement(window).component).dispose();
  }

  public void reset() {
    time = 0.5; day = 0; lat = 40; ratio = 365.25; theta = 23.44; ecc = 0.0167; year = 2000;
    uniform = false;
    clear();
  }

  public void initialize() {
    // Seed 1 gives the same 300 stars on every run, and a uniform z with a uniform azimuth spreads
    // them evenly over the unit sphere.
    Random random = new Random(1);
    stars = new double[300][];
    for (int i = 0; i < stars.length; i++) {
      double z = 2 * random.nextDouble() - 1, a = 2 * PI * random.nextDouble();
      stars[i] = new double[] {sqrt(1 - z * z) * cos(a), sqrt(1 - z * z) * sin(a), z};
    }
  }

  public void step() {
    // Adds 0.005 of a day and wraps into [0,1): from 0.998 the sum 1.003 floors to 1, so time
    // becomes 0.003.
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

  void selectDay(double longitude) {
    // update puts day 0 at longitude 0, so this is the share of the year before the given
    // longitude; with uniform set, 270 gives 0.75.
    day = (meanAnomaly(toRadians(longitude) - perihelion()) - meanAnomaly(-perihelion())) / (2 * PI);
    day -= floor(day);
    dayChanged();
  }

  double perihelion() {return toRadians(282.94 + 0.0172 * (year - 2000));}

  double meanAnomaly(double trueAnomaly) {
    // E from atan is right only up to whole turns, which the floor in selectDay absorbs; with e =
    // 0 it equals the true anomaly.
    double e = uniform ? 0 : ecc, E = 2 * atan(sqrt((1 - e) / (1 + e)) * tan(trueAnomaly / 2));
    return E - e * sin(E);
  }

  public void update() {
    double e = uniform ? 0 : ecc, w = perihelion(), M = meanAnomaly(-w) + 2 * PI * day, E = M;
    // Fixed 50 Newton steps on Kepler's equation, started from E = M, with no convergence test.
    for (int i = 0; i < 50; i++) E -= (E - e * sin(E) - M) / (1 - e * cos(E));
    double longitude = 2 * atan2(sqrt(1 + e) * sin(E / 2), sqrt(1 - e) * cos(E / 2)) + w;
    latAngle = lat - 90;
    // At time 0.5 the sky is turned by the mean longitude M + w, and a full day turns it 360°.
    spinAngle = -toDegrees(M + w) - 360 * (time - 0.5);
    // Year -10000 gives about -167.6°.
    precession = 360 * (year - 2000) / 25772;
    double s = toRadians(spinAngle), t = toRadians(theta), p = toRadians(lat), x = cos(longitude) * cos(s) - sin(longitude) * cos(t) * sin(s), z = sin(longitude) * sin(t);
    // The point is tilted by theta, spun by s and tilted by latitude, so sun[0][2] is the sine of
    // the Sun's altitude.
    sun = new double[][] {{x * sin(p) - z * cos(p), cos(longitude) * sin(s) + sin(longitude) * cos(t) * cos(s), x * cos(p) + z * sin(p)}};
    blueSky = showDaylight && sun[0][2] > 0;
    horizonColor = _simulation.isPlaying() && !useTransparency ? "0,160,0" : "0,160,0,128";
  }
}
