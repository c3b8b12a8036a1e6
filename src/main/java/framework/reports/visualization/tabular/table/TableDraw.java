package framework.reports.visualization.tabular.table;

import framework.reports.visualization.tabular.AbstractTabular;
import framework.reports.visualization.tabular.TableStyle;
import framework.types.DateOnly;
import framework.types.DateTime;
import framework.types.FullDateTime;
import framework.types.TimeOnly;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The specialization of class AbstractTabular that draws one T objects by row.
 * 
 *
 */
public class TableDraw<T> extends AbstractTabular {

	List<TableColumn<T>> columns;
	List<T> content;
	boolean byRow;
	Function<T, String> rowColor;

	/**
	 * Create Table.
	 * 
	 * @param caption
	 *            is the required caption, a String.
	 * @param content
	 *            is a List<T>, each T being an Java object to be represented by a row of this Table.
	 */
	public TableDraw(String caption, List<T> content) {
		super(caption);
		this.columns = new ArrayList<>();
		// The list is stored, not copied, so changes made to it before latex() is called appear in
		// the output.
		this.content = content;
		this.byRow = true;
		// Null means no \rowcolor is ever written.
		this.rowColor = null;
	}

	public TableDraw(String caption, String label, List<T> content) {
		super(caption, label);
		this.columns = new ArrayList<>();
		this.content = content;
		this.byRow = true;
		this.rowColor = null;
	}

	/**
	 * Change the type of the Table so as to be present the values by column. By default (without invoking this method)
	 * a Table presents its content by row.
	 * 
	 * @return
	 */
	public TableDraw<T> byColumn() {
		// Switches latex() to headerByColumn() and contentByColumn(); footer() is shared by both
		// layouts.
		byRow = false;
		return this;
	}

	/**
	 * With the byRow option, define a function that is to compute the color of each row.
	 * 
	 * @param f
	 *            is the function from T objects to Strings defining a color
	 * @return
	 */
	public TableDraw<T> rowColor(Function<T, String> f) {
		// Used only when rendering by row; the by-column layout ignores it.
		rowColor = f;
		return this;
	}

	/**
	 * Add a column to the table whose values are numbers.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @param format
	 *            is a function furnishing how the value has to be converted in a String to be put in the column
	 * @return
	 */

	public TableDraw<T> addIntegerColumn(String label, Function<T, Integer> get, Function<Integer, String> format) {
		// The format function receives the raw value, nulls included.
		columns.add(new TableColumn<T>(TableColumnType.INTEGER, label, get.andThen(format)));
		return this;
	}

	public TableDraw<T> addIntegerColumn(String label, Function<T, Integer> get, String format) {
		// The format string is applied to the Integer returned by get, so its conversions must
		// accept an Integer, e.g. "%5d".
		columns.add(new TableColumn<T>(TableColumnType.INTEGER, label, get.andThen(x -> String.format(format, x))));
		return this;
	}

	public TableDraw<T> addIntegerColumn(String label, Function<T, Integer> get, String format,
			CellPainter<T> painter) {
		// The unformatted getter is passed next to the formatted one, in the slot the Double
		// overloads leave null. The Double overloads put it in the other slot.
		columns.add(new TableColumn<T>(TableColumnType.INTEGER, label, get.andThen(x -> String.format(format, x)), get,
				null, painter));
		return this;
	}

	public TableDraw<T> addIntegerColumn(String label, Function<T, Integer> get) {
		// With "%d", a null Integer is printed as "null".
		columns.add(new TableColumn<>(TableColumnType.INTEGER, label, get.andThen(x -> String.format("%d", x))));
		return this;
	}

	public TableDraw<T> addIntegerColumn(String label, Function<T, Integer> get, CellPainter<T> painter) {
		columns.add(new TableColumn<T>(TableColumnType.INTEGER, label, get.andThen(x -> String.format("%d", x)), get,
				null, painter));
		return this;
	}

	/**
	 * Add a column to the table whose values are boolean.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @return
	 */
	public TableDraw<T> addBooleanColumn(String label, Function<T, Boolean> get) {
		// With "%b", a null Boolean is printed as "false".
		columns.add(new TableColumn<>(TableColumnType.BOOLEAN, label, get.andThen(x -> String.format("%b", x))));
		return this;
	}

	public TableDraw<T> addBooleanColumn(String label, Function<T, Boolean> get, CellPainter<T> painter) {
		columns.add(new TableColumn<>(TableColumnType.BOOLEAN, label, get.andThen(x -> String.format("%b", x)),
				painter));
		return this;
	}

	/**
	 * Add a column to the table whose values are double floating point numbers.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @param format
	 *            is a function furnishing how the value has to be converted in a String to be put in the column
	 * @return
	 */
	public TableDraw<T> addDoubleColumn(String label, Function<T, Double> get, Function<Double, String> format) {
		columns.add(new TableColumn<T>(TableColumnType.DOUBLE, label, get.andThen(format)));
		return this;
	}

	public TableDraw<T> addDoubleColumn(String label, Function<T, Double> get, String format) {
		columns.add(new TableColumn<T>(TableColumnType.DOUBLE, label, get.andThen(x -> String.format(format, x))));
		return this;
	}

	public TableDraw<T> addDoubleColumn(String label, Function<T, Double> get, String format,
			CellPainter<T> painter) {
		// Mirror of the Integer overload: null takes the first raw-getter slot and get takes the
		// second.
		columns.add(new TableColumn<T>(TableColumnType.DOUBLE, label, get.andThen(x -> String.format(format, x)), null,
				get, painter));
		return this;
	}

	public TableDraw<T> addDoubleColumn(String label, Function<T, Double> get) {
		// %7.2f pads to a width of seven with two decimals: 3.14159 gives "   3.14" and 1234.5
		// gives "1234.50". String.format uses the default locale, so the decimal separator can be
		// a comma.
		columns.add(new TableColumn<T>(TableColumnType.DOUBLE, label, get.andThen(x -> String.format("%7.2f", x))));
		return this;
	}

	public TableDraw<T> addDoubleColumn(String label, Function<T, Double> get, CellPainter<T> painter) {
		columns.add(new TableColumn<T>(TableColumnType.DOUBLE, label, get.andThen(x -> String.format("%7.2f", x)),
				null, get, painter));
		return this;
	}

	/**
	 * Add a column to the table whose values are dates (just day).
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @param format
	 *            is a function furnishing how the value has to be converted in a String to be put in the column
	 * @return
	 */
	public TableDraw<T> addDateOnlyColumn(String label, Function<T, DateOnly> get, Function<DateOnly, String> format) {
		columns.add(new TableColumn<>(TableColumnType.DATEONLY, label, get.andThen(format)));
		return this;
	}

	public TableDraw<T> addDateOnlyColumn(String label, Function<T, DateOnly> get, String format) {
		columns.add(
				new TableColumn<>(TableColumnType.DATEONLY, label, get.andThen(x -> new SimpleDateFormat(format).format(x.getDate()))));
		return this;
	}

	/**
	 * Add a column to the table whose values are dates (just day) presented in the standard form dd/MM/yyyy.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @return
	 */
	public TableDraw<T> addDateOnlyColumn(String label, Function<T, DateOnly> get) {
		columns.add(new TableColumn<>(TableColumnType.DATEONLY, label,
				get.andThen(x -> new SimpleDateFormat("dd/MM/yyyy").format(x.getDate()))));
		return this;
	}

	/**
	 * Add a column to the table whose values are dates (just day) presented in the standard form dd/MM/yyyy.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @return
	 */
	public TableDraw<T> addDateOnlyColumn(String label, Function<T, DateOnly> get, CellPainter<T> painter) {
		columns.add(new TableColumn<>(TableColumnType.DATEONLY, label,
				get.andThen(x -> new SimpleDateFormat("dd/MM/yyyy").format(x.getDate())), painter));
		return this;
	}

	/**
	 * Add a column to the table whose values are dates and times.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @param format
	 *            is a function furnishing how the value has to be converted in a String to be put in the column
	 * @return
	 */
	public TableDraw<T> addDateTimeColumn(String label, Function<T, DateTime> get, Function<DateTime, String> format) {
		columns.add(new TableColumn<>(TableColumnType.DATETIME, label, get.andThen(format)));
		return this;
	}

	public TableDraw<T> addDateTimeColumn(String label, Function<T, DateTime> get, String format) {
		columns.add(
				new TableColumn<>(TableColumnType.DATETIME, label, get.andThen(x -> new SimpleDateFormat(format).format(x.getDate()))));
		return this;
	}

	/**
	 * Add a column to the table whose values are dates and times presented in the standard form dd/MM/yyyy HH:mm.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @return
	 */
	public TableDraw<T> addDateTimeColumn(String label, Function<T, DateTime> get) {
		columns.add(new TableColumn<>(TableColumnType.DATETIME, label,
				get.andThen(x -> new SimpleDateFormat("dd/MM/yyyy HH:mm").format(x.getDate()))));
		return this;
	}

	/**
	 * Add a column to the table whose values are dates and times presented in the standard form dd/MM/yyyy HH:mm.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @return
	 */
	public TableDraw<T> addDateTimeColumn(String label, Function<T, DateTime> get, CellPainter<T> painter) {
		columns.add(new TableColumn<>(TableColumnType.DATETIME, label,
				get.andThen(x -> new SimpleDateFormat("dd/MM/yyyy HH:mm").format(x.getDate())), painter));
		return this;
	}

	/**
	 * Add a column to the table whose values are times.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @param format
	 *            is a function furnishing how the value has to be converted in a String to be put in the column
	 * @return
	 */
	public TableDraw<T> addTimeOnlyColumn(String label, Function<T, TimeOnly> get, Function<TimeOnly, String> format) {
		columns.add(new TableColumn<>(TableColumnType.TIMEONLY, label, get.andThen(format)));
		return this;
	}

	public TableDraw<T> addTimeOnlyColumn(String label, Function<T, TimeOnly> get, String format) {
		columns.add(
				new TableColumn<T>(TableColumnType.TIMEONLY, label, get.andThen(x -> new SimpleDateFormat(format).format(x.getDate()))));
		return this;
	}

	/**
	 * Add a column to the table whose values are times presented in the standard form HH:mm.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @return
	 */
	public TableDraw<T> addTimeOnlyColumn(String label, Function<T, TimeOnly> get) {
		columns.add(new TableColumn<>(TableColumnType.TIMEONLY, label,
				get.andThen(x -> new SimpleDateFormat("HH:mm").format(x.getDate()))));
		return this;
	}

	/**
	 * Add a column to the table whose values are times presented in the standard form HH:mm.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @return
	 */
	public TableDraw<T> addTimeOnlyColumn(String label, Function<T, TimeOnly> get, CellPainter<T> painter) {
		columns.add(new TableColumn<>(TableColumnType.TIMEONLY, label,
				get.andThen(x -> new SimpleDateFormat("HH:mm").format(x.getDate())), painter));
		return this;
	}

	/**
	 * Add a column to the table whose values are dates and times.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @param format
	 *            is a function furnishing how the value has to be converted in a String to be put in the column
	 * @return
	 */
	public TableDraw<T> addFullDateTimeColumn(String label, Function<T, FullDateTime> get,
			Function<FullDateTime, String> format) {
		columns.add(new TableColumn<T>(TableColumnType.FULLDATETIME, label, get.andThen(format)));
		return this;
	}

	public TableDraw<T> addFullDateTimeColumn(String label, Function<T, FullDateTime> get, String format) {
		columns.add(new TableColumn<T>(TableColumnType.FULLDATETIME, label,
				get.andThen(x -> new SimpleDateFormat(format).format(x.getDate()))));
		return this;
	}

	/**
	 * Add a column to the table whose values are dates and times presented in the standard form
	 * dd/MM/yyyy HH:mm:ss.SSS.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @return
	 */
	public TableDraw<T> addFullDateTimeColumn(String label, Function<T, FullDateTime> get) {
		columns.add(new TableColumn<T>(TableColumnType.FULLDATETIME, label,
				get.andThen(x -> new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS").format(x.getDate()))));
		return this;
	}

	/**
	 * Add a column to the table whose values are dates and times presented in the standard form
	 * dd/MM/yyyy HH:mm:ss.SSS.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @return
	 */
	public TableDraw<T> addFullDateTimeColumn(String label, Function<T, FullDateTime> get, CellPainter<T> painter) {
		columns.add(new TableColumn<T>(TableColumnType.FULLDATETIME, label,
				get.andThen(x -> new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS").format(x.getDate())), painter));
		return this;
	}

	/**
	 * Add a column to the table whose values are Strings.
	 * 
	 * @param label
	 *            is the name of the column
	 * @param get
	 *            is a function capable of computing the value of the column for each element of the considered list of
	 *            objects
	 * @return
	 */
	public TableDraw<T> addStringColumn(String label, Function<T, String> get) {
		// Values are printed exactly as returned by get.
		columns.add(new TableColumn<>(TableColumnType.STRING, label, get));
		return this;
	}

	public TableDraw<T> addStringColumn(String label, Function<T, String> get, CellPainter<T> painter) {
		columns.add(new TableColumn<T>(TableColumnType.STRING, label, get, painter));
		return this;
	}

	/**
	 * Mark the table as generated.
	 */
	@Override
	public TableDraw<T> generate() {
		// svg() asserts this flag.
		setGenerated(true);
		return this;
	}

	/**
	 * Producing the latex for generating the Table.
	 */
	@Override
	public TableDraw<T> latex(PrintWriter tex) {
		if (byRow) {
			// For LONGTABLE the size group has to be opened here, outside the environment, because
			// the LONGTABLE branches of the header never open a brace and footer() never closes
			// one. For TABLE and TABULAR the header opens the group and footer() closes it, so
			// wrapping here as well would nest it twice.
			if (getTextSize() != null && getStyle() == TableStyle.LONGTABLE) {
				tex.printf("{%s\n", getTextSize());
			}
			header(tex);
			content(tex);
			footer(tex);
			// Closes the group opened above, after footer() has ended the longtable; both checks
			// must stay identical or the braces will not balance.
			if (getTextSize() != null && getStyle() == TableStyle.LONGTABLE) {
				tex.printf("}\n");
			}
		} else {
			if (getTextSize() != null && getStyle() == TableStyle.LONGTABLE) {
				tex.printf("{%s\n", getTextSize());
			}
			headerByColumn(tex);
			contentByColumn(tex);
			footer(tex);
			if (getTextSize() != null && getStyle() == TableStyle.LONGTABLE) {
				tex.printf("}\n");
			}
		}
		return this;
	}

	/**
	 * No SVG is produced; only checks that the table has been generated.
	 */
	@Override
	public TableDraw<T> svg(String fileName) {
		// The assert only runs when assertions are enabled; otherwise this method has no effect.
		// generate() must be called first for it to pass.
		assert getGenerated();
		return this;
	}

	/**
	 * Write the header of the table when each object defines a row.
	 * 
	 * @param tex
	 *            is the where the latex has to be added
	 */
	private void header(PrintWriter tex) {
		switch (getStyle()) {
		case TABLE:
			tex.printf("\\begin{table}[htbp]\n");
			caption(tex);
			tex.printf("\\centering\n");
			// falls through to open the tabular environment
		case TABULAR:
			// Opened after \centering when TABLE falls through. footer() closes it after
			// \end{tabular} but before \end{table}, so the two groups nest correctly.
			if (getTextSize() != null) {
				tex.printf("{%s\n", getTextSize());
			}
			tex.printf("\\begin{tabular}%s \\toprule\n", columnTypes(columns));
			labels(tex);
			break;
		case LONGTABLE:
			// Labels are written twice: once before \endfirsthead for the first page and once
			// before \endhead for every continuation page. The \bottomrule before \endfoot closes
			// each page, which is why footer() writes no rule for LONGTABLE.
			tex.printf("\\begin{longtable}%s\n", columnTypes(columns));
			caption(tex);
			tex.printf("\\\\ \\toprule\n");
			labels(tex);
			tex.printf("\\endfirsthead\n");
			tex.printf("\\toprule\n");
			labels(tex);
			tex.printf("\\endhead\n");
			tex.printf("\\bottomrule\n");
			tex.printf("\\endfoot\n");
			break;
		default:
		}
	}

	private void headerByColumn(PrintWriter tex) {
		switch (getStyle()) {
		case TABLE:
			tex.printf("\\begin{table}[htbp]\n");
			caption(tex);
			tex.printf("\\centering\n");
			// falls through to open the tabular environment
		case TABULAR:
			if (getTextSize() != null) {
				tex.printf("{%s\n", getTextSize());
			}
			// The by-column layout declares a label column, headed Item, and one column per object,
			// at least one, since the header always has a Value cell; only the first is headed Value.
			tex.printf("\\begin{tabular}%s \\toprule\n", "{l" + "r".repeat(Math.max(1, content.size())) + "}");
			labelsByColumn(tex);
			break;
		case LONGTABLE:
			tex.printf("\\begin{longtable}%s\n", "{l" + "r".repeat(Math.max(1, content.size())) + "}");
			caption(tex);
			tex.printf("\\\\ \\toprule\n");
			labelsByColumn(tex);
			tex.printf("\\endfirsthead\n");
			tex.printf("\\toprule\n");
			labelsByColumn(tex);
			tex.printf("\\endhead\n");
			tex.printf("\\bottomrule\n");
			tex.printf("\\endfoot\n");
			break;
		default:
		}
	}

	private void footer(PrintWriter tex) {
		switch (getStyle()) {
		case TABLE:
			// The closing rule comes before \end{tabular}, and the size brace is closed before
			// \end{table}, matching the order in which the header opened them.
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
			// The longtable's closing rule was already defined as its foot in the header.
			tex.printf("\\end{longtable}\n\n");
			break;
		// Any other style writes nothing, as in the header methods.
		default:
		}
	}

	/**
	 * Write the labels in the header, one per column.
	 * 
	 * @param tex
	 *            is the where the latex has to be added
	 */
	private void labels(PrintWriter tex) {
		int i = 0;
		for (TableColumn<T> col : columns) {
			// The separator goes before every cell except the first. Labels A, B and C give "A &B
			// &C ".
			if (i++ > 0) {
				tex.printf("&");
			}
			tex.printf("%s ", col.getLabel());
		}
		tex.printf("\\\\ \\midrule\n");
	}

	private void labelsByColumn(PrintWriter tex) {
		// Fixed labels for the two declared columns, with no dependence on the added columns.
		tex.printf("Item & Value \\\\ \\midrule\n");
	}

	/**
	 * Write the contents in the body, one row per object.
	 * 
	 * @param tex
	 *            is the where the latex has to be added
	 */
	private void content(PrintWriter tex) {
		for (T obj : content) {
			contentLine(tex, obj);
		}
	}

	private void contentLine(PrintWriter tex, T obj) {
		int i = 0;
		// The optional \rowcolor prefix is emitted before the first cell. A null or empty colour
		// leaves the row uncoloured.
		if (rowColor != null) {
			String color = rowColor.apply(obj);
			if (color != null && !color.equals("")) {
				tex.printf("\\rowcolor{%s}", color);
			}
		}
		for (TableColumn<T> col : columns) {
			// The same separator rule as labels(), so each row has as many cells as the header.
			if (i++ > 0) {
				tex.printf("&");
			}
			// Whatever the painter returns is printed verbatim in front of the cell value, inside
			// the same cell. Null or empty adds nothing.
			if (col.painter != null) {
				String cellcolor = col.painter.cellColor(obj, col, this);
				if (cellcolor != null && !cellcolor.equals("")) {
					tex.printf("%s", cellcolor);
				}
			}
			tex.printf("%s", col.get.apply(obj));
		}
		// A row always ends with \\; \midrule is added only when a rule after each row is
		// requested.
		tex.printf("\\\\ %s\n", getRuleAfterEachRow() ? "\\midrule" : "");
	}

	// Each column becomes a row: its label followed by the value for every object.
	private void contentByColumn(PrintWriter tex) {
		// Each column becomes a row: its label followed by one cell per object. An empty content
		// list yields rows holding only the label. Neither rowColor nor cell painters are applied
		// in this layout.
		for (TableColumn<T> col : columns) {
			tex.printf("%s", col.getLabel());
			for (T obj : content) {
				tex.printf("& %s", col.get.apply(obj));
			}
			tex.printf("\\\\ \n");
		}
	}

	/**
	 * Concatenates the type spec of every column in order inside braces. For example, specs l, r
	 * and r give "{lrr}".
	 */
	private String columnTypes(List<TableColumn<T>> list) {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		for (TableColumn<T> col : list) {
			sb.append(col.getColumnType());
		}
		sb.append("}");
		return sb.toString();
	}

}
