/*
 * Groups the test classes under JUnit 4's Suite runner, so running TestSuite runs every class
 * named in SuiteClasses. The list covers the value type tests, the probability generator test, a
 * demo data test, the JavaFX and Swing window tests and the report test. The class itself is
 * empty, and only its annotations matter.
 */
package framework.tests;

import framework.tests.example.DemoDataTest;
import framework.tests.gui.JfxWindowTest;
import framework.tests.gui.SwingWindowTest;
import framework.tests.reports.ReportTest;
import framework.tests.stats.ProbaGeneratorTest;
import framework.tests.types.CelsiusTest;
import framework.tests.types.DateOnlyTest;
import framework.tests.types.DateTimeTest;
import framework.tests.types.ElectricityPriceTest;
import framework.tests.types.FullDateTimeTest;
import framework.tests.types.MinutesTest;
import framework.tests.types.PercentageTest;
import framework.tests.types.TimeOnlyTest;
import framework.tests.types.WattTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
    DateOnlyTest.class,
    DateTimeTest.class,
    FullDateTimeTest.class,
    TimeOnlyTest.class,
    CelsiusTest.class,
    ElectricityPriceTest.class,
    PercentageTest.class,
    MinutesTest.class,
    WattTest.class,
    ProbaGeneratorTest.class,
    DemoDataTest.class,
    JfxWindowTest.class,
    SwingWindowTest.class,
    ReportTest.class})

public class TestSuite {   
}
