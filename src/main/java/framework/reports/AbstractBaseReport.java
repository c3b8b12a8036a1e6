/*
 * Writes the LaTeX preamble for a report whose paper size, margin and orientation come from three
 * fields changed by the fluent setters. The setters must run before prefix, because prefix reads
 * the fields while writing the documentclass and geometry lines. The produce method in
 * AbstractCommon calls prefix, then content and postfix on the writer it returns.
 */
package framework.reports;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public abstract class AbstractBaseReport extends AbstractCommon {
	String paper="a4paper";		// possible values 'letterpaper', 'legalpaper', 'a4paper'
	String orientation="landscape";	// possible values 'landscape', 'portrait'
	String margin="1in";
	
	public AbstractBaseReport(String root) {
		super(root);
	}
	

	public AbstractBaseReport setPaper(String paper) {
		this.paper=paper;
		return this;
	}
	
	
	public AbstractBaseReport setOrientation(String orientation) {
		this.orientation=orientation;
		return this;
	}
	
	public AbstractBaseReport setMargin(String margin) {
		this.margin =margin;
		return this;
	}
	

	/**
	 * Overwrites fileName and writes the report preamble up to \maketitle. If opening fails, null
	 * is returned.
	 */
	public PrintWriter prefix(String fileName, String title, String author) {
		try {
			tex= new PrintWriter(new File(fileName));
			tex.printf("\\documentclass[%s]{article}\n",paper);
			tex.printf("\\usepackage[%s,margin=%s,%s]{geometry}\n",paper,margin,orientation);
			packages(tex);
			tex.printf("\\usepackage{fancyhdr}\n");
			tex.printf("\\pagestyle{fancy}\n");
			// \leftmark holds the current section mark, so the left footer names the section each
			// page belongs to.
			tex.printf("\\lfoot{Section \\leftmark}\n");
			tex.printf("\\cfoot{}\n");
			tex.printf("\\rfoot{\\thepage}\n");
			tex.printf("\\rhead{Generated: \\today}\n");
			tex.printf("\\chead{}\n");
			tex.printf("\\lhead{%s}\n",safe(title));
			tex.printf("\\usepackage{hyperref}\n");
			tex.printf("\\title{%s}\n",safe(title));
			tex.printf("\\author{%s}\n",safe(author));
			tex.printf("\\date{Report Generated on \\today}\n");
			tex.printf("\n");
			tex.printf("\\begin{document}\n");
			tex.printf("\\maketitle\n");

		} catch (IOException e) {
			System.out.println("Cannot write file: " +fileName + " exception "+e.getMessage());
			tex = null;
		}

		return tex;
	}



}
