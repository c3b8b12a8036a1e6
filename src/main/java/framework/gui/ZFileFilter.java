package framework.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter showing folders and the files whose name ends with a suffix.
 */
public class ZFileFilter extends FileFilter {

    protected String suffix;

    protected String description;

    public ZFileFilter(String suffix, String description) {
	this.suffix = suffix;
	this.description = description;
    }

    @Override
    public boolean accept(File f) {
	return f.isDirectory() || f.getName().endsWith(suffix);
    }

    @Override
    public String getDescription() {
	return description + " (*" + suffix + ")";
    }
}
