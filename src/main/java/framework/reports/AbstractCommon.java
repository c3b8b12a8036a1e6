package framework.reports;

import framework.ApplicationObjectInterface;

import java.io.PrintWriter;
import java.util.Locale;

/**
 * A simple LaTeX file writer class
 *
 * Do not call {@link AbstractCommon} directly, instead one of its sub-classes ({@link AbstractBaseReport}) or ({@link AbstractBaseArticle}) should be used.
 *
 * Usage:
 *
 * First a LaTeX report generator is created, e.g.,  {@link AbstractBaseReport} passing the root folder.
 * Than the {@link #produce(String, String, String)} method is then used to generate the report to create the LaTeX report.
 * The method calls {@link #content()} to write the contents of the report.
 *
 * Here is an example file:
 *
 * <pre>
 * {@literal @}Override
 * public void content() {
 *		tableofcontents();
 *
 *		section("Section 1");
 *
 *		subsection("Subsection 1.1");
 *
 *		subsubsection("Subsubsection 1.1.1");
 *
 *		paragraph("Paragraph 1.1.1.a");
 *
 *		subsubsection("Subsubsection 1.1.2");
 *
 *		appendix();
 *
 *		section("Appendix 1");
 *		subsection("Subsection 1.a");
 * }
 * </pre>
 *
 */

public abstract class AbstractCommon {
	String root;
	/**
	 * Opened by produce and closed after postfix. The writing methods below are only valid while
	 * content() runs.
	 */
	public PrintWriter tex;
	/**
	 * Read by packages() during prefix, so setDefaultWidth must be called before produce.
	 */
	String defaultWidth="10cm";	// used in 'plots'
	
	/**
	 * Creates an object to write a LaTeX document.
	 *
	 * @param root the root folder for the output
	 */
	public AbstractCommon(String root) {
		this.root=root;
	}


	/**
	 * @return the root folder for the output
	 */
	public String getRoot() {
		return this.root;
	}
	
	
	public AbstractCommon setDefaultWidth(String width) {
		defaultWidth=width;
		return this;
	}
	
	
	/**
	 * Produces the full LaTeX document
	 * 0) prefix(fileName)		(overridden)
	 * 1) content()				(overridden)
	 * 2) postfix()				(fixed)
	 * 3) close
	 *
	 * @param fileName the name of the generated .tex file
	 * @param title the title of the generated .tex file
	 * @param author the author of the generated .tex file
	 */
	public void produce(String fileName, String title, String author) {
		// fileName is appended to root with no separator, so root needs a trailing one. For
		// example, root "out/" and "report" give "out/report.tex".
		tex = prefix(root+fileName+".tex", title, author);
		// Null when prefix could not open the file; in that case nothing else is written.
		if ( tex != null ) {
			content();
			postfix();
			tex.close();
		}
	}

	/**
	 * Abstract method for adding the content of our file once the prefix is generated.
	 */
	public abstract void content();
	
	/**
	 * @param fileName the filename of the LaTeX file to create
	 * @param title the document title of the LaTeX file to create
	 * @param author the document author of the LaTeX file to create
	 * @return a print writer to the file created
	 */
	public abstract PrintWriter prefix(String fileName, String title, String author);


	/**
	 * Writes the postfix of a LaTeX Report
	 */
	protected void postfix() {
		tex.printf("\\end{document}\n");
	}

	
	
	// Create the header needed by multiple reports
	protected void packages(PrintWriter tex) {
		tex.printf("\\usepackage[utf8]{inputenc}\n");
		tex.printf("\\usepackage[T1]{fontenc}\n");
		tex.printf("\\usepackage{longtable}\n");
		tex.printf("\\usepackage[table,svgnames]{xcolor}\n");
		tex.printf("\\usepackage{colortbl}\n");
		tex.printf("\\usepackage{pgfplots}\n");
		// Sets the default width of every pgfplots axis in the document.
		tex.printf("\\pgfplotsset{width=%s,compat=1.14}\n", defaultWidth);
		tex.printf("\\usepgfplotslibrary{dateplot}\n");
		tex.printf("\\usetikzlibrary{plotmarks}\n");
		tex.printf("\\usepackage{booktabs}\n");
		tex.printf("\\usepackage{array}\n");
		tex.printf("\\usepackage{eurosym}\n");
		tex.printf("\\usepackage{forest}\n");			// for printing trees
		tex.printf("\\usepackage{listings}\n");			// for printing code
		tex.printf("\\usepackage{multicol}\n");			
		
	}


	// LaTex sanitizing routines
	// mandatory for all sentences not only for general text
	static public String safe(String in) {
		// Only these four characters change; others pass through unchanged. For example, "a_b&c#1"
		// becomes "a b c 1". A null input throws.
		return in.replaceAll("_", " ").replace('&', ' ').replace('#', ' ').replace('\u2019', '\'');
	}

	
	/**
	 * Label keys get the safe() replacements plus ASCII folding of the listed letters, en dash to
	 * '-', and '/' to a space. label and hyperref both use this, so their keys match.
	 */
	static public String labelsafe(String in) {
		return in
			.replaceAll("_", " ")
			.replace('&', ' ')
			.replace('#', ' ')
			.replace('\u2019', '\'')
			.replace('é', 'e')
			.replace('É', 'E')
			.replace('Ċ', 'C')
			.replace('ċ', 'c')
			.replace('ĝ', 'g')
			.replace('Ĝ', 'G')
			.replace('å', 'a')
			.replace('Å', 'A')
			.replace('–', '-')
			.replace('Ä', 'A')
			.replace('Ö', 'O')
			.replace('ö', 'o')
			.replace('ä', 'a')
			.replace('/', ' ');
	}

	/**
	 * Generates the table of contents (TOC) for the document.
	 */
	public void tableofcontents() {
		tex.printf("\\tableofcontents\n");
	}


	/**
	 * Generates a 'clear-page' command for the document
	 */
	public void clearpage() {
		tex.printf("\\clearpage\n");
	}
	
	/**
	 * Generates a 'appendix' command for the document
	 */
	public void appendix() {
		tex.printf("\\appendix\n");
	}
	
	
	/**
	 * Writes a section in the document
	 *
	 * @param text title of the header
	 */
	public void section(String text) {
		tex.printf("\\section{%s}\n\n",safe(text));
	}

	/**
	 * Writes a sub-section in the document
	 *
	 * @param text title of the header
	 */
	public void subsection(String text) {
		tex.printf("\\subsection{%s}\n\n",safe(text));
	}

	/**
	 * Writes a sub-sub-section in the document
	 *
	 * @param text title of the header
	 */
	public void subsubsection(String text) {
		tex.printf("\\subsubsection{%s}\n\n",safe(text));
	}


	/**
	 * Writes a paragraph in the document
	 *
	 * @param text text of the paragraph
	 */
	public void paragraph(String text) {
		tex.printf("%s\n\n",safe(text));
	}

	/**
	 * Inputs the given file into the document
	 * 
	 * @param text the file to input
	 */
	public void input(String text) {
		// The path is written unsanitised. The quotes allow a path containing spaces.
		tex.printf("\\input{\"%s\"}\n\n",text);
	}

	
	
	/**
	 * Draws a reference to an image 
	 *
	 * @param prefix the prefix of the label
	 * @param label the label
	 * @param caption the caption of the image
	 * @param width the width of the image
	 * @param filename the name of the actual file containing the image
	 */
	public void includegraphics(String prefix, String label, String caption, double width, String filename) {
		// None of the arguments is sanitised, and label does not go through labelsafe. A hyperref
		// matches it only if the key has none of the characters labelsafe replaces. The width
		// prints with %f, so 7.5 becomes 7.500000cm.
		tex.printf(Locale.ROOT, "\\begin{figure}[htbp]\n\\caption{\\label{%s:%s}%s}\n\\centering\n\\includegraphics[width=%fcm]{%s}\n\\end{figure}\n\n",
				prefix,label,caption,width, filename);
	}

	/**
	 * Writes a listing of a piece of code
	 *
	 * @param text the code to list
	 */
	public void listing(String text) {
		tex.printf("\\begin{lstlisting}[language=java,basicstyle=\\scriptsize]\n");
		// The text is written verbatim. It should end with a newline so that \end{lstlisting}
		// starts its own line.
		tex.printf("%s",text);
		tex.printf("\\end{lstlisting}\n");
	}
		
	
	/**
	 * Writes a label in the document
	 *
	 * @param prefix prefix of the label
	 * @param text text of the label
	 */
	public void label(String prefix, String text) {
		tex.printf("\\label{%s:%s}\n\n",labelsafe(prefix),labelsafe(text));
	}

	/**
	 * Generates a reference to the text provided
	 *
	 * @param prefix prefix of the label to refer to
	 * @param label label to refer to
	 * @param text text of the reference
	 *
	 * @return a string with the LaTeX hyperref command
	 */
	public String hyperref(String prefix, String label, String text) {
		// Only the keys are made label-safe; text is used as given. The string is returned, not
		// written.
		return "\\hyperref["+labelsafe(prefix)+":"+labelsafe(label)+"]{"+text+"}";
	}

	
	/**
	 * Generates a label for a number of minutes to a label
	 *
	 * @param time amount of time in minutes
	 *
	 * @return a string with hours minutes
	 */
	public String hourMin(int time) {
		// Zero gives an empty cell. Examples: 45 gives "45m", 60 gives "1h00", 125 gives "2h05".
		// Negative values take the minutes branch, so -5 gives "-5m".
		if ( time == 0 ) {
			return "";
		} else if ( time < 60 ) {
			return time+"m";
		} else {
			return time/60+"h"+String.format("%02d",time%60);
		}
	}

	/**
	 * Gets the 'safe' name of the object in a LaTeX file.
	 *
	 * @param  obj any object - can be 'null'
	 * @return a 'safe' name of a object
	 */
	public String nameOf(ApplicationObjectInterface obj) {
		// A null object shows as "-".
		if ( obj == null ) return "-";
		return safe(obj.getName());
	}

}
