/*
 * Builds sample datasets for demo charts through static factory methods: category data, a pie
 * dataset cut from its cars row, high-low price data, a Gantt task collection, box-and-whisker
 * data and XYZ data. All values are computed from loop indices with sine terms and modulo
 * arithmetic, with no random source, so every call with the same arguments yields the same
 * numbers. The public string constants act as row and column keys shared by the category and pie
 * factories. Each call builds a new dataset, and the class holds no mutable state. Dates come from
 * the private date helper, which carries the current time of day into each date.
 */
package org.jfree.chart.demo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.category.IntervalCategoryDataset;
import org.jfree.data.gantt.Task;
import org.jfree.data.gantt.TaskSeries;
import org.jfree.data.gantt.TaskSeriesCollection;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.general.PieDataset;
import org.jfree.data.statistics.BoxAndWhiskerCategoryDataset;
import org.jfree.data.statistics.DefaultBoxAndWhiskerCategoryDataset;
import org.jfree.data.time.Day;
import org.jfree.data.time.SimpleTimePeriod;
import org.jfree.data.xy.AbstractXYZDataset;
import org.jfree.data.xy.DefaultHighLowDataset;
import org.jfree.data.xy.XYZDataset;

/**
 * Static methods for creating datasets used in the demo charts.
 * 
 */
public class DatasetCreator {

    /** Category: Cars */
    public static final String cars = "Cars";

    /** Category: Trucks */
    public static final String trucks = "Trucks";

    /** Category: Buses */
    public static final String buses = "Buses";

    /** Category: New car sales */
    public static final String newCarSales = "New car sales";

    /** Category: Used car sales */
    public static final String usedCarSales = "Used car sales";

    /** Category: Leasing */
    public static final String leasing = "Leasing";

    /** Category: Service */
    public static final String service = "Service";

    /** Category: Others */
    public static final String others = "Others";

    /**
     * Every member is static, so an instance holds nothing; the constructor only exists to be
     * public.
     */
    public DatasetCreator() {
        super();
    }

    /**
     * Creates a sample {@link DefaultCategoryDataset} with default parameters.
     * 
     * @return Three 5-item series.
     */
    public static DefaultCategoryDataset createDefaultCategoryDataset() {
        // The pair (-1, -1) is the sentinel the two-argument overload turns into the range 0 to 3,
        // giving the cars, trucks and buses series.
        return createDefaultCategoryDataset(-1, -1);
    }

    /**
     * Creates a sample {@link DefaultCategoryDataset}.
     * <p>
     * Series 0 to 2 hold fixed values; the series beyond are filled with
     * values that vary sinusoidally with the series index.
     */
    public static DefaultCategoryDataset createDefaultCategoryDataset(
            int start, int end) {
        // Only both values at -1 select the default range. A single -1 in start, as in (-1, 5),
        // fails the check below. An end at or below start, such as (0, -1), leaves the loop unrun
        // and returns an empty dataset.
        if (start == -1 && end == -1) {
            start = 0;
            end = 3;
        }
        if (start < 0) {
            throw new IllegalArgumentException();
        }

        DefaultCategoryDataset dataset = new DefaultCategoryDataset();

        // Each index adds one row with five columns. Rows 0 to 2 use the fixed figures, and higher
        // indices get their decimal index as the row key.
        for (int i = start; i < end; i++) {
            switch(i) {
                case 0 :
                    dataset.addValue(50000.0, cars, newCarSales);
                    dataset.addValue(25000.0, cars, usedCarSales);
                    dataset.addValue(30000.0, cars, leasing);
                    dataset.addValue(40000.0, cars, service);
                    dataset.addValue(5000.0, cars, others);
                    break;
                case 1 :
                    dataset.addValue(20000.0, trucks, newCarSales);
                    dataset.addValue(30000.0, trucks, usedCarSales);
                    dataset.addValue(15000.0, trucks, leasing);
                    dataset.addValue(25000.0, trucks, service);
                    dataset.addValue(10000.0, trucks, others);
                    break;
                case 2 :
                    dataset.addValue(10000.0, buses, newCarSales);
                    dataset.addValue(1000.0, buses, usedCarSales);
                    dataset.addValue(20000.0, buses, leasing);
                    dataset.addValue(25000.0, buses, service);
                    dataset.addValue(2000.0, buses, others);
                    break;
                default :
                    String key = Integer.toString(i);
                    // Each value is 10000 × (sin(i × k) + 1), so it lies between 0 and 20000. For
                    // example, for i = 3 the new car sales value is 10000 × (sin(0.9) + 1) ≈
                    // 17833.
                    dataset.addValue(10000 * (Math.sin(i * 0.3) + 1.0), key,
                            newCarSales);
                    dataset.addValue(10000 * (Math.sin(i * 0.7) + 1.0), key,
                            usedCarSales);
                    dataset.addValue(10000 * (Math.sin(i * 0.9) + 1.0), key,
                            leasing);
                    dataset.addValue(10000 * (Math.sin(i * 1.2) + 1.0), key,
                            service);
                    dataset.addValue(10000 * (Math.sin(i * 1.9) + 1.0), key,
                            others);
                    break;
            }

        }

        return dataset;

    }

    /**
     * Creates and returns a sample dataset for a pie chart.
     * 
     * @return A sample dataset.
     */
    public static PieDataset createPieDataset() {

        // The pie gets one section per column of the cars row: 50000, 25000, 30000, 40000 and
        // 5000, keyed by the sales category names.
        return DatasetUtilities.createPieDatasetForRow(
                createDefaultCategoryDataset(), cars);

    }

    /**
     * Creates a sample {@link DefaultHighLowDataset}. 
     * <P>The data generated is pretty bogus.
     * 
     * @param size  the number of items.
     * 
     * @return A sample dataset.
     */
    public static DefaultHighLowDataset createDefaultHighLowDataset(int size) {

        // A size of zero gives empty arrays and an empty series, while a negative size throws when
        // the first array is allocated.
        Date[] date = new Date[size];
        double[] high = new double[size];
        double[] low = new double[size];
        double[] open = new double[size];
        double[] close = new double[size];
        double[] volume = new double[size];
        for (int i = 0; i < size; i++) {
            // The items fall on consecutive days starting on the first of the month passed. The
            // lenient default Calendar rolls days past the month's end into the next month.
            date[i] = date(2006, Calendar.FEBRUARY, i + 1);
            // base ranges from 1000 to 5000. udiff ranges from 50 to 1050, so high always lies
            // above base, and bdiff ranges from 0 to 1000, so low never exceeds base.
            double base = 1000.0 + (Math.sin(i * 0.1) + 1) * 2000.0;
            double udiff = (0.1 + (Math.sin(i * 11) + 1)) * 500.0;
            double bdiff = (Math.sin(i * 29) + 1) * 500.0;
            double diff = udiff + bdiff;
            high[i] = base + udiff;
            low[i] = base - bdiff;
            // low + diff equals base + udiff, which is high. Open and close therefore sit between
            // low and high by a factor in [0, 1]. For i = 0: high 3550, low 2500, open and close
            // 3025.
            open[i] = low[i] + (Math.sin(i * 103) + 1) / 2 * diff;
            close[i] = low[i] + (Math.sin(i * 137) + 1) / 2 * diff;
            // The two sines plus 2 span 0 to 4, so the volume lies between 10000 and 38000. For i
            // = 0 it is 10000 + 2 × 7000 = 24000.
            volume[i] = 10000 + (Math.sin(i * 0.1) + Math.sin(i * 7) + 2)
                    * 7000.0;
        }
        return new DefaultHighLowDataset("foo Inc.", date, high, low, open,
                close, volume);

    }

    /**
     * Converts a year, month and day into a <code>java.util.Date</code>.
     * 
     * @param year the year (example, 2004).
     * @param month the month (here we use {@link Calendar#JANUARY},
     *            {@link Calendar#FEBRUARY} etc.
     * @param day the day-of-the-month (1-31).
     * 
     * @return A date.
     */
    private static Date date(int year, int month, int day) {

        // set replaces only the year, month and day, so the hour, minute, second and millisecond
        // keep the values of the moment of the call.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        return calendar.getTime();

    }

    /**
     * An example of how a {@link TaskSeriesCollection} dataset can be
     * constructed.
     * 
     * @return A sample dataset.
     */
    public static IntervalCategoryDataset createTaskSeriesCollection() {

        String Task1 = "Task 1";
        String Task2 = "Task 2";
        String Task3 = "Task 3";
        String Task4 = "Task 4";

        // Both series list the same four task descriptions in the same order, so each task has a
        // scheduled interval and an actual interval.
        TaskSeriesCollection collection = new TaskSeriesCollection();

        TaskSeries s1 = new TaskSeries("Scheduled");
        s1.add(new Task(Task1, new SimpleTimePeriod(date(2006, Calendar.APRIL,
                1), date(2006, Calendar.APRIL, 15))));
        // A Day period makes the task span that single whole day. The two-date constructor used
        // for the other tasks takes an explicit start and end.
        s1.add(new Task(Task2, new Day(date(2006, Calendar.APRIL, 20))));
        s1.add(new Task(Task3, date(2006, Calendar.APRIL, 25), date(2006,
                Calendar.MAY, 10)));
        s1.add(new Task(Task4, date(2006, Calendar.MAY, 13), date(2006,
                Calendar.MAY, 15)));
        collection.add(s1);

        TaskSeries s2 = new TaskSeries("Actual");
        s2.add(new Task(Task1, new SimpleTimePeriod(date(2006, Calendar.APRIL,
                1), date(2006, Calendar.APRIL, 20))));
        s2.add(new Task(Task2, new Day(date(2006, Calendar.MAY, 7))));
        s2.add(new Task(Task3, date(2006, Calendar.MAY, 10), date(2006,
                Calendar.MAY, 20)));
        s2.add(new Task(Task4, date(2006, Calendar.MAY, 21), date(2006,
                Calendar.MAY, 23)));
        collection.add(s2);

        return collection;

    }

    /**
     * Creates a sample {@link BoxAndWhiskerCategoryDataset}.
     * <p>
     * For the demo, we generate 10 semi-random values per row and column.
     * 
     * @param seriesCount  the number of rows.
     * @param categoryCount  the number of columns.
     * 
     * @return A sample dataset.
     */
    public static BoxAndWhiskerCategoryDataset 
            createBoxAndWhiskerCategoryDataset(int seriesCount, 
                    int categoryCount) {

        final DefaultBoxAndWhiskerCategoryDataset boxDataset 
                = new DefaultBoxAndWhiskerCategoryDataset();
        // Each row and column cell gets ten values, from which the box statistics are derived.
        int entityCount = 10;
        // A series or category count of zero or less skips the loops and returns an empty dataset.
        for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
            for (int categoryIndex = 0; categoryIndex < categoryCount; 
                        categoryIndex++) {
                final List<Double> list = new ArrayList<Double>();
                for (int entityIndex = 0; entityIndex < entityCount; 
                        entityIndex++) {
                    // v is 100, plus ((s + 11c + 13e) mod 7) × 10 (0 to 60), plus 50 × sin(...)
                    // (−50 to 50), so it lies between 50 and 210. For example, s = 0, c = 0, e = 1
                    // gives 100 + 60 + 50 × sin(0.5) ≈ 183.97.
                    final double v = 100. 
                            + ((seriesIndex + categoryIndex * 11 
                             + entityIndex * 13) % 7) * 10 
                             + 50 * Math.sin(seriesIndex*.1 
                             + categoryIndex * .3 + entityIndex * .5);
                    list.add(new Double(v));
                }
                boxDataset.add(list, "Row " + Integer.toString(seriesIndex),
                        "Column " + Integer.toString(categoryIndex));
            }
        }
        return boxDataset;

    }

    /**
     * The no-argument form gives three series of ten items each.
     */
    public static XYZDataset createXYZDataset() {
        return new SampleXYZDataset();
    }

    public static XYZDataset createXYZDataset(int seriesCount, int itemCount) {
        return new SampleXYZDataset(seriesCount, itemCount);
    }

    /**
     * Values are not stored but computed on each call from the series and item indices, so reads
     * are repeatable. The counts are fixed at construction.
     */
    private static class SampleXYZDataset extends AbstractXYZDataset
            implements XYZDataset {

        /** For serialization. */
        private static final long serialVersionUID = -317294700779621212L;

        private int seriesCount;
        private int itemCount;

        public SampleXYZDataset() {
            this(3, 10);
        }

        public SampleXYZDataset(int seriesCount, int itemCount) {
            this.seriesCount = seriesCount;
            this.itemCount = itemCount;
        }

        @Override
        public int getSeriesCount() {
            return seriesCount;
        }

        public String getSeriesName(int series) {
            return "Series " + Integer.toString(series);
        }

        @Override
        public int getItemCount(int series) {
            return itemCount;
        }

        @Override
        public double getXValue(int series, int item) {
            // The item index is shifted to start at 1. x is then 4 × (item − itemCount/2) /
            // itemCount plus a sine term, where itemCount/2 is integer division. For 10 items,
            // series 0 and item 0, x is 4 × (1 − 5) / 10 + sin(1) ≈ −0.759.
            item += 1;
            return 4 * ((double) (item - (itemCount / 2)) / itemCount) 
                    + Math.sin(series + item);
        }

        @Override
        public double getYValue(int series, int item) {
            item += 1;
            // y rises linearly to 20 at the last item, with a sine term between −1 and 1 added.
            // For series 0 and item 0 with 10 items, y is 2 + sin(3) ≈ 2.141.
            return 20 * ((double) item / itemCount) 
                    + Math.sin(series * 2 + item * 3);
        }

        @Override
        public double getZValue(int series, int item) {
            item += 1;
            // z is a bare sine of the shifted indices, so it always lies between −1 and 1.
            return Math.sin(series * 5 + item * 7);
        }

        @Override
        public Comparable getSeriesKey(int series) {
            return "Series " + Integer.toString(series);
        }

        /**
         * The Number getters box the primitive values from the computing methods, so both views
         * always agree.
         */
        @Override
        public Number getX(int series, int item) {
            return new Double(getXValue(series, item));
        }

        @Override
        public Number getY(int series, int item) {
            return new Double(getYValue(series, item));
        }

        @Override
        public Number getZ(int series, int item) {
            return new Double(getZValue(series, item));
        }
    }
}
