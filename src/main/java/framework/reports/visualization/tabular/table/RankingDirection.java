/*
 * Which end of a column's value range counts as best when ranking.
 */
package framework.reports.visualization.tabular.table;

public enum RankingDirection{SmallerIsBetter, GreaterIsBetter};
