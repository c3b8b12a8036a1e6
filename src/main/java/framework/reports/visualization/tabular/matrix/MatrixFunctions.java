/*
 * Holds the callbacks MatrixDraw uses: labels for rows, columns and cells, and cellRow and
 * cellColumn, which give the row and column a cell belongs to for its lookup key.
 */
package framework.reports.visualization.tabular.matrix;

import java.util.function.Function;

public class MatrixFunctions<T, S, U> {
  Function<T, String> rowLabel;
  Function<S, String> columnLabel;
  Function<U, String> cellLabel;
  Function<U, T> cellRow;
  Function<U, S> cellColumn;

  public MatrixFunctions(Function<T, String> rowLabel, Function<S, String> columnLabel, Function<U, String> cellLabel,
      Function<U, T> cellRow, Function<U, S> cellColumn) {
    this.rowLabel = rowLabel;
    this.columnLabel = columnLabel;
    this.cellLabel = cellLabel;
    this.cellRow = cellRow;
    this.cellColumn = cellColumn;
  }
}
