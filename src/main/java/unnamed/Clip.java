/*
 * Mutable record of a named clip spanning an in point to an out point, plus a selection flag that
 * starts false in both constructors. No ordering between the in point and the out point is
 * enforced.
 */
package unnamed;

public class Clip {
    public String name;
    public long inPoint;
    public long outPoint;
    public boolean selected = false;

    public Clip() {
    }

    public Clip(String name, long in, long out) {
        this.name = name;
        this.inPoint = in;
        this.outPoint = out;
        this.selected = false;
    }

    public void setSelected(boolean result) {
        this.selected = result;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public String getName() {
        return name;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public boolean getSelected() {
        return this.selected;
    }
}
