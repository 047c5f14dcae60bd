package com.garbevia.client.thirdpart;

import com.garbevia.client.framework.utils.Pair;

/**
 * An extra entry of the share sheet (collect, report). pairData holds the menu id as key and the
 * object the menu acts on as value.
 */
public class ShareMenu {

    private int id;
    private String menu;
    private int res;

    public Pair pairData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    /**
     * data is a bean or a list of ImageBean; a later call replaces it.
     */
    public void setData(Object data) {
        pairData = new Pair(id, data);
    }
}
