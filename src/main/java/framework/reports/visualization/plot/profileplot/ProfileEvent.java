package framework.reports.visualization.plot.profileplot;

/**
 * A signed change of the profile's height at a time.
 */
public class ProfileEvent {
    int time;
    int value;

    public ProfileEvent(int time, int value) {
        this.time = time;
        this.value = value;
    }

    public int getTime() {
        return time;
    }

    public int getValue() {
        return value;
    }
}
