/*
 * A box for one mutable int, read and overwritten through its public field.
 */
package app.edit.ui;

public class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
