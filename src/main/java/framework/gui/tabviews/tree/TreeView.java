package framework.gui.tabviews.tree;

import framework.ApplicationObjectComparator;
import framework.ApplicationObjectInterface;
import framework.gui.AbstractMainWindow;
import framework.gui.StatusException;
import framework.gui.tabviews.AbstractTableView;
import framework.gui.tabviews.tables.MultiComponentJTable;
import framework.gui.views.TViewableObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * 
 * This class describes a general tree structure where nodes are application objects.
 * 
 */
public class TreeView extends AbstractTableView
    implements PropertyChangeListener, KeyListener, ActionListener, TreeSelectionListener {

  /**
   * The name of this tree view.
   */
  protected String name;
  /**
   * The tree panel viewed
   */
  protected JTree tree;
  /**
   * The root of the tree
   */
  protected DefaultMutableTreeNode top;
  /**
   * The scroll pane for the tree.
   */
  protected JScrollPane scrollt1;
  /**
   * The scroll pane for the information seen on the lower part.
   */
  protected JScrollPane scrollt2;
  /**
   * The split pane separating the tree and the table (unique object viewed).
   */
  protected JSplitPane splitpane;
  /**
   * The panel containing the different object of which the tree is made.
   */
  protected JPanel classChooser;
  /**
   * The combo box in the combobox panel.
   */
  protected JComboBox classBox;
  /**
   * The field containing the rank.
   */
  protected JFormattedTextField rank;
  /**
   * The information on how nodes are added, etc...
   */
  protected TreeInfo tstructure;
  /**
   * Maps each application object to its node in the tree.
   */
  protected HashMap<ApplicationObjectInterface, DefaultMutableTreeNode> mapObjectsToNode;
  
  /**
   * The object held by the top node; objects whose parent is null are placed directly under it.
   */
  protected ApplicationObjectInterface root;

  /**
   * The class of the objects to be added.
   */
  protected Class currentClassSelected;

  /**
   * Constructor
   * 
   * @param parent The main window
   * @param structure The information on how to structure the tree
   * @param root The object at the root of the tree
   * @param name The name of this tree view
   */
  public TreeView(AbstractMainWindow parent,TreeInfo structure,ApplicationObjectInterface root, String name) {
    super(parent,new BorderLayout());
    this.name = name;
    this.dset = parent.getFs();
    tstructure = structure;
    this.root = root;
    mapObjectsToNode = new HashMap<ApplicationObjectInterface, DefaultMutableTreeNode>();
    // The tree must exist before init wraps it in the upper scroll pane.
    createTree();
    init();
  }

  /**
   * 
   * getTop Returns the root of the tree
   */
  public DefaultMutableTreeNode getTop() {
    return top;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
   */
  public void keyTyped(KeyEvent e) {
    // Dispatch it to the parent component that will be able to see it
    getParentWindow().dispatchEvent(e);
    // Since the menu is not recursively under the main window in the component hierarchy we have to
    // do this
    getParentWindow().getMenu().dispatchEvent(e);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
   */
  public void keyReleased(KeyEvent e) {
    // Dispatch it to the parent component that will be able to see it
    getParentWindow().dispatchEvent(e);
    // Since the menu is not recursively under the main window in the component hierarchy we have to
    // do this
    getParentWindow().getMenu().dispatchEvent(e);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
   */
  public void keyPressed(KeyEvent e) {
    // Dispatch it to the parent component that will be able to see it
    getParentWindow().dispatchEvent(e);
    // Since the menu is not recursively under the main window in the component hierarchy we have to
    // do this
    getParentWindow().getMenu().dispatchEvent(e);
  }

  /*
   * (non-Javadoc)
   * 
   * @see
   * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e) {
    String action = e.getActionCommand();
    // Only the class combo box uses this command; other actions are ignored.
    if (action.equals("combo1")) {
      currentClassSelected = (Class) classBox.getSelectedItem();
    }
  }

  /**
   * valueChanged Called when the user clicks on a node in the tree. It should describe the object
   * in the lower part of the split pane.
   * 
   * @param e
   */
  public void valueChanged(TreeSelectionEvent e) {
    try {
      TViewableObject tvo = getSelectedObject();
      // Null when nothing is selected or the node does not hold an application object.
      if (tvo == null) {
        return;
      }
      rebuildOneLineTableView(tvo);
      // Exceptions here are only printed, so a failing view leaves the lower panel as it was.
      rank.setValue(tstructure.getRank(tvo.getObjectTracked()));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void propertyChange(PropertyChangeEvent e) {
    try {
      Object source = e.getSource();
      // Only the rank field is registered, and only for its "value" property.
      if (source != rank){
        return;
      }
      // The value is an Integer from its initial setting, so the Number cast holds.
      int r = ((Number) rank.getValue()).intValue();
      TViewableObject tvo = getSelectedObject();
      if (tvo != null) {
        tstructure.setRank(tvo.getObjectTracked(), r);
        // A full rebuild re-sorts the siblings by the new rank and reselects the edited object.
        rebuildTreeFromScratch(tvo);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void createTree() {
    top = new DefaultMutableTreeNode(root);
    tree = new JTree(top);
    // Single selection makes the last selected path component identify exactly one object.
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    // Listen for when the selection changes.
    tree.addTreeSelectionListener(this);
  }

  /**
   * 
   * init Initialize
   */
  public void init() {
    scrollt1 = new JScrollPane(tree);
    scrollt2 = new JScrollPane();

    // Add the tree shown at the upper panel in the split pane and the table at the lower
    // one
    splitpane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, scrollt1, scrollt2);

    // Give minimum size to the two components
    Dimension minimumSize = new Dimension(200, 50);
    scrollt1.setMinimumSize(minimumSize);
    scrollt2.setMinimumSize(minimumSize);
    // Give a larger piece of the available space to the upper panel
    splitpane.setDividerLocation(
        5 * (parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC) / 6);

    // Filters
    createFilterLabels();

    // Add the panel containing the split pane and the panel containing the filters
    add(splitpane, BorderLayout.CENTER);
    // classChooser is created by createFilterLabels, which must run first.
    add(classChooser, BorderLayout.SOUTH);

    // Size of the window
    resize();
  }

  /**
   * 
   * createFilterLabels Create the filter label at the bottom of the screen
   */
  public void createFilterLabels() {

    // Layout
    FlowLayout fl = new FlowLayout(FlowLayout.LEFT);

    // Create the panel organized in FlowLayout
    classChooser = new JPanel(fl);

    // Label for the class chooser
    JLabel filterLabel = new JLabel("Class to add:", SwingConstants.TRAILING);
    classBox = new JComboBox(tstructure.getClassesRepresented());
    classBox.setActionCommand("combo1");
    classBox.addActionListener(this);
    classBox.setEditable(false);
    // getClassesRepresented must return at least one class, since selecting index 0 of an empty
    // combo box throws.
    classBox.setSelectedIndex(0);
    // We use a renderer not to display the full name of the class
    classBox.setRenderer(new ClassComboBoxRenderer());
    // Set directly so the first class is current even if selecting it fired no action.
    currentClassSelected = (Class) classBox.getSelectedItem();

    JLabel rankeditor = new JLabel("Rank: ");
    rank = new JFormattedTextField();
    // The initial value is set before the listener is attached, so it triggers no rank update.
    rank.setValue(0);
    rank.setColumns(5);
    rank.addPropertyChangeListener("value", this);

    // Add them on the panel
    classChooser.add(filterLabel);
    classChooser.add(classBox);
    classChooser.add(rankeditor);
    classChooser.add(rank);
  }

  /**
   * A null parent, or the top node's object, means the object hangs under the top node; a parent
   * not yet in the map gives null, meaning it cannot be placed yet.
   */
  public DefaultMutableTreeNode getParent(ApplicationObjectInterface nview) {
    ApplicationObjectInterface parentItem = tstructure.getParent(nview);
    DefaultMutableTreeNode node = null;
    if (parentItem == null || parentItem == root) {
      node = getTop();
    }
    else {
        node = mapObjectsToNode.get(parentItem);
    }
    return node;
}

/**
 * Inserts before the first sibling with a strictly greater rank, so equal ranks keep arrival
 * order; siblings ranked 1, 3, 3 get a new 3 appended at the end and a new 2 at index 1.
 */
public DefaultMutableTreeNode addNode(DefaultMutableTreeNode parent, ApplicationObjectInterface object) {
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(object);
    int rToInsert = tstructure.getRank(object);
    boolean isIn = false;
    for (int i = 0; i < parent.getChildCount() && !isIn; i++) {
        DefaultMutableTreeNode ch = (DefaultMutableTreeNode) parent.getChildAt(i);
        ApplicationObjectInterface o = (ApplicationObjectInterface) ch.getUserObject();
        int r = tstructure.getRank(o);
        if (r > rToInsert) {
            parent.insert(node, i);
            isIn = true;
        }
    }
    if (!isIn)
        parent.add(node);
    return node;
}

/**
 * Repeated passes place each item once its parent is placed; every parent must be null or in the
 * list, or the outer loop never ends.
 */
public void initTreeView(List<ApplicationObjectInterface> allitems) {
    List<ApplicationObjectInterface> allitems2 = new LinkedList<ApplicationObjectInterface>();
    // Works on a copy because items are removed as they are placed.
    allitems2.addAll(allitems);
    // The sort decides the order in which equal-rank siblings are added.
    Collections.sort(allitems2, new ApplicationObjectComparator());
    while (!allitems2.isEmpty()) {
        Iterator<ApplicationObjectInterface> it = allitems2.iterator();
        while (it.hasNext()) {
            ApplicationObjectInterface item = it.next();
            DefaultMutableTreeNode node = getParent(item);
            if (node != null) {
                DefaultMutableTreeNode newnode = addNode(node, item);
                mapObjectsToNode.put(item, newnode);
                it.remove();
            }
        }
    }
}


  /**
   * 
   * rebuildOneLineTableView Rebuild the lower part which is a table with one line (that is the information on the object
   * described in the upper part).
   */
  public void rebuildOneLineTableView(TViewableObject tvo) {
    // The lower table is rebuilt with a single row for the selected object and replaces the
    // previous table.
    table = new MultiComponentJTable(this, new TViewableObject[] { tvo });
    JScrollPane scrollPane = new JScrollPane(table);
    splitpane.setRightComponent(scrollPane);
    // The tree gets five sixths of the usable height; if window height minus the gap is 600, the
    // divider sits at 5 * 600 / 6 = 500.
    splitpane.setDividerLocation(
        5 * (parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC) / 6);
  }

  /**
   * 
   * getViewableObjectFromNode Returns the ViewableObject viewing the tree node node
   * 
   * @param node
   * @throws StatusException
   */
  public TViewableObject getViewableObjectFromNode(DefaultMutableTreeNode node)
      throws StatusException {
    try {
      if (node == null)
        return null;
      Object o = node.getUserObject();
      // Nodes not holding an application object have no view and give null.
      if (!TViewableObject.doesClassInheritsFrom(o.getClass(), ApplicationObjectInterface.class))
        return null;
      ApplicationObjectInterface nodeInfo = (ApplicationObjectInterface) o;
      Class className = nodeInfo.getClass();
      // We get the viewClass being associated to the viewable object
      // of the same name
      Class viewobj = Class.forName(parentWindow.getViewClassName(className));
      // Construct a new object of this view class
      Constructor ct = viewobj.getConstructor(className);
      TViewableObject tvo = (TViewableObject) ct.newInstance(nodeInfo);
      tvo.setMainWindow(parentWindow);
      tvo.initAllFields();
      return tvo;
    } catch (Exception e) {
      // Every failure, including reflection errors, is reported as a StatusException carrying only
      // the message.
      throw new StatusException(e.getMessage());
    }
  }

  /**
   * 
   * rebuildTreeFromScratch Rebuilds the whole tree from the objects it contains and selects the
   * node of nview if it is not null.
   * 
   * @param nview
   */
  public void rebuildTreeFromScratch(TViewableObject nview) {
    List<ApplicationObjectInterface> allitems = new LinkedList<ApplicationObjectInterface>();
    // Fill the allitems set with all the nodes
    allitems.addAll(mapObjectsToNode.keySet());
    // The map is cleared because initTreeView refills it with the new nodes.
    mapObjectsToNode.clear();
    top = new DefaultMutableTreeNode(root);
    // A new JTree replaces the old one, so the selection listener must be added again.
    tree = new JTree(top);
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    // Listen for when the selection changes.
    tree.addTreeSelectionListener(this);
    initTreeView(allitems);
    scrollt1 = new JScrollPane(tree);
    splitpane.setLeftComponent(scrollt1);
    splitpane.setDividerLocation(
        5 * (parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC) / 6);
    tree.requestFocus();
    if (nview != null) {// Realize the object corresponding to the node
                        // that has to be selected
      // The top node's object is not in the map.
      DefaultMutableTreeNode node = nview.getObjectTracked() == root ? top : mapObjectsToNode.get(nview.getObjectTracked());
      TreeNode[] path = node.getPath();
      tree.setSelectionPath(new TreePath(path));

    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see framework.gui.tabviews.AbstractTableView#getIdentifier()
   */
  public String getIdentifier() {
    return "TreeView_" + name;
  }

  /**
   * 
   * getSelectedObject Returns the one line table object representing the object being selected
   * in the tree.
   */
  public TViewableObject getSelectedObject() throws StatusException {
    // Null when nothing is selected.
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
    return getViewableObjectFromNode(node);
  }


  /**
   * 
   * addNew Add a new object as a child of the selected node
   * 
   * @throws StatusException
   */
  public void addNew() throws StatusException {
    try {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
      // Without a selected node nothing is added.
      if (node != null) {
        classViewed = currentClassSelected;
        // Check whether it is possible
        if(!tstructure.canHaveAChildOfType(currentClassSelected, node.getUserObject().getClass()))
            throw new StatusException("Exception : you can not create an object of type "+currentClassSelected.getSimpleName()+" as a child of an object of type "+node.getUserObject().getClass().getSimpleName());
        TViewableObject newview = createNewInstance();
        // The parent is recorded before paste, which finds the parent node through tstructure.
        tstructure.setParent(newview.getObjectTracked(), (ApplicationObjectInterface) node.getUserObject());
        paste(newview);
      }
    } catch (Exception e) {
      // Every failure, including the type check above, is rewrapped with this prefix.
      throw new StatusException("Exception occured when creating a new item in the tree view ("
          + e.getMessage() + ")");
    }
  }

  /**
   * 
   * deleteFromTree Removes the node and its descendants from the tree and removes their objects
   * 
   * @param node
   */
  public void deleteFromTree(DefaultMutableTreeNode node){
      // Children are handled first; tree nodes are not detached, so child indexes stay valid
      // during the loop.
      for(int i=0; i<node.getChildCount(); i++) {
          deleteFromTree((DefaultMutableTreeNode)node.getChildAt(i));
      }
      // The node is deselected before its object is removed.
      tree.removeSelectionPath(new TreePath(node.getPath()));
      mapObjectsToNode.remove(node.getUserObject());
      ((ApplicationObjectInterface)node.getUserObject()).remove();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see framework.gui.tabviews.AbstractTableView#deleteSelection()
   */
  public void deleteSelection() throws StatusException {
    TViewableObject obj = getSelectedObject();
    if (obj == null) {
      throw new StatusException("Exception occured when deleting an object in the tree view (No node selected)");
    }
    DefaultMutableTreeNode node = mapObjectsToNode.get(obj.getObjectTracked());
    if (node != null) {
      deleteFromTree(node);
      // Deleted objects are no longer in the map, so the rebuilt tree leaves them out.
      rebuildTreeFromScratch(null);
      // The parent is looked up in the rebuilt map; its first remaining child is selected, or the
      // parent itself if none remain.
      DefaultMutableTreeNode newnode = getParent((ApplicationObjectInterface) node.getUserObject());
      if(newnode.getChildCount()>0){
        TreeNode[] path = ((DefaultMutableTreeNode)newnode.getChildAt(0)).getPath();
        tree.setSelectionPath(new TreePath(path));  
      } else{
        TreeNode[] path = newnode.getPath();
        tree.setSelectionPath(new TreePath(path));  
      }
      
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see framework.gui.tabviews.AbstractTableView#paste(java.lang.Object)
   */
  public void paste(Object newview) throws StatusException {
    TViewableObject nview = ((TViewableObject) newview);
    // Add it to the tree under its parent node
    DefaultMutableTreeNode parnode = getParent(nview.getObjectTracked());
    // The object is added and mapped before rebuilding, because the rebuild takes its objects from
    // the map keys.
    DefaultMutableTreeNode newnode = addNode(parnode, nview.getObjectTracked());
    mapObjectsToNode.put(nview.getObjectTracked(), newnode);
    // Update the two panels
    rebuildOneLineTableView(nview);
    rebuildTreeFromScratch(nview);
  }

  /**
   * 
   * Resets the cell editors of the table
   */
  public void reset() {
    // table stays null until an object has been selected.
    if (table != null) {
      table.setCellsEditor();
    }
  }

  /**
   * Notifies the tree model that the selected node has changed
   */
  public void refresh(Object source) {
    TreePath nodepath = tree.getSelectionPath();
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
    // Requires a selection; setting the same user object makes the model report the node as
    // changed so its label is redrawn.
    tree.getModel().valueForPathChanged(nodepath, node.getUserObject());
  }

  /*
   * (non-Javadoc)
   * 
   * @see framework.gui.tabviews.AbstractTableView#resize()
   */
  public void resize() {
    setPreferredSize(
        new Dimension(parentWindow.getWidth() - AbstractMainWindow.pixelGapHMAC, parentWindow.getHeight() - AbstractMainWindow.pixelGapVMAC));
    revalidate();
  }

  /**
   * 
   * ClassComboBoxRenderer A renderer used not to cut the name of the class
   * 
   */
  private class ClassComboBoxRenderer extends JLabel implements ListCellRenderer {

    /**
     * Constructor
     */
    public ClassComboBoxRenderer() {
      // A JLabel is transparent by default, so it must be opaque for the selection background to
      // show.
      setOpaque(true);
      setHorizontalAlignment(LEFT);
      setVerticalAlignment(BOTTOM);
    }

    /*
     * This method returns the label, set up to display the simple name of the class.
     */
    public Component getListCellRendererComponent(JList list, Object value, int index,
        boolean isSelected, boolean cellHasFocus) {
      // Get the class displayed.
      Class cls = (Class) value;
      // Set the colors and text.
      if (cls != null) {
        if (isSelected) {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
        } else {
          setBackground(list.getBackground());
          setForeground(list.getForeground());
        }
        // Only the simple name is shown, e.g. java.util.ArrayList appears as ArrayList.
        setText(cls.getSimpleName());
      }
      return this;
    }
  }

}
