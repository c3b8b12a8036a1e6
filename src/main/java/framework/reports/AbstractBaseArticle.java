package framework.reports;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public abstract class AbstractBaseArticle extends AbstractCommon {

	public AbstractBaseArticle(String root) {
		super(root);
	}

	/**
	 * Overwrites fileName and writes the article preamble up to \maketitle. If the file cannot be
	 * opened, null is returned.
	 */
	public PrintWriter prefix(String fileName, String title, String author) {
		try {
			tex= new PrintWriter(new File(fileName));
			tex.printf("\\documentclass{article}\n");
			packages(tex);
			tex.printf("\\usepackage{hyperref}\n");
			tex.printf("\\title{%s}\n",safe(title));
			tex.printf("\\author{%s}\n",safe(author));
			tex.printf("\\date{\\today}\n");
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
