/*
 * Shows a chart in a window whose center is a zoomable chart panel. Closing the window hides it,
 * disposes it and ends the whole program.
 */
package org.jfree.chart.plot.util;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public class SimpleFrame
  extends JFrame
{
  private static final long serialVersionUID = -5703000270656398751L;
  private ChartPanel graphicPanel;

  public SimpleFrame(JFreeChart chart)
  {
    this.setSize(450, 400);
    this.setTitle("Simple Frame");

    // Window events must be enabled so that processWindowEvent receives them even when no listener
    // is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);

    this.getContentPane().setLayout(new BorderLayout());

    ChartPanel chartPanel = new ChartPanel(chart);
    // Mouse zoom works along the domain axis only, not the range axis.
    chartPanel.setMouseZoomable(true, false);
    this.graphicPanel = chartPanel;

    this.getContentPane().add(this.graphicPanel, BorderLayout.CENTER);
  }

  public JPanel getJPanel()
  {
    return graphicPanel;
  }

  /**
   * Returns the same panel as getJPanel, typed as a ChartPanel.
   */
  public ChartPanel getChartPanel()
  {
    return graphicPanel;
  }

  @Override
  protected void processWindowEvent(WindowEvent e)
  {
    super.processWindowEvent(e);

    // closing the window ends the application
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      this.setVisible(false);
      this.dispose();
      // Stops the whole JVM, including any other open frames.
      System.exit(0);
    }
  }
}
