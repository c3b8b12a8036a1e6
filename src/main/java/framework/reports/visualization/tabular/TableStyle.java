/*
 * Chooses which LaTeX environment a table is wrapped in when it is drawn.
 */
package framework.reports.visualization.tabular;

public enum TableStyle {
  TABLE,
  LONGTABLE,
  TABULAR
}
