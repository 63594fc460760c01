package org.colos.ejs.library;

import java.net.URL;
import java.util.List;
import java.util.Scanner;
import javax.swing.*;
import org.colos.ejs.library.control.*;
import org.colos.ejs.library.utils.*;

/** Stand-in for the EJS simulation: runs the model on a Swing timer and keeps the view up to date. */
public abstract class Simulation {
  protected TranslatorUtil translatorUtil;
  protected VideoUtilClass videoUtil;
  private boolean autoplay;
  private Model model;
  private EjsControl view;
  private int stepsPerDisplay = 1;
  private final Timer timer = new Timer(100, e -> step());

  /**
   * setUnderEjs, setCodebase and setViewLocale do nothing in this stub, while EJS uses the
   * codebase to locate the program's resources.
   */
  public void setUnderEjs(boolean underEjs) {}

  public void setCodebase(URL codebase) {}

  public void setAutoplay(boolean autoplay) {this.autoplay = autoplay;}

  public void setFPS(int fps) {timer.setDelay(1000 / fps);}

  public void setStepsPerDisplay(int steps) {stepsPerDisplay = steps;}

  public void setModel(Model model) {this.model = model;}

  public Model getModel() {return model;}

  public void setView(EjsControl view) {
    this.view = view;
    setViewLocale();
  }

  public EjsControl getView() {return view;}

  public boolean isPlaying() {return timer.isRunning();}

  public void play() {
    timer.start();
    update();
  }

  public void pause() {
    timer.stop();
    update();
  }

  public void step() {
    for (int i = 0; i < stepsPerDisplay; i++) model.step();
    update();
  }

  public void reset() {
    timer.stop();
    model.reset();
    initialize();
  }

  public void initialize() {
    model.initialize();
    update();
  }

  public void update() {
    model.update();
    view.update();
  }

  public void initEmersion() {
    if (autoplay) play();
    else update();
  }

  public void addDescriptionPage(String title, String path, int width, int height) {
    JPopupMenu menu = new JPopupMenu();
    menu.add(title).addActionListener(e -> {
      JFrame frame = new JFrame(title);
      frame.add(new JScrollPane(new JEditorPane("text/html", new Scanner(getClass().getResourceAsStream(path)).useDelimiter("\\A").next())));
      frame.setSize(width, height);
      frame.setVisible(true);
    });
    for (ControlElement element : view.elements.values()) if (element.kind.startsWith("Drawing")) ((JComponent) element.component).setComponentPopupMenu(menu);
  }

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  protected void setViewLocale() {}
}
