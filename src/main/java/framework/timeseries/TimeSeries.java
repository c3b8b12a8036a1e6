/*
 * Counts the peaks in an integer series, where a peak is a rise later followed by a fall, using a
 * small state machine over adjacent pairs of values. nbPeak adds one each time a rise turns into a
 * fall. nbPeak1 walks the same states but defers each peak's weight in c until the next rise or
 * the end of the series. features returns both counts and asserts that they agree. main times
 * nbPeak1 on random series.
 */
package framework.timeseries;

import java.util.Random;

public class TimeSeries {

    /**
     * The array passed to the constructor is kept as is, so changes made through the caller's
     * reference show up in later counts.
     */
    int[] x;
    /**
     * Size of the array built by features, which writes two slots, so it must be at least 2.
     */
    int nrFeatures = 2;

    /**
     * S means no rise seen yet, R means inside a rise or its flat top, T means after a fall.
     */
    enum State {S, R, T, U}

    public TimeSeries(int[] values) {
        x = values;
    }

    /**
     * Returns 1 when x[i] is greater than x[i+1], -1 when smaller and 0 when equal; i must be at
     * most length-2.
     */
    public int signature(int i) {
        return Integer.signum(x[i]-x[i+1]);
    }

    public int nbPeak() {
        return nbPeak(0);
    }

    public int nbPeak(int defaultValue) {
        int r = defaultValue;
        State state = State.S;

        // Only adjacent pairs are compared, so a series of length 0 or 1 returns defaultValue
        // unchanged.
        for(int i=0; i<x.length-1; i++) {
            switch (state) {
                case S:
                    if (x[i] < x[i+1]) {
                        state = State.R;
                    }
                    break;
                case R:
                    // Equal steps keep the state R, so a flat top such as 1,3,3,1 still counts as
                    // one peak when the fall comes.
                    if (x[i] > x[i+1]) {
                        r = r + 1;
                        state = State.T;
                    }
                    break;
                case T:
                    // Further falls or equal steps stay in T, so one long descent is never counted
                    // twice.
                    if (x[i] < x[i+1]) {
                        state = State.R;
                    }
                    break;
            }
        }

        return r;
    }

    public int nbPeak1() {
        return nbPeak1(0);
    }

    public int nbPeak1(int defaultValue) {
        int c = defaultValue; // number of consecutive peaks or "nb peaks(place)"
        int d = 0; // number of consecutive peaks in * "nb peaks(place)*"
        int r = defaultValue;
        State state = State.S;

        for(int i=0; i<x.length-1; i++) {
            switch (state) {
                case S:
                    if (x[i]<x[i+1])
                        state = State.R;
                    break;
                case R:
                    if (x[i]>x[i+1]) {
                        // d is only ever 0 or 1, so c becomes 1 here; with defaultValue 0, each
                        // peak therefore adds exactly 1, e.g. 0,1,0,1,0 gives 2 as in nbPeak.
                        c = Math.max(d,1);
                        d=0;
                        state = State.T;
                    } else {
                        d = Math.max(d,1);
                    }
                    break;
                case T:
                    if (x[i]<x[i+1]) {
                        // The pending peak is added only once a new rise starts, and c is reset so
                        // it cannot be added again.
                        r = r + c;
                        c = defaultValue;
                        d=0;
                        state = State.R;
                    } else if (x[i]>x[i+1]) {
                        c = Math.max(c, Math.max(d,1));
                        d=0;
                    } else
                        d = Math.max(d,1);
                    break;
            }
        }

        // Adds the last pending peak, which has no later rise; for 0,1,0 this gives 0+1 = 1.
        return r+c;
    }


    public int[] features() {
        int[] res = new int[nrFeatures];

        res[0] = nbPeak();
        res[1] = nbPeak1();

        // Checked only when the JVM runs with assertions enabled.
        assert res[0]==res[1];

        return res;
    }

    static public void main(String args[]) {

        int nrRuns = 10000;
        int size = 20000;
        int amplitude = 100;


        // 10000 series of 20000 values each, 200 million ints in all, filled with random values
        // from 0 to 99.
        int[][] values = new int[nrRuns][size];

        Random rand = new Random();

        for(int k=0; k<nrRuns; k++)
            for (int i = 0; i < size; i++) {
                values[k][i] = rand.nextInt(amplitude);
            }


        // Every round reuses the same data, so the printed total stays the same across the 20
        // rounds and only the time changes.
        for (int m=0; m<20; m++) {
            long start = System.currentTimeMillis();
            int total = 0;

            for (int k = 0; k < nrRuns; k++) {

                TimeSeries ts = new TimeSeries(values[k]);
                int res = ts.nbPeak1();
                total += res;

            }

            long end = System.currentTimeMillis();

            // Elapsed milliseconds divided by 1e3 give seconds, e.g. 1234 ms prints as " 1.23".
            System.out.println(total + " " + String.format("%5.2f",(end - start) / 1e3));


        }



    }

}
