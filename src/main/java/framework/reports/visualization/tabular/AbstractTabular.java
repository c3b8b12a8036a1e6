/*
 * Base for LaTeX table visualizations. It holds the table layout, an optional text-size command
 * and whether a rule follows each row, plus helpers that stack short texts vertically. Both
 * constructors start from the TABLE layout, with no text size and no rule after each row.
 */
package framework.reports.visualization.tabular;

import framework.reports.visualization.AbstractVisualization;

public abstract class AbstractTabular extends AbstractVisualization {
  TableStyle style;
  String textSize;
  boolean ruleAfterEachRow;

  public AbstractTabular(String caption) {
    this.style = TableStyle.TABLE;
    this.textSize = null;
    this.ruleAfterEachRow = false;
    caption(caption);
  }

  public AbstractTabular(String caption, String label) {
    this.style = TableStyle.TABLE;
    this.textSize = null;
    this.ruleAfterEachRow = false;
    caption(caption);
    label(label);
  }

  public AbstractTabular tableStyle(TableStyle style) {
    this.style = style;
    return this;
  }

  public AbstractTabular textSize(String value) {
    this.textSize = value;
    return this;
  }

  public AbstractTabular ruleAfterEachRow(boolean value) {
    this.ruleAfterEachRow = value;
    return this;
  }

  public TableStyle getStyle() {
    return style;
  }

  public String getTextSize() {
    return textSize;
  }

  public boolean getRuleAfterEachRow() {
    return ruleAfterEachRow;
  }

  /**
   * Joins the parts with a LaTeX line break inside \shortstack, e.g. stack("a","b") gives
   * \shortstack{a\\b}.
   */
  public static String stack(String a, String b) {
    return String.format("\\shortstack{%s\\\\%s}", a, b);
  }

  public static String stack(String a, String b, String c) {
    return String.format("\\shortstack{%s\\\\%s\\\\%s}", a, b, c);
  }

  /**
   * Stacks one to three parts; any other length, including an empty array, returns total instead,
   * e.g. four parts give total unchanged.
   */
  public static String stack(String arr[], String total) {
    if (arr.length == 1) {
      return arr[0];
    } else if (arr.length == 2) {
      return stack(arr[0], arr[1]);
    } else if (arr.length == 3) {
      return stack(arr[0], arr[1], arr[2]);
    } else {
      return total;
    }
  }

}
