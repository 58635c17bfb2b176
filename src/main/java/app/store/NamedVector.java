/*
 * Vector that carries a name and a level fixed at construction. The instance getters go through
 * static accessors that return the field only when an external state check passes, and null or 0
 * otherwise. Each element read and update override runs the Vector superclass call inside a
 * synchronized block on this instance.
 */
package app.store;

import java.util.Vector;

import app.data.GuardedAccessors;

import unnamed.CompareUtil;

public final class NamedVector extends Vector {
    private String name;
    private int level;

    /**
     * Leaves name null and level 0.
     */
    public NamedVector() {
    }

    public NamedVector(String name, int level) {
        this.name = name;
        this.level = level;
    }

    /**
     * Yields the name only when GuardedAccessors.accessState() is zero or below; obj must be a
     * NamedVector or the cast throws.
     */
    public static String nameOf(Object obj) {
        return GuardedAccessors.accessState() <= 0 ? ((NamedVector) obj).name : null;
    }

    /**
     * The level comes back only when CompareUtil.mode() is negative, else 0.
     */
    public static int levelOf(Object obj) {
        return CompareUtil.mode() < 0 ? ((NamedVector) obj).level : 0;
    }

    public String getName() {
        return nameOf(this);
    }

    public int getLevel() {
        return levelOf(this);
    }

    @Override
    public final void addElement(Object obj) {
        synchronized (this) {
            super.addElement(obj);
            return;
        }
    }

    @Override
    public final Object elementAt(int index) {
        Object obj;
        synchronized (this) {
            obj = super.elementAt(index);
        }
        return obj;
    }

    @Override
    public final void insertElementAt(Object obj, int index) {
        synchronized (this) {
            super.insertElementAt(obj, index);
            return;
        }
    }

    @Override
    public final void removeAllElements() {
        synchronized (this) {
            super.removeAllElements();
            return;
        }
    }

    @Override
    public final boolean removeElement(Object obj) {
        boolean flag;
        synchronized (this) {
            flag = super.removeElement(obj);
        }
        return flag;
    }

    @Override
    public final void removeElementAt(int index) {
        synchronized (this) {
            super.removeElementAt(index);
            return;
        }
    }
}
