// Stand-in for the interactive-ad SDK's placement: ready once loaded; status 0 until its page is
// loaded into a web view, 1 after.
package com.jalvivik.ok.gp.utils;

public class Placement {

    private boolean ready;
    private int status;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
