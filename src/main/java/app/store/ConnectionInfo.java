/*
 * Plain holder for two strings, a short port, a byte, an int error code and a flag, built empty or
 * from all six values; list is a shared, untyped Vector.
 */
package app.store;

import java.util.Vector;

public class ConnectionInfo {

    public static Vector list = new Vector();

    public String tensv1, tensv2;
    public short port;
    public byte giatri;
    public int errorCode;
    public boolean dungsai;

    public ConnectionInfo() {

    }

    public ConnectionInfo(String tensv1, String tensv2, short port, byte giatri, int errorCode, boolean dungsai) {
        this.tensv1 = tensv1;
        this.tensv2 = tensv2;
        this.port = port;
        this.giatri = giatri;
        this.errorCode = errorCode;
        this.dungsai = dungsai;
    }

}
