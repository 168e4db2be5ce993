/*
 * Immutable holder that pairs an integer type and a name with a model object; all three are set
 * only in the constructor and read back through getters.
 */
package scaledata;

import com.dravanex.scale.model.tormenixOrenpho00Oo_2;

public class ScaleEntry {
    private String name;
    private int type;
    private tormenixOrenpho00Oo_2 model;

    public ScaleEntry(int type, String name, tormenixOrenpho00Oo_2 model) {
        this.type = type;
        this.name = name;
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public tormenixOrenpho00Oo_2 getModel() {
        return model;
    }

    public int getType() {
        return type;
    }
}
