package com.ixvera.cartonfm.bean;

/**
 * One tab of a top tab strip: its name and whether it is the chosen one.
 */
public class HomeTopBean {
    private String name;
    private boolean chosed;

    public HomeTopBean(String name, boolean chosed) {
        this.name = name;
        this.chosed = chosed;
    }

    public String getName() {
        return name;
    }

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }
}
