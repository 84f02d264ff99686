/*
 * Plain serializable value holder for one promotion entry: five private fields, each with a getter
 * that returns it and a setter that overwrites it, and no other logic.
 */
package net.fenrito.user.model;

import java.io.Serializable;

public class PrimotionBean implements Serializable {

    /**
     * Picon is an Integer, not int, so it reads null when unset, and unboxing it into an int then
     * throws NullPointerException.
     */
    private Integer Picon;
    private String Ptitle;
    private String Pcontent;
    private String Pyh_price;
    private String Pprice;

    public Integer getPicon() {
        return Picon;
    }

    public void setPicon(Integer picon) {
        Picon = picon;
    }

    public String getPtitle() {
        return Ptitle;
    }

    public void setPtitle(String ptitle) {
        Ptitle = ptitle;
    }

    public String getPcontent() {
        return Pcontent;
    }

    public void setPcontent(String pcontent) {
        Pcontent = pcontent;
    }

    public String getPyh_price() {
        return Pyh_price;
    }

    public void setPyh_price(String pyh_price) {
        Pyh_price = pyh_price;
    }

    public String getPprice() {
        return Pprice;
    }

    public void setPprice(String pprice) {
        Pprice = pprice;
    }
}
