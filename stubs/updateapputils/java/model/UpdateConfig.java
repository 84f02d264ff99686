// Stand-in for UpdateAppUtils 2.x's UpdateConfig: how an update is offered (forced or not) and which version it is.
package model;

public class UpdateConfig {
    private boolean force;
    private int serverVersionCode;
    private String serverVersionName;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public int getServerVersionCode() {
        return serverVersionCode;
    }

    public void setServerVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
    }

    public String getServerVersionName() {
        return serverVersionName;
    }

    public void setServerVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
    }
}
