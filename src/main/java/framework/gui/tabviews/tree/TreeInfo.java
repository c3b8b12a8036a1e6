package framework.gui.tabviews.tree;

import framework.ApplicationObjectInterface;

/**
 * 
 * This class should contain the information on how to structure the tree
 * 
 */
public abstract class TreeInfo {

  /**
   * 
   * canHaveAChildOfType Returns true whether an object of type childClass can be added as a child
   * of an object of type parentClass.
   * 
   * @param childClass
   * @param parentClass
   */
  public abstract boolean canHaveAChildOfType(Class childClass, Class parentClass);

  /**
   * 
   * getRank Returns the rank of this object.
   * 
   * @param aoi
   */
  public int getRank(ApplicationObjectInterface aoi) {
    // By default every object has rank 0 and setRank ignores changes, so TreeView keeps siblings
    // in the order they are added.
    return 0;
  }

  /**
   * 
   * setRank Sets the rank of this object.
   * 
   * @param aoi
   * @param r
   */
  public void setRank(ApplicationObjectInterface aoi, int r) {}

  /**
   * 
   * getClassesRepresented Returns the array of classes of the represented type.
   */
  public abstract Class[] getClassesRepresented();

  /**
   * 
   * getParent Returns the parent of this object.
   * 
   * @param aoi
   */
  public abstract ApplicationObjectInterface getParent(ApplicationObjectInterface aoi);

  /**
   * 
   * setParent Sets the parent of this object.
   * 
   * @param aoi
   * @param parent
   */
  public abstract void setParent(ApplicationObjectInterface aoi, ApplicationObjectInterface parent);
}
