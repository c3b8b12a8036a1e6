/*
 * Renders a LaTeX table whose rows and columns come from two lists and whose cells are found by
 * row and column. generate indexes the cells by a "row:column" string key and must run before
 * latex. latex then writes the header, body and footer in that order, following the table style. A
 * cell with no match prints the configurable empty-cell text.
 */
package framework.reports.visualization.tabular.matrix;

import framework.reports.visualization.tabular.AbstractTabular;
import framework.reports.visualization.tabular.TableStyle;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.List;

public class MatrixDraw<T, S, U> extends AbstractTabular {
  List<T> rows;
  List<S> columns;
  List<U> content;
  MatrixFunctions<T, S, U> functions;
  Hashtable<String, U> cellHash;
  String emptyCellContent = "";

  public MatrixDraw(String caption, String label, List<T> rows, List<S> columns, List<U> content,
      MatrixFunctions<T, S, U> functions) {
    super(caption, label);
    this.rows = rows;
    this.columns = columns;
    this.content = content;
    this.functions = functions;
  }

  public MatrixDraw setEmptyCellContent(String emptyCell) {
    this.emptyCellContent = emptyCell;
    return this;
  }

  public MatrixDraw generate() {
    cellHash = new Hashtable<>();
    for (U cell : content) {
      // Cells with the same row and column overwrite each other, so the last one in content is the
      // one shown.
      cellHash.put(key(cell), cell);
    }
    setGenerated(true);
    return this;
  }

  public String key(U cell) {
    return key(functions.cellRow.apply(cell), functions.cellColumn.apply(cell));
  }

  public String key(T row, S column) {
    // Keys use toString of the row and column, e.g. row 3 and column "B" give "3:B". The entries
    // in rows and columns must therefore print the same text as the objects the cell functions
    // return.
    return row.toString() + ":" + column.toString();
  }

  public MatrixDraw latex(PrintWriter tex) {
    assert (getGenerated());
    // For LONGTABLE the text-size group is opened and closed here; for the other styles, header
    // and footer handle it.
    if (getTextSize() != null && getStyle() == TableStyle.LONGTABLE) {
      tex.printf("{%s\n", getTextSize());
    }
    header(tex);
    content(tex);
    footer(tex);
    if (getTextSize() != null && getStyle() == TableStyle.LONGTABLE) {
      tex.printf("}\n");
    }
    return this;
  }

  public void header(PrintWriter tex) {
    switch (getStyle()) {
    // TABLE has no break, so it falls through and also writes the tabular opening inside the table
    // environment.
    case TABLE:
      tex.printf("\\begin{table}[htbp]\n");
      caption(tex);
      tex.printf("\\centering\n");
    case TABULAR:
      if (getTextSize() != null) {
        tex.printf("{%s\n", getTextSize());
      }
      tex.printf("\\begin{tabular}%s \\toprule\n", columnTypes());
      labels(tex);
      break;
    case LONGTABLE:
      // longtable repeats its head: the first page gets the caption and labels, later pages get a
      // fresh top rule and labels, and every page ends with the bottom rule from \endfoot.
      tex.printf("\\begin{longtable}%s\n", columnTypes());
      caption(tex);
      tex.printf("\\\\ \\toprule\n");
      labels(tex);
      tex.printf("\\endfirsthead\n");
      tex.printf("\\toprule\n");
      labels(tex);
      tex.printf("\\endhead\n"); // page start
      tex.printf("\\bottomrule\n");
      tex.printf("\\endfoot\n");
      break;
    }
  }

  private void labels(PrintWriter tex) {
    // The empty cell before the first ampersand sits above the row-label column.
    for (S column : columns) {
      tex.printf("& %s", functions.columnLabel.apply(column));
    }
    tex.printf("\\\\ \\midrule \n");
  }

  private String columnTypes() {
    // One left-aligned column holds the row labels, then one right-aligned column follows per
    // entry, e.g. three columns give {l*{3}{r}}.
    return String.format("{l*{%d}{r}}", columns.size());
  }

  public void footer(PrintWriter tex) {
    switch (getStyle()) {
    case TABLE:
      tex.printf("\\bottomrule\n");
      tex.printf("\\end{tabular}\n");
      if (getTextSize() != null) {
        tex.printf("}\n");
      }
      tex.printf("\\end{table}\n\n");
      break;
    case TABULAR:
      tex.printf("\\bottomrule\n");
      tex.printf("\\end{tabular}\n");
      if (getTextSize() != null) {
        tex.printf("}\n");
      }
      break;
    case LONGTABLE:
      // No bottom rule is written here, because \endfoot already adds one on each page.
      tex.printf("\\end{longtable}\n\n");
      break;
    }
  }

  public void content(PrintWriter tex) {
    for (T row : rows) {
      tex.printf("%s", functions.rowLabel.apply(row));
      for (S column : columns) {
        U cell = cellHash.get(key(row, column));
        if (cell != null) {
          tex.printf("& %s", functions.cellLabel.apply(cell));
        } else {
          tex.printf("& %s", emptyCellContent);
        }
      }
      tex.printf("\\\\ %s\n", getRuleAfterEachRow() ? "\\midrule" : "");
    }
  }

  public MatrixDraw svg(String fileName) {
    assert (getGenerated());
    return this;
  }

}
