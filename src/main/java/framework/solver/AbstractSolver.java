/*
 * Holds a fixed list of named constraints, each with an on/off flag, for subclasses that implement
 * solve and stop. Flags are read and set by index or by name, and names are turned into indices
 * through a map. The constructor calls init, which builds that map and switches every constraint
 * on. The public stop and error fields are plain flags for subclasses and callers to share.
 */
package framework.solver;

import java.util.Arrays;
import java.util.HashMap;

public abstract class AbstractSolver {
    
    protected int nbcons;
    
    protected HashMap<String, Integer> mapidx;
    protected String[] constraints_name; 
    protected Boolean[] constraints_isActive;
    
    public boolean stop = false;
    public boolean runInterruptedDueToError = false;
    public String errorMessage = "";
    
    public AbstractSolver(String[] ctnames){
        nbcons = ctnames.length;
        // The caller's array itself is kept, not a copy, so later edits to it change the names
        // returned here but not the map.
        constraints_name = ctnames;
        init();
    }
    
    public boolean isStop() {
        return stop;
    }

    public boolean isRunInterruptedDueToError() {
        return runInterruptedDueToError;
    }

    public void setErrorMessage(String s) {
        errorMessage = s;
    }
    
    /**
     * Calling init again rebuilds the map and turns every constraint back on. If a name appears
     * twice, the map keeps the later index.
     */
    public void init() {
        constraints_isActive = new Boolean[nbcons];
        
        mapidx = new HashMap<String, Integer>();
        for(int i = 0; i < constraints_name.length; i++)
            mapidx.put(constraints_name[i], i);
        
        Arrays.fill(constraints_isActive, true);
    }
    
    public Boolean getIsConstraintActive(int idx) {return constraints_isActive[idx];}
    public String getConstraintName(int idx) {return constraints_name[idx];}
    public int getNumberConstraints() {return nbcons;}
    public void setConstraint(int i, boolean v) {constraints_isActive[i] = v;}
    
    /**
     * An unknown name makes mapidx.get return null, and unboxing that null throws
     * NullPointerException; the same holds in deactivateConstraint and isActive.
     */
    public void activateConstraint(String name) {
	constraints_isActive[mapidx.get(name)] = true;
    }
    
    public void deactivateConstraint(String name) {
	constraints_isActive[mapidx.get(name)] = false;
    }
    
    public boolean isActive(String name) {
	return constraints_isActive[mapidx.get(name)];
    }
    
    public abstract boolean solve();
    public abstract void stop();
}
