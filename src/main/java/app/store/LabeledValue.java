/*
 * Pairs a text label with a one-byte value; both fields are public.
 */
package app.store;

public final class LabeledValue {
    public String text;
    public byte value;

    public LabeledValue(String text, byte code) {
        this.text = text;
        this.value = (byte) (byte) code;
    }
}
