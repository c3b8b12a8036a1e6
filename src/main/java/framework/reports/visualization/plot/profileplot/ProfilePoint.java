package framework.reports.visualization.plot.profileplot;

/**
 * A corner of the step profile: from time on, the height is value.
 */
public class ProfilePoint {
    int time;
    int value;

    public ProfilePoint(int time, int value) {
        this.time = time;
        this.value = value;
    }

    public int getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }

    public void incValue(int delta) {
        value += delta;
    }
}
