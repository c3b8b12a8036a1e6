package framework.gui.tabviews.tables.editors;

import framework.AppearInCollection;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** A list of check boxes, one per element of a collection. Clicking a box ticks or unticks it. The
 * press and release of the click that opens a table cell editor are passed on to the list, but no
 * click is, so that click ticks nothing. */
public class CheckBoxList extends JList<ObjectJCheckBox> {

	/** Model holding the check boxes */
	protected DefaultListModel<ObjectJCheckBox> boxes = new DefaultListModel<>();

	/** Constructor */
	public CheckBoxList() {
		setModel(boxes);
		setCellRenderer(new ListCellRenderer<ObjectJCheckBox>() {
			public Component getListCellRendererComponent(JList<? extends ObjectJCheckBox> list, ObjectJCheckBox box, int index, boolean isSelected, boolean cellHasFocus) {
				return box;
			}
		});
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int index = locationToIndex(e.getPoint());
				if (index >= 0) {
					ObjectJCheckBox box = boxes.get(index);
					box.setSelected(!box.isSelected());
					repaint();
				}
			}
		});
	}

	/** Fills the list with one ticked box per element */
	public void setCheckBox(Collection elements) {
		boxes.clear();
		for (Object o : elements) boxes.addElement(new ObjectJCheckBox((AppearInCollection) o, true));
	}

	/** Returns the elements whose box is ticked */
	public List<AppearInCollection> getContent() {
		List<AppearInCollection> res = new ArrayList<>();
		for (int i = 0; i < boxes.size(); i++)
			if (boxes.get(i).isSelected()) res.add(boxes.get(i).checkobj);
		return res;
	}
}
