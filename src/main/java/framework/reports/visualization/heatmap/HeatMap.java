/*
 * Builds a LaTeX table that sums items by a row key and a column key, as a heat map whose cells
 * are shaded by their share. generate must run before latex: it adds each item's weight into
 * per-row and per-column totals, keeps the largest nrRows rows and nrColumns columns, then fills
 * the grid cells plus an Other sum for weight falling outside the grid. latex reads those tables,
 * choosing cell text by labelType and cell shade by coloring through the ColorScheme. The setting
 * methods return this so they can be chained before generate.
 */
package framework.reports.visualization.heatmap;

import framework.reports.visualization.AbstractVisualization;

import java.io.PrintWriter;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class HeatMap<T, S, U> extends AbstractVisualization {

	List<T> list;
	List<S> rows;
	List<U> columns;
	
	HeatMapFunctions<T, S, U> f;

	/**
	 * Totals per row key and per column key over all items, including items outside the grid.
	 */
	Hashtable<S, Integer> countRow = new Hashtable<>();
	Hashtable<U, Integer> countColumn = new Hashtable<>();
	/**
	 * For each selected row or column, the weight of its items whose cell is not in the grid; only
	 * selected keys have entries.
	 */
	Hashtable<S, Integer> otherRow = new Hashtable<>();
	Hashtable<U, Integer> otherColumn = new Hashtable<>();	
	
	/**
	 * Grid cell sums keyed by key(row, column), with an entry starting at zero for every selected
	 * row and column pair.
	 */
	Hashtable<String, Integer> countItem;

	HeatMapColoring coloring = HeatMapColoring.BYROW;
	HeatMapLabelType labelType = HeatMapLabelType.VALUE;
	ColorScheme colorScheme = ColorScheme.defaultPercentageColorScheme();

	int nrRows;
	int nrColumns;
	/**
	 * Largest cell sum in the grid, the divisor for PERCENTOFMAXIMUM shading.
	 */
	int maximum;
	/**
	 * Written as the xcolor mix percent in each cellcolor, as in percentColor30!100.
	 */
	int colorSaturation = 100;
	boolean suppressZero = false;
	boolean suppressColumnTotal = false;

	public HeatMap(List<T> list, HeatMapFunctions<T, S, U> f, int nrRows, int nrColumns) {
		super();
		this.list = list;
		this.f = f;
		this.nrRows = nrRows;
		this.nrColumns = nrColumns;
	}

	public HeatMap<T, S, U> coloring(HeatMapColoring value) {
		this.coloring = value;
		return this;
	}

	public HeatMap<T, S, U> labelType(HeatMapLabelType value) {
		this.labelType = value;
		return this;
	}

	public HeatMap<T, S, U> suppressZero() {
		this.suppressZero = true;
		return this;
	}

	public HeatMap<T, S, U> suppressColumnTotal() {
		this.suppressColumnTotal = true;
		return this;
	}
	
	public HeatMap<T, S, U> colorSaturation(int value) {
		this.colorSaturation = value;
		return this;
	}
	
	public HeatMapColoring getColoring() {
		return coloring;
	}

	public HeatMapLabelType getLabelType() {
		return labelType;
	}

	public boolean getSuppressZero() {
		return suppressZero;
	}

	public boolean getSuppressColumnTotal() {
		return suppressColumnTotal;
	}

	public HeatMap<T, S, U> setColumns(List<U> list) {
		this.columns = list;
		return this;
	}

	@Override
	public HeatMap<T, S, U> generate() {

		for (var obj: list) {
			S keyRow = f.row.apply(obj);
			U keyColumn = f.column.apply(obj);
			int value = f.value.apply(obj);
			Integer oldRow = countRow.get(keyRow);
			if (oldRow == null)
				oldRow = 0;
			countRow.put(keyRow, oldRow + value);
	
			Integer oldColumn = countColumn.get(keyColumn);
			if (oldColumn == null)
				oldColumn = 0;
			countColumn.put(keyColumn, oldColumn + value);
		}
	
		Set<S> keysRow = countRow.keySet();
		Set<U> keysColumn = countColumn.keySet();
	
		// Rows are ranked by total, highest first, by sorting on the negated count, then cut to
		// nrRows; this code fixes no order among equal totals.
		rows = keysRow.stream()
				.sorted(Comparator.comparing(x -> -countRow.get(x)))
				.limit(nrRows)
				.collect(Collectors.toList());
		// A list given through setColumns is kept.
		if (columns == null) columns = keysColumn.stream()
				.sorted(Comparator.comparing(x -> -countColumn.get(x)))
				.limit(nrColumns)
				.collect(Collectors.toList());

		// Every grid cell is seeded with zero so the second pass can tell grid cells (non-null)
		// from items outside the grid (null).
		countItem = new Hashtable<String, Integer>();
		for (var r: rows) {
			otherRow.put(r, 0);
			for (var c: columns) {
				String key = key(r, c);
				countItem.put(key, 0);
			}
		}
	
		for (var c: columns) 
			otherColumn.put(c, 0);
	
		// Second pass: an item whose row and column are both selected adds to its cell; otherwise
		// it adds to the Other sum of its row if that row is selected and of its column if that
		// column is selected, and an item with neither selected counts only in the totals.
		maximum = 0;
		for (var obj: list) {
			S r = f.row.apply(obj);
			U c = f.column.apply(obj);
			int value = f.value.apply(obj);
	
			String key = key(r, c);
			Integer old = countItem.get(key);
			if (old != null) {
				countItem.put(key, old+value);
				// The running cell sum is compared each time, so with non-negative weights maximum
				// ends as the largest cell.
				maximum = Math.max(maximum, old+value);
			} else {
				if (otherRow.get(r) != null) {
					otherRow.put(r, otherRow.get(r) + value);
				}
				if (otherColumn.get(c) != null) {
					otherColumn.put(c, otherColumn.get(c)+value);
				}
			}
		}

		setGenerated(true);
		return this;
	}
	
	@Override
	public HeatMap<T, S, U> latex(PrintWriter tex) {
		// Needs generate to have filled the tables; writes the color definitions, rotated column
		// labels, an optional column Total line, one line per row with its total, cells and Other,
		// and an optional Other line.
		assert (getGenerated());
		tex.printf("\\begin{table}[htbp]\n");
		tex.printf("%s", ColorScheme.defineColors());
		caption(tex);
		tex.printf("\\centering\n");
		tex.printf("{\\scriptsize\n");
		tex.printf("{\\setlength{\\tabcolsep}{2pt}\n");
		// Column percentages get a rule after every column; other label types get a single rule
		// between the grid and Other.
		if (labelType == HeatMapLabelType.PERCENTAGEOFCOLUMN) {
			tex.printf("\\begin{tabular}{lr|*{%d}{@{ }r@{ }|}r}\\toprule\n", columns.size());
		} else {
			tex.printf("\\begin{tabular}{lr|*{%d}{@{ }r@{ }}|r}\\toprule\n", columns.size());
		}
		tex.printf("From/To& \\rotatebox{90}{Total}");
		for (var c: columns)
			tex.printf("& \\rotatebox{90}{%s}", f.columnLabel.apply(c));
		tex.printf("& \\rotatebox{90}{Other}\\\\ \n");
	
		if (!suppressColumnTotal) {
			// The empty cell after Total skips the row-total column, and the trailing & leaves the
			// Other column empty.
			tex.printf("Total & ");
			for (var c: columns)
				tex.printf("& %,d", countColumn.get(c));
			tex.printf("& \\\\ \n");
		}
		tex.printf("\\midrule\n");
	
		for (var r: rows) {
			tex.printf("%s & %,d", f.rowLabel.apply(r), countRow.get(r));
			for (var c: columns) {
				tex.printf("&%s%s", cellColoring(r, c, getCount(r, c)), cellLabel(r, c, getCount(r, c)));
			}
			// With row percentages each row ends in a midrule, so the midrule before the Other
			// line is left out below to avoid a double rule.
			tex.printf("& %s%s\\\\ %s\n", otherRowColoring(r, otherRow.get(r)), rowOther(r, otherRow.get(r)), (labelType == HeatMapLabelType.PERCENTAGEOFROW ? "\\midrule" : ""));
		}
		// The Other line is written only when column totals are shown.
		if (!suppressColumnTotal) {
			if (labelType != HeatMapLabelType.PERCENTAGEOFROW)			
				tex.printf("\\midrule\n");
			tex.printf("Other & ");
			for (var c: columns)
				tex.printf("& %s%s", otherColumnColoring(c, otherColumn.get(c)), columnOther(c, otherColumn.get(c)));
			tex.printf("\\\\ \n");
		}
	
		tex.printf("\\bottomrule\n");
		tex.printf("\\end{tabular}\n");
		tex.printf("}\n");
		tex.printf("}\n");
		tex.printf("\\end{table}\n\n");
		return this;
	}

	/**
	 * In row percentage mode 6 of a row total of 40 prints 15.00; other label types print the
	 * count with grouping.
	 */
	private String rowOther(S r, int value) {
		if (labelType == HeatMapLabelType.PERCENTAGEOFROW) {
			return String.format("%5.2f", 100.0 * value / countRow.get(r));
		} else {
			return String.format("%,d", value);
		}
	}
	
	private String columnOther(U c, int value) {
		if (labelType == HeatMapLabelType.PERCENTAGEOFCOLUMN) {
			return String.format("%5.2f", 100.0 * value / countColumn.get(c));
		} else {
			return String.format("%,d", value);
		}
	}
	
	/**
	 * NONE and suppressed zeros give empty text; VALUE prints the sum with locale grouping, such
	 * as 1,234 for 1234.
	 */
	private String cellLabel(S r, U c, int value) {
		if (labelType == HeatMapLabelType.NONE)
			return "";
		if (suppressZero && value == 0)
			return "";
		switch (labelType) {
		case PERCENTAGEOFROW:
			return String.format("%5.2f", 100.0 * value / countRow.get(r));
		case PERCENTAGEOFCOLUMN:
			return String.format("%5.2f", 100.0 * value / countColumn.get(c));
		default:
			return String.format("%,d", value);
		}
	}

	/**
	 * Other cells are shaded only under BYROW here and under BYCOLUMN below, so PERCENTOFMAXIMUM
	 * leaves both Other lines unshaded.
	 */
	private String otherRowColoring(S r, int value) {
		if (coloring == HeatMapColoring.BYROW) {
			double percent = 100.0 * value / countRow.get(r);
			String color = colorScheme.findColor(percent);
			if (color == null)
				return "";
			return "\\cellcolor{"+color+"!"+colorSaturation+"}";
		}
		return "";
	}
	
	private String otherColumnColoring(U c, int value) {
		if (coloring == HeatMapColoring.BYCOLUMN) {
			double percent = 100.0 * value / countColumn.get(c);
			String color = colorScheme.findColor(percent);
			if (color == null)
				return "";
			return "\\cellcolor{"+color+"!"+colorSaturation+"}";
		}
		return "";
	}
	
	/**
	 * Example: BYROW with a row total of 40 and a cell of 14 gives 35.0, which falls in 30 to 40
	 * and yields cellcolor percentColor30!100. PERCENTOFMAXIMUM takes the default branch; if every
	 * cell is zero, 0 over 0 is NaN and no color is set. Zero cells are never shaded, as findColor
	 * excludes 0.
	 */
	private String cellColoring(S r, U c, int value) {
		double percent;
		switch (coloring) {
		case BYCOLUMN:
			percent = 100.0 * value / countColumn.get(c);
			break;
		case BYROW:
			percent = 100.0 * value / countRow.get(r);
			break;
		case NONE:
			return "";
		default:
			percent = 100.0 * value / maximum;
		}
		
		String color = colorScheme.findColor(percent);
		if (color == null)
			return "";
		return "\\cellcolor{"+color+"!"+colorSaturation+"}";
	}
	
	/**
	 * Only called for selected rows and columns, whose keys generate always seeds, so the unboxing
	 * finds a value.
	 */
	private int getCount(S r, U c) {
		String key = key(r, c);
		return countItem.get(key);
	}
	
	/**
	 * Keys come from toString, so row and column types need a toString that keeps distinct keys
	 * distinct.
	 */
	private String key(S r, U c) {
		return r.toString()+"/"+c.toString();
	}

	@Override
	public HeatMap<T, S, U> svg(String fileName) {
		assert (getGenerated());
		return this;
	}

}
