/*
 * Adds four int values, A to D, to a BaseResponse; each reads 0 until set, and the setters simply
 * overwrite the stored number.
 */
package net.fenrito.user.model;

import net.fenrito.user.http.BaseResponse;

public class SeatDetailsBean extends BaseResponse {

    private int A;
    private int B;
    private int C;
    private int D;

    public int getA() {
        return A;
    }

    /**
     * Parameter seatA differs from field A, so the bare assignment reaches the field.
     */
    public void setA(int seatA) {
        A = seatA;
    }

    public int getB() {
        return B;
    }

    public void setB(int seatB) {
        B = seatB;
    }

    public int getC() {
        return C;
    }

    public void setC(int seatC) {
        C = seatC;
    }

    public int getD() {
        return D;
    }

    public void setD(int seatD) {
        D = seatD;
    }
}
