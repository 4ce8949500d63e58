package com.ixvera.cartonfm.bean;

/**
 * One tab of a top tab strip: its name and whether it is the chosen one.
 */
public class HomeTopBean {
    private String string;
    private boolean chosed;

    public HomeTopBean(String string, boolean chosed) {
        this.string = string;
        this.chosed = chosed;
    }

    public String getString() {
        return string;
    }

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }
}
