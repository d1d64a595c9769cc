/*
 * Value object for a selectable line: a name, a LineType, an optional numeric id and a mutable
 * selected flag. equals and hashCode both cover all four fields and treat nulls without failing,
 * through Intrinsics.areEqual and null-to-zero hashing.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LineBean {
    private String name;
    private  LineType type;
    /**
     * Boxed, so the id may be null, and a null id hashes as 0.
     */
    private Integer id;
    private boolean isSelected;

    public final String getName() {
        return this.name;
    }

    public final LineType getType() {
        return this.type;
    }

    /**
     * Because isSelected feeds equals and hashCode, flipping it while the bean is a key in a
     * hash-based collection leaves it filed under its old hash.
     */
    public final void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public LineBean(String name, LineType type, Integer id, boolean isSelected) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.isSelected = isSelected;
    }

    // isSelected defaults to false when bit 8 of the mask is set
    public LineBean(String name, LineType type, Integer id, boolean isSelected, int mask, DefaultConstructorMarker marker) {
        this(name, type, id, (mask & 8) != 0 ? false : isSelected);
    }

    @Override
    public String toString() {
        return "LineBean(name=" + this.name + ", type=" + this.type + ", id=" + this.id + ", isSelected=" + this.isSelected + ")";
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Each field is added and then multiplied by 31. With every reference field null and
        // isSelected true, the result is ((0*31+0)*31+0)*31+1 = 1.
        int result = (name != null?name.hashCode():0) * 31;
        LineType type = this.type;
        result = (result + (type != null?type.hashCode():0)) * 31;
        Integer id = this.id;
        result = (result + (id != null?id.hashCode():0)) * 31;
        boolean isSelected = this.isSelected;
        int selectedHash = isSelected ? 1 : 0;
        if(isSelected) {
            selectedHash = 1;
        }

        return result + selectedHash;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference short-circuits to true, and any non-LineBean, including null, gives
        // false.
        if(this != other) {
            if(other instanceof LineBean) {
                LineBean line = (LineBean)other;
                if(Intrinsics.areEqual(this.name, line.name) && Intrinsics.areEqual(this.type, line.type) && Intrinsics.areEqual(this.id, line.id) && this.isSelected == line.isSelected) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
