/*
 * Dataset contract adding a per-item x and y delta to XY data, as doubles or Number objects.
 */
package org.jfree.experimental.data.xy;

import org.jfree.data.KeyedValues;
import org.jfree.data.xy.XYDataset;

public interface VectorXYDataset extends XYDataset, KeyedValues {

  double getDeltaXValue(int series, int item);

  double getDeltaYValue(int series, int item);

  Number getDeltaX(int series, int item);

  Number getDeltaY(int series, int item);
}
